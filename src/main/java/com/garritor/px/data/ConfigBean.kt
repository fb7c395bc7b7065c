/*
 * Carries system configuration as Serializable objects, with nested classes holding optional audio
 * URLs and texts for camera-permission and continue-learning prompts.
 */
package com.garritor.px.data

import java.io.Serializable

//获取系统配置的实体类
class ConfigBean : Serializable {

    var memberAmount: String? = null //  不能安装APP的弹窗要展示的会员金额
    /**
     * Starts at 20 unless set otherwise.
     */
    var expStudy: Int = 20

    var timbreInteract: TimbreInteract? = null

    class TimbreInteract : Serializable {
        /**
         * These are read-only with null defaults, so Kotlin code cannot assign them.
         */
        val cameraAuth: CameraAuth? = null
        val continueLearning: ContinueLearning? = null

        class CameraAuth : Serializable {
            val audioUrl: String? = null
            val text: String? = null
            val textLang: String? = null
        }

        class ContinueLearning : Serializable {
            val audioUrl: String? = null
            val textLang: String? = null
        }
    }
}

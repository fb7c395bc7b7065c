/*
 * Serializable data for one AI teaching page: lesson identifiers, paging counters, scripted
 * teaching actions, subtitles, quiz questions and feedback audio. Most top-level properties have
 * private setters, so outside code can read them, but only questions and mcontent can be assigned
 * directly. Each nested type also implements Serializable, because java.io serialization of the
 * outer object writes every non-transient object it references.
 */
package com.garritor.px.data

import java.io.Serializable

class AiCustomTeachBean : Serializable {

    var explainLang // 讲解语言
            : String? = null
        private set
    var userId // 用户id
            : String? = null
        private set

    var id: String? = null
        private set
    var vid // 视频
            : String? = null
        private set
    var planId: String? = null
        private set
    var lessonId: String? = null
        private set
    var unitId: String? = null
        private set
    var title // 标题
            : String? = null
        private set
    var gist // 主旨
            : String? = null
        private set
    var secIntro: String? = null
        private set
    var mainIntro // 文化背景
            : String? = null
        private set
    var currPage // 当前页
            : Int = 0
        private set
    var totalPage // 总页数
            : Int = 0
        private set
    var studyTimes // 学习次数
            : Int = 0
        private set

    var teachAction: List<TeachAction>? = null
        private set
    var questions : List<QuestionBean>? = null
    var isLastUnitPage : Boolean = false
        private set
    var interactText : InteractTextBean? = null
        private set



    var explain: String? = null
        private set
    var maudio: String? = null
        private set
    /**
     * The only string field here with a public setter; the explicit accessors just read and write
     * the backing field.
     */
    var mcontent: String? = null
        get() = field
        set(value){
            field = value
        }

    var msubtitle: List<SubTitleBean>? = null
        private set

    var header // 头部
            : String? = null
        private set
    /**
     * Fixed at -1 for every instance; as a val it cannot change after construction.
     */
    val mtype = -1

    var sortIdx : String?= null
        private set

    /**
     * A nullable Int, so a missing part type stays null rather than defaulting to 0.
     */
    var partType : Int ?= null
        private set

    class TeachAction : Serializable {
        var content // 内容（富文本）
                : String? = null
            private set

        //1-讲解 2-二次讲解 3-讲解结束 4提问板块 5-配音 6-音效
        var action // 行为
                : Int = -1
            /**
             * Unlike the other TeachAction fields, action can be reassigned from outside; the
             * default -1 lies outside the 1 to 6 codes listed above, meaning no action was set.
             */
            public get() = field
            public set(value){
                field = value
            }

        var audioRelation // 音频
                : String? = null
            private set
        var text // 文本
                : String? = null
            private set
        var textLang // 对应语言
                : String? = null
            private set
        var displayText // 板块显示文所
                : String? = null

    }

    class SubTitleBean : Serializable {
        /**
         * Start and end are plain Longs that default to 0, so an unset subtitle spans nothing.
         */
        var st // 开始时间
                : Long = 0
        var et // 结束时间
                : Long = 0
        var text // 文本
                : String? = null
        var textLang // 文字语言
                : String? = null
        var textPinyin // 拼音
                : List<PinYinBean>? = null
        var id: String? = null

    }

    class InteractTextBean : Serializable {

        var pleaseRead : AudioBean? = null
        var selectRight : AudioBean? = null
        var selectWrong : AudioBean? = null
        var readNoSound : AudioBean? = null
        var goodSound : AudioBean? = null
        var midSound : AudioBean? = null
        var badSound : AudioBean? = null
        var againSound : AudioBean? = null
        var badSoundLimit : AudioBean? = null





        /**
         * Shared shape for every feedback prompt above: an audio URL with its text and that text's
         * language.
         */
        class AudioBean : Serializable {

            var audioUrl : String? = null
            var text : String? = null
            var textLang : String? = null
        }
    }

    /**
     * One quiz question: category picks the kind, optionList holds the choices and qSplitText
     * breaks the question into text and pinyin pieces.
     */
    class QuestionBean : Serializable {

        var segmentationId : Int = 0  //开始位置
        var replaceQuestionText : String? = null // 正确答案（用于覆盖原来的）
        var explaintion : String? = null //讲解
        var questionAudioUrl : String? = null //题目音频
        var explainAudioUrl : String? = null //讲解音频
        var srcQuestionText : String? = null //原问题
        var srcQuestionTextLang : String? = null //语言
        var srcExplanation : String? = null  //原讲解
        var srcExplanationLang : String? = null  //语言
        var category : Int = 0 // 0填空题 1问答 2听力题
        var text : String? = null
        var textLang : String? = null
        var qSplitText : List<QSplitTextBean>? = null
        /**
         * Mutable, unlike qSplitText, so the options can be changed after loading.
         */
        var optionList : MutableList<OptionListBean>? = null
        var correctAnswer : String? = null


        class OptionListBean : Serializable {

            var text : String? = null // 文本（选项A/B/C）
            var name : String? = null // 正确答案


        }

        class QSplitTextBean : Serializable {

            var text : String? = null
            var pinyin : String? = null


        }
    }
}

/*
 * Holds one teacher's profile, media URLs with version numbers, and download state that several
 * threads may read and write. The three progress counters are @Volatile, so a value written on one
 * thread is seen by reads on other threads. The class and all its nested classes are Serializable,
 * so the whole object graph can be serialized.
 */
package com.garritor.px.data

import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean

class TeacherBean : Serializable {
    var id: String? = null
    var name: String? = null
    var avatarUrl: String? = null
    var avatarRoundUrl: String? = null//圆图片
    var avatarHalfUrl: String? = null//上半身图片
    var timbreId: String? = null
    var vselfUrl: String? = null
    var vspeakUrlPag: String? = null//机器人说话视频pag开口
    var vsilenceUrlPag: String? = null//机器人说话视频pag闭口
    var greetingAudioUrl: String? = null//欢迎语音
    var university: String? = null
    var tag: TagBean? = null
    var teachStyle: String? = null
    var selfIntro: String? = null
    var studentNum: String? = null
    /**
     * Unlike the other fields, status starts at 1 rather than null.
     */
    var status: Int? = 1
    var lang: String? = null

    //version
    var vselfVersion = -1
    var vspeakVersionPag = -1
    var vsilenceVersionPag = -1

    //URL扩展 start
    var avatarCommVideoUrl: String? = null//讲话视频
    var avatarVideoUrl: String? = null//健康状态视频
    var bgImgList: List<BgImg>? = null
    var emotionList: List<Emotion>? = null
    //URL扩展 end

    @Volatile
    var sceneSelfProgress:Int = 0

    @Volatile
    var sceneSpeakProgress:Int = 0

    @Volatile
    var sceneNoSpeakProgress:Int = 0

    /**
     * The flag object is never replaced. Calling compareAndSet(false, true) lets only one caller
     * switch it on.
     */
    val isDownloading = AtomicBoolean(false)

    class BgImg : Serializable {
        var cate = 1
        var bgImg: String? = null
    }

    class Emotion : Serializable{

        var emotion: String? =null
        var emotionUrl: String?=null

    }

    class TagBean : Serializable {
        var text: String? = null
        var icon: String? = null
    }
}

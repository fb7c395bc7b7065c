/*
 * Chains the teacher's spoken turn through AudioPlayer completion callbacks. On success, the
 * downloaded file plays. Then the student's line is recorded, and the lesson either returns to
 * free speaking or ends the interaction. On error, the network-error clip plays and the next page
 * loads. The companion steps append AiTeachRecordListBean entries to the activity's
 * currPageRecordList.
 */
package com.garritor.px.ui.ai

import com.garritor.px.data.AiTeachRecordListBean
import com.garritor.px.data.FreeSpeakBean
import com.garritor.px.utils.AudioPlayer
import callback.ApiService
import java.io.File

// region ApiService — 收到音频文件后播放老师语音并衔接学生自由说的回调
class TeacherSpeakCallbacks(
    private val activity: AiTeachActivity,
    private val bean: FreeSpeakBean
) : ApiService {
    override fun onError(errMsg: String?) {
        AudioPlayer.playNewAudio(
            activity.teachBean?.interactText?.networkErrRadio?.audioUrl,
            onComplete = { t -> resumeAfterNetworkError(activity, t) }
        )
    }

    override fun onSuccess(file: File?) {
        val realText = file?.absolutePath
        System.currentTimeMillis().toString()
        // Stops before any UI change or playback if the activity is finishing or destroyed.
        if (activity.isFinishing || activity.isDestroyed) return
        activity.showTeacherSpeak()
        AudioPlayer.playNewAudio(
            realText,
            onComplete = { t -> onStudentSpeakAudioDone(activity, bean, t) }
        )
    }

    companion object {
        fun resumeAfterNetworkError(activity: AiTeachActivity, duration: Long) {
            activity.loadNextPage()
        }

        fun onStudentSpeakAudioDone(activity: AiTeachActivity, bean: FreeSpeakBean, duration: Long) {
            // Records the source text with a zero duration, so the finished clip's duration is
            // ignored.
            activity.currPageRecordList.add(AiTeachRecordListBean(1, 1, bean.srcContent, 0L))
            // At five or more free speaks, the interaction ends. For example, a count of 5 on page
            // 3 of 4 plays the interaction-limit clip, while on page 4 of 4 it plays the class-end
            // clip.
            if (activity.freeSpeekCount >= 5) {
                // teachBean must be non-null here, or this throws.
                if (activity.teachBean!!.curPage == activity.teachBean!!.totalPage) {
                    AudioPlayer.playNewAudio(
                        activity.teachBean?.interactText?.classEndPlus?.audioUrl,
                        onComplete = { t -> onClassEndAudioDone(activity, t) }
                    )
                } else {
                    AudioPlayer.playNewAudio(
                        activity.teachBean?.interactText?.interactLimit?.audioUrl,
                        onComplete = { t -> onInteractLimitAudioDone(activity, t) }
                    )
                }
            } else {
                activity.showStudentFreeSpeaking()
            }
        }

        /**
         * Logs the class-end text with the played duration before the lesson finishes.
         */
        fun onClassEndAudioDone(activity: AiTeachActivity, duration: Long) {
            activity.currPageRecordList.add(
                AiTeachRecordListBean(
                    1, 1,
                    activity.teachBean?.interactText?.classEndPlus?.text, duration
                )
            )
            activity.finishLesson()
        }

        fun onInteractLimitAudioDone(activity: AiTeachActivity, duration: Long) {
            activity.currPageRecordList.add(
                AiTeachRecordListBean(
                    1, 1,
                    activity.teachBean?.interactText?.interactLimit?.text, duration
                )
            )
            activity.loadNextPage()
        }
    }
}
// endregion

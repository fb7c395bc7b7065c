/*
 * Handles recorder events during the free-talk stage of an AI lesson and moves the activity to its
 * next screen. onEndOfSpeech sets the shared flag. onResultJson reads that flag together with the
 * time elapsed since startTime. It then either plays a teacher prompt or hands the recorded file
 * to processAudio. onClose always takes the prompt path. Both prompt paths add the prompt text to
 * currPageRecordList before they finish the lesson or reopen free speaking.
 */
package com.garritor.px.ui.ai

import androidx.lifecycle.lifecycleScope
import com.garritor.px.data.AiTeachRecordListBean
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.AppHolder
import com.garritor.px.view.StudentSpeekingView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import listener.SoundRecordListener

/**
 * 自由对话录音回调
 */
class FreeTalkSpeechListener(
    private val view: StudentSpeekingView,
    private val activity: AiTeachActivity,
    private val ref: Ref.BooleanRef,
    private val startTime: Long
) : SoundRecordListener {

    /**
     * Stops the evaluation on the speaking view, then logs a button click under this module's
     * name.
     */
    override fun onSend() {
        view.evaluateStop()
        AnalyticsReporter.clickBtn(
            activity.moduleName, "\u81ea\u7531\u5bf9\u8bdd", "\u786e\u5b9a"
        )
    }

    override fun onResultJson(result: String, evaluation: String, filePath: String) {
        // The counter is raised before the branch, so it counts recordings that take the prompt
        // path as well as ones that are processed.
        activity.freeSpeekCount++
        activity.showStudentFreeLoading()
        // When the flag is set, 5000 ms elapsed plays a prompt, while 7000 ms falls through to
        // processAudio. When the flag is unset, the code always falls through.
        if (ref.element && System.currentTimeMillis() - startTime < 6200L) {
            activity.showTeacherSpeak()
            // last page and last segment: the class is over
            val isClassEnd = activity.teachBean!!.curPage == activity.teachBean!!.totalPage
                    && activity.segmentIndex >= activity.teachBean!!.segmentationList.lastIndex
            // The >= test means a segmentIndex past the last index also counts as class end. The
            // teachBean!! reads above throw if teachBean is null.
            val audioUrl: String? = if (isClassEnd) {
                activity.teachBean?.interactText?.classEnd?.audioUrl
            } else {
                activity.teachBean?.interactText?.interactNoSound?.audioUrl
            }
            // The value passed to onComplete is stored as the record's last argument. The record
            // is added before finishLesson or the return to free speaking, so the page history
            // already holds the prompt.
            AudioPlayer.playNewAudio(
                url = audioUrl,
                onComplete = {
                    activity.currPageRecordList.add(
                        AiTeachRecordListBean(
                            1, 1,
                            if (isClassEnd) activity.teachBean?.interactText?.classEnd?.text else activity.teachBean?.interactText?.interactNoSound?.text,
                            it
                        )
                    )
                    if (isClassEnd) {
                        activity.finishLesson()
                    } else {
                        activity.studentSpeaking.evaluateCancel()
                        activity.showStudentFreeSpeaking()
                    }
                }
            )
            // Returning here keeps this recording away from processAudio.
            return
        }
        System.currentTimeMillis().toString()
        // processAudio runs in the activity's lifecycleScope, so the work is tied to the
        // activity's lifecycle.
        activity.lifecycleScope.launch {
            processAudio(activity, filePath)
        }
    }

    override fun onEndOfSpeech() {
        // The BooleanRef is shared with whoever created this listener, so onResultJson and every
        // other holder of the ref see this write.
        ref.element = true
    }

    override fun onClose(s: String?) {
        // A toast is shown only when the recorder supplies a message.
        if (s != null) {
            AppHolder.showToast(s)
        }
        view.evaluateCancel()
        // Unlike onResultJson, this path has no flag or time check and always plays the class-end
        // or no-sound prompt.
        activity.showTeacherSpeak()

        // last page and last segment: the class is over
        val isClassEnd = activity.teachBean!!.curPage == activity.teachBean!!.totalPage
                && activity.segmentIndex >= activity.teachBean!!.segmentationList.lastIndex
        val sound: String?
        if (isClassEnd) {
            sound = activity.teachBean?.interactText?.classEnd?.audioUrl
        } else {
            sound = activity.teachBean?.interactText?.interactNoSound?.audioUrl
        }
        AudioPlayer.playNewAudio(
            url = sound,
            onComplete = {
                activity.currPageRecordList.add(
                    AiTeachRecordListBean(
                        1, 1,
                        if (isClassEnd) activity.teachBean?.interactText?.classEnd?.text else activity.teachBean?.interactText?.interactNoSound?.text,
                        it
                    )
                )
                if (isClassEnd) {
                    activity.finishLesson()
                } else {
                    activity.studentSpeaking.evaluateCancel()
                    activity.showStudentFreeSpeaking()
                }
            }
        )
        // The cancel click is logged right after playback starts, without waiting for it to
        // complete.
        AnalyticsReporter.clickBtn(
            activity.moduleName, "\u81ea\u7531\u5bf9\u8bdd", "\u53d6\u6d88"
        )
    }
}

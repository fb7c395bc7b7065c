/*
 * Handles recorder events while a student reads a question aloud, and picks the teacher's spoken
 * reply. If the shared flag is set and under 10000 ms have passed since startTime, onResultJson
 * plays the readNoSound prompt and advances without scoring. Otherwise it parses the total score,
 * logs it and uploads the recording. It then plays goodSound, midSound, badSound or badSoundLimit
 * based on the score and studentSpeakCount. That reply either lets the student retry the same
 * question or moves to the next one. onClose cancels and returns to the same question.
 */
package com.garritor.px.ui.ai

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonObject
import com.garritor.px.data.AiTeachBean
import com.garritor.px.data.AiTeachRecordListBean
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AudioDurationReader
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.AudioReporter
import com.garritor.px.utils.AudioUploader
import com.garritor.px.utils.AppHolder
import com.garritor.px.utils.ScoreParser
import com.garritor.px.view.StudentSpeekingView
import kotlin.jvm.internal.Ref
import listener.SoundRecordListener

/**
 * 学生朗读录音评测回调
 */
class StudentSpeechListener(
    private val view: StudentSpeekingView,
    private val activity: AiTeachActivity,
    private val question: AiTeachBean.SegmentationListBean.QuestionBean,
    private val ref: Ref.BooleanRef,
    private val startTime: Long
) : SoundRecordListener {

    /**
     * Shows the score-loading state while the evaluation result is pending.
     */
    override fun onSend() {
        view.evaluateStop()
        activity.showStudentScoreLoading()
    }

    override fun onResultJson(result: String, evaluation: String, filePath: String) {
        // Raised on every result, including the unscored path. The branches below compare it to 1
        // to tell a first attempt from later ones.
        activity.studentSpeakCount++
        activity.showTeacherSpeak()
        // With the flag set, 8000 ms elapsed plays readNoSound, while 12000 ms goes on to scoring.
        if (ref.element && System.currentTimeMillis() - startTime < 10000L) {
            // On this path evaluateCancel runs only after playback completes, whereas the scored
            // replies call it before playback starts.
            AudioPlayer.playNewAudio(
                url = activity.teachBean?.interactText?.readNoSound?.audioUrl,
                onComplete = {
                    activity.currPageRecordList.add(
                        AiTeachRecordListBean(
                            1, 1,
                            activity.teachBean?.interactText?.readNoSound?.text, it
                        )
                    )
                    activity.studentSpeaking.evaluateCancel()
                    activity.showNextQuestion()
                }
            )
            // Skips score parsing, analytics and the upload, so nothing of this recording is kept.
            return
        }

        val comprehensiveScore: Double = ScoreParser.parseTotalScore(result)
        // The extra field is the JSON text of one property, for example {"score":72.5}.
        AnalyticsReporter.clickBtn(
            activity.moduleName, "\u5f55\u97f3\u8bc4\u6d4b", "\u53d1\u9001",
            extra = JsonObject().apply {
                addProperty("score", comprehensiveScore)
            }.toString()
        )
        // The upload starts before the reply plays. Its success callback adds the student's audio
        // record, so that record's position relative to the reply's record depends on which
        // callback fires first. A failed upload only shows a toast.
        AudioUploader.uploadAudio(
            filePath, question.replaceQuestionText,
            onSuccess = { url ->
                activity.viewModel?.uploadBadsound(activity, url)
                activity.currPageRecordList.add(
                    AiTeachRecordListBean(2, 2, url, AudioDurationReader.getAudioDuration(filePath))
                )
                AudioReporter.collectAudio(
                    AudioReporter.AI_TECH, question.replaceQuestionText, audioUrl = url
                )
            },
            onError = { ToastUtils.showShort("network error") }
        )

        // If teachBean is null, the upload above is still under way, but no reply plays and no
        // next step is triggered.
        val teachBean = activity.teachBean ?: return
        // A score of 65 or more plays goodSound. From 40 to under 65 plays midSound on the first
        // attempt, else badSoundLimit. Below 40 plays badSound on the first attempt, else
        // badSoundLimit. For example, a score of 50 with studentSpeakCount 1 retries the question,
        // but with count 2 it advances.
        if (comprehensiveScore >= 65) {
            // 总分>=65
            activity.studentSpeaking.evaluateCancel()
            // A passing score always advances, whatever the attempt count.
            AudioPlayer.playNewAudio(
                url = teachBean.interactText?.goodSound?.audioUrl,
                onComplete = {
                    activity.currPageRecordList.add(
                        AiTeachRecordListBean(
                            1, 1,
                            teachBean.interactText?.goodSound?.text, it
                        )
                    )
                    activity.showNextQuestion()
                }
            )
        } else {
            // 总分<65
            if (comprehensiveScore >= 40) {
                // >=40
                if (activity.studentSpeakCount == 1) {
                    // 第一次录音
                    activity.studentSpeaking.evaluateCancel()
                    // Middle score on the first attempt: showStudentBeforeSpeak reopens the same
                    // question for another try.
                    AudioPlayer.playNewAudio(
                        url = teachBean.interactText?.midSound?.audioUrl,
                        onComplete = {
                            activity.currPageRecordList.add(
                                AiTeachRecordListBean(
                                    1, 1,
                                    teachBean.interactText?.midSound?.text, it
                                )
                            )
                            activity.showStudentBeforeSpeak(question)
                        }
                    )
                } else {
                    // 录音大于1次
                    activity.studentSpeaking.evaluateCancel()
                    // Middle score after the first attempt: no retry is offered, and the lesson
                    // moves on.
                    AudioPlayer.playNewAudio(
                        url = teachBean.interactText?.badSoundLimit?.audioUrl,
                        onComplete = {
                            activity.currPageRecordList.add(
                                AiTeachRecordListBean(
                                    1, 1,
                                    teachBean.interactText?.badSoundLimit?.text, it
                                )
                            )
                            activity.showNextQuestion()
                        }
                    )
                }
            } else {
                // <40
                if (activity.studentSpeakCount == 1) {
                    // 第一次录音
                    activity.studentSpeaking.evaluateCancel()
                    // Low score on the first attempt also gets a retry of the same question, with
                    // badSound instead of midSound.
                    AudioPlayer.playNewAudio(
                        url = teachBean.interactText?.badSound?.audioUrl,
                        onComplete = {
                            activity.currPageRecordList.add(
                                AiTeachRecordListBean(
                                    1, 1,
                                    teachBean.interactText?.badSound?.text, it
                                )
                            )
                            activity.showStudentBeforeSpeak(question)
                        }
                    )
                } else {
                    // 录音大于1次
                    activity.studentSpeaking.evaluateCancel()
                    // Low score on a later attempt plays the same badSoundLimit reply and
                    // advances.
                    AudioPlayer.playNewAudio(
                        url = teachBean.interactText?.badSoundLimit?.audioUrl,
                        onComplete = {
                            activity.currPageRecordList.add(
                                AiTeachRecordListBean(
                                    1, 1,
                                    teachBean.interactText?.badSoundLimit?.text, it
                                )
                            )
                            activity.showNextQuestion()
                        }
                    )
                }
            }
        }
    }

    override fun onEndOfSpeech() {
        ref.element = true
    }

    override fun onClose(s: String?) {
        if (s != null) {
            AppHolder.showToast(s)
        }
        view.evaluateCancel()
        // Returns to the same question without touching studentSpeakCount or the page records.
        activity.showStudentBeforeSpeak(question)
        // Logs the cancel click under the same category used for the score report.
        AnalyticsReporter.clickBtn(
            activity.moduleName, "\u5f55\u97f3\u8bc4\u6d4b", "\u53d6\u6d88"
        )
    }
}

/*
 * Runs a dialogue shadowing screen: once the mini scene and its main image load, dialog lines are
 * appended one at a time, each line's audio plays and, if its vocab is non-empty, the learner
 * records it. The recording is scored by the oral evaluation controller and then the view model,
 * whose ScoreBean is stored on the dialog and drawn as a coloured bubble before a Lottie animation
 * moves on. currentIndex, dialogList and playingDialogId are shared by playNextDialog, the
 * adapters and the record callbacks. Past the last line a completion animation reveals redo and
 * continue buttons.
 */
package com.garritor.px.ui.ai

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.toColorInt
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.dialog.PronounceScoreDialog
import app.dialog.WordDialogFragment
import image.ImageLoader
import app.viewmodel.SceneViewModel
import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.TextDelegate
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.garritor.px.R
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.data.CfgInstance
import com.garritor.px.data.MiniSceneBean
import com.garritor.px.data.PinYinBean
import com.garritor.px.data.PronunciationBean
import com.garritor.px.data.ScoreBean
import com.garritor.px.data.TeachParams
import com.garritor.px.data.TimbreCfg
import com.garritor.px.databinding.ActivitySceneShadowBinding
import com.garritor.px.databinding.ItemChatPinyinBinding
import com.garritor.px.databinding.ItemSceneShadowLeftBinding
import com.garritor.px.databinding.ItemSceneShadowRightBinding
import com.garritor.px.utils.AiSceneTypes
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.ButtonSoundPlayer
import com.garritor.px.utils.PermissionUtil
import com.garritor.px.utils.TosUploader
import com.garritor.px.utils.ViewClickHelper
import com.garritor.px.utils.isRTL
import com.garritor.px.utils.playEffectAudio
import com.garritor.px.utils.setCustomGradient
import com.garritor.px.utils.toJson
import com.garritor.px.utils.visible
import com.garritor.px.view.ChatSpeekingSceneView
import com.lihang.ShadowLayout
import com.tencent.cloud.soe.TAIOralController
import com.tencent.cloud.soe.entity.ClientException
import com.tencent.cloud.soe.entity.OralEvaluationRequest
import com.tencent.cloud.soe.entity.ServerException
import com.tencent.cloud.soe.entity.TAIConfig
import com.tencent.cloud.soe.listener.TAIListener
import java.io.File
import java.util.TreeMap

/**
 * initData, initView and initListener override BaseVMActivity hooks. The script starts only when
 * showContent runs, and that needs both the scene data and its main image.
 */
class LessonSceneShadowActivity : BaseVMActivity<ActivitySceneShadowBinding, SceneViewModel>() {

    /**
     * Analytics page name sent with the exposure event and with every button click reported from
     * this screen.
     */
    private val pageKey = "迷你场景跟读页"

    val pageId by lazy { intent.getStringExtra("pageId") }
    /**
     * The safe cast gives null when the extra is missing or of another type; the continue button
     * then only dismisses the score dialog and reports the click.
     */
    val teachParams by lazy { intent.getSerializableExtra("params") as? TeachParams }

    /**
     * Holds the score dialog opened from a score bubble, so redo and continue can dismiss it
     * before acting.
     */
    private var scoreDialog: PronounceScoreDialog? = null

    //数据相关
    private var miniScene: MiniSceneBean? = null
    /**
     * The whole script of the scene in play order; the adapter holds only the lines revealed so
     * far, and redo clears each line's scoringSummary here.
     */
    private var dialogList: List<MiniSceneBean.Dialogs>? = null

    //页面相关
    private lateinit var adapter: DialogAdapter
    /**
     * Index of the last revealed line, -1 before any; playNextDialog increments it before reading,
     * so the first reveal shows index 0. It equals the new row's adapter position because each
     * reveal appends one item and redo empties the adapter as it resets this.
     */
    private var currentIndex = -1

    /**
     * Id of the line whose audio is playing, or null. Both row binders compare it with their item
     * to start or stop the speaker animation, so every change here is followed by a rebind.
     */
    private var playingDialogId: String? = null
    /**
     * A new controller is built for each evaluation and stored here.
     */
    private var oralController: TAIOralController? = null
    /**
     * Set to true by playNextDialog once the index passes the last line.
     */
    var finished = false
    /**
     * Listener currently attached to animQuestion, kept so playLottieQuestion can detach it before
     * starting another feedback animation; its own end callback clears it.
     */
    var animListener: AnimatorListenerAdapter? = null

    /**
     * One pool shared by the pinyin lists of all rows, so token views can be reused across rows.
     */
    var pinyinRecyclerPool =
        RecyclerView.RecycledViewPool()

    /**
     * Shows the loading dialog and fetches the scene. The callback stores the scene and asks Glide
     * for the main image from cache only: a cached image leads straight to showContent, and a
     * cache miss reaches ImageLoadTarget.onLoadFailed, which starts a download with progress.
     */
    override fun initData() {
        loadDialog.show()
        viewModel?.getStudyMiniScene(this, pageId) { bean ->

            loadDialog.dismiss()
            miniScene = bean

            dialogList = bean.dialogs

            Glide.with(this).load(miniScene?.mainImg).onlyRetrieveFromCache(true).into(ImageLoadTarget(this@LessonSceneShadowActivity))
        }
    }

    override fun initView() {
        setupRecyclerView()
        AnalyticsReporter.expose(pageKey)
    }

    override fun initListener() {
        with(ViewClickHelper) {

            binding.ivBack.setOnSingleClickListener { finish() }

            // Stops any line audio and clears the speaker animation before the recorder appears,
            // so no line keeps playing while the learner records.
            binding.speakBtnLayout.setOnSingleClickListener {
                ButtonSoundPlayer.click()
                resetUIAndStopAudio()
                startRecord()
            }

            binding.viewChat.setOnRecordListener(object : ChatSpeekingSceneView.RecordListener {
                override fun onStart() {
                    resetUIAndStopAudio()
                }

                override fun onClose() {
                    cancelRecord()
                }

                // cancelRecord runs first to hide the recorder, then the bottom bar is hidden
                // behind the loading animation until evaluation finishes or fails. The target line
                // is adapter.items.last(), the latest revealed line, which is the one waiting to
                // be repeated. Evaluation and upload are started independently, and neither waits
                // for the other.
                override fun onSend(filePath: String?, audioPath: String?, duration: Int) {
                    cancelRecord()
                    try {
                        binding.flBottom.visibility = View.GONE
                        binding.animLoading.visibility = View.VISIBLE
                        binding.animLoading.playAnimation()
                        val dialog = adapter.items.last()
                        // Token texts are joined with no separator and null texts count as empty,
                        // so tokens 我 and 同意 give 我同意; a null token list gives an empty string.
                        val text = dialog.textPinyin?.joinToString("") {
                            it.text ?: ""
                        }.orEmpty()

                        // 开始发音评测
                        evaluateSpeech(audioPath, dialog)

                        // 上传录音
                        uploadAndEvaluate(filePath, text)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })

            // Clears every line's score, empties the adapter and resets currentIndex to -1, so
            // playNextDialog replays the script from index 0. The bottom bar stays hidden until a
            // line that needs the learner finishes its audio.
            binding.btnRedo.setOnSingleClickListener {
                scoreDialog?.dismiss()
                binding.flBottom.visibility = View.GONE
                dialogList?.forEach { it.scoringSummary = null }
                adapter.submitList(emptyList())
                currentIndex = -1
                playNextDialog()
                AnalyticsReporter.clickBtn(pageKey, btnName = "重做")
            }

            // Routes by teachParams in order: null does nothing, isFirstStudyWord opens
            // LessonFeedbackActivity, isLastUnitPage opens LessonEndActivity, and otherwise the
            // audio permission callback opens AiCustomTeachActivity with unit, plan, timbre and
            // language extras. Each route finishes this screen, and the first two pass teachParams
            // on under the same params key.
            binding.tvContinue.setOnSingleClickListener {
                scoreDialog?.dismiss()
                AnalyticsReporter.clickBtn(pageKey, btnName = "继续")
                if (teachParams == null) return@setOnSingleClickListener
                if (teachParams?.isFirstStudyWord == true) {
                    val bundle = Bundle().apply {
                        putSerializable("params", teachParams)
                    }
                    startActivity(Intent(this@LessonSceneShadowActivity, LessonFeedbackActivity::class.java).apply {
                        putExtras(bundle)
                    })
                    finish()
                    return@setOnSingleClickListener
                }
                if (teachParams?.isLastUnitPage == true) {
                    val bundle = Bundle().apply {
                        putSerializable("params", teachParams)
                    }
                    startActivity(Intent(this@LessonSceneShadowActivity, LessonEndActivity::class.java).apply {
                        putExtras(bundle)
                    })
                    finish()
                    return@setOnSingleClickListener
                }
                PermissionUtil.requestAudioPermission(this@LessonSceneShadowActivity) {
                    val bundle = Bundle().apply {
                        putString("unitId", teachParams?.unitId)
                        putString("planId", teachParams?.planId)
                        putString("KEY_TIMBRE_ID", teachParams?.timbreId)
                        putString("KEY_LANG", teachParams?.lang)
                    }
                    startActivity(Intent(this@LessonSceneShadowActivity, AiCustomTeachActivity::class.java).apply {
                        putExtras(bundle)
                    })
                    finish()
                }
            }
        }
    }

    /**
     * Change animations are off because rows are rebound often, through notifyDataSetChanged and
     * notifyItemChanged, whenever audio, scores or toggles change; a change animation would
     * cross-fade the row on each of those rebinds.
     */
    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            setHasFixedSize(true)
            val animator: SimpleItemAnimator = DefaultItemAnimator()
            animator.supportsChangeAnimations = false //禁用change动画
            itemAnimator = animator
        }

        adapter = DialogAdapter()
        binding.recyclerView.adapter = adapter
    }

    // 拼音流式布局，RTL时反向排列
    fun setupFlexRecycler(recyclerView: RecyclerView) {
        recyclerView.setRecycledViewPool(pinyinRecyclerPool)
        recyclerView.itemAnimator = null
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.flexWrap = FlexWrap.WRAP
        if (recyclerView.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            layoutManager.flexDirection = FlexDirection.ROW_REVERSE
            layoutManager.justifyContent = JustifyContent.FLEX_END
        } else {
            layoutManager.flexDirection = FlexDirection.ROW
            layoutManager.justifyContent = JustifyContent.FLEX_START
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = PinyinAdapter()
    }

    /**
     * startRecord, cancelRecord, showSpeakButton and showCompleteButtons each set which of the
     * recorder, the speak button and the complete buttons is visible inside flBottom; this one
     * leaves only the recorder and starts it.
     */
    fun startRecord() {
        binding.flBottom.visibility = View.VISIBLE
        binding.viewChat.start()
        binding.viewChat.visible()
        binding.llCompleteBtns.visibility = View.GONE
        binding.speakBtnLayout.visibility = View.GONE

    }

    /**
     * Leaves only the speak button, as showSpeakButton does, but hides the recorder before
     * cancelling it.
     */
    fun cancelRecord() {

        binding.flBottom.visibility = View.VISIBLE
        binding.speakBtnLayout.visible()
        binding.viewChat.visibility = View.GONE
        binding.viewChat.cancelRecord()
        binding.llCompleteBtns.visibility = View.GONE

    }

    /**
     * Reads the recording into memory, where a null path or a read error gives null bytes. It
     * builds the request parameters with the joined token text as reference and starts evaluation.
     * On success the result goes to the view model for scoring, and the score callback stores the
     * recording path and score on the line, rebinds, scrolls, plays feedback and advances. On
     * error the speak button returns so the line can be recorded again.
     */
    fun evaluateSpeech(
        localPath: String?,
        dialog: MiniSceneBean.Dialogs
    ) {
        // 读取本地音频文件
        val audioBytes = try {
            if (localPath != null) File(localPath).readBytes() else null
        } catch (e: Exception) {
            null
        }

        // 生成评测用的参考文本
        val refText = dialog.textPinyin?.joinToString("") {
            it.text ?: ""
        }.orEmpty()

        // 记录当前评测的对话ID
        val currentDialogId = dialog.id

        // Parameters go to the controller as a key-sorted map, and ref_text carries the reference
        // text after a fixed prefix.
        val api = TreeMap<String, Any>()
        api["server_engine_type"] = "16k_zh"
        api["eval_mode"] = 1
        api["text_mode"] = 0
        api["score_coeff"] = 1.0
        api["sentence_info_enabled"] = 0
        api["voice_format"] = 0
        api["ref_text"] = "{::cmd{F_TDET=true}}" + refText
        api["rec_mode"] = 1

        // Account values come from CfgInstance.cfg; the recording is handed over as the byte array
        // read above, which may be null.
        val taiConfig = TAIConfig.Builder()
            .appID(CfgInstance.cfg.qaid.toString())
            .secretID(CfgInstance.cfg.qsid)
            .secretKey(CfgInstance.cfg.qsk)
            .apiParams(api)
            .recordAudioData(audioBytes)
            .build()

        oralController = TAIOralController(taiConfig)
        oralController?.startOralEvaluation(object : TAIListener {
            override fun onMessage(msg: String) {

            }

            // Runs on the UI thread after checking that the activity is still alive. It hides the
            // loading animation and brings back the speak button, leaving currentIndex and the
            // line's score unchanged so the learner can retry.
            override fun onError(
                request: OralEvaluationRequest,
                clientException: ClientException?,
                serverException: ServerException?,
                requestID: String?
            ) {
                "$clientException"
                "$serverException"
                runOnUiThread {
                    if (isFinishing || isDestroyed) return@runOnUiThread
                    binding.animLoading.clearAnimation()
                    binding.animLoading.visibility = View.GONE
                    showSpeakButton()
                }
            }

            override fun onVad() {

            }

            override fun onVolumeDb(vol: Float) {
            }

            override fun onFinish(string: String) {
                // Returns early if the activity is closing; otherwise the JSON is parsed with Gson
                // and only its result field, re-serialised, is forwarded to postAiScoring.
                if (isFinishing || isDestroyed) return

                val pronunciationBean = Gson().fromJson(string, PronunciationBean::class.java)

                // msgId ties the score to the evaluated line, and msgText carries the same
                // reference text that was sent for evaluation.
                viewModel?.postAiScoring(
                    this@LessonSceneShadowActivity,
                    mapOf(
                        "source" to 3,
                        "msgId" to currentDialogId,
                        "soeData" to toJson(pronunciationBean.result),
                        "msgText" to refText
                    )
                ) { bean ->
                    runOnUiThread {
                        binding.animLoading.clearAnimation()
                        binding.animLoading.visibility = View.GONE
                        dialog.audioLocalPath = localPath
                        dialog.scoringSummary = bean
                        // Rebinds every row so the new score bubble appears on the evaluated line.
                        adapter.notifyDataSetChanged()

                        scrollToFirst()

                        // 根据评分等级播放不同音频并继续下一题
                        if (bean.scoreLevel > 2) {
                            showQuestionNo {
                                playNextDialog()
                            }
                        } else {
                            showQuestionOk {
                                playNextDialog()
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Adds a fresh CompleteAnimListener on each call; it removes itself when the animation ends,
     * so replaying after redo does not leave earlier listeners to show the buttons again.
     */
    fun showCompleteAnimation() {
        binding.flBottom.visibility = View.GONE
        binding.animComplete.addAnimatorListener(CompleteAnimListener(binding.animComplete, this@LessonSceneShadowActivity))
        binding.animComplete.playAnimation()
        playEffectAudio(R.raw.audio_words_complete)
    }

    /**
     * Reveals the next line and plays its audio, and an empty or null script returns without
     * showing completion. With four lines, currentIndex 3 gives nextIndex 4, which is past
     * lastIndex 3, so the completion animation plays. A line without audio is appended and skipped
     * at once by recursion, and a line with audio but empty vocab advances when its audio
     * completes; only lines with vocab stop for recording.
     */
    fun playNextDialog() {
        val list = dialogList
        if (list.isNullOrEmpty()) return
        val nextIndex = currentIndex + 1
        if (nextIndex > list.lastIndex) {
            finished = true
            showCompleteAnimation()
            return
        }
        currentIndex++
        val dialog = list[currentIndex]
        adapter.add(dialog)
        adapter.notifyItemChanged(currentIndex)
        // Posted so the scroll runs on a later frame, once the appended row can be laid out.
        scheduleScrollToLast()

        val audioUrl = dialog.audioUrl
        // Missing audio means there is nothing to play or repeat: the speaker state is cleared and
        // the next line is revealed immediately.
        if (audioUrl.isNullOrEmpty()) {
            playingDialogId = null
            adapter.notifyDataSetChanged()
            playNextDialog()
            return
        }

        playingDialogId = dialog.id
        adapter.notifyDataSetChanged()
        // The completion callback rechecks that the activity is alive and clears the speaker
        // animation. It then either advances or, when vocab is non-empty, shows the tip and the
        // speak button and waits for the learner.
        AudioPlayer.playNewAudio(dialog.audioUrl, onCompletion = {
            if (isFinishing || isDestroyed) return@playNewAudio
            playingDialogId = null
            adapter.notifyDataSetChanged()
            if (dialog.vocab.isNullOrEmpty()) {
                //如果当前对话没有生成词，就走完整流程
                playNextDialog(); return@playNewAudio
            }
            showTip()
            showSpeakButton()
        })
    }

    // 提示从右侧滑入，停留1秒后向左滑出
    fun showTip() {
        // Posted so the root view has its measured width. The tip starts one root width to the
        // right, slides in over 200 ms, waits 1000 ms, then slides one width to the left over 200
        // ms, about 1400 ms in total before it is hidden.
        binding.tvShadowTip.post {
            val width = binding.tvShadowTip.rootView.width.toFloat()
            binding.tvShadowTip.translationX = width
            binding.tvShadowTip.visibility = View.VISIBLE
            binding.tvShadowTip.animate().translationX(0f).setDuration(200L)
                .setInterpolator(FastOutSlowInInterpolator())
                .withEndAction {
                    binding.tvShadowTip.postDelayed({
                        binding.tvShadowTip.animate().translationX(-width).setDuration(200L)
                            .setInterpolator(FastOutLinearInInterpolator())
                            .withEndAction {
                                binding.tvShadowTip.visibility = View.GONE
                            }.start()
                    }, 1000L)
                }.start()
        }
    }

    /**
     * Jumps so that the last row sits at the top edge with zero offset; called after each reveal.
     */
    private fun scheduleScrollToLast() {
        binding.recyclerView.post {
            (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(adapter.items.lastIndex, 0)
        }
    }

    /**
     * Both branches target the last adapter position; isAnim chooses between a smooth scroll and
     * an immediate jump that puts that row at the top.
     */
    fun scrollToFirst(isAnim: Boolean = true) {
        if (isAnim) {
            binding.recyclerView.smoothScrollToPosition(adapter.items.lastIndex)
        } else {
            (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(adapter.items.lastIndex, 0)
        }
    }

    /**
     * Called from CompleteAnimListener when the completion animation ends; leaves only the redo
     * and continue buttons visible and cancels any recording in progress.
     */
    fun showCompleteButtons() {
        binding.flBottom.visibility = View.VISIBLE
        binding.llCompleteBtns.visible()
        binding.speakBtnLayout.visibility = View.GONE
        binding.viewChat.cancelRecord()
        binding.viewChat.visibility = View.GONE

    }

    /**
     * Shown after a vocab line's audio ends and after an evaluation error, so the learner can
     * start recording.
     */
    fun showSpeakButton() {
        binding.flBottom.visibility = View.VISIBLE
        binding.speakBtnLayout.visible()
        binding.llCompleteBtns.visibility = View.GONE
        binding.viewChat.cancelRecord()
        binding.viewChat.visibility = View.GONE

    }

    /**
     * Releases the shared AudioPlayer; playback callbacks that still arrive are ignored by their
     * isFinishing or isDestroyed checks.
     */
    override fun onDestroy() {
        super.onDestroy()
        AudioPlayer.stopAndRelease()
    }

    /**
     * A multi-type list whose view type is the dialog's roleType, with layouts registered for 1
     * (left bubble) and 2 (right bubble). Both binders fill the token list, speaker state, score
     * and toggles the same way.
     */
    private inner class DialogAdapter : BaseMultiItemAdapter<MiniSceneBean.Dialogs>() {

        init {
            addItemType(1, object : BaseMultiItemAdapter.OnMultiItem<MiniSceneBean.Dialogs, LeftViewHolder>() {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): LeftViewHolder {
                    return LeftViewHolder(ItemSceneShadowLeftBinding.inflate(LayoutInflater.from(context), parent, false))
                }

                override fun onBind(holder: LeftViewHolder, position: Int, item: MiniSceneBean.Dialogs?) {
                    if (item == null) return
                    (holder.b.flow.adapter as? PinyinAdapter)?.let { adapter ->
                        adapter.isShowPinyin = item.isShowPinyin
                        adapter.submitList(item.textPinyin ?: emptyList())
                    }
                    // The speaker animation is derived from playingDialogId on every bind rather
                    // than stored in the view, so recycled rows never keep another line's
                    // animation.
                    if (playingDialogId == item.id) holder.b.speakIcon.startAnim() else holder.b.speakIcon.stopAnim()
                    with(ViewClickHelper) {
                        // Tapping the speaker replays this line's audio and marks the line as
                        // playing until its completion callback clears the id.
                        holder.b.speakIcon.setOnSingleClickListener {
                            playingDialogId = item.id
                            notifyDataSetChanged()
                            AudioPlayer.playNewAudio(item.audioUrl, onCompletion = {
                                if (isFinishing || isDestroyed) return@playNewAudio
                                playingDialogId = null
                                notifyDataSetChanged()
                            })
                        }
                    }
                    bindScore(holder.b.tvScore, item, item.scoringSummary)
                    bindActions(
                        holder.b.shadowLayout,
                        holder.b.ivShowTranslate,
                        holder.b.ivShowPinyin,
                        holder.b.tvTranslate,
                        position,
                        item
                    )
                }
            })
            addItemType(2, object : BaseMultiItemAdapter.OnMultiItem<MiniSceneBean.Dialogs, RightViewHolder>() {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RightViewHolder {
                    return RightViewHolder(ItemSceneShadowRightBinding.inflate(LayoutInflater.from(context), parent, false))
                }

                override fun onBind(holder: RightViewHolder, position: Int, item: MiniSceneBean.Dialogs?) {
                    if (item == null) return
                    (holder.b.flow.adapter as? PinyinAdapter)?.let { adapter ->
                        adapter.isShowPinyin = item.isShowPinyin
                        adapter.submitList(item.textPinyin ?: emptyList())
                    }
                    if (playingDialogId == item.id) holder.b.speakIcon.startAnim() else holder.b.speakIcon.stopAnim()
                    with(ViewClickHelper) {
                        holder.b.speakIcon.setOnSingleClickListener {
                            playingDialogId = item.id
                            notifyDataSetChanged()
                            AudioPlayer.playNewAudio(item.audioUrl, onCompletion = {
                                if (isFinishing || isDestroyed) return@playNewAudio
                                playingDialogId = null
                                notifyDataSetChanged()
                            })
                        }
                    }
                    bindScore(holder.b.tvScore, item, item.scoringSummary)
                    bindActions(
                        holder.b.shadowLayout,
                        holder.b.ivShowTranslate,
                        holder.b.ivShowPinyin,
                        holder.b.tvTranslate,
                        position,
                        item
                    )
                }
            }).onItemViewType { position, list ->
                list[position].roleType
            }
        }

        private fun bindScore(view: TextView, dialog: MiniSceneBean.Dialogs, scoringSummary: ScoreBean?) {
            // The bubble is visible only for a scoreLevel above 0, so a null summary, read as 0,
            // hides it. Levels 1 and 2 get their own colours, and other levels are black.
            view.visibility = if ((scoringSummary?.scoreLevel ?: 0) > 0) View.VISIBLE else View.GONE
            if (view.visibility != View.VISIBLE) return
            view.text = scoringSummary?.comment ?: ""
            view.setTextColor(
                when (scoringSummary?.scoreLevel) {
                    1 -> "#52C41A".toColorInt()
                    2 -> "#FAAC14".toColorInt()
                    else -> "#000000".toColorInt()
                }
            )
            with(ViewClickHelper) {
                view.setOnSingleClickListener {
                    // Taps open the score dialog only while flBottom is visible, so they are
                    // ignored during evaluation and the completion animation, and they need a
                    // non-empty scoreId. The local recording path and the line's audio URL are
                    // copied onto the summary before it goes to the dialog.
                    if (binding.flBottom.visibility == View.VISIBLE) {
                        if (scoringSummary == null || scoringSummary.scoreId.isNullOrEmpty()) return@setOnSingleClickListener
                        scoringSummary.audioLocalPath = dialog.audioLocalPath
                        scoringSummary.textAudio = dialog.audioUrl
                        scoreDialog = PronounceScoreDialog.newInstance(scoringSummary)
                        scoreDialog?.show(supportFragmentManager, "ScoreDialog")
                        AnalyticsReporter.clickBtn(pageKey, btnName = "评分气泡")
                    }
                }
            }
        }

        /**
         * Puts the zero-radius bubble corner on the opposite side in RTL, and sets the selected
         * state of both toggles and the translation text. Each toggle flips its flag on the dialog
         * object and rebinds just this position, so the choice survives recycling and a redo,
         * which reuses the same objects.
         */
        private fun bindActions(
            shadowLayout: ShadowLayout,
            ivShowTranslate: ImageView,
            ivShowPinyin: ImageView,
            tvTranslate: TextView,
            position: Int,
            dialog: MiniSceneBean.Dialogs
        ) {
            if (this@LessonSceneShadowActivity.isRTL()) {
                shadowLayout.setSpecialCorner(SizeUtils.dp2px(13f), 0, SizeUtils.dp2px(13f), SizeUtils.dp2px(13f))
            } else {
                shadowLayout.setSpecialCorner(0, SizeUtils.dp2px(13f), SizeUtils.dp2px(13f), SizeUtils.dp2px(13f))
            }
            ivShowTranslate.isSelected = dialog.isShowTranslate
            ivShowPinyin.isSelected = dialog.isShowPinyin
            if (dialog.isShowTranslate) {
                tvTranslate.visibility = View.VISIBLE
                tvTranslate.text = dialog.textTl
            } else {
                tvTranslate.visibility = View.GONE
            }
            with(ViewClickHelper) {
                ivShowTranslate.setOnSingleClickListener {
                    dialog.isShowTranslate = !dialog.isShowTranslate
                    notifyItemChanged(position)
                }
                ivShowPinyin.setOnSingleClickListener {
                    dialog.isShowPinyin = !dialog.isShowPinyin
                    notifyItemChanged(position)
                }
            }
        }
    }

    private inner class LeftViewHolder(val b: ItemSceneShadowLeftBinding) : RecyclerView.ViewHolder(b.root) {
        init {
            // Setting up the token list at creation gives each holder a single PinyinAdapter,
            // which later binds only refill.
            setupFlexRecycler(b.flow)
        }
    }

    private inner class RightViewHolder(val b: ItemSceneShadowRightBinding) : RecyclerView.ViewHolder(b.root) {
        init {
            setupFlexRecycler(b.flow)
        }
    }

    private inner class PinyinAdapter(data: List<PinYinBean> = emptyList()) :
        BaseQuickAdapter<PinYinBean, QuickViewHolder>(data) {

        /**
         * Set by the row binder before submitList, so the new tokens bind with the row's current
         * pinyin setting.
         */
        var isShowPinyin: Boolean = true

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_chat_pinyin, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PinYinBean?) {
            if (item == null) return
            val itemBinding = ItemChatPinyinBinding.bind(holder.itemView)
            // A highlight equal to 1 gives both the pinyin and the character text the highlight
            // colour; other values use the other colour.
            val textColor = if (item.highlight == 1) "#FAAC14".toColorInt() else "#141414".toColorInt()
            // Hiding pinyin removes only the pinyin line; the characters always stay.
            if (isShowPinyin) {
                itemBinding.tvPinyin.visibility = View.VISIBLE
                itemBinding.tvPinyin.setTextColor(textColor)
                itemBinding.tvPinyin.text = item.pinyin
            } else {
                itemBinding.tvPinyin.visibility = View.GONE
            }
            itemBinding.tvText.setTextColor(textColor)
            itemBinding.tvText.text = item.text
            with(ViewClickHelper) {
                holder.itemView.setOnSingleClickListener {
                    // Word taps act only while flBottom is visible. They open the word dialog with
                    // a TimbreCfg whose voiceId is the lesson's timbreId (null without
                    // teachParams) and report the word as ext JSON, so 同意 gives {"value":"同意"}.
                    if (binding.flBottom.visibility == View.VISIBLE) {
                        ButtonSoundPlayer.click()
                        TimbreCfg().apply {
                            voiceId = teachParams?.timbreId
                        }.run { WordDialogFragment.newInstance(item, this) }
                            .show(supportFragmentManager, "ParaphraseDialog")
                        val pageParam = JsonObject().apply {
                            addProperty("value", item.text)
                        }.toString()
                        AnalyticsReporter.clickBtn(pageKey, btnName = "分词", ext = pageParam)
                    }
                }
            }
        }
    }

    /**
     * Any exception from stopping the player is swallowed, so the caller carries on with the UI
     * reset.
     */
    fun stopAudio() {
        try {
            AudioPlayer.stop()
        } catch (e: Exception) {
        }
    }

    /**
     * Used before recording starts: stops audio and clears the speaker animation on every row.
     */
    fun resetUIAndStopAudio() {
        stopAudio()
        playingDialogId = null
        adapter.notifyDataSetChanged()
    }

    /**
     * Feedback for score levels above 2: plays the sound, then the question-no animation, and
     * calls onEnd when it finishes.
     */
    private fun showQuestionNo(onEnd: () -> Unit) {
        playLottieQuestion(
            lottieAssetsFolder = "questionno/images",
            lottieFile = "anim_question_no.json",
            templateName = "Lanjutkan.",
            templateValue = getString(R.string.text_jxjy),
            audioRes = R.raw.audio_question_no,
            onEnd = onEnd
        )
    }

    /**
     * Feedback for all other score levels, built the same way as showQuestionNo but with its own
     * assets, text and sound.
     */
    private fun showQuestionOk(onEnd: () -> Unit) {
        playLottieQuestion(
            lottieAssetsFolder = "questionok/images",
            lottieFile = "anim_question_ok.json",
            templateName = "Awesome!",
            templateValue = getString(R.string.text_henh),
            audioRes = R.raw.audio_question_ok,
            onEnd = onEnd
        )
    }

    /**
     * Starts the sound effect, then stops any feedback animation in progress and removes the
     * stored listener and all others, so an earlier onEnd cannot fire alongside the new one. It
     * swaps in the animation file and image folder, resolves each requested font to the default
     * bold typeface, and replaces the text layer matching templateName with templateValue.
     */
    private fun playLottieQuestion(
        lottieAssetsFolder: String,
        lottieFile: String,
        templateName: String,
        templateValue: String,
        audioRes: Int,
        onEnd: (() -> Unit)?
    ) {
        playEffectAudio(audioRes)
        val animView = binding.animQuestion
        animView.cancelAnimation()
        animListener?.let {
            animView.removeAnimatorListener(it)
        }
        animView.removeAllAnimatorListeners()
        animView.apply {
            imageAssetsFolder = lottieAssetsFolder
            setAnimation(lottieFile)
            setFontAssetDelegate(object : FontAssetDelegate() {
                override fun fetchFont(family: String): Typeface {
                    return Typeface.DEFAULT_BOLD
                }
            })
            val textDelegate = TextDelegate(this)
            textDelegate.setText(templateName, templateValue)
            setTextDelegate(textDelegate)
            val listener = object : AnimatorListenerAdapter() {
                // The listener detaches itself and clears animListener before calling onEnd, so
                // the state is already reset when onEnd reaches playNextDialog.
                override fun onAnimationEnd(animation: Animator) {
                    binding.animQuestion.removeAnimatorListener(this)
                    animListener = null
                    onEnd?.invoke()
                }
            }
            addAnimatorListener(listener)
            animListener = listener
            playAnimation()
        }
    }

    /**
     * Glide target for the cache-only request in initData. A cached image shows the content at
     * once; a failure shows the download overlay with a maximum of 100 and starts loadMainImage.
     */
    class ImageLoadTarget(private val activity: LessonSceneShadowActivity) : SimpleTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            activity.showContent()
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            activity.binding.downloadProgress.setMaxProgress(100)
            activity.binding.flDownload.visibility = View.VISIBLE
            activity.loadMainImage(activity.miniScene?.mainImg)
        }
    }

    /**
     * Hides the download overlay, shows the title and main image, and applies the theme colour. A
     * null themeColor makes the !! throw and an unparsable one makes toColorInt throw; both are
     * caught, so the default background stays. It then calls playNextDialog, which starts the
     * script.
     */
    fun showContent() {
        binding.flDownload.visibility = View.GONE
        binding.tvTaskName.visibility = View.VISIBLE
        Glide.with(this).load(miniScene?.mainImg).into(binding.ivTopImage)
        binding.tvTaskName.text = miniScene?.description
        try {
            binding.llRoot.setBackgroundColor(miniScene?.themeColor!!.toColorInt())
            setCustomGradient(binding.gradientView, miniScene?.themeColor!!.toColorInt())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        playNextDialog()
    }

    /**
     * A null or empty URL returns at once and leaves the overlay shown. Otherwise each progress
     * report is applied on the UI thread, and a report of exactly 100 calls showContent.
     */
    fun loadMainImage(url: String?) {
        if (url.isNullOrEmpty()) return
        ImageLoader.loadImageWithProgress(this, url) { progress ->
            runOnUiThread {
                if (isFinishing || isDestroyed) return@runOnUiThread
                progress.toString()
                binding.downloadProgress.setProgress(progress)
                if (progress == 100) {
                    showContent()
                }
            }
        }
    }

    /**
     * Uploads the recording separately from evaluation. On success its URL is collected with the
     * joined text under AI_MINI_SCENE_CHAT, and failures are ignored.
     */
    private fun uploadAndEvaluate(filePath: String?, text: String) {
        TosUploader.uploadAudio(
            filePath,
            success = { url ->
                AiSceneTypes.collectAudio(
                    AiSceneTypes.AI_MINI_SCENE_CHAT,
                    text,
                    audioUrl = url
                )
            },
            error = { msg ->
                // 失败静默
            }
        )
    }

    var mockData = """
 {
  "id": 6719142875680,
  "title": "Mini scene：Classroom Discussion",
  "description": "Please try to repeat the sentence containing 指出,同意",
  "mainImg": "https://media.example/studyplan/mini_scene_img/a3de584fc1bd4ff58834bd3ed0399fab.jpeg",
  "themeColor": "#B6885E",
  "dialogs": [
    {
      "id": "6719182162720",
      "timbreId": "ttv-voice-2025072416203225-ZOHYD5Y5",
      "text": "我同意你的看法。",
      "textPinyin": [
        {
          "text": "我",
          "pinyin": "wǒ",
          "tone": "∨"
        },
        {
          "text": "同意",
          "pinyin": "tóngyì",
          "tone": "／＼",
          "highlight": 1
        },
        {
          "text": "你",
          "pinyin": "nǐ",
          "tone": "∨"
        },
        {
          "text": "的",
          "pinyin": "de",
          "tone": "°"
        },
        {
          "text": "看法",
          "pinyin": "kànfǎ",
          "tone": "＼∨"
        },
        {
          "text": "。",
          "pinyin": null,
          "tone": null
        }
      ],
      "textTl": "I agree with your opinion.",
      "audioUrl": "https://media.example/studyplan/mini_scene_audio/b9a9c19f67944cadb09b23e79717762d.mp3",
      "vocab": "同意",
      "roleType": 1
    },
    {
      "id": "6719182517280",
      "timbreId": "ttv-voice-2025092510454525-PdL62Tp4",
      "text": "谢谢你，不过我想指出一个小问题。",
      "textPinyin": [
        {
          "text": "谢谢",
          "pinyin": "xièxiè",
          "tone": "＼＼"
        },
        {
          "text": "你",
          "pinyin": "nǐ",
          "tone": "∨"
        },
        {
          "text": "，",
          "pinyin": null,
          "tone": null
        },
        {
          "text": "不过",
          "pinyin": "bùguò",
          "tone": "＼＼"
        },
        {
          "text": "我",
          "pinyin": "wǒ",
          "tone": "∨"
        },
        {
          "text": "想",
          "pinyin": "xiǎng",
          "tone": "∨"
        },
        {
          "text": "指出",
          "pinyin": "zhǐchū",
          "tone": "∨一",
          "highlight": 1
        },
        {
          "text": "一个",
          "pinyin": "yīgè",
          "tone": "一＼"
        },
        {
          "text": "小",
          "pinyin": "xiǎo",
          "tone": "∨"
        },
        {
          "text": "问题",
          "pinyin": "wèntí",
          "tone": "＼／"
        },
        {
          "text": "。",
          "pinyin": null,
          "tone": null
        }
      ],
      "textTl": "Thank you, but I want to point out a small problem.",
      "audioUrl": "https://media.example/studyplan/mini_scene_audio/bac0acabf2764a0990849aaa0781365f.mp3",
      "vocab": "指出",
      "roleType": 2
    },
    {
      "id": "6719183531808",
      "timbreId": "ttv-voice-2025072416203225-ZOHYD5Y5",
      "text": "哦，是哪方面的问题呢？",
      "textPinyin": [
        {
          "text": "哦",
          "pinyin": "ò",
          "tone": "＼"
        },
        {
          "text": "，",
          "pinyin": null,
          "tone": null
        },
        {
          "text": "是",
          "pinyin": "shì",
          "tone": "＼"
        },
        {
          "text": "哪",
          "pinyin": "nǎ",
          "tone": "∨"
        },
        {
          "text": "方面",
          "pinyin": "fāngmiàn",
          "tone": "一＼"
        },
        {
          "text": "的",
          "pinyin": "de",
          "tone": "°"
        },
        {
          "text": "问题",
          "pinyin": "wèntí",
          "tone": "＼／"
        },
        {
          "text": "呢",
          "pinyin": "ne",
          "tone": "°"
        },
        {
          "text": "？",
          "pinyin": null,
          "tone": null
        }
      ],
      "textTl": "Oh, what aspect is the problem?",
      "audioUrl": "https://media.example/studyplan/mini_scene_audio/2173d86a6bbc4a61a12e0a90fed424dc.mp3",
      "vocab": "",
      "roleType": 1
    },
    {
      "id": "6719183790624",
      "timbreId": "ttv-voice-2025092510454525-PdL62Tp4",
      "text": "是在第三题的计算上，你可能多加了一步。",
      "textPinyin": [
        {
          "text": "是",
          "pinyin": "shì",
          "tone": "＼"
        },
        {
          "text": "在",
          "pinyin": "zài",
          "tone": "＼"
        },
        {
          "text": "第三",
          "pinyin": "dìsān",
          "tone": "＼一"
        },
        {
          "text": "题",
          "pinyin": "tí",
          "tone": "／"
        },
        {
          "text": "的",
          "pinyin": "de",
          "tone": "°"
        },
        {
          "text": "计算",
          "pinyin": "jìsuàn",
          "tone": "＼＼"
        },
        {
          "text": "上",
          "pinyin": "shàng",
          "tone": "＼"
        },
        {
          "text": "，",
          "pinyin": null,
          "tone": null
        },
        {
          "text": "你",
          "pinyin": "nǐ",
          "tone": "∨"
        },
        {
          "text": "可能",
          "pinyin": "kěnéng",
          "tone": "∨／"
        },
        {
          "text": "多",
          "pinyin": "duō",
          "tone": "一"
        },
        {
          "text": "加",
          "pinyin": "jiā",
          "tone": "一"
        },
        {
          "text": "了",
          "pinyin": "le",
          "tone": "°"
        },
        {
          "text": "一",
          "pinyin": "yī",
          "tone": "一"
        },
        {
          "text": "步",
          "pinyin": "bù",
          "tone": "＼"
        },
        {
          "text": "。",
          "pinyin": null,
          "tone": null
        }
      ],
      "textTl": "It\u0027s in the calculation of the third question, you may have added an extra step.",
      "audioUrl": "https://media.example/studyplan/mini_scene_audio/fd37618174e74158ab06c729403e6b2b.mp3",
      "vocab": "",
      "roleType": 2
    }
  ]
}
   """
}

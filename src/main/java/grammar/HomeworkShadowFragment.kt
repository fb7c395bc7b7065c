/*
 * Runs one homework shadow-reading step: it shows a picture, a wrapping row of pinyin and text
 * items and an optional translation, plays the prompt audio on resume, then lets the user record a
 * reading that viewChat evaluates. The visibility of tvClickSpeak and viewChat works as shared
 * state. The speak button appears only after the prompt audio completes, and viewChat is visible
 * only while recording. Both gate audio replay and word lookups. A score above 65 plays the OK
 * animation and any other score plays the NO animation; when the animation ends, notifyNextStep
 * asks the attached StepListener to advance. The recording is uploaded at the same time, and an
 * answer log is posted whether the upload succeeds or fails.
 */
package grammar

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.dialog.WordDialogFragment
import step.StepListener
import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.TextDelegate
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.garritor.px.R
import com.garritor.px.base.BaseVMFragment
import com.garritor.px.data.GrammarPageBean
import com.garritor.px.data.PinYinBean
import com.garritor.px.databinding.FragmentHomeworkShadowBinding
import com.garritor.px.databinding.ItemPinyinGrammarBinding
import com.garritor.px.utils.AiSceneTypes
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.ClickHelper
import com.garritor.px.utils.ScoreParser
import com.garritor.px.utils.TosUploader
import com.garritor.px.utils.VibratorHelper
import com.garritor.px.utils.playEffectAudio
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import practice.LogViewModel
import listener.SoundRecordListener
import kotlin.math.ceil

/**
 * 课后作业 - 跟读模块（HOMEWORK_SHADOW）。
 *
 * 功能：
 *  1. 展示图片 + 拼音 + 翻译区，点击拼音项可查词弹窗。
 *  2. 播放题目音频，用户点击后开始录音，朗读内容接受评测。
 *  3. 根据评测分数播放对应动画，动画结束后通知下一步。
 *
 * 数据通过 [newInstance] 放入 arguments 的 `data` 传入，经 [mData] 读取。
 */
class HomeworkShadowFragment : BaseVMFragment<FragmentHomeworkShadowBinding, LogViewModel>() {

  /**
   * Passed as the page name to AnalyticsReporter.clickBtn.
   */
  private val title = "课后作业详情"

  /** 页面开始时间，用于计算学习时长 */
  var currPageStartTime = 0L
  /**
   * Assigned in setupPinyinList, which initView calls before submitList; any earlier access throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var mAdapter: BaseQuickAdapter<PinYinBean, QuickViewHolder>
  /**
   * Set only when the host context implements StepListener and cleared in onDetach, so nextStep
   * calls after detach do nothing.
   */
  private var stepListener: StepListener? = null

  /** Animation listener held as field so it survives across both callbacks and can be removed */
  private var animListener: android.animation.AnimatorListenerAdapter? = null

  /**
   * On first access it reads the Serializable that newInstance stored under "data" and caches it;
   * the cast to a non-null GrammarPageBean requires that argument to be present.
   */
  private val dataLazy = lazy {
    arguments?.getSerializable("data") as GrammarPageBean
  }

  val mData: GrammarPageBean by dataLazy

  override fun initData() {
  }

  override fun initListener() {
    with(ClickHelper) {
      // Replays the prompt; onSpeakClick ignores taps until the speak button is visible.
      requireBinding.speak.setOnSingleClickListener { onSpeakClick() }
      requireBinding.tvClickSpeak.setOnSingleClickListener { onTalkClick() }
    }
  }

  override fun initView() {
    // Hands the prompt URL to AudioPlayer for a background download; skipped when audioUrl is
    // null.
    mData.audioUrl?.let { AudioPlayer.silentDownloadAudios(mutableListOf(it)) }
    // Must run before submitList below, because it creates mAdapter.
    setupPinyinList()

    Glide.with(this).load(mData.image)
      .placeholder(R.drawable.ic_default_rect)
      .error(R.drawable.ic_default_rect)
      .into(requireBinding.ivImage)
    mAdapter.submitList(mData.textPinyin)
    // Only a non-empty translation is shown; otherwise tvLang is left as it is.
    if (!mData.textTl.isNullOrEmpty()) {
      requireBinding.tvLang.visibility = View.VISIBLE
      requireBinding.tvLang.text = mData.textTl
    }
    // Both record controls start hidden, and only the completion of the prompt playback in
    // onResume reveals the speak button, so the user hears the prompt before recording.
    requireBinding.tvClickSpeak.visibility = View.GONE
    requireBinding.viewChat.visibility = View.GONE
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    if (context is StepListener) stepListener = context
  }

  override fun onDetach() {
    super.onDetach()
    stepListener = null
  }

  override fun onPause() {
    super.onPause()
    // An active recording (viewChat visible) is cancelled here, which also restores the speak
    // button.
    requireBinding.speak.stopAnim()
    AudioPlayer.stop()
    if (requireBinding.viewChat.visibility == View.VISIBLE) cancelRecord()
  }

  override fun onResume() {
    super.onResume()
    // Reset on every resume, so postAnswerLog measures time since the latest resume, not since the
    // page first appeared.
    currPageStartTime = System.currentTimeMillis()
    requireBinding.speak.startAnim()
    // The prompt is replayed on every resume; only the completion path shows the speak button.
    AudioPlayer.playNewAudio(
      mData.audioUrl,
      onComplete = { _ ->
        showSpeakButton()
        requireBinding.speak.stopAnim()
      },
      onError = { _ -> requireBinding.speak.stopAnim() }
    )
    AnalyticsReporter.clickBtn(title, elementName = "播放音频")
  }

  private fun onSpeakClick() {
    // Ignores taps while the speak button is hidden, that is before the first playback completes
    // or during recording and evaluation.
    if (requireBinding.tvClickSpeak.visibility != View.VISIBLE) return
    requireBinding.speak.startAnim()
    AudioPlayer.playNewAudio(
      mData.audioUrl,
      onComplete = { _ -> requireBinding.speak.stopAnim() },
      onError = { _ -> requireBinding.speak.stopAnim() }
    )
  }

  private fun onTalkClick() {
    VibratorHelper.click()
    startRecord()
  }

  /**
   * 播放"question_no"关卡动画（用户发音评分 <=65 分）。
   * 动画结束后回调 [onEnd]（通常是 notifyNextStep）。
   */
  private fun showQuestionNo(onEnd: () -> Unit) {
    playQuestionAnim(
      lottieAssetsFolder = "questionno/images",
      lottieFile = "anim_question_no.json",
      templateName = "Lanjutkan.",
      templateValue = getString(R.string.text_jxjy),
      audioRes = R.raw.audio_question_no,
      onEnd = onEnd
    )
  }

  /**
   * 播放"question_ok"关卡动画（用户发音评分 >65 分）。
   * 动画结束后回调 [onEnd]（通常是 notifyNextStep）。
   */
  private fun showQuestionOk(onEnd: () -> Unit) {
    playQuestionAnim(
      lottieAssetsFolder = "questionok/images",
      lottieFile = "anim_question_ok.json",
      templateName = "Awesome!",
      templateValue = getString(R.string.text_henh),
      audioRes = R.raw.audio_question_ok,
      onEnd = onEnd
    )
  }

  /**
   * 通用关卡动画播放逻辑。
   * 先播放音效，再配置并启动 Lottie 动画；动画结束后执行 [onEnd] 回调。
   */
  private fun playQuestionAnim(
    lottieAssetsFolder: String,
    lottieFile: String,
    templateName: String,
    templateValue: String,
    audioRes: Int,
    onEnd: (() -> Unit)?,
  ) {
    // The sound effect is started and not awaited; the animation begins right after it.
    playEffectAudio(audioRes)
    requireBinding.animQuestion.apply {
      imageAssetsFolder = lottieAssetsFolder
      setAnimation(lottieFile)
      // Every font family the Lottie file asks for resolves to the default bold typeface.
      setFontAssetDelegate(object : FontAssetDelegate() {
        override fun fetchFont(fontFamily: String): Typeface = Typeface.DEFAULT_BOLD
      })
      // Replaces the animation text that equals templateName with the localized templateValue.
      setTextDelegate(TextDelegate(this).apply {
        setText(templateName, templateValue)
      })
      // The listener removes itself when the animation ends, so a later call on the same view
      // cannot fire an earlier onEnd again.
      val listener = object : android.animation.AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: android.animation.Animator) {
          removeAnimatorListener(this)
          animListener = null
          onEnd?.invoke()
        }
      }
      addAnimatorListener(listener)
      // Held only while the animation runs; the end callback clears it.
      animListener = listener
      playAnimation()
    }
  }

  /** 显示扬声器（结束录音，或未开始录音时） */
  private fun showSpeakButton() {
    requireBinding.viewChat.visibility = View.GONE
    requireBinding.tvClickSpeak.visibility = View.VISIBLE
  }

  /** 显示录音动画（开始录音时） */
  private fun showChatView() {
    requireBinding.viewChat.visibility = View.VISIBLE
    requireBinding.tvClickSpeak.visibility = View.GONE
  }

  fun notifyNextStep(score: Double) {
    stepListener?.nextStep()
  }

  private fun setupPinyinList() {
    mAdapter = PinyinAdapter()
    // In RTL, ROW_REVERSE combined with FLEX_END lays items out from the right edge; in LTR they
    // start at the left and wrap onto new lines.
    requireBinding.rvPinyin.layoutManager = FlexboxLayoutManager(mContext).apply {
      flexWrap = FlexWrap.WRAP
      if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
        flexDirection = FlexDirection.ROW_REVERSE
        justifyContent = JustifyContent.FLEX_END
      } else {
        flexDirection = FlexDirection.ROW
        justifyContent = JustifyContent.FLEX_START
      }
    }
    requireBinding.rvPinyin.adapter = mAdapter
  }

  /** 提交练习分数。不上传录音。 */
  fun postAnswerLog(score: Int, userAnswer: String) {
    // Partial seconds round up: 4,200 ms elapsed gives 4.2, which becomes 5.
    val studyTime = ceil((System.currentTimeMillis() - currPageStartTime) / 1000.0).toInt()
    // The host activity must be an RxAppCompatActivity or the cast throws; the result callback is
    // empty.
    viewModel?.postIBAppendLog(
      activity as RxAppCompatActivity, mutableMapOf(
        "practiceId" to mData.practiceId,
        "questionId" to mData.questionId,
        "studyTime" to studyTime,
        "score" to score,
        "userAnswer" to userAnswer
      )
    ) {
    }
  }

  fun uploadRecording(filePath: String, score: Double, originText: String) {
    // On success the uploaded URL becomes userAnswer and is also passed to collectAudio; on error
    // the log is still posted with an empty answer. toInt truncates, so a score of 72.9 is logged
    // as 72.
    TosUploader.uploadAudio(
      filePath = filePath,
      success = { audioUrl ->
        postAnswerLog(score.toInt(), audioUrl)
        AiSceneTypes.collectAudio(AiSceneTypes.HOMEWORK_SHADOW, originText, "", audioUrl)
      },
      error = { _ -> postAnswerLog(score.toInt(), "") }
    )
  }

  fun cancelRecord() {
    // Stops the chat view's evaluation and returns the UI to the speak button.
    requireBinding.viewChat.evaluateCancel()
    showSpeakButton()
  }

  fun startRecord() {
    showChatView()
    val chatView = requireBinding.viewChat
    // Each startRecord sets a new listener on the chat view.
    chatView.setOnSoundRecordListener(object : SoundRecordListener {
      override fun onClose(openRecord: String) {
        showSpeakButton()
      }

      override fun onEndOfSpeech() {
        super.onEndOfSpeech()
      }

      override fun onSend() {
        // Both controls stay hidden while the loading dialog waits for the result, which blocks
        // replay, word lookups and re-recording.
        requireBinding.viewChat.visibility = View.GONE
        requireBinding.tvClickSpeak.visibility = View.GONE
        loadDialog.show()
      }

      override fun onResultJson(resultJson: String, content: String, filePath: String) {
        loadDialog.dismiss()

        // The cut-off is strict: 65.0 plays the NO animation and 65.5 plays the OK animation.
        val totalScore = ScoreParser.parseTotalScore(resultJson)
        // Fragment 内播放对应的动画；播放完成后回调 notifyNextStep，由 Activity 推进下一步
        if (totalScore > 65) {
          showQuestionOk { notifyNextStep(totalScore) }
        } else {
          showQuestionNo { notifyNextStep(totalScore) }
        }

        // 原始文本：用 pinyin 文本拼接
        val originText = mData.textPinyin?.joinToString("") { it.text ?: "" } ?: ""
        // Starts right after the animation begins and does not wait for it or for notifyNextStep.
        uploadRecording(filePath, totalScore, originText)
      }
    })
    // The reference text joins every item's text with no separator and treats a null text as
    // empty; a null list gives an empty string.
    val originText = mData.textPinyin?.joinToString("") { it.text ?: "" } ?: ""
    chatView.startRecord(originText)
  }

  /** 拼音列表适配器 */
  inner class PinyinAdapter(
    data: List<PinYinBean> = emptyList()
  ) : BaseQuickAdapter<PinYinBean, QuickViewHolder>(data) {

    var isShowPinyin = true

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
      return QuickViewHolder(R.layout.item_pinyin_grammar, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PinYinBean?) {
      // A null item leaves the recycled view unchanged.
      val bean = item ?: return
      val binding = ItemPinyinGrammarBinding.bind(holder.itemView)
      // Only highlight == 1 gets the accent color; any other value, including null, is black.
      val textColor = if (bean.highlight == 1) {
        Color.parseColor("#926EFD")
      } else {
        Color.parseColor("#000000")
      }
      binding.tvPinyin.text = bean.pinyin
      binding.tvText.setTextColor(textColor)
      binding.tvText.text = bean.text
      // A new listener is created on each bind, so it always refers to the item currently bound to
      // this view.
      binding.llRoot.setOnClickListener(PinyinClickListener(this@HomeworkShadowFragment, bean))
    }

    /**
     * 点击弹框显示词语释义。
     */
    inner class PinyinClickListener(
      private val fragment: HomeworkShadowFragment,
      private val bean: PinYinBean,
    ) : View.OnClickListener {
      override fun onClick(view: View) {
        // A lookup is allowed only while the speak button is showing and no recording is active.
        if (fragment.requireBinding.tvClickSpeak.visibility != View.VISIBLE) return
        if (fragment.requireBinding.viewChat.visibility == View.VISIBLE) return
        fragment.requireBinding.speak.stopAnim()
        // The prompt audio and the speaker animation stop before the dialog opens.
        AudioPlayer.stop()
        WordDialogFragment.newInstance(bean)
          .show(
            fragment.activity!!.supportFragmentManager,
            "ParaphraseDialog"
          )
      }
    }
  }

  companion object {
    /**
     * Stores data under the key "data" that dataLazy reads; a null argument is stored as well.
     */
    fun newInstance(data: GrammarPageBean?): HomeworkShadowFragment {
      return HomeworkShadowFragment().apply {
        arguments = Bundle().apply { putSerializable("data", data) }
      }
    }
  }
}

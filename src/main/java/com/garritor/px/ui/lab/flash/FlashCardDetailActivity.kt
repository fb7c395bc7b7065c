/*
 * Shows a deck of word flash cards one card at a time inside a flip layout. The front face holds
 * the word's pinyin, a collect toggle, word audio and a pronunciation recorder that shows a score.
 * The back face holds the explanation, the example's pinyin and example audio. `cardList` and
 * `currentIndex` are shared by every handler: navigation and flipping first stop speech, speaker
 * animations and any recording. They then reset the front to its mic state and refill both faces
 * and the step bar from the card at `currentIndex`. Speech comes from a small `ConnectionPool2`,
 * and the session currently speaking is tracked in `ttsTask`.
 */
package com.garritor.px.ui.lab.flash

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import app.session.UserSession
import app.tts.ConnectionPool2
import app.tts.TtsCallback
import app.tts.TtsStreamSession
import app.network.ApiRequests
import app.network.ResponseObserver
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.JsonObject
import com.garritor.px.R
import com.garritor.px.base.BaseActivity
import com.garritor.px.data.BaseBean
import com.garritor.px.data.FlashCardBean
import com.garritor.px.data.PinYinBean
import com.garritor.px.databinding.ActivityFlashCardDetailBinding
import com.garritor.px.databinding.ItemChatPinyinBinding
import com.garritor.px.databinding.ItemFlashcardPinyinBinding
import com.garritor.px.databinding.ViewCardBackBinding
import com.garritor.px.databinding.ViewCardFrontBinding
import com.garritor.px.utils.ButtonSoundPlayer
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AudioReporter
import com.garritor.px.utils.TosUploader
import com.garritor.px.utils.ClickHelper.setOnSingleClickListener
import com.garritor.px.view.FlipCardLayout
import com.garritor.px.view.RecordingStateView
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class FlashCardDetailActivity : BaseActivity<ActivityFlashCardDetailBinding>() {

    /**
     * Reads the card deck from the "k_data" extra only on first access; any missing extra or value
     * of another type yields null, which `initView` treats as "close the screen".
     */
    private val cardBeanLazy: Lazy<FlashCardBean?> = lazy {
        val any = intent.getSerializableExtra("k_data")
        if (any is FlashCardBean) any else null
    }
    private val flashCard get() = cardBeanLazy.value

    private val title = "单词闪卡详情"


    private lateinit var ttsPool: ConnectionPool2
    /**
     * The TTS session whose completion may still update the UI; `speakText` replaces it and
     * `stopAudio` clears it, so a callback from an older session is ignored.
     */
    private var ttsTask: TtsStreamSession? = null
    private var cardList: List<FlashCardBean.ListBean>? = null
    /**
     * Zero-based position in `cardList`; the step bar shows it plus one, and the prev/next
     * handlers keep it within 0..lastIndex.
     */
    private var currentIndex = 0
    /**
     * Created once in the setup methods and then reused, with `submitList` swapping in the current
     * card's pinyin, so the setup methods must run before any update method.
     */
    private lateinit var frontPinyinAdapter: WordPinyinAdapter
    private lateinit var backPinyinAdapter: ExamplePinyinAdapter

    override fun initData() {

    }

    override fun initView() {
        // Both a missing deck and an empty list end the screen here, so later code can use
        // `cardList!!` and index 0 without checks.
        if (flashCard == null || flashCard!!.list.isNullOrEmpty()) {
            finish()
            return
        }
        cardList = flashCard!!.list
        // Starts a pool of two TTS connections with the session's timbre and a rate of 1.0;
        // `onDestroy` stops it only if this line was reached.
        ttsPool = ConnectionPool2(2).apply { start(UserSession.timbreId(), 1.0f) }

        updateStepBar()

        binding.tvBtmText.text = flashCard!!.topic

        setupFrontCard()
        setupBackCard()
        // With a single card there is nowhere to move, so both arrows get the disabled tint and
        // the e5e7eb circle and stop taking clicks; for larger decks only the initial layout state
        // applies.
        if (cardList!!.size == 1) {
            ImageViewCompat.setImageTintList(
                binding.ivPre,
                ColorStateList.valueOf(Color.parseColor("#B0AFC5"))
            )
            binding.ivPre.background = ContextCompat.getDrawable(this, R.drawable.shape_circle_e5e7eb)
            binding.ivPre.isEnabled = false

            ImageViewCompat.setImageTintList(
                binding.ivNext,
                ColorStateList.valueOf(Color.parseColor("#B0AFC5"))
            )
            binding.ivNext.background = this.resources.getDrawable(R.drawable.shape_circle_e5e7eb)
            binding.ivNext.isEnabled = false
        }
        AnalyticsReporter.expose(title)
    }

    override fun initListener() {

        binding.ivBack.setOnSingleClickListener {
            finish()
        }

        binding.ivPre.setOnSingleClickListener {
            // The guard makes a click at the first card, or on a one-card deck, do nothing even if
            // the button was left enabled.
            if (currentIndex != 0 && cardList!!.size != 1) {
                ButtonSoundPlayer.click()
                currentIndex--
                if (currentIndex == 0){
                    ImageViewCompat.setImageTintList(
                        binding.ivPre,
                        ColorStateList.valueOf(Color.parseColor("#B0AFC5"))
                    )
                    binding.ivPre.background = ContextCompat.getDrawable(this, R.drawable.shape_circle_e5e7eb)
                    binding.ivPre.isEnabled = false
                }

                ImageViewCompat.setImageTintList(
                    binding.ivNext,
                    ColorStateList.valueOf(Color.WHITE)
                )
                binding.ivNext.background = ContextCompat.getDrawable(this, R.drawable.shape_circle_5e2cf0)
                binding.ivNext.isEnabled = true
                // Everything tied to the old card is torn down before the data changes: speech,
                // both speaker animations, an in-progress recording and the score or loading view.
                // Otherwise a late TTS or recording result would show against the new card.
                stopAudio()
                binding.cardFront.speakIcon.stopAnim()
                binding.cardBack.speakIcon.stopAnim()
                binding.flipCard.showFront(true)
                binding.cardFront.recordingView.cancelRecord()
                showMicLayout()


                // Refresh order does not matter here since all three read `cardList[currentIndex]`
                // after the index change; e.g. moving from index 2 back to 1 in a 5-card deck
                // shows "2/5".
                updateStepBar()
                updateFrontLayoutData()
                updateBackLayoutData()

            }
        }

        binding.ivNext.setOnSingleClickListener {
            // Mirror of the previous arrow: blocked on the last card or a one-card deck, and
            // reaching `lastIndex` disables next while previous is re-enabled.
            if (currentIndex != cardList!!.lastIndex && cardList!!.size != 1) {
                ButtonSoundPlayer.click()
                currentIndex++
                if (currentIndex == cardList!!.lastIndex) {
                    ImageViewCompat.setImageTintList(
                        binding.ivNext,
                        ColorStateList.valueOf(Color.parseColor("#B0AFC5"))
                    )
                    binding.ivNext.background = this.resources.getDrawable(R.drawable.shape_circle_e5e7eb)
                    binding.ivNext.isEnabled = false
                }
                ImageViewCompat.setImageTintList(binding.ivPre, ColorStateList.valueOf(Color.WHITE))
                binding.ivPre.background = this.resources.getDrawable(R.drawable.shape_circle_5e2cf0)
                binding.ivPre.isEnabled = true
                stopAudio()
                binding.cardFront.speakIcon.stopAnim()
                binding.cardBack.speakIcon.stopAnim()
                binding.flipCard.showFront(false)
                binding.cardFront.recordingView.cancelRecord()
                showMicLayout()
                updateStepBar()
                updateFrontLayoutData()
                updateBackLayoutData()
            }
        }

        binding.flipCard.setOnFlipListener(object : FlipCardLayout.FlipListener {

            // Flipping either way resets audio, animations and recording in the same manner as
            // changing cards, but the card data stays the same.
            override fun onFlipStart(toFront: Boolean) {
                ButtonSoundPlayer.click()
                stopAudio()
                binding.cardFront.speakIcon.stopAnim()
                binding.cardBack.speakIcon.stopAnim()
                binding.cardFront.recordingView.cancelRecord()
                showMicLayout()
            }

            override fun onFlipEnd(toFront: Boolean) {

            }
        })
    }


    /**
     * Binds the current card to the front face and installs its click handlers once; the handlers
     * read `currentIndex` when they fire, so they keep working after navigation.
     */
    fun setupFrontCard() {
        with(binding.cardFront) {
            setupFrontPinyin()
            ivCollect.isSelected = cardList!![currentIndex].collected

            llPlayAudio.setOnSingleClickListener {
                ButtonSoundPlayer.click()
                // The speaker acts as a toggle: a click while its animation runs stops both the
                // animation and the speech instead of starting again.
                if (speakIcon.isPlaying) {
                    speakIcon.stopAnim()
                    stopAudio()
                    return@setOnSingleClickListener
                }
                speakIcon.startAnim()
                // The callback stops the front animation when speech finishes, fails, or no pooled
                // session is free.
                speakText(
                    cardList!![currentIndex].word,
                    callback = {
                        stopFrontSpeak(this)
                    })
                AnalyticsReporter.clickBtn(
                    pageName = title,
                    elementName = "词语音频"
                )
            }

            flMic.setOnSingleClickListener {
                ButtonSoundPlayer.click()
                showRecording()
                // A null word is passed to the recorder as the literal "空" so `startRecord` always
                // receives a non-null reference text.
                recordingView.startRecord(cardList!![currentIndex].word ?: "空")
                AnalyticsReporter.clickBtn(
                    pageName = title,
                    elementName = "录音"
                )
            }

            recordingView.setOnRecordResultListener(object : RecordingStateView.OnRecordResultListener {

                override fun onCancel() {
                    showMicLayout()
                }

                override fun onEvaluating() {
                    showEvaluating()
                }

                override fun onFailure(message: String?) {
                    showMicLayout()
                }

                // The score is shown at once, and the audio upload runs after that without
                // changing the UI; upload errors are silently dropped.
                override fun onSuccess(result: String, filePath: String, score: Int) {
                    showScore(score.toDouble())
                    // The word is captured now, before the upload finishes, so the report names
                    // the card that was recorded even if the user has moved on.
                    val recordedWord = cardList!![currentIndex].word
                    TosUploader.uploadAudio(
                        filePath,
                        success = { audioUrl ->
                            AudioReporter.collectAudio(AudioReporter.FLASH_CARD, recordedWord, "", audioUrl)
                        },
                        error = {
                            // 上报失败
                        }
                    )
                }

            })

            flTryAgain.setOnSingleClickListener {
                ButtonSoundPlayer.click()
                showMicLayout()
                AnalyticsReporter.clickBtn(
                    pageName = title,
                    elementName = "重试"
                )
            }

            ivCollect.setOnSingleClickListener {
                ButtonSoundPlayer.click()
                // The toggle is applied to the view and the card model before the request is sent.
                // Nothing reverts it if the request fails, so the icon and the model reflect the
                // user's intent, not the server's state.
                ivCollect.isSelected = !ivCollect.isSelected
                cardList!![currentIndex].collected = ivCollect.isSelected
                if (ivCollect.isSelected) {
                    // Type 2 plus the card's `refId` identifies the item; the same map shape is
                    // used for both collect and uncollect.
                    requestCollect(
                        mapOf(
                            "type" to 2,
                            "refId" to cardList!![currentIndex].refId
                        )
                    )
                    AnalyticsReporter.clickBtn(
                        pageName = title,
                        elementName = "收藏",
                        ext = JsonObject().apply {
                            this@apply.addProperty("value", "收藏")
                        }.toString()
                    )
                } else {
                    requestUncollect(
                        mapOf(
                            "type" to 2,
                            "refId" to cardList!![currentIndex].refId
                        )
                    )
                    AnalyticsReporter.clickBtn(
                        pageName = title,
                        elementName = "收藏",
                        ext = JsonObject().apply {
                            this@apply.addProperty("value", "取消收藏")
                        }.toString()
                    )
                }
            }
        }
    }

    private fun stopFrontSpeak(view: ViewCardFrontBinding) {
        view.speakIcon.stopAnim()
    }

    /**
     * Speaks `text` on a fresh pooled session. A null text returns without invoking `callback`,
     * which leaves a started speaker animation running.
     */
    private fun speakText(text: String?, callback: (() -> Unit)? = null) {
        if (text == null) {
            return
        }
        // Stopping first ensures at most one session is playing and that the previous session's
        // `onFinished` fails the `ttsTask == news` check.
        stopAudio()
        val news = ttsPool.acquire()
        // When both pooled connections are busy, the callback runs at once so the caller's
        // animation is not left spinning.
        if (news == null) {
            callback?.invoke()
            return
        }
        var ths = this
        ttsTask = news
        news.addCallback(object : TtsCallback {
            override fun onFinished() {
                if (ths.isFinishing) {
                    return
                }
                // Only the session that is still current may run the callback; after `stopAudio`
                // or a newer `speakText`, a finishing old session just removes its listener.
                if (ttsTask == news) {
                    // The callback is posted rather than run directly, and `isFinishing` is
                    // checked again inside because the screen may close between posting and
                    // running.
                    ths.post {
                        if (!ths.isFinishing) {
                            this.toString()
                            callback?.invoke()
                        }
                    }
                }
                news.removeCallback(this)
            }

            override fun onConnected() {
                super.onConnected()
            }

            override fun onClosed() {
                super.onClosed()
            }

            override fun onTaskStarted(task: TtsStreamSession?) {
                super.onTaskStarted(task)
            }

            // Errors are treated like a normal finish so the speaker animation is stopped the same
            // way.
            override fun onError(error: String?) {
                onFinished()
            }
        })
        news.sendText(text)
    }

    /**
     * Sets up a wrapping flexbox row whose direction and justification follow the layout
     * direction, so syllables flow right-to-left in RTL locales. The card must have non-null
     * `wordPinyin`, otherwise `!!` throws.
     */
    fun setupFrontPinyin() {
        binding.cardFront.gridFlow.itemAnimator = null

        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.apply {
            this@apply.flexWrap = FlexWrap.WRAP
            if (binding.cardFront.gridFlow.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                this@apply.flexDirection = FlexDirection.ROW_REVERSE
                this@apply.justifyContent = JustifyContent.FLEX_END
            } else {
                this@apply.flexDirection = FlexDirection.ROW
                this@apply.justifyContent = JustifyContent.FLEX_START
            }
        }

        binding.cardFront.gridFlow.layoutManager = flexboxLayoutManager

        frontPinyinAdapter = WordPinyinAdapter(cardList!![currentIndex].wordPinyin!!)
        binding.cardFront.gridFlow.adapter = frontPinyinAdapter
    }

    /**
     * The front face shows exactly one of four panels: mic, recorder, loading, or score. Each show
     * method sets all four so no stale panel stays visible.
     */
    fun showEvaluating() {
        binding.cardFront.llMicLayout.visibility = View.GONE
        binding.cardFront.recordingView.visibility = View.GONE
        binding.cardFront.llScoreLayout.visibility = View.GONE
        binding.cardFront.ivLoading.visibility = View.VISIBLE
        binding.cardFront.ivLoading.playAnimation()
    }

    /**
     * Also cancels a running loading animation so it doesn't keep animating while hidden.
     */
    fun showMicLayout() {
        binding.cardFront.llMicLayout.visibility = View.VISIBLE
        binding.cardFront.recordingView.visibility = View.GONE
        binding.cardFront.llScoreLayout.visibility = View.GONE
        binding.cardFront.ivLoading.visibility = View.GONE
        if (binding.cardFront.ivLoading.isAnimating) {
            binding.cardFront.ivLoading.cancelAnimation()
        }
    }

    fun showRecording() {
        binding.cardFront.llMicLayout.visibility = View.GONE
        binding.cardFront.recordingView.visibility = View.VISIBLE
        binding.cardFront.llScoreLayout.visibility = View.GONE
        binding.cardFront.ivLoading.visibility = View.GONE
        if (binding.cardFront.ivLoading.isAnimating) {
            binding.cardFront.ivLoading.cancelAnimation()
        }
    }

    fun showScore(score: Double) {
        binding.cardFront.llMicLayout.visibility = View.GONE
        binding.cardFront.recordingView.visibility = View.GONE
        binding.cardFront.llScoreLayout.visibility = View.VISIBLE
        binding.cardFront.ivLoading.visibility = View.GONE
        if (binding.cardFront.ivLoading.isAnimating) {
            binding.cardFront.ivLoading.cancelAnimation()
        }
        // The score is truncated, not rounded: 89.9 displays "89" but still counts as at least 70,
        // not 90.
        binding.cardFront.tvScore.text = score.toInt().toString()
        // Bands: 90 and above, 70 up to 90, and below 70; e.g. a score of 70 takes the middle band
        // and 69 the lowest.
        if (score >= 90) {
            binding.cardFront.tvScore.setTextColor(Color.parseColor("#52C41A"))
            binding.cardFront.tvEvaluateDesc.text = getString(R.string.text_nsdfch)
            binding.cardFront.tvEvaluateDesc.setTextColor(Color.parseColor("#888888"))
        } else if (score >= 70) {
            binding.cardFront.tvScore.setTextColor(Color.parseColor("#FAAC14"))
            binding.cardFront.tvEvaluateDesc.text = getString(R.string.text_hbcrwmjx)
            binding.cardFront.tvEvaluateDesc.setTextColor(Color.parseColor("#888888"))
        } else {
            binding.cardFront.tvScore.setTextColor(Color.parseColor("#FF5B5B"))
            // The lowest band builds a two-part span: a grey sentence followed by a purple
            // underlined phrase in the same text view.
            SpanUtils.with(binding.cardFront.tvEvaluateDesc)
                .append(getString(R.string.text_fyshbs))
                .setForegroundColor(Color.parseColor("#888888"))
                .append(getString(R.string.text_zsycb))
                .setForegroundColor(Color.parseColor("#5E2CF0"))
                .setUnderline()
                .create()
        }
    }

    /**
     * Same toggle behaviour as the front speaker, but it speaks the card's example sentence and
     * stops the back animation.
     */
    private fun onBackSpeakClick(view: ViewCardBackBinding) {
        ButtonSoundPlayer.click()
        if (view.speakIcon.isPlaying) {
            view.speakIcon.stopAnim()
            stopAudio()
            return
        }
        view.speakIcon.startAnim()
        speakText(cardList!![currentIndex].example, callback = {
            stopBackSpeak(view)
        })
        AnalyticsReporter.clickBtn(
            pageName = title,
            elementName = "例句音频"
        )
    }

    private fun stopBackSpeak(view: ViewCardBackBinding) {
        view.speakIcon.stopAnim()
    }

    /**
     * Clears `ttsTask` so any pending `onFinished` from the stopped session skips its callback;
     * any exception from `stopPlayback` is swallowed.
     */
    private fun stopAudio() {
        try {
            ttsTask?.stopPlayback()
            ttsTask = null
        } catch (_: Exception) {

        }
    }

    /**
     * Fills the back face from the current card and wires the voice button, which reads
     * `currentIndex` when clicked.
     */
    fun setupBackCard() {
        with(binding.cardBack) {
            tvWordTl.text = cardList!![currentIndex].explainTl
            setupBackPinyin()
            tvDesc.text = cardList!![currentIndex].exampleTl

            flVoice.setOnSingleClickListener {
                onBackSpeakClick(this)
            }
        }
    }


    /**
     * Same flexbox setup as the front, but it requires non-null `examplePinyin` and uses the chat
     * pinyin item layout.
     */
    fun setupBackPinyin() {
        binding.cardBack.gridFlow.itemAnimator = null

        val flexboxLayoutManager = FlexboxLayoutManager(binding.cardBack.gridFlow.context)
        flexboxLayoutManager.apply {
            this@apply.flexWrap = FlexWrap.WRAP
            if (binding.cardBack.gridFlow.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                this@apply.flexDirection = FlexDirection.ROW_REVERSE
                this@apply.justifyContent = JustifyContent.FLEX_END
            } else {
                this@apply.flexDirection = FlexDirection.ROW
                this@apply.justifyContent = JustifyContent.FLEX_START
            }
        }
        binding.cardBack.gridFlow.layoutManager = flexboxLayoutManager

        backPinyinAdapter = ExamplePinyinAdapter(cardList!![currentIndex].examplePinyin!!)
        binding.cardBack.gridFlow.adapter = backPinyinAdapter
    }

    /**
     * Refreshes only the collect state and pinyin; the front click handlers need no rebinding
     * because they look up the card on each click.
     */
    fun updateFrontLayoutData() {
        val data = cardList!![currentIndex]
        with(binding.cardFront) {
            ivCollect.isSelected = cardList!![currentIndex].collected
            frontPinyinAdapter.submitList(data.wordPinyin!!)
        }
    }

    /**
     * Updates the back texts and resubmits the example pinyin, requiring non-null `examplePinyin`
     * on every card.
     */
    fun updateBackLayoutData() {
        val data = cardList!![currentIndex]
        with(binding.cardBack) {
            tvWordTl.text = data.explainTl
            backPinyinAdapter.submitList(data.examplePinyin!!)
            tvDesc.text = data.exampleTl
        }
    }


    /**
     * Total steps is reset on each call, and the label is read back from the step bar, e.g. index
     * 0 of 3 cards gives "1/3".
     */
    fun updateStepBar() {
        binding.stepBar.setTotalSteps(cardList!!.size)
        binding.stepBar.setCurrentStep(currentIndex + 1)
        binding.tvProgress.text = binding.stepBar.currentStep.toString() + "/" + binding.stepBar.totalSteps.toString()
    }


    /**
     * Sends the uncollect request through whatever activity is on top, and only when it is an
     * `RxAppCompatActivity`; otherwise nothing is sent.
     */
    private fun requestUncollect(params: Map<String, Any?>) {
        if (com.blankj.utilcode.util.ActivityUtils.getTopActivity() !is RxAppCompatActivity) {
            return
        }
        val activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity() as RxAppCompatActivity
        ApiRequests.abolishCollected(
            activity,
            params,
            object :
                ResponseObserver<Any?>() {
                override fun onSuccess(body: BaseBean<Any?>) {
                }

                override fun onRefreshToken() {
                }

                override fun onFailure(errorCode: String?, message: String?) {}
            })
    }

    /**
     * Sends the collect request tied to this activity; success and failure are ignored, so the UI
     * keeps the optimistic state.
     */
    private fun requestCollect(params: Map<String, Any?>) {
        ApiRequests.collect(
            this@FlashCardDetailActivity,
            params,
            object :
                ResponseObserver<Any?>() {
                override fun onSuccess(body: BaseBean<Any?>) {
                }

                override fun onRefreshToken() {
                }

                override fun onFailure(errorCode: String?, message: String?) {}
            })
    }

    /**
     * Stops the loading animation and releases the TTS pool before the base teardown; the
     * `isInitialized` check covers screens that finished before the pool was created.
     */
    override fun onDestroy() {
        binding.cardFront.ivLoading.run {
            if (isAnimating) {
                cancelAnimation()
            }
            visibility = View.GONE
        }
        if (::ttsPool.isInitialized) {
            ttsPool.stop()
        }
        super.onDestroy()
    }

    /**
     * Pinyin items for the word; items after the first use a -2dp start margin to pull syllables
     * closer together.
     */
    class WordPinyinAdapter(
        list: List<PinYinBean>
    ) : BaseQuickAdapter<PinYinBean, QuickViewHolder>(list) {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ) = QuickViewHolder(R.layout.item_flashcard_pinyin, parent)

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: PinYinBean?
        ) {
            if (item == null) {
                return
            }
            ItemFlashcardPinyinBinding.bind(holder.itemView).run {
                tvText.text = item.text
                tvPinyin.text = item.pinyin
            }
            // The item's original start margin is cached in a tag keyed by the layout id on the
            // holder's first bind. A recycled holder that previously got -2dp can then get its
            // real margin back when it lands at position 0.
            val itemMargin = holder.itemView.getTag(R.layout.item_flashcard_pinyin) as? Int
                ?: (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).marginStart.also {
                    holder.itemView.setTag(R.layout.item_flashcard_pinyin, it)
                }
            if (position > 0) {
                // Pull following syllables slightly closer together
                val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.apply {
                    marginStart = SizeUtils.dp2px(-2.0f)
                }
                holder.itemView.layoutParams = layoutParams
            } else {
                // Position 0 restores the cached original margin, undoing any -2dp left from an
                // earlier bind of this holder.
                val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.marginStart = itemMargin
                holder.itemView.layoutParams = layoutParams
            }
        }
    }

    /**
     * Pinyin items for the example sentence, bound with text and pinyin only and no margin
     * adjustment.
     */
    class ExamplePinyinAdapter(
        list: List<PinYinBean>
    ) : BaseQuickAdapter<PinYinBean, QuickViewHolder>(list) {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ) = QuickViewHolder(R.layout.item_chat_pinyin, parent)

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: PinYinBean?
        ) {
            if (item == null) {
                return
            }
            ItemChatPinyinBinding.bind(holder.itemView).run {
                tvText.text = item.text
                tvPinyin.text = item.pinyin
            }
        }
    }
}

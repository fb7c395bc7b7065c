/*
 * Shows a list of idioms passed in the intent as a flippable card that can be paged, starting at
 * the given position. initView reads the list and the index, starts a text-to-speech connection
 * pool and sets up the nav buttons. initData and each prev/next tap call bindCurrentIdiom, which
 * fills both card faces, the pinyin rows and the example text, then makes the card as tall as its
 * taller face. The shared position field indexes idiomList throughout, and updateNavButtons
 * disables the buttons at each end. Audio goes through speakText, which tracks one current session
 * so stops, flips and page changes can cancel it.
 */
package com.garritor.px.ui.ai

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiRequests
import app.network.ResponseObserver
import app.session.UserSession
import app.tts.ConnectionPool2
import app.tts.TtsCallback
import app.tts.TtsStreamSession
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.garritor.px.R
import com.garritor.px.base.BaseActivity
import com.garritor.px.data.BaseBean
import com.garritor.px.data.IdiomBean
import com.garritor.px.data.IdiomCollectEvent
import com.garritor.px.data.PinYinBean
import com.garritor.px.databinding.ActivityIdiomDetailBinding
import com.garritor.px.databinding.ItemChatPinyinBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.ButtonSoundPlayer
import com.garritor.px.utils.CommonUtils
import com.garritor.px.utils.EventBus
import com.garritor.px.view.FlipCardLayout
import com.garritor.px.view.PinyinIdiomAdapter
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class IdiomDetailActivity : BaseActivity<ActivityIdiomDetailBinding>() {

    /**
     * Index into idiomList of the idiom on screen; prev and next only move it within 0..lastIndex.
     */
    private var position = 0
    /**
     * Collected state of the current idiom; toggleCollect recomputes it from the bean instead of
     * reading this field.
     */
    private var collected = false

    private lateinit var ttsPool: ConnectionPool2
    /**
     * Session whose callbacks may still drive the speak icons; speakText compares against it so
     * callbacks from a replaced session are ignored.
     */
    private var currentPlayer: TtsStreamSession? = null
    /**
     * Swallows any exception from stopPlayback, and clears the reference so later callbacks from
     * the stopped session no longer match currentPlayer.
     */
    private fun stopAudio() {
        try { currentPlayer?.stopPlayback() } catch (e: Exception) { }
        currentPlayer = null
    }


    override fun initView() {
        CommonUtils.setTranslateStatusBar(this, true)
        // The pool is created and started before the empty-list check, so onDestroy can stop it
        // even when the activity finishes at once.
        ttsPool = ConnectionPool2(2)
        ttsPool.start(UserSession.instance.timbreId(), 1.0f)
        // A missing extra, or one of another type, falls back to an empty list, which ends the
        // activity just below.
        idiomList = intent.getSerializableExtra("idiomList") as? ArrayList<IdiomBean>
            ?: emptyList()
        position = intent.getIntExtra("position", 0)
        if (idiomList.isEmpty()) {
            finish()
            return
        }
        collected = idiomList.getOrNull(position)?.collected ?: false
        binding.cardFront.speakIcon.visibility = View.VISIBLE
        binding.cardBack.speakIcon.visibility = View.VISIBLE
        updateNavButtons()

    }

    override fun initData() {
        bindCurrentIdiom()
    }

    override fun onDestroy() {
        stopAudio()
        ttsPool.stop()
        super.onDestroy()
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener { finish() }
        // The icon's own isPlaying state picks the action: a tap while playing stops the animation
        // and the audio; otherwise the idiom is spoken, and speakText's completion callback stops
        // the animation.
        binding.cardFront.speakIcon.setOnClickListener {
            ButtonSoundPlayer.click()
            if(binding.cardFront.speakIcon.isPlaying){
                binding.cardFront.speakIcon.stopAnim()
                stopAudio()
            }else{
                binding.cardFront.speakIcon.startAnim()
                speakText(idiomList[position].idiom)
                {
                    binding.cardFront.speakIcon.stopAnim()
                }
                AnalyticsReporter.clickBtn(pageName, elementName = "成语音频")
            }
        }
        // The back face does the same for its own icon and speaks the same idiom text.
        binding.cardBack.speakIcon.setOnClickListener {
            ButtonSoundPlayer.click()
            if(binding.cardBack.speakIcon.isPlaying){
                binding.cardBack.speakIcon.stopAnim()
                stopAudio()
            }else{
                binding.cardBack.speakIcon.startAnim()
                speakText(idiomList[position].idiom)
                {
                    binding.cardBack.speakIcon.stopAnim()
                }
                AnalyticsReporter.clickBtn(pageName, elementName = "成语音频")
            }
        }
        // Both ends are also guarded here, beside the disabling in updateNavButtons; with three
        // idioms at position 0 the tap returns at once.
        binding.ivPre.setOnClickListener {
            if (position == 0 || idiomList.size == 1) {
                return@setOnClickListener
            }
            ButtonSoundPlayer.click()
            // Every page change stops the audio and both icon animations before the fade, so
            // nothing from the previous idiom keeps playing; the rebind then runs while the
            // content is faded out.
            position--
            updateNavButtons()
            stopAudio()
            binding.cardFront.speakIcon.stopAnim()
            binding.cardBack.speakIcon.stopAnim()
            binding.flipCard.showFront(false)
            fadeOutThenRun {
                bindCurrentIdiom()
            }
        }
        binding.ivNext.setOnClickListener {
            // With three idioms lastIndex is 2, so a tap at position 2 does nothing.
            if (position == idiomList.lastIndex || idiomList.size == 1) {
                return@setOnClickListener
            }
            ButtonSoundPlayer.click()
            position++
            updateNavButtons()
            stopAudio()
            binding.cardFront.speakIcon.stopAnim()
            binding.cardBack.speakIcon.stopAnim()
            binding.flipCard.showFront(false)
            fadeOutThenRun {
                bindCurrentIdiom()
            }
        }

        binding.flipCard.setOnFlipListener(object : FlipCardLayout.FlipListener {
            // Any flip stops the audio and both icons, so the face being hidden never keeps
            // animating.
            override fun onFlipStart(backShowing: Boolean) {
                ButtonSoundPlayer.click()
                stopAudio()
                binding.cardFront.speakIcon.stopAnim()
                binding.cardBack.speakIcon.stopAnim()
            }

            override fun onFlipEnd(backShowing: Boolean) {
            }
        })
        binding.cardBack.ivCollect.setOnClickListener { toggleCollect() }
    }

    /**
     * Reads idiomList at position with no bounds check, so position must already be valid. The
     * image is loaded asynchronously through Coil's singleton loader, and the pinyin rows are
     * rebuilt on both faces.
     */
    fun bindCurrentIdiom() {
        val current = idiomList[position]
        val ivImage = binding.cardFront.ivImage
        SingletonImageLoader.get(ivImage.context).enqueue(
            ImageRequest.Builder(
                ivImage.context
            ).data(current.img).target(ivImage).build()
        )
        setupPinyinRecycler(binding.cardFront.rvPinyin, current.idiomPinyin)
        binding.cardFront.tvDisplayText.text = current.literalTl
        binding.cardFront.tvMeanText.text = current.figurativeTl
        setupPinyinRecycler(binding.cardBack.rvPinyin, current.idiomPinyin)
        binding.cardBack.tvCase.text = current.exampleTl
        // Taken from the bean, which toggleCollect updates, so returning to an idiom shows its
        // latest collected state.
        binding.cardBack.ivCollect.isSelected = current.collected
        binding.tvWordTl.text = current.idiom
        setupGridFlow(current.examplePinyin)
        binding.tvDesc.text = current.exampleTl
        // Runs last so the measurement sees the newly bound text.
        scheduleHeightAdjust()
    }

    /**
     * Flips the current bean's flag, updates the icon, posts IdiomCollectEvent with the id and new
     * state, then sends an add or cancel request with type 7 and the id. The local state and the
     * event change before the request is sent and do not depend on its result.
     */
    fun toggleCollect() {
        collected = !idiomList[position].collected
        binding.cardBack.ivCollect.setSelected(collected)
        idiomList[position].collected = collected
        EventBus.post(IdiomCollectEvent(idiomList[position].id, collected))
        val id = idiomList[position].id ?: ""
        if (collected) {
            addCollect(mapOf("type" to 7, "refId" to id))
            AnalyticsReporter.clickBtn(pageName, elementName = "收藏", ext = """{"value":"收藏"}""")
        } else {
            cancelCollect(mapOf("type" to 7, "refId" to id))
            AnalyticsReporter.clickBtn(pageName, elementName = "收藏", ext = """{"value":"取消收藏"}""")
        }
    }

    /**
     * A null text returns without calling onComplete. Otherwise any playing session is stopped
     * first; if the pool gives no session, onComplete runs at once so the caller's icon animation
     * ends.
     */
    fun speakText(text: String?, onComplete: (() -> Unit)? = null) {
        text ?: return
        stopAudio()
        val player = ttsPool.acquire() ?: run {
            onComplete?.invoke()
            return
        }
        currentPlayer = player

        val callback = object : TtsCallback {
            override fun onError(msg: String?) {
                // Only the still-current session may call onComplete, so a replaced session that
                // ends late cannot stop the animation started for a newer one; runOnUiThread puts
                // the view work on the main thread.
                if (currentPlayer == player) {
                    runOnUiThread { if (!isFinishing) onComplete?.invoke() }
                }
            }
            override fun onFinished() {
                if (isFinishing) return
                if (currentPlayer == player) {
                    runOnUiThread {
                        if (!isFinishing) onComplete?.invoke()
                    }
                }
                // Unregisters this callback from the session once it has finished.
                player.removeCallback(this)
            }
        }

        player.addCallback(callback)
        player.sendText(text)
    }

    /**
     * At index 0 the prev button is tinted grey, given the grey circle and disabled, and the same
     * happens to next at lastIndex; otherwise each gets a white tint and is enabled. With one
     * idiom both are disabled. At position 1 of 3 the label reads 2/3.
     */
    fun updateNavButtons() {
        if (position == 0) {
            ImageViewCompat.setImageTintList(
                binding.ivPre,
                ColorStateList.valueOf(Color.parseColor("#B0AFC5"))
            )
            binding.ivPre.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_circle_e5e7eb))
            binding.ivPre.isEnabled = false
        } else {
            ImageViewCompat.setImageTintList(binding.ivPre, ColorStateList.valueOf(Color.WHITE))
            binding.ivPre.setBackground(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.shape_circle_5e2cf0
                )
            )
            binding.ivPre.isEnabled = true
        }
        if (position == idiomList.lastIndex) {
            ImageViewCompat.setImageTintList(
                binding.ivNext,
                ColorStateList.valueOf(Color.parseColor("#B0AFC5"))
            )
            binding.ivNext.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_circle_e5e7eb))
            binding.ivNext.isEnabled = false
        } else {
            ImageViewCompat.setImageTintList(binding.ivNext, ColorStateList.valueOf(Color.WHITE))
            binding.ivNext.setBackground(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.shape_circle_5e2cf0
                )
            )
            binding.ivNext.isEnabled = true
        }
        binding.tvBtmText.text = "${position + 1}/${idiomList.size}"
    }

    /**
     * Fades the scroll view to 0 over 150 ms, runs the action while it is hidden, then fades back
     * in over 150 ms, so a page change takes about 300 ms and the content swap is not seen.
     */
    fun fadeOutThenRun(onAnimationEnd: () -> Unit) {
        binding.scrollView.animate().alpha(0f).setDuration(150).withEndAction {
            onAnimationEnd.invoke()
            binding.scrollView.animate().alpha(1f).setDuration(150).start()
        }.start()
    }

    // Gives the flip card and both faces the height of the taller face
    fun scheduleHeightAdjust() {
        // Posted so it runs after layout, when flipCard.width is known; each face is measured at
        // that exact width with unbounded height to get its natural height.
        binding.flipCard.post {
            val front = binding.cardFront.root
            val back = binding.cardBack.root
            val widthSpec = View.MeasureSpec.makeMeasureSpec(binding.flipCard.width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            front.measure(widthSpec, heightSpec)
            back.measure(widthSpec, heightSpec)
            // Example: a front of 400 px and a back of 520 px give 520 for the card and both
            // faces, so flipping does not change the size.
            val targetHeight = maxOf(front.measuredHeight, back.measuredHeight)

            binding.flipCard.layoutParams = binding.flipCard.layoutParams.apply {
                height = targetHeight
            }
            front.layoutParams = front.layoutParams.apply { height = targetHeight }
            back.layoutParams = back.layoutParams.apply { height = targetHeight }
        }
    }

    /**
     * Empty default, replaced in initView from the intent extra.
     */
    private var idiomList: List<IdiomBean> = mutableListOf()
    /**
     * Builds a wrapping flexbox grid for the example's pinyin, creating a new layout manager and
     * adapter on each call. In RTL the rows run reversed and align to the flex end so they start
     * at the right edge; otherwise they start at the left.
     */
    fun setupGridFlow(pinyinList: List<PinYinBean>?) {
        val rv = binding.gridFlow
        rv.itemAnimator = null
        val lm = FlexboxLayoutManager(this@IdiomDetailActivity).apply {
            flexWrap = FlexWrap.WRAP
            val isRtl =
                rv.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
            if (isRtl) {
                // RTL：旋转 FlexDirection + JustifyContent
                flexDirection = FlexDirection.ROW_REVERSE
                justifyContent = JustifyContent.FLEX_END
            } else {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
            }
        }
        rv.layoutManager = lm
        rv.adapter = IdiomPinyinAdapter(pinyinList ?: emptyList())
    }

    /**
     * Binds each PinYinBean into item_chat_pinyin, setting its text and pinyin; a null item leaves
     * the row as it is.
     */
    class IdiomPinyinAdapter(data: List<PinYinBean>) :
        BaseQuickAdapter<PinYinBean, QuickViewHolder>(data) {
        override fun onCreateViewHolder(
            context: android.content.Context,
            parent: android.view.ViewGroup,
            viewType: Int
        ) = QuickViewHolder(R.layout.item_chat_pinyin, parent)

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PinYinBean?) {
            val current = item ?: return
            ItemChatPinyinBinding.bind(holder.itemView).apply {
                tvText.text = current.text
                tvPinyin.text = current.pinyin
            }
        }
    }

    /**
     * Same wrapping flexbox setup as setupGridFlow, but centred in both directions and filled by
     * PinyinIdiomAdapter; used for the idiom's pinyin on both faces.
     */
    fun setupPinyinRecycler(rv: RecyclerView, pinyinData: List<PinYinBean>?) {
        val adapter = PinyinIdiomAdapter(pinyinData ?: emptyList<PinYinBean>())
        rv.itemAnimator = null
        val lm = FlexboxLayoutManager(this@IdiomDetailActivity).apply {
            flexWrap = FlexWrap.WRAP
            val isRtl = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
            if (isRtl) {
                // RTL：旋转 FlexDirection
                flexDirection = FlexDirection.ROW_REVERSE
                justifyContent = JustifyContent.CENTER
            } else {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.CENTER
            }
        }
        rv.layoutManager = lm
        rv.adapter = adapter
    }

    //取消收藏的方法
    fun cancelCollect(map: Map<String, Any?>) {
        // The request uses the top activity rather than this one; if that is not an
        // RxAppCompatActivity, no request is sent. The response callbacks do nothing.
        val topActivity = ActivityUtils.getTopActivity()
        if (topActivity !is RxAppCompatActivity) {
            return
        }
        ApiRequests.abolishCollected(
            topActivity, map, object :
                ResponseObserver<Any?>() {
                override fun onRefreshToken() {
                }

                override fun onFailure(errCode: String?, errMsg: String?) {
                }

                override fun onSuccess(body: BaseBean<Any?>) {
                }
            })
    }

    //添加收藏的方法
    fun addCollect(map: Map<String, Any?>) {
        // Uses this activity for the request; the response callbacks do nothing.
        ApiRequests.collect(
            this,
            map,
            object : ResponseObserver<Any?>() {
                override fun onSuccess(otherInfoBaseBean: BaseBean<Any?>) {

                }

                override fun onRefreshToken() {
                }

                override fun onFailure(errCode: String?, errMsg: String?) {

                }
            })
    }

    /**
     * Page name passed to every AnalyticsReporter click in this activity.
     */
    private val pageName = "成语详情"
}

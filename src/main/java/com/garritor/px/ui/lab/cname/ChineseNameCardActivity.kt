/*
 * Shows a swipeable row of name cards built from a serialized bean passed in the intent, with
 * speak, save-to-gallery and share actions on the card in view. initView closes the screen when
 * the bean has no details. Otherwise it starts a two-session TTS pool, sets shared-element
 * transitions, attaches the adapter, styles the pager and submits the non-null details. The
 * adapter calls back into getMarkwon and speakText, so one Markwon and one TTS state serve every
 * bound card. speakText keeps a single current session and end callback, so each new utterance
 * first stops the old one and runs its callback.
 */
package com.garritor.px.ui.lab.cname

import android.transition.ChangeBounds
import android.transition.ChangeTransform
import android.transition.TransitionSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.session.UserSession
import app.tts.ConnectionPool2
import app.tts.TtsCallback
import app.tts.TtsStreamSession
import app.transform.PageRotateTransformer
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.base.BaseActivity
import com.garritor.px.data.ChineseNameBean
import com.garritor.px.databinding.ActivityChineseNameCardBinding
import com.garritor.px.databinding.ItemChineseNameCardBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.ViewClickHelper
import com.garritor.px.utils.saveViewToGallery
import com.garritor.px.utils.shareAsImage
import io.noties.markwon.Markwon

/**
 * 大卡片样式详情页
 * 支持左右滑动、发音、保存图片、分享
 */
class ChineseNameCardActivity : BaseActivity<ActivityChineseNameCardBinding>() {

    val pageName = "起名器详情"

    /**
     * Reads the intent extra on first access; the cast throws if the extra is missing or of
     * another type.
     */
    private val dataLazy = lazy { readDetailData() }
    
    val mData: ChineseNameBean
        get() = dataLazy.value

    /**
     * Built on the first getMarkwon call, so every card the adapter binds shares this one
     * instance.
     */
    private val markwonLazy = lazy { createMarkwon() }

    lateinit var mAdapter: BaseQuickAdapter<ChineseNameBean.Detail, QuickViewHolder>

    // TTS 连接池
    private lateinit var ttsPool: ConnectionPool2
    // 当前占用的连接，用于中断当前发音
    private var currentSession: TtsStreamSession? = null
    // 当前发音的结束回调，被下一条发音打断时先执行
    private var currentDone: (() -> Unit)? = null

    override fun initView() {
        // Both a null and an empty list return here before ttsPool, the adapter or the pager is
        // set up.
        if (mData.details.isNullOrEmpty()) {
            finish()
            return
        }

        // 初始化 TTS 连接池（2 个连接）
        ttsPool = ConnectionPool2(maxSessions = 2).apply {
            val voice = UserSession.timbreId()
            start(voice, 1.0f)
        }

        setupTransitions()
        setupAdapter()
        setupPager()
        bindData()
        
        AnalyticsReporter.expose(pageName)
    }

    override fun initData() {

    }

    private fun setupTransitions() {
        val changeBounds = ChangeBounds()
        val changeTransform = ChangeTransform()
        
        // The same bounds and transform set runs on enter and on return, 300 ms each, while plain
        // window transitions are cleared so only the shared card animates.
        val set = TransitionSet()
        set.addTransition(changeBounds)
        set.addTransition(changeTransform)
        set.duration = 300
        
        window.sharedElementEnterTransition = set
        window.sharedElementReturnTransition = set
        
        window.enterTransition = null
        window.exitTransition = null
        window.reenterTransition = null
        window.returnTransition = null
    }

    private fun setupAdapter() {
        mAdapter = ChineseNameCardAdapter(this)
        binding.pager.adapter = mAdapter
    }

    private fun setupPager() {
        // 设置两侧露出的宽度
        val recyclerView = binding.pager.getChildAt(0) as RecyclerView

        // 30 dp of side padding leaves neighbouring cards in view; with clipping off on both the
        // pager and its RecyclerView they are drawn inside that padding instead of being cut off.
        val pageMargin = SizeUtils.dp2px(30f)
        binding.pager.setPadding(pageMargin, 0, pageMargin, 0)
        binding.pager.setClipToPadding(false)
        binding.pager.setClipChildren(false)
        // Keeps pages beside the current one laid out, so nearby cards already exist when the
        // transformer rotates them into view.
        binding.pager.offscreenPageLimit = 5
        
        recyclerView.clipToPadding = false
        recyclerView.clipChildren = false
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        
        val transformer = PageRotateTransformer(
            maxRotation = 70f,
            cameraDistance = 24f,
            offscreenThreshold = 2.2f,
            minScaleX = 0.6f,
            minScaleY = 0.9f,
            hideOverRotated = true
        )
        binding.pager.setPageTransformer(transformer)
    }

    private fun bindData() {
        // Null entries are dropped; details cannot be null here because initView has already
        // returned for that case.
        mAdapter.submitList(mData.details?.filterNotNull())
    }

    override fun initListener() {
        with(ViewClickHelper) {
            binding.ivBack.setOnSingleClickListener(onClick = ::onBackClick)
            binding.tvSave.setOnSingleClickListener(onClick = ::onSaveClick)
            binding.ivShare.setOnSingleClickListener(onClick = ::onShareClick)
        }
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onSaveClick(v: View) {
        // 获取当前 ViewPager 中的卡片，将其转为图片并保存到相册
        val rv = binding.pager.getChildAt(0) as RecyclerView
        val currentPosition = binding.pager.currentItem
        // Null when the current card is not attached, in which case nothing is saved, though the
        // click is still reported below.
        val viewHolder = rv.findViewHolderForAdapterPosition(currentPosition)
        viewHolder?.let {

            val binding = ItemChineseNameCardBinding.bind(it.itemView)
            val uri = saveViewToGallery(binding.card)
            // A null uri means the save failed, and then no toast is shown.
            if (uri != null) {
                // 保存成功
                ToastUtils.showShort(getString(R.string.text_ybcdxc))
            }
        }
        AnalyticsReporter.clickBtn(pageName, null, "保存相册")
    }

    private fun onShareClick(v: View) {
        // 将当前卡片截图并分享
        val rv = binding.pager.getChildAt(0) as RecyclerView
        val currentPosition = binding.pager.currentItem
        val viewHolder = rv.findViewHolderForAdapterPosition(currentPosition)
        viewHolder?.let {

            val binding = ItemChineseNameCardBinding.bind(it.itemView)
            binding.card.shareAsImage()
        }

        AnalyticsReporter.clickBtn(pageName, null, "分享")
    }

    private fun readDetailData(): ChineseNameBean {
        return intent.getSerializableExtra("k_data") as ChineseNameBean
    }

    private fun createMarkwon(): Markwon {
        return Markwon.create(this)
    }

    fun getMarkwon(): Markwon {
        return markwonLazy.value
    }

    override fun onDestroy() {
        // 释放 TTS 连接池（数据为空提前关闭时尚未创建）
        if (::ttsPool.isInitialized) {
            ttsPool.stop()
        }
        super.onDestroy()
    }

    fun speakText(text: String?, c: (() -> Unit)?) {
        text?.let {
            // 先停止上一条发音，并执行其结束回调
            stopAudio()
            // stopAudio has already nulled currentSession, so a late onFinished from the old
            // session fails its check and the old callback runs only here; clearing currentDone
            // first keeps it from being invoked twice.
            val previousDone = currentDone
            currentDone = null
            previousDone?.invoke()

            // 从连接池获取可用连接，取不到则直接结束
            val session = ttsPool.acquire() ?: run {
                c?.invoke()
                null
            } ?: return
            currentSession = session
            currentDone = c

            val callback = object : TtsCallback {
                override fun onConnected() {
                    super.onConnected()
                }
                override fun onClosed() {
                    super.onClosed()
                }
                override fun onTaskStarted(session: TtsStreamSession) {
                    super.onTaskStarted(session)
                }
                override fun onFinished() {
                    // Does nothing once the activity is finishing.
                    if (isFinishing) return
                    // 仅当是当前占用连接时才触发结束回调
                    if (currentSession == session) {
                        currentDone = null
                        // c is deferred through post, and isFinishing is checked again because the
                        // screen may close before it runs.
                        post { 
                            if (!isFinishing) {
                                c?.invoke()
                            }
                        }
                    }
                    session.removeCallback(this)
                }
                override fun onError(msg: String) {
                    // Errors take the same path as a normal finish, so the caller's end callback
                    // still runs.
                    onFinished()
                }
            }

            // 加入回调，结束后在回调内移除自身
            session.addCallback(callback)

            session.sendText(text)
        }

    }
    /**
     * Exceptions from stopPlayback are swallowed; if it throws, currentSession is left set.
     */
    private fun stopAudio() {
        try {
            currentSession?.stopPlayback()
            currentSession = null
        } catch (_: Exception) { }
    }

}

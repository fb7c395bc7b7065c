/*
 * Alternates between two stacked SceneShadowPage views and slides horizontally from one item to
 * the next. switchToNext binds whatever item the adapter holds at that moment into the hidden
 * page, then slides that page in. The single shared PlayerView moves into the new page only after
 * the slide ends. The cover stays visible until the player reports its first rendered frame.
 * currentPage decides which page gets focus binds and collect events, and onDestroy releases the
 * player.
 */
package com.garritor.px.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.media3.ui.PlayerView
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.garritor.px.R
import com.garritor.px.data.HomeRecommendBean
import com.garritor.px.databinding.ViewPagerSceneShadowBinding
import com.garritor.px.utils.PlayerHelper

class SceneShadowViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewPagerSceneShadowBinding.inflate(LayoutInflater.from(context), this, true)

    private val playerHelper: PlayerHelper by lazy {
        PlayerHelper(context)
    }

    /**
     * It is inflated without a parent; attachPlayer places it inside a page.
     */
    private val playerView: PlayerView by lazy {
        (LayoutInflater.from(context).inflate(R.layout.view_shared_player, null, false) as PlayerView)
    }
    //adapter
    private var adapter: ShadowSceneAdapter? = null

    //当前展示的page下标
    private var currentPage = 0

    //切页动画中，避免重复触发
    private var switching = false

    //当前页收藏状态变化回调
    var onCollect: ((Boolean) -> Unit)? = null

    //切页动画完成后回调
    var onSwitchComplete: (() -> Unit)? = null

    var onSpeakClickListener: ((pageIndex: Int) -> Unit)? = null

    init {
        playerHelper.attachPlayerView(playerView)
        // 预加载：提前1条、3秒，起播等待最多0.7s
        playerHelper.setPreloadAheadItems(1)
        playerHelper.setPreloadSeconds(3f)
        playerHelper.setPreloadGateTimeoutMs(700L)

        // Speak taps from either page are forwarded with that page's index, but collect taps pass
        // through the filter in notifyCollect.
        binding.page1.onSpeakClickListener = { notifySpeak(0) }
        binding.page2.onSpeakClickListener = { notifySpeak(1) }

        binding.page1.onCollectClickListener = { collected -> notifyCollect(0, collected) }
        binding.page2.onCollectClickListener = { collected -> notifyCollect(1, collected) }
    }

    //获取当前显式的page
    val currentScenePage: SceneShadowPage
        get() = if (currentPage == 0) binding.page1 else binding.page2

    fun setAdapter(adapter: ShadowSceneAdapter) {
        this.adapter = adapter
    }

    private fun getPageByIndex(index: Int): SceneShadowPage {
        return if (index == 0) binding.page1 else binding.page2
    }

    private fun notifySpeak(pageIndex: Int) {
        onSpeakClickListener?.invoke(pageIndex)
    }

    private fun notifyCollect(pageIndex: Int, isCollected: Boolean) {
        // Drops events from the hidden page, e.g. a toggle on page 1 while currentPage is 0 never
        // reaches onCollect.
        if (pageIndex != currentPage) return
        onCollect?.invoke(isCollected)
    }

    fun refreshPage(){
        val data = adapter?.item
        bindCover(getPageByIndex(currentPage), data)
    }

    /**
     * 切页绑定下一条数据
     */
    fun switchToNext() {
        // The target is the other of the two pages, e.g. currentPage 0 gives 1, and it is filled
        // before the slide starts.
        val targetPage = if (currentPage == 0) 1 else 0
        val switchData = adapter?.item
        bindCover(getPageByIndex(targetPage), switchData)
        switchToPage(targetPage)
    }

    /**
     * 设置首句与封面
     */
    private fun bindCover(page: SceneShadowPage, data: HomeRecommendBean.ListBean?) {
        if (data == null) return
        val recInfo = data.recInfoInShadowScene
        // Only the first sentence is shown here; bindSentenceAtIndex switches to others later.
        bindSentence(page, recInfo?.firstOrNull())

        val coverUrl = data.coverUrl
        if (!coverUrl.isNullOrEmpty()) {
            val ivCapture = page.ivCapture
            SingletonImageLoader.get(ivCapture.context).enqueue(
                ImageRequest.Builder(ivCapture.context).data(data.coverUrl).target(ivCapture).build()
            )
        }
    }

    /** 根据句子更新 page 的文本与拼音 */
    fun bindSentence(page: SceneShadowPage, sentence: HomeRecommendBean.Sentences?) {
        page.tvTl.text = sentence?.textTl ?: ""
        // A null sentence clears the text and leaves an empty pinyin grid.
        page.initPinyinList(sentence?.textPinyin ?: emptyList())
    }

    /** 根据 recInfo 下标更新当前聚焦 page 的文本与拼音 */
    fun bindSentenceAtIndex(index: Int) {
        val page = getPageByIndex(currentPage)
        val item = adapter?.item ?: return
        // An index outside recInfo gives null, which clears the page the same way bindSentence
        // does.
        bindSentence(page, item.recInfoInShadowScene?.getOrNull(index))
    }

    private fun attachPlayer(pageIndex: Int, data: HomeRecommendBean.ListBean?) {
        val page = getPageByIndex(pageIndex)
        (playerView.parent as? ViewGroup)?.removeView(playerView)
        page.videoContainer.addView(playerView)
        // The cover hides the video until the first frame arrives, and then the cover is hidden.
        playerHelper.setOnFirstFrameRendered {
            page.ivCapture.visibility = GONE
        }
        playerHelper.setPlaylist(listOf(data?.m3u8Url ?: ""))
    }

    /**
     * 平移切页动画
     */
    private fun switchToPage(targetPage: Int) {
        if (switching) return
        if (targetPage == currentPage) return

        val fromPage = getPageByIndex(currentPage)
        val toPage = getPageByIndex(targetPage)

        // 如果当前 page 宽度为 0，说明还没 layout，等下一帧再执行
        if (fromPage.width == 0) {
            fromPage.post { switchToPage(targetPage) }
            return
        }
        // The item is captured now and handed to attachPlayer when the slide ends, so the video
        // matches the cover loaded here even if the adapter moves on in the meantime.
        val data = adapter?.item
        switching = true

        val coverUrl = data?.coverUrl
        if (coverUrl != null) {
            val ivCapture = toPage.ivCapture
            SingletonImageLoader.get(ivCapture.context).enqueue(
                ImageRequest.Builder(ivCapture.context).data(coverUrl).target(ivCapture).build()
            )
        }
        // The incoming page starts one width to the right with its cover visible. Both pages then
        // move for 300 ms on a decelerating curve, e.g. with a width of 1080 px the outgoing page
        // goes to -1080 and the incoming one to 0.
        toPage.ivCapture.visibility = VISIBLE
        toPage.visibility = VISIBLE
        toPage.translationX = fromPage.width.toFloat()

        val interpolator = DecelerateInterpolator(2f)
        fromPage.animate()
            .translationX(-fromPage.width.toFloat())
            .setDuration(300)
            .setInterpolator(interpolator)
            .withEndAction {
                // Cleanup runs only after the outgoing animation ends. currentPage changes here,
                // not at the start, so binds and collect events during the slide still go to the
                // old page.
                fromPage.visibility = GONE
                fromPage.translationX = 0f
                switching = false
                currentPage = targetPage
                attachPlayer(targetPage, data)
                onSwitchComplete?.invoke()
            }
            .start()

        toPage.animate()
            .translationX(0f)
            .setDuration(300)
            .setInterpolator(interpolator)
            .start()
    }
    fun stopSpeakAnim(){
        binding.page1.speakIcon.stopAnim()
        binding.page2.speakIcon.stopAnim()
    }

    fun onDestroy() {
        // Clears the first-frame listener, whose closure holds a page, before the player is
        // released.
        playerHelper.setOnFirstFrameRendered(null)
        playerHelper.release()
    }
}

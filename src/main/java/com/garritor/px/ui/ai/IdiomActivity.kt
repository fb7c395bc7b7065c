/*
 * Shows a daily idiom on a two-sided flip card and, below it, idiom lists split into category
 * tabs. initData fills both faces from the view model's today-idiom result, and initView starts a
 * text-to-speech pool and fetches the categories. Each category becomes one tab view in
 * rowFlowLayout and one fragment in a ViewPager2, kept at matching indices. Tab taps and page
 * swipes both go through updateTabSelection, so the highlight follows the pager. Only the session
 * stored in activeTtsTask may run its finish action. The toolbar fades to white as the app bar
 * collapses.
 */
package com.garritor.px.ui.ai

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.comment.ReplyInputDialog
import app.remote.IdiomViewModel
import app.session.UserSession
import app.tts.ConnectionPool2
import app.tts.TtsCallback
import app.tts.TtsStreamSession
import app.network.ApiRequests
import app.network.ResponseObserver
import coil3.load
import com.blankj.utilcode.util.ActivityUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.appbar.AppBarLayout
import com.garritor.px.R
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.base.BaseVMFragment
import com.garritor.px.data.BaseBean
import com.garritor.px.data.IdiomBean
import com.garritor.px.data.PinYinBean
import com.garritor.px.data.SceneTabBean
import com.garritor.px.databinding.ActivityIdiomBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.ClickHelper.setOnSingleClickListener
import com.garritor.px.utils.CommonUtils
import com.garritor.px.utils.VibratorHelper
import com.garritor.px.utils.requestRefreshToken
import com.garritor.px.utils.setLowSensitivity
import com.garritor.px.view.FlipCardLayout
import com.garritor.px.view.PinyinIdiomAdapter
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import kotlin.math.abs
import org.json.JSONObject

/**
 * 每日成语页面
 *
 */
class IdiomActivity : BaseVMActivity<ActivityIdiomBinding, IdiomViewModel>() {
    /**
     * Index of the highlighted tab. Only updateTabSelection writes it, and addTabView reads it so
     * that rebuilt tabs keep the highlight.
     */
    private var selectedTabIndex = 0
    /**
     * Favourite state for the shown idiom. It starts false for each activity and is flipped
     * locally before any request is sent.
     */
    private var isCollected = false
    /**
     * Stays null until getTodayIdiom answers. Until then speakText returns at once, and favourite
     * requests carry a null refId.
     */
    private var currentIdiom: IdiomBean? = null  // 存储当前成语数据

    private lateinit var pagerAdapter: FragmentStateAdapter
    private lateinit var ttsPool: ConnectionPool2
    /**
     * The only session whose callbacks may act. speakText sets it and stopAudio clears it.
     */
    private var activeTtsTask: TtsStreamSession? = null

    /**
     * Alpha last applied to the toolbar, used as the start value of the next fade.
     */
    private var toolbarAlpha = 0f  // 缓存当前透明度
    private var alphaAnimator: ValueAnimator? = null  // 透明度平滑动画
    private val moduleName = "成语"

    /**
     * The tab with id "0" gets IdiomListFragment2 and is the one opened after a search.
     */
    companion object {
        // 该分类对应搜索结果列表页
        const val ALL_CATEGORY_ID = "0"
    }

    /**
     * sceneTabs, tabFragments and the children of rowFlowLayout are parallel: entry i of each
     * describes the same tab, and all three are rebuilt together.
     */
    private val sceneTabs: MutableList<SceneTabBean> = mutableListOf()
    private val tabFragments: MutableList<BaseVMFragment<*, *>> = mutableListOf()

    /**
     * Appends the view for tab index to the row, highlighted when it equals selectedTabIndex. Its
     * click handler captures the index, so tabs must be added in list order to stay aligned with
     * pager positions.
     */
    fun addTabView(index: Int) {
        val tabView = LayoutInflater.from(this).inflate(R.layout.item_scene_tab, null)
        val llLayout = tabView.findViewById<LinearLayout>(R.id.llLayout)
        val tvName = tabView.findViewById<TextView>(R.id.tvName)
        llLayout.isSelected = index == selectedTabIndex
        tvName.text = sceneTabs.getOrNull(index)?.name.orEmpty()
        tabView.setOnClickListener { selectTab(index) }
        binding.rowFlowLayout.addView(tabView)
    }

    fun collapseAppBar() {
        binding.appbar.setExpanded(false, true)
    }

    /**
     * Highlights the tab first. When the page actually changes, setCurrentItem also fires
     * onPageSelected, which repeats the highlight and scrolls the tab row.
     */
    private fun selectTab(index: Int) {
        updateTabSelection(false, index)
        // 无动画切换
        binding.viewPager.setCurrentItem(index, false)
    }

    /**
     * On success replaces all tabs, tab views and fragments, then builds a new pager. Failure does
     * nothing, and null data leaves the current tabs as they are. For example, ids "0" and "12"
     * give IdiomListFragment2 and IdiomListFragment("12"), and a null id becomes
     * IdiomListFragment("").
     */
    fun loadCategories() {
        ApiRequests.idiomCateList(this, object : ResponseObserver<List<SceneTabBean>>() {
            override fun onFailure(code: String?, message: String?) {}
            override fun onRefreshToken() {}
            override fun onSuccess(body: BaseBean<List<SceneTabBean>>) {
                body.data?.let { tabs ->
                    sceneTabs.clear()
                    sceneTabs.addAll(tabs)
                    // The old views are removed before the loop so that child i matches
                    // sceneTabs[i].
                    binding.rowFlowLayout.removeAllViews()
                    tabFragments.clear()
                    for (i in sceneTabs.indices) {
                        addTabView(i)
                        // 为每个Tab创建Fragment
                        val categoryId = sceneTabs[i].id ?: ""
                        val fragment =
                            if (categoryId == ALL_CATEGORY_ID) {
                                IdiomListFragment2.newInstance()
                            } else {
                                IdiomListFragment.newInstance(categoryId)
                            }
                        tabFragments.add(fragment)
                    }
                    // Runs after the loop because the pager reads tabFragments.size for its item
                    // count and offscreen limit.
                    setupPager()
                }
            }
        })
    }

    /**
     * Builds a new adapter over the current tabFragments and attaches the shared page callback.
     */
    fun setupPager() {
        // The limit equals the tab count (at least 1), so every page stays attached once created.
        binding.viewPager.offscreenPageLimit = tabFragments.size.coerceAtLeast(1)
        binding.viewPager.setLowSensitivity(2.5f)
        pagerAdapter =
            object : FragmentStateAdapter(this@IdiomActivity) {
                override fun getItemCount(): Int = tabFragments.size

                // Returns the stored instance, so position i always shows the fragment built for
                // sceneTabs[i].
                override fun createFragment(position: Int): Fragment = tabFragments[position]
            }
        binding.viewPager.adapter = pagerAdapter

        // 注册页面变化监听器
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
    }

    /**
     * Returns the same callback instance that setupPager registers.
     */
    fun getPageChangeListener(): ViewPager2.OnPageChangeCallback {
        return pageChangeListener
    }

    // 添加ViewPager页面变化监听器
    private val pageChangeListener =
        object : ViewPager2.OnPageChangeCallback() {
            // Swipes and programmatic page changes both arrive here. true asks for the row to
            // scroll to the new tab.
            override fun onPageSelected(position: Int) {
                updateTabSelection(true, position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }

    /**
     * Stores the index and sets each child's llLayout selected only when its position matches. An
     * index outside the row leaves no tab highlighted, and children without llLayout are skipped.
     */
    fun updateTabSelection(isScroll: Boolean, index: Int) {
        selectedTabIndex = index
        for (i in 0 until binding.rowFlowLayout.childCount) {
            val tabView = binding.rowFlowLayout.getChildAt(i)
            val tabLayout = tabView.findViewById<LinearLayout>(R.id.llLayout)
            if (tabLayout != null) {
                tabLayout.isSelected = (i == selectedTabIndex)
                // Scrolls only for pager-driven changes, so a tap alone does not move the row.
                if (isScroll && i == selectedTabIndex) {
                    binding.rowFlowLayout.scrollToChildEdge(tabView)
                }
            }
        }
    }

    /**
     * Shows the loader until the request ends. The response body is not read; on success the
     * activity switches to the "0" tab and refreshes its list.
     */
    fun searchIdiom(keyword: String) {
        loadDialog.show()
        ApiRequests.idiomSearch(this, mapOf("searchInput" to keyword), object : ResponseObserver<Any>() {
            override fun onSuccess(body: BaseBean<Any>) {
                loadDialog.dismiss()
                // 搜索的是关键词
                val index = sceneTabs.indexOfFirst { it.id == ALL_CATEGORY_ID }
                // When no "0" tab exists, the categories are fetched again, and that tab is
                // selected if it then exists.
                if (index != -1) {
                    selectTab(index)
                    val fragment = tabFragments[index]
                    // The check guards the cast. The fragment built for id "0" is an
                    // IdiomListFragment2.
                    if (fragment is IdiomListFragment2) {
                        fragment.refreshData()
                    }
                    // Collapses the header with an animation so that the results list gets the
                    // screen.
                    collapseAppBar()
                } else {
                    // 分类列表中没有该分类时，重新加载分类并选中
                    loadCategoriesAndSelect()
                }
            }

            override fun onFailure(code: String?, message: String?) {
                loadDialog.dismiss()
                message?.let { CommonUtils.showToast(it) }
            }

            // Of the requests in this activity, only a search failure asks for a token refresh;
            // the other observers leave onRefreshToken empty.
            override fun onRefreshToken() {
                requestRefreshToken(null)
            }
        })
    }

    /**
     * Does the same rebuild as loadCategories, then selects the "0" tab. It shows no loader and
     * ignores failure.
     */
    fun loadCategoriesAndSelect() {
        ApiRequests.idiomCateList(this, object : ResponseObserver<List<SceneTabBean>>() {
            override fun onFailure(code: String?, message: String?) {}
            override fun onRefreshToken() {}
            override fun onSuccess(body: BaseBean<List<SceneTabBean>>) {
                body.data?.let { tabs ->
                    sceneTabs.clear()
                    sceneTabs.addAll(tabs)
                    binding.rowFlowLayout.removeAllViews()
                    tabFragments.clear()
                    for (i in sceneTabs.indices) {
                        addTabView(i)
                        val categoryId = sceneTabs[i].id ?: ""
                        val fragment =
                            if (categoryId == ALL_CATEGORY_ID) {
                                IdiomListFragment2.newInstance()
                            } else {
                                IdiomListFragment.newInstance(categoryId)
                            }
                        tabFragments.add(fragment)
                    }
                    // The pager must be built before selectTab, or setCurrentItem would have no
                    // pages to move to.
                    setupPager()
                    // 选中该分类
                    val index = sceneTabs.indexOfFirst { it.id == ALL_CATEGORY_ID }
                    if (index != -1) {
                        selectTab(index)
                    }
                }
            }
        })
    }

    /**
     * Cancels any running fade so that only one animator writes the colour, then animates from
     * toolbarAlpha over 200 ms. At a value of 0.5 the colour is argb(127, 255, 255, 255), a
     * half-transparent white.
     */
    fun animateToolbarAlpha(targetAlpha: Float) {
        alphaAnimator?.cancel()
        alphaAnimator =
            ValueAnimator.ofFloat(toolbarAlpha, targetAlpha).apply {
                duration = 200
                addUpdateListener { animator ->
                    val alpha = animator.animatedValue as Float
                    binding.toolbar.setBackgroundColor(Color.argb((alpha * 255).toInt(), 255, 255, 255))
                }
                start()
            }
    }

    /**
     * Turns the collapse into a fraction of the scroll range. For example, an offset of -60 with a
     * range of 200 gives 0.3, which is above 0.2, so the toolbar fades to opaque. An offset of -30
     * gives 0.15, which is applied directly as alpha 38. With a range of 0, 0/0f is NaN, the
     * comparison is false and the alpha becomes 0.
     */
    fun onAppBarScrolled(verticalOffset: Int) {
        val totalScrollRange = binding.appbar.totalScrollRange
        val targetAlpha = abs(verticalOffset).toFloat() / totalScrollRange
        if (targetAlpha > 0.2f) {
            if (toolbarAlpha < 1f) {
                animateToolbarAlpha(1f)
                // Set at the start of the fade, so later offsets above 0.2 do not start it again.
                toolbarAlpha = 1f
            }
        } else {
            // Stops a running fade-in, which would otherwise overwrite the value set directly.
            alphaAnimator?.cancel()
            toolbarAlpha = targetAlpha
            binding.toolbar.setBackgroundColor(Color.argb((targetAlpha * 255).toInt(), 255, 255, 255))
        }
    }

    /**
     * Flips the state and the icon, then sends a favourite or unfavourite request for the current
     * idiom, chosen by the new state; both requests use type 7. Results are ignored, so the icon
     * keeps the toggled state whatever the server answers.
     */
    private fun toggleCollect() {
        isCollected = !isCollected
        binding.cardBack.ivCollect.isSelected = isCollected

        if (isCollected) {
            // 选中收藏
            val params =
                mapOf<String, Any?>(
                    "type" to 7,
                    "refId" to currentIdiom?.id,
                )
            collectIdiom(params)
            AnalyticsReporter.clickBtn(moduleName, elementName = "收藏", ext = "{\"value\":\"收藏\"}")
        } else {
            // 取消收藏
            val params =
                mapOf<String, Any?>(
                    "type" to 7,
                    "refId" to currentIdiom?.id,
                )
            cancelCollect(params)
            AnalyticsReporter.clickBtn(moduleName, elementName = "收藏", ext = "{\"value\":\"取消收藏\"}")
        }
    }

    /**
     * Passes the current top activity, cast to RxAppCompatActivity, to ApiRequests.collect, and
     * ignores all three outcomes.
     */
    private fun collectIdiom(params: Map<String, Any?>) {
        ApiRequests.collect(ActivityUtils.getTopActivity() as RxAppCompatActivity, params, object : ResponseObserver<Any>() {
            override fun onSuccess(body: BaseBean<Any>) {}
            override fun onFailure(code: String?, message: String?) {}
            override fun onRefreshToken() {}
        })
    }

    private fun cancelCollect(params: Map<String, Any?>) {
        // Sends nothing when the top activity is not an RxAppCompatActivity.
        if (ActivityUtils.getTopActivity() !is RxAppCompatActivity) return
        ApiRequests.abolishCollected(ActivityUtils.getTopActivity() as RxAppCompatActivity, params, object : ResponseObserver<Any>() {
            override fun onSuccess(body: BaseBean<Any>) {}
            override fun onFailure(code: String?, message: String?) {}
            override fun onRefreshToken() {}
        })
    }

    /**
     * Posts the work so that flipCard has been laid out and has a real width. Each face is
     * measured at that exact width with an unspecified height, and the taller height is applied to
     * the card and to both faces, so flipping never changes its size. For example, a front of 420
     * px and a back of 560 px give 560 px for all three.
     */
    private fun adjustFlipCardHeight() {
        // Post到队列，等布局绘制后获取真实尺寸
        binding.flipCard.post {
            // 获取正面和背面的 root view
            val frontView = binding.cardFront.root
            val backView = binding.cardBack.root

            // 计算正面高度
            frontView.measure(
                View.MeasureSpec.makeMeasureSpec(binding.flipCard.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            )
            val frontHeight = frontView.measuredHeight

            // 计算反面高度
            backView.measure(
                View.MeasureSpec.makeMeasureSpec(binding.flipCard.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            )
            val backHeight = backView.measuredHeight

            // 取较高的那个作为FlipCardLayout的高度
            val maxHeight = maxOf(frontHeight, backHeight)
            // 设置FlipCardLayout的高度
            val flipCardParams = binding.flipCard.layoutParams
            flipCardParams.height = maxHeight
            binding.flipCard.layoutParams = flipCardParams
            // 确保两个卡片的高度一致
            val frontParams = frontView.layoutParams
            frontParams.height = maxHeight
            frontView.layoutParams = frontParams
            val backParams = backView.layoutParams
            backParams.height = maxHeight
            backView.layoutParams = backParams
        }
    }

    /**
     * The speak icons stay hidden until the idiom arrives, so playback cannot start without text.
     * Both faces get their own pinyin list, and the card height is adjusted once all text has been
     * set.
     */
    override fun initData() {
        // TTS图标默认隐藏
        binding.cardFront.speakIcon.visibility = View.GONE
        binding.cardBack.speakIcon.visibility = View.GONE
        loadDialog.show()
        viewModel?.getTodayIdiom(this) { response ->
            loadDialog.dismiss()
            // 存储当前成语数据
            currentIdiom = response
            // 正面 - 加载图片
            val imageView = binding.cardFront.ivImage
            imageView.load(response.img)
            // 正面 - 拼音列表
            setupPinyinList(binding.cardFront.rvPinyin, response.idiomPinyin)
            // 正面 - 字面意思、比喻意思
            binding.cardFront.tvDisplayText.text = response.literalTl
            binding.cardFront.tvMeanText.text = response.figurativeTl
            // 反面 - 拼音列表
            setupPinyinList(binding.cardBack.rvPinyin, response.idiomPinyin)
            // 反面 - 用法
            binding.cardBack.tvCase.text = response.exampleTl
            // 正反面都显示TTS图标
            binding.cardFront.speakIcon.visibility = View.VISIBLE
            binding.cardBack.speakIcon.visibility = View.VISIBLE
            // 根据文字内容自适应卡片高度
            adjustFlipCardHeight()
        }
    }

    /**
     * The pool is created and started here before anything can speak; onDestroy expects it to be
     * initialised. The categories load here, while today's idiom loads in initData.
     */
    override fun initView() {
        CommonUtils.setTranslateStatusBar(this@IdiomActivity, true)
        ttsPool = ConnectionPool2(2)
        ttsPool.start(UserSession.timbreId(), 1.0f)
        loadCategories()
    }

    /**
     * Gives rv a new adapter each call, with null data treated as an empty list. Wrapping rows are
     * centred, and items are reversed under a right-to-left layout.
     */
    private fun setupPinyinList(
        rv: RecyclerView,
        pinyinData: List<PinYinBean>?,
    ) {
        val adapter = PinyinIdiomAdapter(pinyinData ?: emptyList())
        rv.itemAnimator = null
        val layoutManager = FlexboxLayoutManager(this).apply {
            flexWrap = FlexWrap.WRAP
            // 根据布局方向设置排列方向
            if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                flexDirection = FlexDirection.ROW_REVERSE
                justifyContent = JustifyContent.CENTER
            } else {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.CENTER
            }
        }
        rv.layoutManager = layoutManager
        rv.adapter = adapter
    }

    /**
     * Stops the active session and clears it before the pool itself is stopped.
     */
    override fun onDestroy() {
        stopAudio()
        ttsPool.stop()
        super.onDestroy()
    }

    override fun initListener() {
        // 返回
        binding.ivBack.setOnSingleClickListener { finish() }
        // The same listener drives pull-to-refresh, which is enabled only at offset 0, when the
        // header is fully expanded, and the toolbar fade.
        binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            // appbar折叠时禁用下拉刷新，展开时启用
            binding.refreshLayout.isEnabled = (verticalOffset == 0)
            this@IdiomActivity.onAppBarScrolled(verticalOffset)
        })
        binding.ivSearch.setOnSingleClickListener {
            // Blank input is ignored. The trimmed text is searched, while analytics record the raw
            // text through JSONObject so that it is escaped.
            ReplyInputDialog.show(this,getString(R.string.text_sryshcy),action = ReplyInputDialog.Action.GO) { content ->
                if (content.isNotBlank()) {
                    searchIdiom(content.trim())
                    AnalyticsReporter.clickBtn(moduleName, elementName = "搜索", ext = JSONObject().put("value", content).toString())
                }
            }
        }
        binding.cardBack.ivCollect.setOnClickListener {
            toggleCollect()
        }
        binding.cardFront.speakIcon.setOnClickListener {
            VibratorHelper.click()
            // 正面：读取成语
            if (binding.cardFront.speakIcon.isPlaying) {
                binding.cardFront.speakIcon.stopAnim()
                stopAudio()
                return@setOnClickListener
            }
            binding.cardFront.speakIcon.startAnim()
            // The finish action stops this face's animation. It runs on the UI thread from the TTS
            // callback, or at once if no session is free.
            speakText(currentIdiom?.idiom) {
                binding.cardFront.speakIcon.stopAnim()
            }
            AnalyticsReporter.clickBtn(moduleName, elementName = "成语音频")

        }
        // Mirrors the front face with the back face's icon and reads the same idiom text.
        binding.cardBack.speakIcon.setOnClickListener {
            VibratorHelper.click()
            // 反面：读取成语
            if (binding.cardBack.speakIcon.isPlaying) {
                binding.cardBack.speakIcon.stopAnim()
                stopAudio()
                return@setOnClickListener
            }
            binding.cardBack.speakIcon.startAnim()
            speakText(currentIdiom?.idiom) {
                binding.cardBack.speakIcon.stopAnim()
            }
            AnalyticsReporter.clickBtn(moduleName, elementName = "成语音频")

        }
        binding.flipCard.setOnFlipListener(
            object : FlipCardLayout.FlipListener {
                // Stops audio and both animations when a flip starts, so a hidden face never keeps
                // playing.
                override fun onFlipStart(isFlippedToBack: Boolean) {
                    // 翻转开始时的操作
                    VibratorHelper.click()
                    stopAudio()
                    binding.cardFront.speakIcon.stopAnim()
                    binding.cardBack.speakIcon.stopAnim()
                }

                override fun onFlipEnd(isFlippedToBack: Boolean) {
                }
            },
        )
    }

    /**
     * Made for one session and one finish action. It compares activeTtsTask with its own session,
     * so a session replaced by a newer speakText or cleared by stopAudio has no effect.
     */
    class IdiomTtsCallback(
        private val onFinished: (() -> Unit)?,
        private val activity: IdiomActivity,
        private val session: TtsStreamSession
    ) : TtsCallback {
        companion object {
            /**
             * Checks isFinishing again on the UI thread, because the activity may have started
             * finishing after the task was posted.
             */
            private fun runIfAlive(activity: IdiomActivity, block: (() -> Unit)?) {
                if (activity.isFinishing || block == null) return
                block.invoke()
            }
        }

        override fun onFinished() {
            // When the activity is finishing, it returns before the callback is removed from the
            // session.
            if (activity.isFinishing) return
            // 只响应当前任务
            if (activity.activeTtsTask == session) {
                activity.runOnUiThread { runIfAlive(activity, onFinished) }
            }
            // 移除当前 session 的回调
            session.removeCallback(this)
        }

        /**
         * Like onFinished, only the active session runs the finish action, on the UI thread.
         */
        override fun onError(error: String?) {
            if (activity.activeTtsTask == session) {
                activity.runOnUiThread { runIfAlive(activity, onFinished) }
            }
        }

    }

    /**
     * Null text does nothing and never calls onFinished. Otherwise the previous audio is stopped
     * first, and the new session becomes the active one before its callback is added and the text
     * is sent.
     */
    private fun speakText(text: String?, onFinished: (() -> Unit)?) {
        if (text == null) return
        stopAudio()  // 停止之前的音频
        val session = ttsPool.acquire()
        if (session != null) {
            activeTtsTask = session
            session.addCallback(IdiomTtsCallback(onFinished, this, session))
            session.sendText(text)
        } else {
            // No free session: the finish action runs at once, so the icon animation does not keep
            // running.
            onFinished?.invoke()
        }
    }

    /**
     * Exceptions from stopPlayback are swallowed. In that case the assignment is skipped and
     * activeTtsTask keeps the old session.
     */
    private fun stopAudio() {
        try {
            activeTtsTask?.stopPlayback()
            activeTtsTask = null
        } catch (_: Exception) {
        }
    }
}

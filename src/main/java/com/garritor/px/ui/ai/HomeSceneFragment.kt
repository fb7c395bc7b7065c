/*
 * Shows a vertically paged feed of recommended scene cards and plays each card's video through one
 * shared player. Snapped positions reach exposeItem, which calls playAt and triggers the next page
 * near the end of the loaded data. playAt moves currentPosition, switches the PlayerHelper
 * playlist to that index and rebinds the old and new cards. The bind code of single and shadow
 * cards then moves the single PlayerView into whichever card equals currentPosition. loadRecommend
 * pages with pageNo, pageSize and a growing excludedIds list, replacing adapter and playlist on
 * page 1 and appending afterwards. Voice state (playingPosition, playingChildPosition,
 * playingSpeakView) is shared with MiniSceneChildAdapter through toggleSpeak.
 */
package com.garritor.px.ui.ai

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.remote.HomeRecommendViewModel
import coil3.imageLoader
import coil3.load
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.JsonObject
import com.garritor.px.R
import com.garritor.px.base.BaseVMFragment
import com.garritor.px.data.ExcludedIdBean
import com.garritor.px.data.HomeRecommendBean
import com.garritor.px.data.HomeRecommendBean.ListBean
import com.garritor.px.data.PinYinBean
import com.garritor.px.data.SentenceCollectEvent
import com.garritor.px.databinding.FragmentHomeSceneBinding
import com.garritor.px.databinding.ItemPinyinGrammarBinding
import com.garritor.px.databinding.ItemSceneBinding
import com.garritor.px.databinding.ItemSceneMiniBinding
import com.garritor.px.databinding.ItemSceneMultiBinding
import com.garritor.px.databinding.ItemSceneShadowBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.ClickHelper.setOnSingleClickListener
import com.garritor.px.utils.CommonUtils
import com.garritor.px.utils.EventBus
import com.garritor.px.utils.PermissionHelper
import com.garritor.px.utils.PlayerHelper
import com.garritor.px.utils.VideoPlayerState
import com.garritor.px.view.RoundImageView
import com.garritor.px.view.SpeakRightWhiteView
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import snap.SwipeSnapHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 智能推荐 - 首页场景页面
 */
class HomeSceneFragment : BaseVMFragment<FragmentHomeSceneBinding, HomeRecommendViewModel>() {


    /**
     * The collector is tied to viewLifecycleOwner, so it is cancelled with the view and a new one
     * starts each time the view is recreated.
     */
    override fun initData() {
        // 监听收藏状态变更
        viewLifecycleOwner.lifecycleScope.launch {
            EventBus.events.collect { event ->
                if (event is SentenceCollectEvent) {
                    // Only the item data is changed here; no rebind is requested, so rows that are
                    // already showing pick up the new state the next time they are bound.
                    updateCollectState(event.sentenceId, event.isCollected)
                }
            }
        }
    }

    override fun initListener() {
        // Returning to the top makes card 0 current again; playAt returns early if it already is.
        requireBinding.rvScenes.setScrollTopCallback {
            playAt(0)
        }
    }

    override fun initView() {
        setupRecyclerView()

        // 初始化播放器
        playlistPlayer.attachPlayerView(playerView)
        // The preload window ahead of the current video is set to one page of items, pageSize
        // (10).
        playlistPlayer.setPreloadAheadItems(pageSize)
        playlistPlayer.setPreloadSeconds(
            seconds = 3f
        )
        playlistPlayer.setPreloadGateTimeoutMs(700L)
    }

    private fun setupRecyclerView() {
        (requireBinding.rvScenes.itemAnimator as? SimpleItemAnimator)
            ?.supportsChangeAnimations = false

        SwipeSnapHelper(48, true) {
            // Snapped positions go through exposeItem, which switches playback, may load the next
            // page and reports the exposure.
            exposeItem(it)
        }.attachToRecyclerView(requireBinding.rvScenes)

        sceneAdapter = SceneMultiAdapter()
        requireBinding.rvScenes.adapter = sceneAdapter
    }

    fun exposeItem(it: Int) {
        playAt(it)
        // The next page is requested when the user reaches the third card from the end of the
        // loaded pages: with pageSize 10, position 7 on page 1, then 17 after page 2 loads. The
        // check is an exact match, so skipping over that position loads nothing. A missing
        // recommendData or hasNextPage counts as more pages, and loadingMore blocks a second
        // request until onComplete runs. pageNo is raised before the call and lowered again by
        // onFail.
        if (sceneAdapter != null && (recommendData?.hasNextPage ?: true) && it == (pageNo * pageSize) - 3 && !loadingMore) {
            loadingMore = true
            pageNo++
            loadRecommend(
                onFail = { pageNo-- },
                onComplete = { loadingMore = false })
        }
        // The exposure payload carries the card's id and title, with empty strings when the
        // adapter or field is null.
        val jsonObject = JsonObject()
        jsonObject.addProperty("id", sceneAdapter?.items?.get(it)?.id ?: "")
        jsonObject.addProperty("name", sceneAdapter?.items?.get(it)?.titleTl ?: "")
        AnalyticsReporter.expose(
            pageName = pageName,
            moduleName = "为你推荐",
            ext = jsonObject.toString()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // hasLoaded is reset so the next onResume reloads from page 1 with a fresh excludedIds
        // list.
        VideoPlayerState.clear()
        hasLoaded = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player belongs to the fragment rather than the view, so it outlives view recreation
        // and is released only here.
        playlistPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        // Clearing isPageVisible before the rebind keeps the bind code from reattaching the player
        // or restarting flippers while paused.
        isPageVisible = false
        playlistPlayer.pause()
        // The "stop" payload is handled by the payload onBind overloads, which tear down the
        // flipper, loop animation and player attachment without a full rebind.
        sceneAdapter?.notifyItemChanged(currentPosition, "stop")
        // 停止语音播放
        stopSpeak()
    }

    override fun onResume() {
        super.onResume()
        isPageVisible = true
        // There are three cases: a first load, a return from the shadow detail screen
        // (VideoPlayerState.position was set in openShadowDetail), or an ordinary resume. The
        // ordinary case passes checkSame = false so playAt runs even though the position has not
        // changed.
        if (!hasLoaded) {
            hasLoaded = true
            pageNo = 1
            excludedIds.clear()
            loadRecommend()
        } else if (VideoPlayerState.position != -1) {
            sceneAdapter?.notifyItemChanged(currentPosition)
            playlistPlayer.resume()
        } else {
            playAt(currentPosition, checkSame = false)
        }
        // The clear is posted rather than run inline, so VideoPlayerState.position is still set
        // when this method returns; the bind code compares it with the holder position to decide
        // whether to skip reloading the cover.
        requireBinding.root.post {
            VideoPlayerState.clear()
        }
        AnalyticsReporter.expose(
            pageName = pageName,
            moduleName = "为你推荐",
        )
    }

    // ===================== 工具方法 =====================

    private fun setupPinyinList(rvPinyin: RecyclerView, data: List<PinYinBean>?) {
        // For null or empty pinyin data no adapter or layout manager is set, and the list stays
        // empty.
        if (data.isNullOrEmpty()) return
        val pinyinAdapter = PinyinAdapter(data)
        // 复用 pool
        rvPinyin.setRecycledViewPool(pinyinRecyclerPool)
        rvPinyin.itemAnimator = null // 禁用动画
        val layoutManager = FlexboxLayoutManager(mContext).apply {
            flexWrap = FlexWrap.WRAP
        }
        // The row direction follows the layout direction: ROW_REVERSE under RTL and ROW otherwise,
        // with centered, wrapping lines in both cases.
        val isRtl = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        if (isRtl){
            layoutManager.apply {
                flexDirection =  FlexDirection.ROW_REVERSE
                justifyContent = JustifyContent.CENTER
            }
        } else {
            layoutManager.apply {
                flexDirection =  FlexDirection.ROW
                justifyContent = JustifyContent.CENTER
            }
        }
        rvPinyin.layoutManager = layoutManager
        rvPinyin.adapter = pinyinAdapter
    }

    // ===================== 语音播放 =====================

    /**
     * 播放/停止语音
     *
     * @param position 卡片位置
     * @param childPos 子项位置
     * @param url 语音 URL
     * @param speakView SpeakRightWhiteView 实例
     */
    fun toggleSpeak(position: Int, childPos: Int, url: String?, speakView: SpeakRightWhiteView) {
        // Tapping the item that is already playing stops it, so the same control toggles play and
        // stop.
        if (playingPosition == position && playingChildPosition == childPos) {
            // 同一位置，停止播放
            AudioPlayer.stop()
            speakView.stopAnim()
            playingPosition = -1
            playingChildPosition = -1
            playingSpeakView = null
            return
        }
        // 停止之前的
        stopSpeak()
        // 播放新的
        speakView.startAnim()
        playingPosition = position
        playingChildPosition = childPos
        playingSpeakView = speakView
        AudioPlayer.playNewAudio(
            audioUrl = url,
            onCompleted = {
                speakView.stopAnim()
                if (playingPosition == position && playingChildPosition == childPos) {
                    playingPosition = -1
                    playingChildPosition = -1
                    playingSpeakView = null
                }
            },
            onError = {
                speakView.stopAnim()
                if (playingPosition == position && playingChildPosition == childPos) {
                    playingPosition = -1
                    playingChildPosition = -1
                    playingSpeakView = null
                }
            }
        )
    }

    /**
     * 停止语音播放
     */
    private fun stopSpeak() {
        // playingPosition -1 means nothing is playing, and the audio player is then left alone.
        if (playingPosition == -1) return
        AudioPlayer.stop()
        playingSpeakView?.stopAnim()
        playingPosition = -1
        playingChildPosition = -1
        playingSpeakView = null
    }

    // ===================== 播放调度 =====================

    fun playAt(newPos: Int, checkSame: Boolean = true) {
        // Voice playback is stopped on every call, even when the early returns below skip the card
        // switch.
        stopSpeak()
        val adapter = sceneAdapter ?: return
        // The range check also covers an empty adapter, where no index is valid.
        if (newPos !in adapter.items.indices) return
        if (checkSame && newPos == currentPosition) return
        val oldPos = currentPosition
        currentPosition = newPos
        val uri = adapter.items[currentPosition].m3u8Url.takeIf { !it.isNullOrEmpty() }
        // 播放视频
        if (!uri.isNullOrEmpty()) {
            // Missing URLs become empty strings so playlist indices stay aligned with adapter
            // positions.
            val playlist = adapter.items.map { it.m3u8Url ?: "" }
            // Pending preloads are cancelled before the window is moved to the new index, then the
            // player switches there; it only starts playing if the page is visible.
            playlistPlayer.cancelAllPreloads()
            playlistPlayer.updatePreloadWindow(playlist, currentPosition)
            playlistPlayer.switchTo(currentPosition, playWhenReady = isPageVisible)
        } else {
            // Cards without a video (for example multi or mini cards) leave the player paused on
            // the previous item.
            playlistPlayer.pause()
        }
        // Rebinding both cards makes the old one detach the player and stop its flipper, and the
        // new one attach it; moving from 3 to 4 rebinds 3 and then 4.
        if (oldPos != currentPosition && oldPos in adapter.items.indices) {
            adapter.notifyItemChanged(oldPos)
        }
        adapter.notifyItemChanged(currentPosition)
    }

    fun playMiniSceneWithPermission(sceneId: String?) {
        // The screen opens only from the permission callback, so nothing opens until audio
        // permission is granted.
        PermissionHelper.requestAudioPermission(mContext) { openMiniScene(sceneId) }
    }

    private fun openMiniScene(sceneId: String?) {
        val activity = activity ?: return
        val bundle = Bundle().apply { putString("sceneId", sceneId) }
        val intent = Intent(activity, MiniSceneShadowActivity::class.java)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    fun openSceneWithPermission(sceneId: String?, introImg: String?) {
        PermissionHelper.requestAudioPermission(mContext) { openSceneIntro(sceneId, introImg) }
    }

    private fun openSceneIntro(sceneId: String?, introImg: String?) {
        val activity = activity ?: return
        val bundle = Bundle().apply {
            putString("sceneId", sceneId)
            putString("introImg", introImg)
        }
        val intent = Intent(activity, SceneIntroActivity::class.java)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    private fun attachPlayerTo(target: SceneVideoTarget) {
        // If the player is already in this container, nothing is done, and the first-frame
        // callback is not re-registered.
        if (playerView.parent == target.getVideoContainer()) return
        (playerView.parent as? ViewGroup)?.removeView(playerView)
        if (target.getVideoContainer().childCount != 0) target.getVideoContainer().removeAllViews()
        target.getVideoContainer().addView(
            playerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The cover stays visible over the container until the first frame is rendered, which
        // avoids showing a black frame while the video starts.
        playlistPlayer.setOnFirstFrameRendered {
            target.getCoverImage().visibility = View.GONE
        }
    }

    private fun detachPlayerFrom(target: SceneVideoTarget) {
        // Emptying the container also removes the shared player if it is there, and the cover is
        // shown again in its place.
        target.getCoverImage().visibility = View.VISIBLE
        if (target.getVideoContainer().childCount != 0) target.getVideoContainer().removeAllViews()
    }

    /**
     * 更新收藏状态
     * 收藏事件通知
     */
    private fun updateCollectState(sentenceId: String?, isCollected: Boolean) {
        if (sentenceId.isNullOrEmpty()) return
        val adapter = sceneAdapter ?: return
        adapter.items.forEach {
            // For each card, only the first sentence with a matching id is updated, in both the
            // sentence list and the shadow-scene list.
            it.sentences?.firstOrNull { it.id == sentenceId }?.collected = isCollected
            it.recInfoInShadowScene?.firstOrNull { it.id == sentenceId }?.collected = isCollected
        }
    }

    // ===================== 网络请求 =====================

    private fun loadRecommend(onFail: (() -> Unit)? = null, onComplete: (() -> Unit)? = null) {
        // The host context must be an RxAppCompatActivity for this cast to succeed. excludedIds is
        // sent as the same list that the success handler below grows, so each request excludes
        // every item already loaded since the last reset.
        viewModel?.getHomeRecommendList(
            mContext as RxAppCompatActivity,
            mutableMapOf("pageNo" to pageNo, "pageSize" to pageSize, "excludedIds" to excludedIds),
            { recommendList ->
                recommendData = recommendList
                val data = recommendData?.list
                // An empty first page clears the list and shows the adapter's state view.
                if (data.isNullOrEmpty()){
                    // An empty response on a later page changes nothing, but onComplete still
                    // runs, so loadingMore is cleared.
                    if (pageNo == 1) {
                        sceneAdapter?.submitList(null)
                        sceneAdapter?.isStateViewEnable = true
                    }
                } else {
                    val imageUrls = mutableListOf<String>()
                    val audioUrls = mutableListOf<String>()
                    val m3u8Urls = mutableListOf<String>()
                    data.forEach { scene ->
                        excludedIds.add(ExcludedIdBean().apply {
                            bizId = scene.id
                            bizType = scene.recItemBizType
                        })
                        // An empty string is appended for scenes without a video so playlist
                        // indices match adapter positions.
                        m3u8Urls.add(scene.m3u8Url ?: "")
                        val coverUrl = scene.coverUrl
                        if (!coverUrl.isNullOrEmpty()) imageUrls.add(coverUrl)
                        val imgurl = scene.imgUrl
                        if (!imgurl.isNullOrEmpty()) imageUrls.add(imgurl)
                        scene.recInfoInMiniScenes?.forEach {
                            val audioUrl = it.audioUrl
                            if (!audioUrl.isNullOrEmpty()) audioUrls.add(audioUrl)
                        }
                    }
                    // Page 1 resets currentPosition to 0 and replaces both the list and the
                    // playlist; later pages append to both, keeping their indices in step.
                    if (pageNo == 1) {
                        currentPosition = 0
                        sceneAdapter?.submitList(data)
                        playlistPlayer.setPlaylist(
                            mediaItems = m3u8Urls,
                            startIndex = currentPosition,
                            loopMode = PlayerHelper.PlayMode.ONE,
                            playWhenReady = isPageVisible
                        )
                    } else {
                        sceneAdapter?.addAll(data)
                        playlistPlayer.appendToPlaylist(m3u8Urls)
                    }
                    // 预加载图片
                    lifecycleScope.launch(Dispatchers.IO) {
                        kotlinx.coroutines.delay(300)
                        val context = mContext.applicationContext
                        for (url in imageUrls) {
                            context.imageLoader.enqueue(
                                ImageRequest.Builder(context)
                                    .data(url)
                                    .build()
                            )
                        }
                    }
                    // Mini-scene audio is downloaded ahead of time, so toggleSpeak does not need
                    // to wait on the network.
                    AudioPlayer.silentDownloadAudios(audioUrls)
                }
                onComplete?.invoke()
            },
            {
                // On failure both callbacks run, so exposeItem rolls back pageNo and also clears
                // loadingMore.
                onFail?.invoke()
                onComplete?.invoke()
            })
    }

    // ===================== Adapter =====================

    inner class SceneMultiAdapter :
        BaseMultiItemAdapter<ListBean>() {
        /**
         * The view type is read straight from each item's recType, so these keys must match the
         * values in the data.
         */
        init {
            // recType: 0-单场景 1-多场景 5-迷你场景 6-影子场景
            addItemType(0, SingleSceneItem())
                .addItemType(1, MultiSceneItem())
                .addItemType(5, MiniSceneItem())
                .addItemType(6, ShadowSceneItem())
                .onItemViewType { position: Int, list: List<ListBean> ->
                    list[position].recType
                }
        }
    }

    private inner class SingleSceneItem :
        BaseMultiItemAdapter.OnMultiItem<ListBean, SingleSceneViewHolder>() {
        override fun onBind(
            holder: SingleSceneViewHolder,
            position: Int,
            item: ListBean?
        ) {
            val bean = item ?: return
            val binding = holder.b
            binding.tvName.text = bean.titleTl
            // When VideoPlayerState holds this holder's position, the cover is not reloaded and
            // the image already in the view is kept.
            val bindSameItem = VideoPlayerState.position == holder.layoutPosition
            if (!bindSameItem) {
                binding.ivImage.load(bean.coverUrl) {
                    placeholder(R.drawable.ic_default_rect)
                    error(R.drawable.ic_default_rect)
                }
            }
            // 初始隐藏翻页列表
            binding.flipper.visibility = View.GONE
            // Holders are recycled, so flipper pages left over from another card are stopped and
            // cleared before rebuilding.
            if (binding.flipper.childCount != 0) {
                binding.flipper.stopFlipping()
                binding.flipper.removeAllViews()
            }
            // Flipper pages and the loop animation are built only for the visible current card;
            // other cards stay static.
            if (isPageVisible && holder.layoutPosition == currentPosition) {
                val childList = bean.sentences ?: emptyList()
                if (childList.isNotEmpty()) {
                    childList.forEach {
                        val inflate = View.inflate(
                            mContext, R.layout.layout_home_scene_pinyin_text, null
                        )
                        val tvTl = inflate.findViewById<TextView>(R.id.tvTl)
                        val rvPinyin = inflate.findViewById<RecyclerView>(R.id.rvPinyin)
                        tvTl.text = it.textTl
                        setupPinyinList(rvPinyin, it.text)
                        binding.flipper.addView(inflate)
                    }
                }
                // 延迟到下一帧再启动翻页
                binding.flipper.post {
                    // Stopping first means a flipper that was already running is not started a
                    // second time.
                    binding.flipper.stopFlipping()
                    if (binding.flipper.childCount != 0) {
                        binding.flipper.visibility = View.VISIBLE
                        binding.flipper.startFlipping()
                    }
                }
                binding.btnTry.startLoop()
            }
            // Any other card detaches the player and resets its UI through stopSingleFlipper.
            if (isPageVisible && position == currentPosition) {
                attachPlayerTo(
                    ItemSceneVideoTarget(binding)
                )
            } else {
                stopSingleFlipper(binding)
            }
            // item 点击
            binding.root.setOnSingleClickListener {
                openSceneWithPermission(bean.id, bean.introImg)
                AnalyticsReporter.clickListItem(
                    pageName = pageName,
                    moduleName = "为你推荐",
                    elementName = "单场景:" + bean.titleTl,
                    elementId = bean.id,
                )
            }
        }

        override fun onBind(
            holder: SingleSceneViewHolder, position: Int, item: ListBean?, payloads: List<Any>
        ) {
            // Only the first payload is inspected; the "stop" value comes from onPause, and any
            // other payload value does nothing.
            if (payloads.isNotEmpty()) {
                val binding = holder.b
                when (payloads[0]) {
                    "stop" -> {
                        // 播放 -> 停止
                        stopSingleFlipper(binding)
                    }
                }
            }
        }

        override fun onCreate(
            context: Context, parent: ViewGroup, viewType: Int
        ): SingleSceneViewHolder {
            return SingleSceneViewHolder(
                ItemSceneBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
            )
        }

        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            super.onViewRecycled(holder)
            // The shared player is removed from a recycled holder's container so it does not stay
            // inside a view that may be rebound to another item.
            val binding = ItemSceneBinding.bind(holder.itemView)
            if (playerView.parent == binding.videoContainer) binding.videoContainer.removeView(
                playerView
            )
        }

        private fun stopSingleFlipper(binding: ItemSceneBinding) {
            detachPlayerFrom(
                ItemSceneVideoTarget(binding)
            )
            // This reverses the current-card setup from onBind: the player is detached, the cover
            // is shown, the loop animation stops and the flipper pages are dropped.
            binding.btnTry.stopLoop()
            binding.flipper.visibility = View.GONE
            binding.flipper.stopFlipping()
            if (binding.flipper.childCount != 0) binding.flipper.removeAllViews()
        }
    }

    private class SingleSceneViewHolder(val b: ItemSceneBinding) :
        RecyclerView.ViewHolder(b.root)

    private inner class MultiSceneItem :
        BaseMultiItemAdapter.OnMultiItem<ListBean, MultiSceneViewHolder>() {
        override fun onBind(
            holder: MultiSceneViewHolder,
            position: Int,
            item: ListBean?
        ) {
            val bean = item ?: return
            val binding = holder.b
            binding.tvName.text = bean.titleTl
            binding.ivImage.load(bean.imgUrl)
            // If Color.parseColor rejects the color string, the exception is swallowed and the
            // background and gradient keep whatever they had before.
            try {
                binding.clRoot.setBackgroundColor(
                    if (bean.color.isNullOrEmpty()) Color.parseColor("#806016") else Color.parseColor(bean.color
                    )
                )
                CommonUtils.setCustomGradient(
                    binding.gradientView, if (bean.color.isNullOrEmpty()) Color.parseColor(
                        "#806016"
                    ) else Color.parseColor(bean.color)
                )
            } catch (e: Exception) {
            }
            binding.rvList.setHasFixedSize(true)
            // A new child adapter is created on every bind, holding the card's scene list.
            binding.rvList.adapter = MultiSceneChildAdapter(
                this@HomeSceneFragment, bean.sceneList ?: emptyList()
            )
        }

        override fun onCreate(
            context: Context, parent: ViewGroup, viewType: Int
        ): MultiSceneViewHolder {
            return MultiSceneViewHolder(
                ItemSceneMultiBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
            )
        }
    }

    private class MultiSceneViewHolder(val b: ItemSceneMultiBinding) :
        RecyclerView.ViewHolder(b.root)

    private inner class MiniSceneItem :
        BaseMultiItemAdapter.OnMultiItem<ListBean, MiniSceneViewHolder>() {
        override fun onBind(
            holder: MiniSceneViewHolder,
            position: Int,
            item: ListBean?
        ) {
            val bean = item ?: return
            // The adapter position is passed as position1 and later given to the child adapter as
            // its parent position, for matching in toggleSpeak.
            bindMiniSceneContent(holder.b, bean, position)
        }

        override fun onBind(
            holder: MiniSceneViewHolder, position: Int, item: ListBean?, payloads: List<Any>
        ) {
            if (payloads.isNotEmpty()) {
                val binding = holder.b
                when (payloads[0]) {
                    "stop" -> {
                        // 播放 -> 停止
                        binding.btnTry.stopLoop()
                    }
                }
            }
        }

        override fun onCreate(
            context: Context, parent: ViewGroup, viewType: Int
        ): MiniSceneViewHolder {
            return MiniSceneViewHolder(
                ItemSceneMiniBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
            )
        }

        private fun bindMiniSceneContent(
            binding: ItemSceneMiniBinding, bean: ListBean, position1: Int
        ) {
            val id = bean.id
            binding.tvName.text = bean.titleTl
            binding.ivImage.load(bean.imgUrl)
            try {
                binding.clRoot.setBackgroundColor(
                    if (bean.themeColor.isNullOrEmpty()) Color.parseColor("#806016") else Color.parseColor(
                        bean.themeColor
                    )
                )
                CommonUtils.setCustomGradient(
                    binding.gradientView, if (bean.themeColor.isNullOrEmpty()) Color.parseColor(
                        "#806016"
                    ) else Color.parseColor(bean.themeColor)
                )
            } catch (e: Exception) {
            }
            // 初始状态：停止动画，仅当前位置且可见时播放
            binding.btnTry.stopLoop()
            // The loop animation is stopped first and restarted only on the visible current card,
            // so a recycled holder never keeps a running animation.
            if (isPageVisible && position1 == currentPosition) {
                binding.btnTry.startLoop()
            }
            // btnTry 的点击事件
            binding.btnTry.setOnSingleClickListener {
                // The animation is stopped before the permission request, so it is not left
                // running behind the opened screen.
                binding.btnTry.stopLoop() // 停止动画
                playMiniSceneWithPermission(id)
                AnalyticsReporter.clickBtn(
                    pageName = pageName,
                    moduleName = "为你推荐",
                    elementName = "迷你场景:${bean.titleTl}",
                    elementId = bean.id,
                )
            }
            binding.rvList.setHasFixedSize(true)
            // The child adapter receives this card's position and scene id, so its speak buttons
            // can be matched against playingPosition and its rows can open this scene.
            binding.rvList.adapter = MiniSceneChildAdapter(
                bean, this@HomeSceneFragment, position1, id, bean.recInfoInMiniScenes ?: emptyList()
            )
        }
    }

    private class MiniSceneViewHolder(val b: ItemSceneMiniBinding) :
        RecyclerView.ViewHolder(b.root)

    private inner class ShadowSceneItem :
        BaseMultiItemAdapter.OnMultiItem<ListBean, ShadowSceneViewHolder>() {
        override fun onBind(
            holder: ShadowSceneViewHolder,
            position: Int,
            item: ListBean?
        ) {
            val bean = item ?: return
            val binding = holder.b
            bindShadowContent(holder, binding, bean)
            // The current visible card takes the shared player; any other card detaches it and
            // hides its flipper.
            if (isPageVisible && position == currentPosition) {
                attachPlayerTo(
                    ShadowVideoTarget(binding)
                )
            } else {
                stopShadowFlipper(binding)
            }
            binding.root.setOnSingleClickListener {
                // Taps on a card that is not current are ignored, because the detail transition
                // uses the player attached to the current card.
                if (holder.layoutPosition != currentPosition) return@setOnSingleClickListener
                openShadowDetail(holder, binding, bean)
                AnalyticsReporter.clickListItem(
                    pageName = pageName,
                    moduleName = "为你推荐",
                    elementName = "视频跟读:" + bean.titleTl,
                    elementId = bean.id,
                )
            }
        }

        override fun onBind(
            holder: ShadowSceneViewHolder, position: Int, item: ListBean?, payloads: List<Any>
        ) {
            if (payloads.isNotEmpty()) {
                val binding: ItemSceneShadowBinding = holder.b
                when (payloads[0]) {
                    "stop" -> {
                        // 播放 -> 停止
                        stopShadowFlipper(binding)
                    }
                }
            }
        }

        override fun onCreate(
            context: Context, parent: ViewGroup, viewType: Int
        ): ShadowSceneViewHolder {
            return ShadowSceneViewHolder(
                ItemSceneShadowBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
            )
        }

        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            super.onViewRecycled(holder)
            val binding = ItemSceneShadowBinding.bind(holder.itemView)
            if (playerView.parent == binding.videoContainer) binding.videoContainer.removeView(
                playerView
            )
        }

        private fun bindShadowContent(
            holder: ShadowSceneViewHolder, binding: ItemSceneShadowBinding, bean: ListBean
        ) {
            // These four views are made visible again because openShadowDetail hides them before
            // the transition, and the holder may be rebound afterwards.
            binding.tvName.visibility = View.VISIBLE
            binding.ivImage.visibility = View.VISIBLE
            binding.shadow.visibility = View.VISIBLE
            binding.btnTry.visibility = View.VISIBLE
            val bindSameItem = VideoPlayerState.position == holder.layoutPosition
            if (!bindSameItem) {
                binding.ivImage.load(bean.coverUrl) {
                    placeholder(R.drawable.ic_default_rect)
                    error(R.drawable.ic_default_rect)
                }
            }
            binding.tvName.text = bean.titleTl
            // 初始隐藏翻页列表
            binding.flipper.visibility = View.GONE
            if (binding.flipper.childCount != 0) {
                binding.flipper.stopFlipping()
                binding.flipper.removeAllViews()
            }
            if (isPageVisible && holder.layoutPosition == currentPosition) {
                val childList = bean.recInfoInShadowScene ?: emptyList()
                if (childList.isNotEmpty()) {
                    for (item in childList) {
                        val view = View.inflate(
                            mContext, R.layout.layout_home_scene_pinyin_text, null
                        )
                        val tvTl = view.findViewById<TextView>(R.id.tvTl)
                        val rvPinyin = view.findViewById<RecyclerView>(R.id.rvPinyin)
                        tvTl.text = item.textTl
                        setupPinyinList(rvPinyin, item.textPinyin)
                        binding.flipper.addView(view)
                    }
                }
                // 延迟到下一帧再启动翻页
                binding.flipper.post {
                    binding.flipper.stopFlipping()
                    if (binding.flipper.childCount != 0) {
                        binding.flipper.visibility = View.VISIBLE
                        binding.flipper.startFlipping()
                    }
                }
                binding.btnTry.startLoop()
            }
        }

        private fun openShadowDetail(
            holder: ShadowSceneViewHolder, binding: ItemSceneShadowBinding, bean: ListBean
        ) {
            // Without an attached activity, nothing is changed.
            val activity: FragmentActivity = activity ?: return
            binding.btnTry.stopLoop()
            binding.flipper.stopFlipping()
            binding.tvName.visibility = View.GONE
            binding.flipper.visibility = View.GONE
            binding.shadow.visibility = View.GONE
            binding.btnTry.visibility = View.GONE
            // The player is paused and handed to VideoPlayerState together with the view and
            // position. The captured frame replaces the cover, so the shared element shows a still
            // image during the transition; onResume later uses VideoPlayerState.position to resume
            // instead of replaying.
            playlistPlayer.pause()
            VideoPlayerState.bind(playlistPlayer, playerView)
            VideoPlayerState.position = holder.layoutPosition
            VideoPlayerState.imageView = binding.ivImage
            binding.ivImage.setImageBitmap(VideoPlayerState.captureVideo())
            binding.ivImage.visibility = View.VISIBLE
            // The transition name includes the scene id, so it is unique per scene and matches the
            // name passed to the detail screen.
            val transitionName = "scene_video_" + bean.id
            ViewCompat.setTransitionName(binding.videoContainer, transitionName)
            val intent = Intent(activity, SceneShadowDetailActivity::class.java)
            intent.putExtra("transitionName", transitionName)
            // putExtra for an object requires the bean to be Parcelable or Serializable for this
            // call to compile.
            intent.putExtra("pageData", bean)
            val options: ActivityOptionsCompat =
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, binding.videoContainer, transitionName)
            ContextCompat.startActivity(activity, intent, options.toBundle())
        }

        private fun stopShadowFlipper(binding: ItemSceneShadowBinding) {
            detachPlayerFrom(
                ShadowVideoTarget(binding)
            )
            binding.btnTry.stopLoop()
            // Shadow cards are torn down like single cards: player detached, cover shown, loop
            // animation stopped and flipper pages removed.
            val flipper: ViewFlipper = binding.flipper
            flipper.visibility = View.GONE
            flipper.stopFlipping()
            if (flipper.childCount != 0) {
                flipper.removeAllViews()
            }
        }
    }

    private class ShadowSceneViewHolder(val b: ItemSceneShadowBinding) :
        RecyclerView.ViewHolder(b.root)

    private class PinyinAdapter(data: List<PinYinBean> = emptyList()) :
        BaseQuickAdapter<PinYinBean, QuickViewHolder>(data) {
        var isShowPinyin = true
        override fun onCreateViewHolder(
            context: Context, parent: ViewGroup, viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(
                R.layout.item_pinyin_home_scene, parent
            )
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder, position: Int, item: PinYinBean?
        ) {
            val bean = item ?: return
            // The binding is created from the recycled item view on every bind rather than being
            // stored in the holder.
            val binding = ItemPinyinGrammarBinding.bind(holder.itemView)
            binding.tvPinyin.text = bean.pinyin
            binding.tvText.text = bean.text
        }
    }

    /**
     * 抽象视频显示目标，统一 container + coverImage 的访问接口
     */
    private interface SceneVideoTarget {
        fun getVideoContainer(): android.view.ViewGroup
        fun getCoverImage(): android.widget.ImageView
    }

    /**
     * Both targets expose their binding's videoContainer and ivImage, so attachPlayerTo and
     * detachPlayerFrom treat single and shadow cards alike.
     */
    private class ItemSceneVideoTarget(binding: ItemSceneBinding) :
        SceneVideoTarget {
        private val container: FrameLayout = binding.videoContainer
        private val cover: RoundImageView = binding.ivImage
        override fun getVideoContainer() = container
        override fun getCoverImage() = cover
    }

    private class ShadowVideoTarget(binding: ItemSceneShadowBinding) :
        SceneVideoTarget {
        private val container: FrameLayout = binding.videoContainer
        private val cover: RoundImageView = binding.ivImage
        override fun getVideoContainer() = container
        override fun getCoverImage() = cover
    }


    /**
     * Created in setupRecyclerView; the methods that use it return early or do nothing while it is
     * null.
     */
    var sceneAdapter: SceneMultiAdapter? = null
    var hasLoaded = false
    /**
     * This flag is set by exposeItem and cleared only by loadRecommend's onComplete, which allows
     * one page request at a time.
     */
    var loadingMore = false
    var recommendData: HomeRecommendBean? = null
    /**
     * This is the index of the card that owns the player and the loop animations, read by every
     * item binder.
     */
    private var currentPosition = 0
    private var playingSpeakView: SpeakRightWhiteView? = null
    val pageName = "AI"
    private var pageNo = 1
    private var pageSize = 10
    /**
     * The list grows with every loaded page and is cleared only when onResume starts a fresh first
     * load.
     */
    private val excludedIds: MutableList<ExcludedIdBean> = ArrayList()

    /**
     * A value of -1 in both fields means no voice clip is playing; the child adapter reads them to
     * show its playing state.
     */
    var playingPosition = -1
    var playingChildPosition = -1
    /**
     * The bind code checks this before attaching the player or starting animations.
     */
    var isPageVisible = true

    var pinyinRecyclerPool = RecyclerView.RecycledViewPool()

    private val playlistPlayer: PlayerHelper by lazy { PlayerHelper(mContext) }

    /**
     * There is one PlayerView for the whole fragment. It is inflated without a parent and moved
     * between card containers by attachPlayerTo.
     */
    private val playerView: PlayerView by lazy(LazyThreadSafetyMode.NONE) {
        LayoutInflater.from(mContext)
            .inflate(R.layout.view_shared_player, null, false) as PlayerView
    }

    companion object {
        fun newInstance() = HomeSceneFragment()
    }
}

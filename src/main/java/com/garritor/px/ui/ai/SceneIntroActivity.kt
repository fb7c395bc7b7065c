/*
 * Shows a scene introduction, revealing its sentences one at a time with audio, then offers
 * preview or start-task actions. initData fetches a SceneIntroBean through the view model,
 * pre-downloads every sentence audio and shows the background either straight from the Glide cache
 * or after a two-image download with a combined progress bar. Playback begins once the intro image
 * is ready: playNextIntro appends the next entry to the list, highlights it and chains itself
 * through the audio callback until the list is exhausted, then reveals the start buttons.
 * currentIndex, introDtoList and autoPlaying are the state shared by playback, skipping and the
 * word-tap handler.
 */
package com.garritor.px.ui.ai

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.blankj.utilcode.util.DebouncingUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.JsonObject
import com.garritor.px.R
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.data.IntroDTOList
import com.garritor.px.data.PinYinBean
import com.garritor.px.data.SceneIntroBean
import com.garritor.px.databinding.ActivitySceneIntroBinding
import com.garritor.px.databinding.ItemSceneIntroBinding
import com.garritor.px.ui.chat.AISceneChatActivity
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.CommonUtils
import com.garritor.px.utils.PermissionHelper
import com.garritor.px.utils.VibratorHelper
import app.viewmodel.SceneIntroViewModel
import image.ImageLoader
import image.ImageProgressListener
import app.dialog.WordDialogFragment
import chat.adapter.PinyinSceneAdapter

/**
 * Screen that plays a scene's introduction sentences and then hands off to the preparation or chat
 * screens.
 */
class SceneIntroActivity : BaseVMActivity<ActivitySceneIntroBinding, SceneIntroViewModel>() {

    private val title = "场景介绍"

    /**
     * Full list of intro entries from the server; the adapter holds only the entries revealed so
     * far.
     */
    private var introDtoList: List<IntroDTOList>? = null

    /**
     * Index of the entry being played, starting at -1 so the first playNextIntro call moves it to
     * 0; it also decides which row is drawn as selected.
     */
    private var currentIndex = -1

    /**
     * Whole intro response, forwarded as the "introData" extra to the next screen.
     */
    private var introBean: SceneIntroBean? = null

    private lateinit var mAdapter: BaseQuickAdapter<IntroDTOList, QuickViewHolder>


    /**
     * The outer adapter starts empty and grows as playNextIntro appends entries.
     */
    private fun initAdapter() {
        val rv = binding.rvList
        mAdapter = object : BaseQuickAdapter<IntroDTOList, QuickViewHolder>() {
            override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
                return QuickViewHolder(R.layout.item_scene_intro, parent)
            }

            // Each row inflates three sections and shows one by entry type: title, task, or any
            // other type as a common sentence.
            override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: IntroDTOList?) {
                item?.let {
                    val itemBinding = ItemSceneIntroBinding.bind(holder.itemView)
                    if (item.type == SceneIntroBean.TYPE_TITLE) {
                        setLayoutVisible(itemBinding, true, false, false)
                        itemBinding.tvTl1.isSelected = position == currentIndex
                        itemBinding.tvTl1.text = item.sentenceTl
                        setPinyinList(itemBinding.flowZh1, item.sentencePinyin, position == currentIndex, true)
                    } else if (item.type == SceneIntroBean.TYPE_TASK) {
                        setLayoutVisible(itemBinding, false, false, true)
                        itemBinding.tvTl3.isSelected = position == currentIndex
                        itemBinding.tvTl3.text = item.sentenceTl
                        setPinyinList(itemBinding.flowZh3, item.sentencePinyin, position == currentIndex, false)
                    } else {
                        setLayoutVisible(itemBinding, false, true, false)
                        itemBinding.tvTl2.isSelected = position == currentIndex
                        itemBinding.tvTl2.text = item.sentenceTl
                        setPinyinList(itemBinding.flowZh2, item.sentencePinyin, position == currentIndex, false)
                    }
                }
            }

            // Toggles the three row sections so that exactly the one matching the entry type stays
            // visible.
            fun setLayoutVisible(itemBinding: ItemSceneIntroBinding, isTitle: Boolean = false, isCommon: Boolean = false, isTask: Boolean = false) {
                itemBinding.llTitle.visibility = if (isTitle) View.VISIBLE else View.GONE
                itemBinding.llCommon.visibility = if (isCommon) View.VISIBLE else View.GONE
                itemBinding.llTask.visibility = if (isTask) View.VISIBLE else View.GONE
            }

            // Nested RecyclerViews are recycled with their rows, so the pinyin adapter is built
            // only once per view and afterwards only gets new head, selected and list values.
            fun setPinyinList(rv: RecyclerView, pinyinList: List<PinYinBean>?, isCurrent: Boolean, head: Boolean) {
                if (rv.adapter == null) {
                    rv.setRecycledViewPool(pinyinRecyclerPool)
                    // 适当增加缓存大小
                    rv.setItemViewCacheSize(30)
                    // 禁用条目动画
                    rv.itemAnimator = null
                    val layoutManager = FlexboxLayoutManager(this@SceneIntroActivity)
                    layoutManager.flexWrap = FlexWrap.WRAP // 自动换行
                    // Flexbox has no automatic mirroring here, so RTL locales reverse the row and
                    // align words to the end.
                    if (rv.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        layoutManager.flexDirection = FlexDirection.ROW_REVERSE// RTL，从右到左
                        layoutManager.justifyContent = JustifyContent.FLEX_END
                    } else {
                        layoutManager.flexDirection = FlexDirection.ROW // 从左到右
                        layoutManager.justifyContent = JustifyContent.FLEX_START // 左对齐
                    }
                    rv.layoutManager = layoutManager
                    val flowZh1Adapter = PinyinSceneAdapter()
                    flowZh1Adapter.head = head
                    flowZh1Adapter.selected = isCurrent
                    flowZh1Adapter.submitList(pinyinList)
                    // autoPlaying becomes true only after playback runs past the last entry or
                    // preview is tapped, so word taps during the intro are ignored.
                    flowZh1Adapter.setOnItemClickListener { adapter, view, position ->
                        // 介绍播放完后才可点击分词
                        if (autoPlaying) {
                            val item = adapter.items[position]
                            // A shared 700 ms debounce tag keeps rapid taps from opening several
                            // word dialogs.
                            if (DebouncingUtils.isValid("tag", 700)) {
                                val text = item.text
                                // Tokens that are not Chinese, such as punctuation, are ignored; a
                                // null text still opens the dialog.
                                if (text != null && !CommonUtils.isChinese(text)) {
                                    return@setOnItemClickListener
                                }
                                VibratorHelper.click()
                                WordDialogFragment.newInstance(
                                    bean = item,
                                ).show(supportFragmentManager, "ParaphraseDialog")

                                val json = JsonObject()
                                json.addProperty("value", item.text)
                                AnalyticsReporter.clickBtn(
                                    page = title,
                                    elementName = "分词",
                                    ext = json.toString()
                                )
                            }
                        }
                    }
                    rv.adapter = flowZh1Adapter
                } else {
                    (rv.adapter as PinyinSceneAdapter).head = head
                    (rv.adapter as PinyinSceneAdapter).selected = isCurrent
                    (rv.adapter as PinyinSceneAdapter).submitList(pinyinList)
                }
            }

        }
        // 条目点击不做处理
        mAdapter.setOnItemClickListener { adapter, view, position ->
        }
        rv.adapter = mAdapter
    }

    /**
     * Shows the background passed in the launch intent right away, before the server response
     * arrives.
     */
    override fun initView() {
        if (!introImg.isNullOrEmpty()) {
            Glide.with(this).load(introImg).into(binding.ivBg)
        }
        // 禁用RecyclerView默认动画
        binding.rvList.itemAnimator?.changeDuration = 0

        // 初始隐藏底部卡片和详情容器
        binding.llLayout.visibility = View.GONE
        binding.llStartBtnLayout.visibility = View.GONE

        initAdapter()
        AnalyticsReporter.expose(
            pageName = title
        )
    }

    /**
     * Stops the shared player so intro audio does not keep playing after the screen closes.
     */
    override fun onDestroy() {
        super.onDestroy()
        AudioPlayer.stopAndRelease()
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener { v: View? -> finish() }
        // Preview marks playback as finished and stops the audio, so word taps work when the user
        // returns here.
        binding.tvPrepare.setOnClickListener {
            autoPlaying = true
            AudioPlayer.stopAndRelease()
            val bundle = Bundle()
            bundle.putSerializable("introData", introBean)
            val intent = Intent(
                this@SceneIntroActivity,
                ScenePrepareActivity::class.java
            )
            intent.putExtras(bundle)
            startActivity(intent)
            AnalyticsReporter.clickBtn(
                page = title,
                elementName = "预习"
            )
        }
        // The chat screen is launched and this screen finished only inside the permission
        // callback; the click is reported to analytics regardless of the permission result.
        binding.tvStartTask.setOnClickListener {
            AudioPlayer.stopAndRelease()
            PermissionHelper.requestAudioPermission(this@SceneIntroActivity) {
                val bundle = Bundle()
                bundle.putSerializable("introData", introBean)
                val intent = Intent(
                    this@SceneIntroActivity,
                    AISceneChatActivity::class.java
                )
                intent.putExtras(bundle)
                startActivity(intent)
                finish()
            }
            AnalyticsReporter.clickBtn(
                page = title,
                elementName = "开始任务"
            )
        }
        // Skip jumps to the final entry: it plays that entry's audio, whose callback then calls
        // playNextIntro, which finds no further entry, sets autoPlaying and shows the start
        // buttons.
        binding.tvSkip.setOnClickListener {
            if (!introDtoList.isNullOrEmpty()) {
                // If the last entry is already playing, only the buttons are revealed and nothing
                // is replayed.
                if (currentIndex != introDtoList!!.lastIndex) {
                    currentIndex = introDtoList!!.lastIndex
                    AudioPlayer.playNewAudio(
                        introDtoList!![currentIndex].audioUrl, onAudioProgress = { progress ->
                            playNextIntro()
                        }
                    )
                    // The adapter gets the whole list in one step, unlike the one-by-one appends
                    // of normal playback; notifyDataSetChanged is needed because many rows change
                    // at once.
                    binding.rvList.post {
                        mAdapter.items = introDtoList!!
                        mAdapter.notifyDataSetChanged()
                        scrollToLast()
                    }
                }
                showStartButton()
                AnalyticsReporter.clickBtn(
                    page = title,
                    elementName = "跳过"
                )
            }
        }
    }

    private var autoPlaying = false
    /**
     * Sum of the two image downloads, each reported from 0 to 100.
     */
    val MAX_PROGRESS = 200
    var introProgress = 0
    var mainProgress = 0


    /**
     * Download progress arrives off the main thread, so each update is posted to the UI thread
     * before it touches views.
     */
    fun loadIntroImage(imageUrl: String?, tag: String?) {
        if (imageUrl.isNullOrEmpty()) return
        ImageLoader.loadImageWithProgress(
            this@SceneIntroActivity,
            imageUrl, object : ImageProgressListener {
                override fun onProgress(progress: Int) {
                    runOnUiThread { onDownloadProgress(progress, tag, imageUrl) }
                }
            })
    }


    /**
     * Collects the non-null audio URLs of all entries and downloads them in the background so that
     * later playback can start without waiting; entries without audio are skipped.
     */
    fun downloadAudios(onSuccess: (() -> Unit)? = null) {
        if (introDtoList.isNullOrEmpty()) return
        val audioUrls = mutableListOf<String>()
        introDtoList?.forEach {
            it.audioUrl?.let { u -> audioUrls.add(u) }
        }
        AudioPlayer.silentDownloadAudios(
            urlArr = audioUrls,
            onAllComplete = { onSuccess?.invoke() }
        )
    }


    fun showDownloadProgress() {
        binding.downloadProgress.setMaxProgress(MAX_PROGRESS)
        binding.flDownload.visibility = View.VISIBLE
    }

    /**
     * Returns early when the buttons are already visible, so repeated calls from skip and end of
     * playback do not restart the 300 ms fade-in.
     */
    fun showStartButton() {
        if (binding.llStartBtnLayout.visibility == View.VISIBLE) return
        binding.llStartBtnLayout.visibility = View.VISIBLE
        binding.llStartBtnLayout.alpha = 0f
        binding.llStartBtnLayout.animate()
            .alpha(1f)
            .setDuration(300)
            .start()
        binding.tvSkip.visibility = View.GONE
    }


    /**
     * Reveals one entry per call and recurses through the audio callback, or directly when an
     * entry has no audio. Example with 3 entries: currentIndex goes -1 to 0, 1 and 2, and the
     * fourth call sees 3 >= 3 and ends playback.
     */
    fun playNextIntro() {
        if (introDtoList.isNullOrEmpty()) return
        if (currentIndex + 1 < 0||
            currentIndex + 1 >= introDtoList!!.size) {
            autoPlaying = true
            showStartButton()
            return
        }
        currentIndex++
        val item = introDtoList!![currentIndex]

        // 1. 直接添加数据，避免 setItems 导致的整个列表 Diff
        mAdapter.add(item)
        // 2. 刷新上一条，清除之前的选中状态
        if (currentIndex > 0) {
            // Rows compute their selection from position == currentIndex, so the previous row has
            // to be rebound to lose its highlight.
            mAdapter.notifyItemChanged(currentIndex - 1)
        }

        scrollToLast()

        if (!item.audioUrl.isNullOrEmpty()) {
            AudioPlayer.playNewAudio(
                item.audioUrl,
                onAudioProgress = { progress ->
                    playNextIntro()
                }
            )
        } else {
            // An entry without audio is shown and the next one follows at once, so several silent
            // entries appear in a single call chain.
            playNextIntro()
        }
    }

    /**
     * Posting delays the scroll until the newly added row has been laid out; offset 0 pins the
     * last row to the top of the list.
     */
    private fun scrollToLast() {
        binding.rvList.post {
            (binding.rvList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(mAdapter.items.lastIndex, 0)
        }
    }

    /**
     * The intro image reaching 100 both sets the background and starts playback; the content panel
     * appears only when intro and main progress together equal MAX_PROGRESS, for example 100 + 100
     * = 200.
     */
    fun onDownloadProgress(progress: Int, tag: String?, imageUrl: String?) {
        // Progress callbacks can arrive after the activity has closed, and Glide or view work on a
        // destroyed activity must be avoided.
        if (isFinishing || isDestroyed) return
        when (tag) {
            TAG_INTRO -> {
                introProgress = progress
                if (progress == 100) {
                    Glide.with(this@SceneIntroActivity).load(imageUrl)
                        .into(binding.ivBg)
                    playNextIntro()
                }
            }

            TAG_MAIN -> {
                mainProgress = progress
            }
        }
        val totalProgress = introProgress + mainProgress
        binding.downloadProgress.setProgress(totalProgress)
        if (totalProgress == MAX_PROGRESS) {
            binding.flDownload.visibility = View.GONE
            TransitionManager.beginDelayedTransition(binding.llRoot)
            binding.llLayout.visibility = View.VISIBLE
        }
    }

    /**
     * 各条目内拼音列表共用的缓存池，用于复用拼音列表的 ItemViewHolder。
     */
    var pinyinRecyclerPool = RecyclerView.RecycledViewPool()

    /**
     * Read lazily from the launch intent; a missing sceneId is sent to the server as an empty
     * string.
     */
    private val sceneId: String? by lazy { intent?.getStringExtra("sceneId") }
    private val introImg: String? by lazy { intent?.getStringExtra("introImg") }

    /**
     * Shows the loading dialog until the intro response arrives and then starts the audio
     * pre-download without waiting for it.
     */
    override fun initData() {
        loadDialog.show()
        viewModel?.getSceneIntro(this, mutableMapOf("sceneId" to (sceneId ?: ""))){
            it?.let {
                this.introBean = it
                this.introDtoList = it.introDTOList
                downloadAudios()
                loadDialog.dismiss()
                // onlyRetrieveFromCache makes Glide fail instead of downloading, which separates a
                // cached image (show the panel and start playback now) from a missing one
                // (download it with a progress bar).
                Glide.with(this).load(it.introImg).onlyRetrieveFromCache(true)
                    .into(object : SimpleTarget<Drawable?>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable?>?
                        ) {
                            Glide.with(this@SceneIntroActivity).load(it.introImg)
                                .into(binding.ivBg)
                            TransitionManager.beginDelayedTransition(binding.llRoot)
                            binding.llLayout.visibility = View.VISIBLE
                            playNextIntro()
                        }

                        // On a cache miss both images are downloaded, each under its own tag, so
                        // onDownloadProgress can add their progress together.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            showDownloadProgress()
                            loadIntroImage(it.introImg, TAG_INTRO)
                            loadIntroImage(it.mainImg, TAG_MAIN)
                        }
                    })
            }
        }
    }

    /**
     * Tags that tell onDownloadProgress which of the two image downloads a callback belongs to.
     */
    companion object {
        val TAG_INTRO = "intro"
        val TAG_MAIN = "main"
    }
}

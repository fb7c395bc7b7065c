/*
 * Runs one mini scene as a shadowing exercise: it fetches the scene, reveals its dialogs one at a
 * time in a chat list, plays each line's audio, and pauses on lines that have vocab so the user
 * can record and be scored. initData loads the scene, prefetches audio and makes sure the header
 * image is on hand, either from Glide's cache or through a progress download, before onSceneReady
 * starts the script. playNextDialog is the central step: it appends the next dialog to
 * DialogueAdapter, and it is called again from audio completion, from the score animations and
 * from the redo button. A recording goes from ChatSpeekingSceneView.onSend to scoreRecording,
 * which stores a ScoreBean on the dialog and then advances. The shared state is currentIndex,
 * playingDialogId and the flags kept on each dialog bean, and mAdapter must be created by initView
 * before any dialog is appended.
 */
package com.garritor.px.ui.ai

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.google.gson.JsonObject
import com.garritor.px.R
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.data.MiniSceneBean
import com.garritor.px.data.PinYinBean
import com.garritor.px.data.ScoreBean
import com.garritor.px.data.TimbreCfg
import com.garritor.px.databinding.ActivitySceneShadowBinding
import com.garritor.px.databinding.ItemChatPinyinBinding
import com.garritor.px.databinding.ItemSceneShadowLeftBinding
import com.garritor.px.databinding.ItemSceneShadowRightBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AppHolder
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.AudioReporter
import com.garritor.px.utils.TosUploader
import com.garritor.px.utils.TranslateClient
import com.garritor.px.utils.VibratorHelper
import com.garritor.px.utils.ClickHelper.setOnSingleClickListener
import com.garritor.px.utils.visible
import com.garritor.px.view.ChatSpeekingSceneView
import com.lihang.ShadowLayout
import app.dialog.PronounceScoreDialog
import app.dialog.WordDialogFragment
import app.viewmodel.SceneViewModel
import image.ImageLoader

class MiniSceneShadowActivity : BaseVMActivity<ActivitySceneShadowBinding, SceneViewModel>() {
    /**
     * Read lazily from the "sceneId" extra. It is null when the extra is absent and is passed on
     * to getMiniScene as it is.
     */
    val sceneId: String? by lazy {
        intent.getStringExtra("sceneId")
    }
    /**
     * Page key passed with every AnalyticsReporter call on this screen.
     */
    val pageName: String = "首页的迷你场景跟读页"

    //评论结果
    var scoreDialog: PronounceScoreDialog? = null

    /**
     * The full ordered script lives in dialogs, while the adapter only holds the part revealed so
     * far, so the two lists differ in length until the scene ends.
     */
    private var scene: MiniSceneBean? = null
    private var dialogs: List<MiniSceneBean.Dialogs>? = null
    private lateinit var mAdapter: DialogueAdapter
    /**
     * Every change to this id is followed by notifyDataSetChanged, because both item types compare
     * it on bind to start or stop their speaker icon.
     */
    private var playingDialogId: String? = null // 正在播放语音
    private var allDone = false
    /**
     * Kept so that a new question animation can detach the previous listener and a stale afterDone
     * never advances the script.
     */
    private var questionAnimListener: AnimatorListenerAdapter? = null

    /**
     * Index into dialogs of the last revealed line, where -1 means nothing is shown yet. For
     * example, with three dialogs and index 1, the next step shows dialogs[2], and the step after
     * that ends the scene.
     */
    private var currentIndex = -1
    /**
     * One pool shared by every bubble's nested pinyin list, so word chips are recycled across
     * bubbles instead of being inflated for each row.
     */
    var pinyinRecyclerPool = RecyclerView.RecycledViewPool()

    //initData
    override fun initData() {
        // The loading dialog covers the fetch and is dismissed first thing in the result callback.
        loadDialog.show()
        viewModel?.getMiniScene(this, sceneId) { data ->
            loadDialog.dismiss()
            scene = data
            dialogs = scene?.dialogs
            // Dialogs without an audioUrl are dropped here, so only real clips are downloaded
            // ahead of playback.
            val audioUrls = dialogs?.mapNotNull {
                it.audioUrl
            } ?: emptyList()
            if (audioUrls.isNotEmpty()) {
                AudioPlayer.silentDownloadAudios(audioUrls)
            }

            // 只在缓存里找，找不到就走 onLoadFailed 下载
            Glide.with(this)
                .load(scene?.mainImg)
                .onlyRetrieveFromCache(true)
                .into(object : SimpleTarget<Drawable?>() {
                    // A cache hit means the header image is already local, so the scene can start
                    // right away without the download overlay.
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable?>?
                    ) {
                        onSceneReady()
                    }

                    // On a cache miss the progress overlay is shown with a maximum of 100, and
                    // loadSceneImage calls onSceneReady once progress reaches 100.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        binding.downloadProgress.setMaxProgress(100)
                        binding.flDownload.isVisible = true
                        loadSceneImage(scene?.mainImg)
                    }
                })
        }
    }

    /**
     * setupRecycler has to run here because mAdapter is lateinit and every later step adds to it
     * or notifies it.
     */
    override fun initView() {
        setupRecycler()
        AnalyticsReporter.expose(pageName)
        binding.continueLayout.isVisible = false
    }

    /**
     * Stopping the player here ends the clip. Completion callbacks also check isFinishing and
     * isDestroyed, so they won't touch views after this point.
     */
    override fun onDestroy() {
        super.onDestroy()

        // 页面销毁时停止音频
        AudioPlayer.stop()
    }

    override fun initListener() {
        binding.ivBack.setOnSingleClickListener { finish() }
        // 开始说话
        binding.speakBtnLayout.setOnSingleClickListener {
            VibratorHelper.click()
            // Clears any sentence playback and the speaker-icon animations before the recorder
            // takes over the bottom bar.
            resetUIAndStopAudio()
            startRecord()
        }
        // 停止说话
        binding.viewChat.setOnRecordListener(object : ChatSpeekingSceneView.RecordListener {
            override fun onStart() {
                resetUIAndStopAudio()
            }

            // The last adapter item is always the line being shadowed, because playNextDialog only
            // stops and offers the speak button right after appending a vocab line. An empty list
            // makes last() throw, and the catch below absorbs it.
            override fun onSend(filePath: String?, url: String?, duration: Int) {
                cancelRecord()
                try {
                    binding.flBottom.isVisible = false
                    binding.animLoading.visibility = View.VISIBLE
                    binding.animLoading.post {
                        binding.animLoading.playAnimation()
                    }
                    // 取最后一条
                    val dialog = mAdapter.items.last()
                    // Joins the chip texts into one sentence, with null text counted as empty. For
                    // example, chips "你" and "好" give "你好", and a null chip list gives "".
                    val originText =
                        dialog.textPinyin?.joinToString("") { it.text ?: "" } ?: ""
                    // Scoring drives the UI, while the upload only reports the audio. The two run
                    // independently and neither waits for the other.
                    scoreRecording(url, dialog)
                    uploadAudioAndCollect(filePath, originText)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onClose() {
                cancelRecord()
            }
        })

        // Redo wipes every stored score, empties the visible list and resets the index to -1, so
        // playNextDialog starts again from dialogs[0].
        binding.btnRedo.setOnSingleClickListener {
            scoreDialog?.dismiss()
            binding.flBottom.isVisible = false
            dialogs?.forEach { it.scoringSummary = null }
            mAdapter.submitList(emptyList())
            currentIndex = -1
            playNextDialog()
            AnalyticsReporter.clickBtn(pageName, null, "重做")
        }
    }

    /**
     * Change animations are off because rows are rebound often, on every playback change and every
     * toggle, and a crossfade would flicker each time.
     */
    private fun setupRecycler() {
        binding.recyclerView.apply {
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator().apply {
                supportsChangeAnimations = false
            }
        }
        mAdapter = DialogueAdapter()
        binding.recyclerView.adapter = mAdapter
    }

    /**
     * Two item types keyed by roleType, where 1 is the left bubble and 2 is the right one. Apart
     * from their layout both bind the same way: pinyin chips, a speaker icon tied to
     * playingDialogId, a score bubble and the translate and pinyin toggles.
     */
    inner class DialogueAdapter : BaseMultiItemAdapter<MiniSceneBean.Dialogs>() {

        init {
            addItemType(
                1,
                object : BaseMultiItemAdapter.OnMultiItem<MiniSceneBean.Dialogs, LeftViewHolder>() {
                    override fun onBind(holder: LeftViewHolder, position: Int, item: MiniSceneBean.Dialogs?) {
                        // A null item binds nothing. The nested chip adapter gets this dialog's
                        // pinyin flag and timbre before its list is submitted, so the chips bind
                        // with this row's settings even when the holder is recycled.
                        val dialog = item ?: return
                        (holder.b.flow.adapter as? PinyinAdapter)?.isShowPinyin = dialog.isShowPinyin
                        (holder.b.flow.adapter as? PinyinAdapter)?.currentTimbreId =
                            dialog.timbreId
                        (holder.b.flow.adapter as? PinyinAdapter)?.submitList(dialog.textPinyin
                            .orEmpty())
                        //音频
                        if (playingDialogId == dialog.id) {
                            holder.b.speakIcon.startAnim()
                        } else {
                            holder.b.speakIcon.stopAnim()
                        }
                        // A manual replay only flips playingDialogId around the clip. It never
                        // calls playNextDialog, so listening again does not advance the script.
                        holder.b.speakIcon.setOnSingleClickListener {
                            playingDialogId = dialog.id
                            notifyDataSetChanged()
                            AudioPlayer.playNewAudio(dialog.audioUrl, null, {
                                if (isFinishing || isDestroyed) return@playNewAudio
                                playingDialogId = null
                                notifyDataSetChanged()
                            }, null)
                        }
                        //评分
                        bindScore(holder.b.tvScore, dialog, dialog.scoringSummary)

                        //显示遮罩按钮
                        bindTranslateToggles(
                            holder.b.shadowLayout,
                            holder.b.ivShowTranslate,
                            holder.b.ivShowPinyin,
                            holder.b.tvTranslate,
                            position,
                            dialog
                        )
                    }

                    // The view is inflated against the parent but not attached, and the holder's
                    // init then wires its nested flex list.
                    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): LeftViewHolder {
                        val binding = ItemSceneShadowLeftBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                        return LeftViewHolder(binding)
                    }
                }
            )

            addItemType(
                2,
                object : BaseMultiItemAdapter.OnMultiItem<MiniSceneBean.Dialogs, RightViewHolder>() {
                    // Same binding as the left type, applied to the right-hand layout.
                    override fun onBind(holder: RightViewHolder, position: Int, item: MiniSceneBean.Dialogs?) {
                        val dialog = item ?: return

                        (holder.b.flow.adapter as? PinyinAdapter)?.isShowPinyin = dialog.isShowPinyin
                        (holder.b.flow.adapter as? PinyinAdapter)?.currentTimbreId =
                            dialog.timbreId
                        (holder.b.flow.adapter as? PinyinAdapter)?.submitList(dialog.textPinyin
                            .orEmpty())

                        //音频
                        if (playingDialogId == dialog.id) {
                            holder.b.speakIcon.startAnim()
                        } else {
                            holder.b.speakIcon.stopAnim()
                        }
                        holder.b.speakIcon.setOnSingleClickListener {
                            playingDialogId = dialog.id
                            notifyDataSetChanged()
                            AudioPlayer.playNewAudio(dialog.audioUrl, null, {
                                if (isFinishing || isDestroyed) return@playNewAudio
                                playingDialogId = null
                                notifyDataSetChanged()
                            }, null)
                        }
                        //评分
                        bindScore(holder.b.tvScore, dialog, dialog.scoringSummary)

                        //显示遮罩按钮
                        bindTranslateToggles(
                            holder.b.shadowLayout,
                            holder.b.ivShowTranslate,
                            holder.b.ivShowPinyin,
                            holder.b.tvTranslate,
                            position,
                            dialog
                        )
                    }

                    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RightViewHolder {
                        val binding = ItemSceneShadowRightBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                        return RightViewHolder(binding)
                    }
                }
            )
            // 条目类型即对话的角色类型
            onItemViewType { position, list ->
                list[position].roleType
            }
        }

        /**
         * The toggle state lives on the dialog bean rather than on the views, so it survives
         * recycling. Each click flips the flag and rebinds the position captured at bind time.
         */
        private fun bindTranslateToggles(
            shadowLayout: ShadowLayout,
            ivShowTranslate: ImageView,
            ivShowPinyin: ImageView,
            tvTranslate: TextView,
            adapterPosition: Int,
            dialog: MiniSceneBean.Dialogs
        ) {
            // Three corners are 13dp and one is 0. The zero-radius corner changes place between
            // RTL and LTR so the bubble's square corner follows the layout direction.
            if (AppHolder.isRTL(this@MiniSceneShadowActivity)) {
                shadowLayout.setSpecialCorner(SizeUtils.dp2px(13f), 0, SizeUtils.dp2px(13f), SizeUtils.dp2px(13f))
            } else {
                shadowLayout.setSpecialCorner(0, SizeUtils.dp2px(13f), SizeUtils.dp2px(13f), SizeUtils.dp2px(13f))
            }
            // 初始状态
            ivShowTranslate.isSelected = dialog.isShowTranslate
            ivShowPinyin.isSelected = dialog.isShowPinyin
            // 只有该条开启翻译显示时，才显示文字
            if (dialog.isShowTranslate) {
                tvTranslate.isVisible = true
                tvTranslate.text = dialog.textTl
            } else {
                tvTranslate.isVisible = false
            }
            // 翻译开关点击事件
            ivShowTranslate.setOnSingleClickListener {
                dialog.isShowTranslate = !dialog.isShowTranslate
                this@DialogueAdapter.notifyItemChanged(adapterPosition)
            }
            ivShowPinyin.setOnSingleClickListener {
                dialog.isShowPinyin = !dialog.isShowPinyin
                this@DialogueAdapter.notifyItemChanged(adapterPosition)
            }
        }

        /**
         * The score bubble shows only when scoreLevel > 0, and a null summary counts as 0 and
         * hides it. Level 2 and level 1 each get their own color, and any other positive level is
         * black, so a level of 3 is shown in black.
         */
        private fun bindScore(
            tvScore: TextView,
            dialog: MiniSceneBean.Dialogs,
            scoringSummary: ScoreBean?
        ) {
            tvScore.visibility =
                if ((scoringSummary?.scoreLevel ?: 0) > 0) View.VISIBLE else View.GONE
            if (tvScore.isVisible) {
                tvScore.text = scoringSummary?.comment ?: ""
                tvScore.setTextColor(
                    when (scoringSummary?.scoreLevel) {
                        2 -> Color.parseColor("#FAAC14")
                        1 -> Color.parseColor("#52C41A")
                        else -> Color.parseColor("#000000")
                    }
                )
                tvScore.setOnSingleClickListener {
                    // flBottom is hidden while a recording is being scored, so the score dialog
                    // can't open mid-evaluation. The summary needs a scoreId, and it gets the
                    // local recording and the reference audio before it is shown.
                    if (binding.flBottom.isVisible && scoringSummary != null && !scoringSummary.scoreId.isNullOrEmpty()) {
                        scoringSummary.audioLocalPath = dialog.audioLocalPath
                        scoringSummary.textAudio = dialog.audioUrl
                        scoreDialog = PronounceScoreDialog.newInstance(scoringSummary)
                        scoreDialog?.show(supportFragmentManager, "ScoreDialog")
                        AnalyticsReporter.clickBtn(pageName, null, "评分气泡")
                    }
                }
            }
        }

        /**
         * Each holder sets up its nested flex list once, when it is created, rather than on every
         * bind.
         */
        inner class LeftViewHolder(val b: ItemSceneShadowLeftBinding) : RecyclerView.ViewHolder(b.root) {
            init { setupFlexRecycler(b.flow) }
        }
        inner class RightViewHolder(val b: ItemSceneShadowRightBinding) : RecyclerView.ViewHolder(b.root) {
            init { setupFlexRecycler(b.flow) }
        }
    }

    /**
     * Renders one chip per PinYinBean, with pinyin above the text. It is an inner class so chip
     * taps can reach the activity's binding, fragment manager and page name.
     */
    inner class PinyinAdapter(
        data: List<PinYinBean> = emptyList()
    ) : BaseQuickAdapter<PinYinBean, QuickViewHolder>(data) {
        /**
         * Defaults to true and is overwritten by the parent row's onBind before each list submit.
         */
        var isShowPinyin: Boolean = true

        /**
         * Passed to the word dialog as the voiceId of a new TimbreCfg.
         */
        var currentTimbreId: String? = null

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_chat_pinyin, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: PinYinBean?
        ) {
            val item = item ?: return

            // The generated binding is bound to the existing itemView on each bind, because
            // QuickViewHolder inflates the raw layout.
            val binding = ItemChatPinyinBinding.bind(holder.itemView)
            // Only highlight == 1 gets the accent color, and every other value, including the
            // default, uses the dark text color. The same color is applied to both the pinyin and
            // the character.
            val textColor = when (item.highlight) {
                1 -> Color.parseColor("#FAAC14")
                else -> Color.parseColor("#141414")
            }
            if (isShowPinyin) {
                binding.tvPinyin.isVisible = true
                binding.tvPinyin.setTextColor(textColor)
                binding.tvPinyin.text = item.pinyin
            } else {
                binding.tvPinyin.isVisible = false
            }
            binding.tvText.setTextColor(textColor)
            binding.tvText.text = item.text

            // Chip taps are ignored while the bottom bar is hidden, which is during scoring and
            // the end animation. The analytics ext holds the tapped text as {"value": text}.
            holder.itemView.setOnSingleClickListener {
                if (this@MiniSceneShadowActivity.binding.flBottom.isVisible) {
                    VibratorHelper.click()
                    val timbre = TimbreCfg().apply { voiceId = currentTimbreId }
                    WordDialogFragment.newInstance(item, timbre).show(supportFragmentManager, "ParaphraseDialog")
                    AnalyticsReporter.clickBtn(pageName, null, "分词", ext = JsonObject().apply {
                        addProperty("value", item.text)
                    }.toString())
                }
            }
        }
    }

    /**
     * Sets up a bubble's nested word list: shared pool, no item animations, and a wrapping flex
     * layout that follows the layout direction.
     */
    private fun setupFlexRecycler(recyclerView: RecyclerView) {
        // 1. 缓存池复用
        recyclerView.setRecycledViewPool(pinyinRecyclerPool)
        // 2. 禁用动画
        recyclerView.itemAnimator = null
        // 3. 布局管理器
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.flexWrap = FlexWrap.WRAP
        // 检查当前是否为 RTL 布局
        if (recyclerView.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            layoutManager.flexDirection = FlexDirection.ROW_REVERSE
            layoutManager.justifyContent = JustifyContent.FLEX_END
        } else {
            layoutManager.flexDirection = FlexDirection.ROW
            layoutManager.justifyContent = JustifyContent.FLEX_START
        }
        recyclerView.layoutManager = layoutManager
        // 4. 设置适配器
        recyclerView.adapter = PinyinAdapter()
    }

    /**
     * Reached either from a cache hit or when the download reports 100. It fills the header and
     * theme, then reveals the first dialog.
     */
    private fun onSceneReady() {
        binding.flDownload.isVisible = false
        binding.tvTaskName.isVisible = true
        Glide.with(this@MiniSceneShadowActivity)
            .load(scene?.mainImg)
            .into(binding.ivTopImage)
        binding.tvTaskName.text = scene?.description

        // A missing or malformed themeColor makes parseColor throw. The catch keeps the default
        // background, and playback still starts.
        try {
            binding.llRoot.setBackgroundColor(Color.parseColor(scene?.themeColor))
            AppHolder.setCustomGradient(binding.gradientView, Color.parseColor(scene?.themeColor))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        playNextDialog()
    }

    /**
     * The recorded file is uploaded, and only on success is its URL reported with the sentence
     * text under the mini-chat audio category. Upload errors go to ignoreUploadError.
     */
    private fun uploadAudioAndCollect(audioPath: String?, text: String) {
        TosUploader.uploadAudio(audioPath, { uploadedUrl ->
            AudioReporter.collectAudio(
                AudioReporter.AI_SCENE_FEED_MINI_CHAT,
                text,
                null,
                uploadedUrl
            )
        }, { ignoreUploadError(it) })
    }

    private fun ignoreUploadError(error: String?) {}

    /**
     * Reveals the next dialog and decides whether to keep going. A line with audio plays it and
     * then either waits for shadowing, if it has vocab, or recurses. A line without audio recurses
     * at once, even if it has vocab. The end check compares the next index with lastIndex: with 3
     * dialogs, index 2 gives 3 > 2, so the scene completes.
     */
    private fun playNextDialog() {
        val currentDialogs = dialogs ?: return
        if (currentDialogs.isEmpty()) return

        // 1. 防止下标越界（如果已经播完了所有对话，播放完成动画）
        if (currentIndex + 1 > currentDialogs.lastIndex) {
            allDone = true
            playCompleteAnimation()
            return
        }

        // 2. 执行正常的下一步
        currentIndex++

        val currentDialog = currentDialogs[currentIndex]
        // After a redo the list starts empty, so the appended item sits at position currentIndex,
        // which is the position notified here.
        mAdapter.add(currentDialog)
        mAdapter.notifyItemChanged(currentIndex)
        scrollToLastItem()

        if (!currentDialog.audioUrl.isNullOrEmpty()) {
            playingDialogId = currentDialog.id
            mAdapter.notifyDataSetChanged()
            // The activity may be gone by the time the clip ends, and the guard stops the chain
            // from touching views or advancing.
            AudioPlayer.playNewAudio(currentDialog.audioUrl, null, {
                if (isFinishing || isDestroyed) return@playNewAudio
                playingDialogId = null
                mAdapter.notifyDataSetChanged()
                // 有词汇时等待用户跟读，否则继续下一条
                if (!currentDialog.vocab.isNullOrEmpty()) {
                    showShadowTip()
                    showSpeakButton()
                } else {
                    playNextDialog()
                }
            }, null)
        } else {
            // No audio means nothing to wait for, so the chain moves straight on.
            playingDialogId = null
            mAdapter.notifyDataSetChanged()
            playNextDialog()
        }
    }

    /**
     * Posted so the root view has been laid out and its width is known before the slide starts.
     */
    private fun showShadowTip() {
        binding.tvShadowTip.post {
            animateTipIn()
        }
    }

    /**
     * The tip starts one root width to the right, slides to 0 in 200 ms, holds for 1000 ms, then
     * slides out by the same width to the left and is hidden. With a 1080 px root it goes from
     * 1080 to 0 to -1080.
     */
    private fun animateTipIn() {
        val screenWidth = binding.tvShadowTip.rootView.width.toFloat()
        binding.tvShadowTip.translationX = screenWidth
        binding.tvShadowTip.isVisible = true
        binding.tvShadowTip.animate()
            .translationX(0f)
            .setDuration(200)
            .setInterpolator(FastOutSlowInInterpolator())
            .withEndAction {
                scheduleTipOut(screenWidth)
            }
            .start()
    }

    private fun scheduleTipOut(screenWidth: Float) {
        binding.tvShadowTip.postDelayed({
            animateTipOut(screenWidth)
        }, 1000)
    }

    private fun animateTipOut(screenWidth: Float) {
        binding.tvShadowTip.animate()
            .translationX(-screenWidth)
            .setDuration(200)
            .setInterpolator(FastOutLinearInInterpolator())
            .withEndAction {
                hideShadowTip()
            }
            .start()
    }

    private fun hideShadowTip() {
        binding.tvShadowTip.isVisible = false
    }

    /**
     * Posted so the scroll happens after the newly appended row is laid out. The cast assumes the
     * list's layout manager is a LinearLayoutManager.
     */
    private fun scrollToLastItem() {
        binding.recyclerView.post {
            (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(mAdapter.items.lastIndex, 0)
        }
    }

    /**
     * The listener removes itself when it fires, so repeated completions through redo don't stack
     * callbacks. The sound effect plays alongside the animation.
     */
    private fun playCompleteAnimation() {
        binding.flBottom.isVisible = false
        val animComplete = binding.animComplete
        animComplete.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animComplete.removeAnimatorListener(this)
                showCompleteButtons()
            }
        })
        animComplete.playAnimation()
        AppHolder.playEffectAudio(R.raw.audio_words_complete)
    }

    /**
     * The bottom bar has three mutually exclusive modes: speak button, recorder and completion
     * buttons. This one shows the completion buttons and makes sure no recording is left running.
     */
    private fun showCompleteButtons() {
        binding.flBottom.isVisible = true
        binding.llCompleteBtns.visible()
        binding.speakBtnLayout.isVisible = false
        binding.viewChat.cancelRecord()
        binding.viewChat.isVisible = false
    }

    /**
     * Speak-button mode, used once a vocab line has finished playing and after a scoring error.
     */
    private fun showSpeakButton() {
        binding.flBottom.isVisible = true
        binding.speakBtnLayout.visible()
        binding.llCompleteBtns.isVisible = false
        binding.viewChat.cancelRecord()
        binding.viewChat.isVisible = false
    }

    /**
     * Called from the recorder's send and close callbacks. It leaves the same visible state as
     * showSpeakButton.
     */
    fun cancelRecord() {
        binding.flBottom.isVisible = true
        binding.speakBtnLayout.visible()
        binding.viewChat.isVisible = false
        binding.viewChat.cancelRecord()
        binding.llCompleteBtns.isVisible = false
    }

    /**
     * Stops the player and clears every speaker-icon animation in one rebind.
     */
    fun resetUIAndStopAudio() {
        stopAudio()
        playingDialogId = null
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Scrolls to the last item, smoothly by default or instantly with a zero offset.
     */
    fun scrollToFirst(isAnim: Boolean = true) {
        if (isAnim) {
            binding.recyclerView.smoothScrollToPosition(mAdapter.items.lastIndex)
        } else {
            (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(mAdapter.items.lastIndex, 0)
        }
    }

    /**
     * Recorder mode: the recorder view is started and shown, and the speak and completion buttons
     * are hidden.
     */
    fun startRecord() {
        binding.flBottom.isVisible = true
        binding.viewChat.start()
        binding.viewChat.visible()
        binding.llCompleteBtns.isVisible = false
        binding.speakBtnLayout.isVisible = false
    }

    /**
     * Exceptions from stopping the player are swallowed, so a stop attempt never interrupts the
     * caller.
     */
    fun stopAudio() {
        try {
            AudioPlayer.stop()
        } catch (e: Exception) {
        }
    }

    /**
     * Sends the recording and its sentence to TranslateClient, then posts the result as soeData
     * for scoring. On error the loading animation is removed and the speak button is shown again:
     * no score is stored and the scene does not advance.
     */
    private fun scoreRecording(fileUrl: String?, dialog: MiniSceneBean.Dialogs) {
        // This sentence is built the same way as originText in onSend. It is sent to the
        // recognizer and echoed as msgText.
        val message = dialog.textPinyin?.joinToString("") { it.text ?: "" } ?: ""
        val messageId = dialog.id
        TranslateClient.startRequest(fileUrl, message, object : TranslateClient.ResultCallback {
            override fun onSuccess(result: String?) {
                if (isFinishing || isDestroyed) return
                // The request carries source 4, which means scene shadowing, together with the
                // dialog id and the raw recognizer result.
                viewModel?.postAiScoring(
                    this@MiniSceneShadowActivity,
                    mapOf(
                        //场景类型：4-场景跟读
                        "source" to 4,
                        "msgId" to messageId,
                        "soeData" to result,
                        "msgText" to message
                    )
                ) { scoreBean ->
                    runOnUiThread {
                        if (isFinishing || isDestroyed) return@runOnUiThread
                        // The score is stored on the dialog bean, so redo clearing scoringSummary
                        // is enough to hide every bubble again.
                        binding.animLoading.clearAnimation()
                        binding.animLoading.visibility = View.GONE
                        dialog.audioLocalPath = fileUrl
                        dialog.scoringSummary = scoreBean
                        mAdapter.notifyDataSetChanged()
                        scrollToFirst()
                        // A level above 2 plays the "no" animation and 1 or 2 play the "ok" one;
                        // for example, 3 gives "no" and 2 gives "ok". Both branches advance the
                        // script once the animation ends.
                        if (scoreBean.scoreLevel > 2) {
                            playQuestionNoAnimation {
                                playNextDialog()
                            }
                        } else {
                            playQuestionOkAnimation {
                                playNextDialog()
                            }
                        }
                    }
                }
            }

            override fun onError(error: String?) {
                runOnUiThread {
                    if (isFinishing || isDestroyed) return@runOnUiThread
                    binding.animLoading.clearAnimation()
                    binding.animLoading.visibility = View.GONE
                    showSpeakButton()
                }
            }
        })
    }

    /**
     * Plays the "no" animation with its asset folder and JSON, replacing the "Lanjutkan." text
     * with the localized string.
     */
    private fun playQuestionNoAnimation(afterDone: (() -> Unit)?) {
        playQuestionAnimation(
            "questionno/images",
            "anim_question_no.json",
            "Lanjutkan.",
            getString(R.string.text_jxjy),
            R.raw.audio_question_no,
            afterDone
        )
    }

    /**
     * Plays the "ok" animation, replacing the "Awesome!" text with the localized string.
     */
    private fun playQuestionOkAnimation(afterDone: (() -> Unit)?) {
        playQuestionAnimation(
            "questionok/images",
            "anim_question_ok.json",
            "Awesome!",
            getString(R.string.text_henh),
            R.raw.audio_question_ok,
            afterDone
        )
    }

    /**
     * Any running question animation is cancelled and its listeners removed first, so an earlier
     * afterDone can't fire as well. The animation's font is forced to bold, and TextDelegate swaps
     * englishText for the localized text. A one-shot listener then clears questionAnimListener and
     * runs afterDone.
     */
    private fun playQuestionAnimation(
        imagePath: String,
        animationJson: String,
        englishText: String,
        chineseText: String,
        audioRes: Int,
        afterDone: (() -> Unit)?
    ) {
        AppHolder.playEffectAudio(audioRes)
        binding.animQuestion.cancelAnimation()
        questionAnimListener?.let {
            binding.animQuestion.removeAnimatorListener(it)
        }
        binding.animQuestion.removeAllAnimatorListeners()

        binding.animQuestion.apply {
            imageAssetsFolder = imagePath
            setAnimation(animationJson)

            setFontAssetDelegate(object : FontAssetDelegate() {
                override fun fetchFont(fontFamily: String?): Typeface {
                    return Typeface.DEFAULT_BOLD
                }
            })
            // 将动画中的原文替换为本地化文字
            val delegate = TextDelegate(this)
            delegate.setText(englishText, chineseText)
            setTextDelegate(delegate)
        }

        val listener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.animQuestion.removeAnimatorListener(this)
                questionAnimListener = null
                afterDone?.invoke()
            }
        }
        binding.animQuestion.addAnimatorListener(listener)
        questionAnimListener = listener
        binding.animQuestion.playAnimation()
    }

    companion object

    /**
     * A null or empty url returns early, which leaves the download overlay showing and never calls
     * onSceneReady. Progress updates are moved to the UI thread and dropped once the activity is
     * finishing.
     */
    private fun loadSceneImage(url: String?) {
        if (url.isNullOrEmpty()) return
        ImageLoader.loadImageWithProgress(
            this,
            url
        ) { progress: Int ->
            runOnUiThread {
                if (isFinishing || isDestroyed) return@runOnUiThread
                binding.downloadProgress.progress = progress
                if (progress == 100) {
                    onSceneReady()
                }
            }
        }
    }
}

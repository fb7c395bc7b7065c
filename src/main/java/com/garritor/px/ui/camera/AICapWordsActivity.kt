/*
 * Shows the words recognized in a photo, either from a new photo at imagePath that the user must
 * confirm or from a saved record loaded by the "id" extra. On confirm, the photo is decoded and
 * sent to AiImageUploader. The JSON string list it returns is posted to the view model, and the
 * resulting PicVocabBean list feeds both a horizontal tab list (rvWords) and a ViewPager of
 * CapWordsResultFragment pages. The two are kept in step through selectTabPosition. The pinyin and
 * translation toggles live in showPinyin and showTranslate and are pushed to the tab adapter and
 * to every registered fragment. Tapping a word speaks it through a TTS connection pool that is
 * started in initView and stopped in onDestroy.
 */
package com.garritor.px.ui.camera

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.garritor.px.R
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.data.PicVocabBean
import com.garritor.px.databinding.ActivityAiCapWordsBinding
import com.garritor.px.databinding.ItemCameraWordsBinding
import com.garritor.px.ui.chat.AIChatActivity
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.PermissionUtil
import com.garritor.px.utils.TeacherInfoManager
import com.garritor.px.utils.TosUploader
import com.garritor.px.utils.ClickHelper.setOnSingleClickListener
import com.garritor.px.view.CenterLinearLayoutManager

import app.session.UserSession
import app.tts.ConnectionPool2
import app.tts.TtsCallback
import app.tts.TtsStreamSession
import viewmodel2.PicVocabViewModel

class AICapWordsActivity : BaseVMActivity<ActivityAiCapWordsBinding, PicVocabViewModel>() {
    /**
     * Assigned only in setupWordsRecycler; the toggle and page listeners call notifyDataSetChanged
     * on it, so they rely on a vocab list having been shown first.
     */
    private lateinit var tabAdapter: BaseQuickAdapter<PicVocabBean, QuickViewHolder>
    private lateinit var mPagerAdapter: TabPagerAdapter

    /**
     * Stays null until showVocabList runs; the talk-to-teacher handler returns early while it is
     * null or empty.
     */
    private var vocabList: List<PicVocabBean>? = null
    /**
     * Index of the current word, shared by the tab highlight, the ViewPager page and the spoken
     * text; setupWordsRecycler resets it to 0 for each new list.
     */
    var selectTabPosition = 0

    // 语音合成
    private lateinit var ttsPool: ConnectionPool2
    /**
     * The most recent session taken from the pool; onFinished forwards onDone only for the session
     * that is still current, so a session finishing after a newer tap stays silent.
     */
    private var currentTask: TtsStreamSession? = null

    override fun initView() {
        // 初始化 TTS 连接池
        ttsPool = ConnectionPool2(2)
        // The pool is started with the user's timbre id and 1f before any speakText call can
        // acquire from it.
        ttsPool.start(UserSession.timbreId(), 1f)
        // A null or empty id selects new-photo mode; otherwise the screen replays a saved record.
        if (mId.isNullOrEmpty()) {
            // 新拍的照片：先把结果弹层移出屏幕
            binding.resultDialog.post {
                // Posted so the dialog has been measured; shifting it by its full height hides it
                // below its slot until showResultDialog animates translationY back to 0.
                binding.resultDialog.translationY = binding.resultDialog.height.toFloat()
            }
            // Memory and disk caches are skipped, so the image always comes from the file at
            // imagePath rather than a cached copy.
            Glide.with(this)
                .load(imagePath)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.ivPicture)
        } else {
            showTitleIcons()

            // 走记录数据回放
            binding.ivPicture.layoutParams = (binding.ivPicture.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // Replay jumps straight to the -200dp top margin that animateMarginTop reaches at
                // the end of a fresh recognition.
                topMargin = SizeUtils.dp2px(-200f)
            }
            Glide.with(this)
                .load(picUrl)
                .into(binding.ivPicture)
            binding.resultDialog.visibility = View.VISIBLE
            binding.clPictureBottom.visibility = View.GONE
            // A null or empty result leaves the dialog open with no words or pages.
            viewModel?.getPicVocab(this, mId) { list ->
                if (list == null) return@getPicVocab
                if (list.isEmpty()) return@getPicVocab
                showVocabList(list)
            }
        }
        Glide.with(this)
            .load(TeacherInfoManager.get()?.avatarRoundUrl)
            .placeholder(R.drawable.icon_default_avatar)
            .error(R.drawable.icon_default_avatar)
            .into(binding.ivTeacherAvatar)
    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with ttsPool.start in initView.
        ttsPool.stop()
    }

    override fun initListener() {
        binding.ivPictureCancel.setOnSingleClickListener {
            finish()
        }
        binding.ivTitleBack.setOnSingleClickListener {
            finish()
        }
        binding.ivTitleTranslate.setOnSingleClickListener {
            // The icon's selected state is the source of truth; the flag is copied from it, and
            // the adapter rebind shows or hides tvPinyin and tvLang.
            binding.ivTitleTranslate.isSelected = !binding.ivTitleTranslate.isSelected
            showTranslate = binding.ivTitleTranslate.isSelected
            tabAdapter.notifyDataSetChanged()
            // 同步给所有已创建的 Fragment
            mPagerAdapter.getAllRegisteredFragments().forEach { fragment ->
                (fragment as? CapWordsResultFragment)?.setShowTranslate(showTranslate)
            }
            AnalyticsReporter.clickBtn(
                pageTitle,
                elementName = "翻译",
                ext = JsonObject().apply {
                    // Logged as 1 when translation is now shown and 0 when hidden.
                    addProperty("value", if (showTranslate) 1 else 0)
                }.toString()
            )
        }
        binding.ivTitlePinyin.setOnSingleClickListener {
            binding.ivTitlePinyin.isSelected = !binding.ivTitlePinyin.isSelected
            showPinyin = binding.ivTitlePinyin.isSelected
            tabAdapter.notifyDataSetChanged()
            // 同步给所有已创建的 Fragment
            mPagerAdapter.getAllRegisteredFragments().forEach { fragment ->
                (fragment as? CapWordsResultFragment)?.setShowPinyin(showPinyin)
            }
            // 埋点：点击拼音
            AnalyticsReporter.clickBtn(
                pageTitle,
                elementName = "拼音",
                ext = JsonObject().apply {
                    addProperty("value", if (showPinyin) 1 else 0)
                }.toString()
            )
        }
        binding.llTalkTeacher.setOnSingleClickListener {
            // Nothing happens until a vocab list exists.
            if (vocabList.isNullOrEmpty()) return@setOnSingleClickListener
            try {
                // The chat screen opens only inside the permission callback, while the analytics
                // event below is sent right away whatever the permission outcome.
                PermissionUtil.requestAudioPermission(this) {
                    // 跳转到聊天页面并传入文本
                    val bundle = Bundle()
                    // The chat text is R.string.text_lsqhwll formatted with the selected word.
                    bundle.putString(
                        "userText",
                        getString(
                            R.string.text_lsqhwll,
                            vocabList!![selectTabPosition].text
                        )
                    )
                    val intent = Intent(this, AIChatActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
                // 埋点：和老师聊
                AnalyticsReporter.clickBtn(
                    pageTitle,
                    elementName = "和老师聊",
                    ext = JsonObject().apply {
                        addProperty("value", vocabList!![selectTabPosition].text)
                    }.toString()
                )
            } catch (e: Exception) {
                // Any exception from the permission request or the list lookup is printed and
                // swallowed.
                e.printStackTrace()
            }
        }
        binding.ivPictureConfirm.setOnSingleClickListener {
            // Shows the recognizing animation and hides confirm and cancel so the photo cannot be
            // resubmitted; restoreConfirmUi reverses each of these four changes.
            binding.ivAnimRecog.visibility = View.VISIBLE
            Glide.with(this)
                .asGif()
                .load(R.drawable.anim_capwords_recog)
                .into(binding.ivAnimRecog)
            binding.tvRecogText.visibility = View.VISIBLE
            binding.ivPictureConfirm.visibility = View.GONE
            binding.ivPictureCancel.visibility = View.GONE
            // decodeFile returns null for a missing or unreadable file, which puts the confirm UI
            // back.
            val bitmap = BitmapFactory.decodeFile(imagePath) ?: run {
                restoreConfirmUi()
                return@setOnSingleClickListener
            }
            AiImageUploader.capwords(bitmap, object : AiImageUploader.AiResultCallback {
                override fun content(content: String) {
                    val stringList = try {
                        Gson().fromJson<List<String>>(
                            content,
                            object : TypeToken<List<String>>() {}.type
                        )
                    } catch (e: Exception) {
                        // Malformed JSON becomes an empty list, which is still posted; an empty
                        // result then restores the confirm UI.
                        mutableListOf<String>()
                    }
                    viewModel?.postPicVocab(this@AICapWordsActivity, stringList) { list ->
                        // 拿到词汇数据后展示结果
                        if (list.isNullOrEmpty()) {
                            restoreConfirmUi()
                            return@postPicVocab
                        }
                        binding.ivAnimRecog.visibility = View.GONE
                        // 先上传图片，成功后绑定 URL
                        TosUploader.uploadImage(
                            filePath = imagePath,
                            success = { picUrl -> viewModel?.postBindPicUrl(list[0].visualPicId, picUrl) },
                            error = { }
                        )
                        showVocabList(list)
                        showResultDialog()
                        // Slides the photo from a top margin of 80dp to -200dp, the same position
                        // replay mode sets directly.
                        animateMarginTop(binding.ivPicture)
                    }
                }

                override fun onError(msg: String) {
                    runOnUiThread { restoreConfirmUi() }
                }
            })
        }

        // A swipe moves the tab highlight to match the page but, unlike a tab tap, does not speak
        // the word.
        binding.viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                selectTabPosition = position
                tabAdapter.notifyDataSetChanged()
                binding.rvWords.smoothScrollToPosition(selectTabPosition)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * 展示识别出的词汇列表及对应的结果页
     */
    fun showVocabList(list: List<PicVocabBean>) {
        vocabList = list
        setupWordsRecycler(list)

        // A limit equal to the list size keeps every page alive, so the toggle sync reaches all of
        // them.
        binding.viewPager.offscreenPageLimit = list.size
        // A new adapter is built for each list instead of calling setData on the old one.
        mPagerAdapter = TabPagerAdapter(supportFragmentManager, list)
        binding.viewPager.adapter = mPagerAdapter
    }

    fun showResultDialog() {
        binding.resultDialog.animate()
            .translationY(0f)
            .setDuration(200)
            .start()
        // Makes the toggle icons visible and selects both.
        showTitleIcons()
        binding.clPictureBottom.visibility = View.GONE

        // 埋点：曝光拍照识物结果页
        AnalyticsReporter.expose("拍照识物结果页")
    }

    /**
     * 展示词汇Tab列表 rvWords
     */
    fun setupWordsRecycler(tabs: List<PicVocabBean>) {
        // Resetting before the adapter binds means position 0 is highlighted first.
        selectTabPosition = 0
        // The custom layout manager is used with smoothScrollToPosition to bring the selected tab
        // into view.
        binding.rvWords.layoutManager = CenterLinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        tabAdapter = object : BaseQuickAdapter<PicVocabBean, QuickViewHolder>() {
            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int,
            ): QuickViewHolder {
                return QuickViewHolder(R.layout.item_camera_words, parent)
            }

            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: PicVocabBean?,
            ) {
                if (item == null) return
                ItemCameraWordsBinding.bind(holder.itemView).apply {
                    holder.setText(R.id.tvPinyin, item.pinyin)
                        .setText(R.id.tvText, item.text)
                        .setText(R.id.tvLang, item.textTl)
                    // Highlighting compares against selectTabPosition, so any change of selection
                    // needs a full rebind through notifyDataSetChanged.
                    llRoot.isSelected = selectTabPosition == position
                    tvPinyin.visibility = if (showPinyin) View.VISIBLE else View.GONE
                    tvLang.visibility = if (showTranslate) View.VISIBLE else View.GONE
                }
            }
        }
        // A tap on the already selected word does nothing; otherwise the pager jumps without
        // animation and the word is spoken.
        tabAdapter.setOnItemClickListener { adapter, view, position ->
            if (selectTabPosition != position) {
                selectTabPosition = position
                adapter.notifyDataSetChanged()
                binding.rvWords.smoothScrollToPosition(selectTabPosition)
                binding.viewPager.setCurrentItem(position, false)
                speakText(tabs[selectTabPosition].text)
                // The value is the whole item serialized by Gson, and the index is 1-based, e.g.
                // position 2 is logged as "3".
                AnalyticsReporter.clickBtn(
                    pageTitle,
                    elementName = "播放中文名称发音",
                    ext = Gson().toJson(
                        mapOf(
                            "value" to adapter.getItem(position),
                            "index" to (position + 1).toString()
                        )
                    )
                )
            }
        }
        binding.rvWords.adapter = tabAdapter
        tabAdapter.submitList(tabs)
        // 默认播放当前选中词的发音
        try {
            // Speaks the first word automatically; on an empty list tabs[0] throws, and the catch
            // below absorbs it.
            speakText(tabs[selectTabPosition].text)
            // 埋点：播放中文名称发音
            AnalyticsReporter.clickBtn(
                pageTitle,
                elementName = "播放中文名称发音",
                ext = JsonObject().apply {
                    addProperty("value", tabs[selectTabPosition].text)
                    addProperty("index", (selectTabPosition + 1).toString())
                }.toString()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 展示顶部图标
     */
    fun showTitleIcons() {
        binding.ivTitleTranslate.visibility = View.VISIBLE
        binding.ivTitlePinyin.visibility = View.VISIBLE
        // Both icons start selected, matching the default of true for showPinyin and
        // showTranslate.
        binding.ivTitlePinyin.isSelected = true
        binding.ivTitleTranslate.isSelected = true
    }

    private fun restoreConfirmUi() {
        binding.ivAnimRecog.visibility = View.GONE
        binding.tvRecogText.visibility = View.GONE
        binding.ivPictureConfirm.visibility = View.VISIBLE
        binding.ivPictureCancel.visibility = View.VISIBLE
    }

    /**
     * 结果Tab适配器
     */
    class TabPagerAdapter(fm: FragmentManager, private var items: List<PicVocabBean> = emptyList()) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Maps pager positions to live fragments: filled in instantiateItem and cleared in
         * destroyItem, so it holds only pages that currently exist.
         */
        private val registeredFragments = SparseArray<Fragment>()

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            registeredFragments.remove(position)
            super.destroyItem(container, position, obj)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as Fragment
            registeredFragments.put(position, fragment)
            return fragment
        }

        fun getRegisteredFragment(position: Int): Fragment? {
            return registeredFragments.get(position)
        }

        fun getAllRegisteredFragments(): List<Fragment> {
            // SparseArray indices run in ascending key order, so fragments come back ordered by
            // position.
            return (0 until registeredFragments.size()).map { i ->
                registeredFragments.valueAt(i)
            }
        }

        override fun getCount(): Int = items.size
        override fun getItem(position: Int): Fragment {
            return CapWordsResultFragment.newInstance(items[position])
        }

        /**
         * POSITION_NONE makes every notifyDataSetChanged, including the one in setData, recreate
         * all pages.
         */
        override fun getItemPosition(obj: Any): Int = POSITION_NONE

        fun setData(newItems: List<PicVocabBean>) {
            this.items = newItems
            notifyDataSetChanged()
        }
    }

    fun speakText(
        text: String?,
        onError: (() -> Unit)? = null,
        onDone: (() -> Unit)? = null,
    ) {
        // A null word is ignored without calling onError.
        if (text == null) return
        // 从连接池获取 Session，获取不到时回调 onError
        val conn = ttsPool.acquire() ?: run {
            onError?.invoke()
            return
        }
        currentTask = conn
        conn.addCallback(object : TtsCallback {
            override fun onConnected() {
                super.onConnected()
            }

            override fun onTaskStarted(cs: TtsStreamSession) {
                super.onTaskStarted(cs)
            }

            override fun onFinished() {
                // onDone runs on the main thread only if the activity is still alive at both
                // checks and this session is still currentTask.
                if (!isDestroyed && !isFinishing) {
                    if (currentTask == conn) {
                        // 转发到主线程
                        runOnUiThread {
                            if (!isDestroyed && !isFinishing) onDone?.invoke()
                        }
                    }
                    conn.removeCallback(this)
                }
            }

            override fun onError(msg: String) {
                super.onError(msg)
            }

            override fun onClosed() {
                super.onClosed()
            }
        })
        // The callback is registered before sending, so this text's onFinished reaches it.
        conn.sendText(text)
    }

    fun animateMarginTop(
        view: View,
        startDp: Float = 80f,
        endDp: Float = -200f,
        duration: Long = 200L,
        interpolator: Interpolator = AccelerateDecelerateInterpolator(),
    ) {
        // Views without margin params are left unchanged.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // Converts dp to pixels with the display density; at density 3, 80dp gives 240px and
        // -200dp gives -600px.
        val fromPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, startDp, view.context.resources.displayMetrics
        ).toInt()
        val toPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, endDp, view.context.resources.displayMetrics
        ).toInt()
        // 设置初始位置
        params.topMargin = fromPx
        view.layoutParams = params
        // Each frame writes the new margin into the same params object and reassigns it, which
        // makes the view lay out again.
        ValueAnimator.ofInt(fromPx, toPx).apply {
            this.duration = duration
            this.interpolator = interpolator
            addUpdateListener { animation ->
                params.topMargin = animation.animatedValue as Int
                view.layoutParams = params
            }
        }.start()
    }

    /**
     * Read lazily from the intent extras.
     */
    private val mId by lazy { intent.getStringExtra("id") }

    /**
     * Path of the new photo, read by Glide, BitmapFactory and TosUploader.
     */
    val imagePath by lazy { intent.getStringExtra(K_IMAGE_FILE_PATH) }

    val picUrl by lazy { intent.getStringExtra("picUrl") }

    // 拍照识物结果页
    private val pageTitle = "拍照识物结果页"

    // 是否显示拼音
    var showPinyin: Boolean = true

    // 是否显示译文
    var showTranslate: Boolean = true

    companion object {
        /**
         * Intent extra key under which callers pass the photo's file path.
         */
        val K_IMAGE_FILE_PATH = "image_file_path"
    }
}

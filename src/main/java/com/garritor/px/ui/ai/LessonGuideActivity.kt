/*
 * Shows a guide page before a customised lesson: it fetches a list of guide sentences, shows them,
 * and reads their combined text aloud with streamed TTS while a tutor animation plays. initView
 * starts a two-session TTS pool and the fetch, and both share a StringBuilder, so speech can start
 * either once the list arrives or later when the pool first becomes ready. speakText switches the
 * animation to scene2 while talking and back to scene3 when the current session finishes. Continue
 * asks for audio permission, then forwards the four intent extras to AiCustomTeachActivity and
 * closes this page.
 */
package com.garritor.px.ui.ai

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.garritor.px.R
import com.garritor.px.base.BaseActivity
import com.garritor.px.data.BaseBean
import com.garritor.px.data.LessonGuideBean
import com.garritor.px.data.PinYinBean
import com.garritor.px.databinding.ActivityLessonGuideBinding
import com.garritor.px.databinding.ItemLessonGuideBinding
import com.garritor.px.databinding.ItemPinyinLessonGuideBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.PermissionUtil
import com.garritor.px.utils.SceneFileManager
import com.garritor.px.utils.TeacherInfoManager
import com.garritor.px.utils.ViewClickHelper
import com.garritor.px.utils.VisitDayTracker
import com.garritor.px.utils.addTagBeforeChinese
import com.garritor.px.utils.setTranslateStatusBar
import app.session.UserSession
import app.tts.ConnectionPool2
import app.tts.TtsCallback
import app.tts.TtsStreamSession
import app.network.ApiRequests
import app.network.ResponseObserver
import org.libpag.PAGFile

class LessonGuideActivity : BaseActivity<ActivityLessonGuideBinding>() {

    /**
     * Page name passed to every AnalyticsReporter call on this screen.
     */
    private val pageTitle: String = "定制课程引导页"
    /**
     * Intent extras are read lazily and become an empty string when absent, so the request map and
     * forwarded bundle never hold null.
     */
    val extra_timbreId: String by lazy {
        intent.getStringExtra("KEY_TIMBRE_ID") ?: ""
    }
    val extra_lang: String by lazy {
        intent.getStringExtra("KEY_LANG") ?: ""
    }
    val unitId: String by lazy { intent.getStringExtra("unitId") ?: "" }
    val planId: String by lazy { intent.getStringExtra("planId") ?: "" }
    private lateinit var adapter: BaseQuickAdapter<LessonGuideBean, QuickViewHolder>
    /**
     * Session currently speaking; callbacks compare against it to tell whether their session has
     * been replaced.
     */
    private var ttsTask: TtsStreamSession? = null

    private lateinit var ttsPool: ConnectionPool2

    // Cleared when no TTS session was free; the pool then speaks once it is ready
    private var ttsAvailable: Boolean = true
    /**
     * Drops the reference even if playback was already stopped; exceptions from stopping are
     * swallowed so a new utterance can still begin.
     */
    private fun stopAudio() {
        try {
            ttsTask?.stopPlayback()
            ttsTask = null
        } catch (e: Exception) {
        }
    }

    /**
     * Null text is ignored without calling onComplete. Otherwise any earlier utterance is cut off
     * first, so only one session plays at a time.
     */
    private fun speakText(text: String?, onComplete: (() -> Unit)? = null) {
        if (text != null) {
            stopAudio()
            val session = ttsPool.acquire()
            if (session != null) {
                ttsTask = session
                val callback = object : TtsCallback {
                    override fun onTaskStarted(session: TtsStreamSession) {
                        super.onTaskStarted(session)
                    }

                    override fun onError(message: String?) {
                        super.onError(message)
                    }

                    override fun onClosed() {
                        super.onClosed()
                    }

                    // Acts only if the activity is alive and this session is still ttsTask; a
                    // newer speakText call replaces ttsTask, so a stale session cannot switch the
                    // animation or fire its onComplete.
                    override fun onFinished() {
                        if (!this@LessonGuideActivity.isDestroyed && !this@LessonGuideActivity.isFinishing) {
                            if (ttsTask == session) {
                                runOnUiThread {
                                    if (!this@LessonGuideActivity.isDestroyed && !this@LessonGuideActivity.isFinishing) {
                                        playScene3()
                                        onComplete?.invoke()
                                    }
                                }
                            }
                            // The callback is detached only while the activity is alive; after
                            // destruction it stays registered.
                            session.removeCallback(this)
                        }
                    }

                    override fun onConnected() {
                        super.onConnected()
                    }
                }
                session.addCallback(callback)
                session.sendText(text)
                // The talking animation starts as soon as text is sent, not when audio actually
                // begins.
                runOnUiThread {
                    playScene2()
                }
            } else {
                // No free session: the flag lets the pool's first-ready callback retry with the
                // same text, and onComplete runs at once rather than waiting.
                ttsAvailable = false
                onComplete?.invoke()
            }
        }
    }

    override fun initData() {
    }

    override fun initView() {
        setTranslateStatusBar(true)

        // Holds the last built speech text so the pool's ready callback can reuse it.
        val sb = StringBuilder()
        // Pool of two sessions, started with the session's timbre at rate 1f rather than the
        // KEY_TIMBRE_ID extra.
        val p2 = ConnectionPool2(2)
        p2.setOnFirstReady {
            if (!ttsAvailable) speakText(
                sb.toString().addTagBeforeChinese()
            )
        }
        ttsPool = p2
        p2.start(UserSession.instance.timbreId(), 1f)

        Glide.with(this).load(TeacherInfoManager.getTeachImage()).into(binding.ivTutorBg)
        // Scene3 is the idle animation, shown until speech starts.
        playScene3()
        setupAdapter()
        getStudyPrologue {
            adapter.submitList(it)
            // Cleared first so a repeated callback does not append the text twice.
            sb.clear()
            it.forEach {
                // Rows without plain text are spoken from their pinyin cells joined with no
                // separator, e.g. cells "你" and "好" give "你好"; a null list adds nothing.
                if (it.text.isNullOrEmpty()) {
                    val s =
                        it.textPinyin?.joinToString("") {
                            (it.text ?: "")
                        } ?: ""
                    sb.append(s)
                } else {
                    sb.append(it.text)
                }
            }
            speakText(
                sb.toString().addTagBeforeChinese()
            )
            // Visit is recorded only after a successful fetch.
            VisitDayTracker.markVisit(this)
        }

        AnalyticsReporter.expose(pageTitle)

    }

    override fun onDestroy() {
        super.onDestroy()
        stopAudio()
        // Stops the pool after the current session so no further sessions are handed out.
        ttsPool?.stop()
        stopPlayer()
    }

    override fun initListener() {
        with(ViewClickHelper.instance) {
            binding.ivBack.setOnSingleClickListener(
                onClick = { onBackClicked() })

            binding.tvContinue.setOnSingleClickListener(
                onClick = { onContinueClicked() })
        }
    }

    private fun onBackClicked() {
        finish()
    }

    private fun onContinueClicked() {
        AnalyticsReporter.clickBtn(pageTitle, null, "继续")
        // Navigation happens only inside the permission callback; this page finishes so back does
        // not return to it.
        PermissionUtil.requestAudioPermission(this) {
            // 携带 unitId 和 planId 跳转
            val bundle = Bundle()
            bundle.putString("unitId", unitId)
            bundle.putString("planId", planId)
            bundle.putString("KEY_TIMBRE_ID", extra_timbreId)
            bundle.putString("KEY_LANG", extra_lang)
            val intent = Intent(this, AiCustomTeachActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Each row shows either its plain text or, when pinyin is present, a wrapping flexbox of
     * text-over-pinyin cells.
     */
    private fun setupAdapter() {
        adapter = object :
            BaseQuickAdapter<LessonGuideBean, QuickViewHolder>() {
            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: LessonGuideBean?
            ) {
                if (item == null) return
                val b = ItemLessonGuideBinding.bind(holder.itemView)
                // An empty or null pinyin list falls back to the plain TextView.
                if (item?.textPinyin.isNullOrEmpty()) {
                    b.tvLang.visibility = View.VISIBLE
                    b.rvFlow.visibility = View.GONE
                    b.tvLang.text = item.text
                } else {
                    b.tvLang.visibility = View.GONE
                    b.rvFlow.visibility = View.VISIBLE

                    // A new layout manager and inner adapter are built on every bind, so recycled
                    // rows never keep a previous row's cells.
                    b.rvFlow.itemAnimator = null
                    val flexboxLayoutManager = FlexboxLayoutManager(this@LessonGuideActivity)
                    flexboxLayoutManager.flexWrap = FlexWrap.WRAP
                    val layoutDirection =
                        b.rvFlow.resources.configuration.layoutDirection
                    // In right-to-left layouts cells flow right to left and are packed against the
                    // right edge.
                    if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        flexboxLayoutManager.flexDirection = FlexDirection.ROW_REVERSE
                        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_END
                    } else {
                        flexboxLayoutManager.flexDirection = FlexDirection.ROW
                        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
                    }
                    b.rvFlow.layoutManager = flexboxLayoutManager

                    b.rvFlow.adapter = object :
                        BaseQuickAdapter<PinYinBean, QuickViewHolder>(
                            item.textPinyin ?: emptyList()
                        ) {
                        override fun onCreateViewHolder(
                            context: Context,
                            parent: ViewGroup,
                            viewType: Int
                        ): QuickViewHolder {
                            return QuickViewHolder(R.layout.item_pinyin_lesson_guide, parent)
                        }

                        override fun onBindViewHolder(
                            holder: QuickViewHolder,
                            position: Int,
                            item: PinYinBean?
                        ) {
                            if (item == null) return
                            val b = ItemPinyinLessonGuideBinding.bind(holder.itemView)
                            b.tvText.text = item.text
                            b.tvPinyin.text = item.pinyin
                        }
                    }
                }
            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                return QuickViewHolder(R.layout.item_lesson_guide, parent)
            }
        }

        binding.rvList.adapter = adapter

    }

    private fun stopPlayer() {
        binding.playerView.stop()
    }

    /**
     * Loads the teacher's scene2 file; if SceneFileManager has no such file the current animation
     * keeps playing.
     */
    private fun playScene2() {
        val playerView = binding.playerView
        SceneFileManager.getInstance()
            .getSceneFile(
                SceneFileManager.getInstance()
                    .fileName(TeacherInfoManager.get()?.timbreId, "scene2")
            )?.absolutePath?.let { path ->
                val composition = PAGFile.Load(path)
                playerView.composition = composition
                // A repeat count of 0 makes PAGView loop the composition until another scene or
                // stopPlayer replaces it.
                playerView.repeatCount = 0
                playerView.play()
            }
    }
    /**
     * Same loading path as playScene2 but for scene3; called at start and after each finished
     * utterance.
     */
    private fun playScene3() {
        val playerView = binding.playerView
        SceneFileManager.getInstance()
            .getSceneFile(
                SceneFileManager.getInstance()
                    .fileName(TeacherInfoManager.get()?.timbreId, "scene3")
            )?.absolutePath?.let { path ->
                playerView.composition = PAGFile.Load(path)
                playerView.repeatCount = 0
                playerView.play()
            }
    }

    /**
     * Sends plan, unit, language and timbre ids; success is called only when the response carries
     * data.
     */
    fun getStudyPrologue(success: (List<LessonGuideBean>) -> Unit) {
        val map = mapOf<String, Any>(
            "planId" to planId,
            "unitId" to unitId,
            "lang" to extra_lang,
            "timbreId" to extra_timbreId
        )
        ApiRequests.studyPrologue(this, map,
            object :
                ResponseObserver<List<LessonGuideBean>>() {
                override fun onSuccess(body: BaseBean<List<LessonGuideBean>>) {
                    body.data?.let { success(it) }
                }

                // Failures and token refresh are ignored, so the list stays empty and nothing is
                // spoken.
                override fun onFailure(code: String?, msg: String?) {

                }

                override fun onRefreshToken() {

                }
            })

    }
}

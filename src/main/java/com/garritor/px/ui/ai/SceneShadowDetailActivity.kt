/*
 * Runs a video scene shadow-reading page. It opens through a shared-element transition that
 * reattaches a shared video player, then walks the scene's sentences one at a time: it plays each
 * sentence's audio, records the learner, sends the WAV to TranslateClient for scoring and colors
 * the pinyin from the returned JSON. sentenceIndex is the shared cursor that the binding,
 * advancing, recording, collect and scoring code all read against pageData.recInfoInShadowScene.
 * fetchShadowConfig prefetches a following scene into nextBean. After the last sentence passes,
 * loadNextSentenceFinal swaps that scene into pageData, and the pager's switch-complete callback
 * resets the cursor and prefetches again.
 */
package com.garritor.px.ui.ai

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Typeface
import android.transition.Transition
import android.transition.TransitionListenerAdapter
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.TextDelegate
import com.google.gson.JsonObject
import com.garritor.px.R
import com.garritor.px.base.BaseActivity
import com.garritor.px.data.BaseBean
import com.garritor.px.data.ExcludedIdBean
import com.garritor.px.data.HomeRecommendBean
import com.garritor.px.data.SentenceCollectEvent
import com.garritor.px.databinding.ActivitySceneDetailBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.AudioReporter
import com.garritor.px.utils.ButtonSoundPlayer
import com.garritor.px.utils.EventBus
import com.garritor.px.utils.PermissionUtil
import com.garritor.px.utils.TranslateClient
import com.garritor.px.utils.VideoPlayerState
import com.garritor.px.utils.ViewClickHelper
import com.garritor.px.utils.visible
import com.garritor.px.utils.requestRefreshToken
import com.garritor.px.utils.showToast
import com.garritor.px.utils.playEffectAudio
import com.garritor.px.utils.AudioUploader
import com.garritor.px.view.ChatSpeakingView
import com.garritor.px.view.SceneShadowViewPager
import com.garritor.px.view.ShadowSceneAdapter
import app.network.ApiRequests
import app.network.ResponseObserver
import org.json.JSONObject

/**
 * 视频场景跟读详情页
 */
class SceneShadowDetailActivity : BaseActivity<ActivitySceneDetailBinding>() {

    /**
     * Page name passed to every AnalyticsReporter.clickBtn call on this screen.
     */
    private val title: String = "视频场景跟读详情页"

    private val scenePager: SceneShadowViewPager by lazy { binding.scenePager }

    /**
     * Scene currently shown. loadNextSentenceFinal replaces it with nextBean, and the pager
     * adapter reads it through a getter, so the pager sees the replacement without a new adapter.
     */
    private var pageData: HomeRecommendBean.ListBean = HomeRecommendBean.ListBean()
    /**
     * Prefetched following scene. It is null until a fetch succeeds and again right after it is
     * consumed; while null, finishing a scene only shows the end toast.
     */
    private var nextBean: HomeRecommendBean.ListBean? = null
    /**
     * Grows with every scene loaded and is never cleared. The same list object goes into each
     * request's params as the ids to exclude.
     */
    private val excludedIds = mutableListOf<ExcludedIdBean>()

    /**
     * Can reach sentences.size after the last sentence is advanced past. This is why every reader
     * either checks >= size or uses getOrNull.
     */
    private var sentenceIndex: Int = 0
    /**
     * Set once a scene switch starts. From then on onBackPressed simply finishes instead of
     * capturing a frame and running the return transition.
     */
    private var exitAfterSwitch: Boolean = false
    /**
     * Raw JSON of the latest successful score. ScoreCallback stores it before
     * isPronunciationPassed reads it.
     */
    private var lastEvalJson: String? = null
    /**
     * Listener currently attached to animQuestion, kept so the next animation can detach it before
     * its onEnd fires.
     */
    private var animListener: AnimatorListenerAdapter? = null

    override fun initListener() {
        with(ViewClickHelper) {
            binding.ivBack.setOnSingleClickListener {
                onBackPressed()
            }
        }

        // isCollect is the state reported by the pager's collect button; onCollectClick sends the
        // matching collect or uncollect request.
        scenePager.onCollect = { isCollect ->
            onCollectClick(this, isCollect)
        }

        scenePager.onSpeakClickListener = { position ->
            onSpeakClick(this, position)
        }

        // The pager calls this once switchToNext has finished, and only then is the new scene's
        // first sentence bound.
        scenePager.onSwitchComplete = { onSwitchComplete(this) }

        with(ViewClickHelper) {
            binding.tvClickSpeak.setOnSingleClickListener { onRecordClick(this@SceneShadowDetailActivity, it) }
        }
        setRecordListener()
    }

    /**
     * Without a transition name there is no shared element to match, so the page closes at once.
     * Otherwise the video container takes the incoming name. The captured bitmap covers it until
     * the reattached player renders its first frame, and then it is hidden.
     */
    override fun afterOnCreateView() {
        val transitionName = intent.getStringExtra("transitionName")
        if (transitionName == null) {
            finish()
            return
        }

        val capture = scenePager.currentScenePage.ivCapture
        val videoContainer = scenePager.currentScenePage.videoContainer
        ViewCompat.setTransitionName(videoContainer, transitionName)
        capture.setImageBitmap(VideoPlayerState.videoCaptureBitmap)
        VideoPlayerState.videoViewAttachTo(videoContainer)
        VideoPlayerState.playerHelper?.setOnFirstFrameRendered { capture.visibility = View.GONE }

        // 注册 Transition 监听，动画结束再恢复播放
        window.sharedElementEnterTransition.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                window.sharedElementEnterTransition.removeListener(this)
                resetPage()
                scenePager.currentScenePage.post {
                    VideoPlayerState.playerHelper?.resume()
                }
            }

            override fun onTransitionCancel(transition: Transition) {
                window.sharedElementEnterTransition.removeListener(this)
                resetPage()
                scenePager.currentScenePage.post {
                    VideoPlayerState.playerHelper?.resume()
                }
            }
        })
    }

    override fun initData() {
        // A missing or wrongly typed extra falls back to an empty ListBean, which leaves sentences
        // null and makes most sentence methods return early.
        pageData = intent.getSerializableExtra("pageData") as? HomeRecommendBean.ListBean
            ?: HomeRecommendBean.ListBean()
        scenePager.refreshPage()

        // The opening scene's id is excluded before the first fetch, so the prefetch request
        // carries it as an id to exclude.
        val id = pageData.id
        if (id != null) {
            excludedIds.add(ExcludedIdBean().apply {
                bizId = id
                bizType = pageData.recItemBizType
            })
        }
        // Null or empty audio URLs are skipped; only real URLs are handed to the background
        // download.
        AudioPlayer.silentDownloadAudios(buildList {
            pageData.recInfoInShadowScene?.forEach {
                if (!it.audioUrl.isNullOrEmpty()) add(it.audioUrl!!)
            }
        })
        binding.tvName.text = pageData.titleTl ?: ""
        fetchShadowConfig()
    }

    override fun initView() {
        scenePager.setAdapter(object : ShadowSceneAdapter {
            // A getter rather than a stored value, so each read returns whatever pageData
            // currently is.
            override val item: HomeRecommendBean.ListBean get() = pageData
        })
        // Registers viewChat as a lifecycle observer; onDestroy removes it again.
        lifecycle.addObserver(binding.viewChat)
    }

    private fun fetchShadowConfig() {
        // Asks for a single scene of the shadow-scene type, excluding every id collected so far.
        val params = mutableMapOf<String, Any>(
            "pageSize" to 1,
            "focusedBizType" to "SHADOW_SCENE",
            "excludedIds" to excludedIds
        )

        ApiRequests.homeRecommendList(this, params, object : ResponseObserver<HomeRecommendBean>() {
            // Failures are ignored, so nextBean stays as it was, and finishing a scene with
            // nextBean null only shows the end toast.
            override fun onFailure(code: String?, msg: String?) {}
            override fun onRefreshToken() {
                requestRefreshToken()
            }

            override fun onSuccess(body: BaseBean<HomeRecommendBean>) {
                // The response can arrive after the page has started closing; nothing is touched
                // in that case.
                if (isFinishing || isDestroyed) return
                // An empty or missing list returns here and leaves nextBean unchanged.
                val newNextBean = body.data?.list?.firstOrNull() ?: return

                nextBean = newNextBean

                val id = newNextBean.id
                if (id != null) {
                    // Adding the new id now means the fetch made after the switch will not be
                    // asked for it again.
                    excludedIds.add(ExcludedIdBean().apply {
                        bizId = id
                        bizType = newNextBean.recItemBizType
                    })
                }

                val cover = newNextBean.coverUrl
                if (cover != null) {
                    val imageRequest = ImageRequest.Builder(this@SceneShadowDetailActivity)
                        .data(cover)
                        .build()
                    // 预加载下一场景封面
                    SingletonImageLoader.get(this@SceneShadowDetailActivity).enqueue(imageRequest)
                }
                // Pre-downloads the next scene's sentence audio, skipping empty URLs as initData
                // does.
                AudioPlayer.silentDownloadAudios(buildList {
                    newNextBean.recInfoInShadowScene?.forEach {
                        if (!it.audioUrl.isNullOrEmpty()) add(it.audioUrl!!)
                    }
                })

            }
        })
    }

    private fun setRecordListener() {
        binding.viewChat.setOnRecordListener(object : ChatSpeakingView.RecordListener {
            override fun onStart() {}
            override fun onClose() {
                hideChatView()
            }

            // The views are hidden and the loading animation shown before the inputs are checked.
            // Scoring uses wavPath, while the upload uses filePath.
            override fun onSend(filePath: String?, wavPath: String?, duration: Int) {
                binding.viewChat.isVisible = false
                binding.tvClickSpeak.isVisible = false
                showLoadingAnim()
                if (wavPath == null) return
                val sentences = pageData.recInfoInShadowScene ?: return
                if (sentenceIndex >= sentences.size) return
                // Joins the sentence's pinyin item texts into the reference text; for example,
                // items "你" and "好" give "你好", and a null text counts as "".
                val originText =
                    sentences[sentenceIndex].textPinyin?.joinToString("") { it.text ?: "" } ?: ""
                // Scoring and upload start together, and neither waits for the other.
                TranslateClient.startRequest(wavPath, originText, ScoreCallback(this@SceneShadowDetailActivity))
                uploadRecording(filePath, originText)
            }
        })
    }

    private fun uploadRecording(filePath: String?, originText: String) {
        // Upload failures are ignored. Only a successful upload reports the clip and its reference
        // text to AudioReporter.
        AudioUploader.uploadAudio(
            filePath,
            { path -> uploadDone(originText, path) },
            { _ -> }
        )
    }

    private fun uploadDone(originText: String, audioUrl: String) {
        AudioReporter.collectAudio(AudioReporter.AI_SCENE_VIDEO_SHADOW, originText, audioUrl = audioUrl)
    }

    /**
     * Each callback runs its work on the UI thread through runOnUiThread and skips it once the
     * activity is finishing or destroyed. A pass plays the OK animation and advances only after it
     * ends. A fail shows the retry animation and brings the speak button back.
     */
    private class ScoreCallback(private val activity: SceneShadowDetailActivity) :
        TranslateClient.ResultCallback {
        override fun onSuccess(jsonResult: String?) {
            activity.runOnUiThread {
                if (activity.isFinishing || activity.isDestroyed) return@runOnUiThread
                // Must be set before isPronunciationPassed, which reads this field rather than the
                // argument.
                activity.lastEvalJson = jsonResult
                activity.applyPinyinScores(jsonResult)
                activity.hideLoading()
                if (activity.isPronunciationPassed()) {
                    activity.showOkQuestion {
                        activity.advanceSentence()
                    }
                } else {
                    activity.showNoQuestion()
                    activity.hideChatView()
                }
            }
        }

        override fun onError(msg: String?) {
            activity.runOnUiThread {
                if (activity.isFinishing || activity.isDestroyed) return@runOnUiThread
                // On error the loader is hidden and the speak button shown again, so the learner
                // can retry the same sentence.
                activity.hideLoading()
                "评测失败: $msg".showToast()
                activity.hideChatView()
            }
        }
    }

    /** 发音通过标准：errorCode 为 0 + 所有有效词（非标点/空）score >= 60 */
    private fun isPronunciationPassed(): Boolean {
        // A missing errorCode counts as "0", a missing words array fails, an empty array passes
        // and a parse error fails. Example: words 你 (72), "，", 好 (55, phoneme 61). The comma is
        // skipped, 你 scores 72 and 好 scores max(55, 61) = 61, so the result is true.
        val json = lastEvalJson ?: return false
        return try {
            val obj = JSONObject(json)
            if (obj.optString("errorCode", "0") != "0") return false
            val words = obj.optJSONArray("words") ?: return false
            for (i in 0 until words.length()) {
                val w = words.getJSONObject(i)
                val text = w.optString("word", "")
                // The first-character test skips punctuation. CJK characters count as letters for
                // isLetterOrDigit, so Chinese words are scored.
                if (text.isEmpty() || text.firstOrNull()?.let { !it.isLetterOrDigit() } == true) continue
                if (wordScore(w) < 60.0) return false
            }
            true
        } catch (_: Exception) {
            false
        }
    }

    /** 取整词分数：自身 pronunciation 与各 phoneme 最高分取最大值 */
    private fun wordScore(w: JSONObject): Double {
        // Missing values count as 0.0, so a word with no scores at all gets 0 and fails the 60
        // threshold.
        var score = w.optDouble("pronunciation", 0.0)
        w.optJSONArray("phonemes")?.let { pp ->
            for (j in 0 until pp.length()) {
                val p = pp.getJSONObject(j)
                val s = p.optDouble("pronunciation", 0.0)
                if (s > score) score = s
            }
        }
        return score
    }

    private fun hideLoading() {
        binding.ivLoading.apply {
            cancelAnimation()
            visibility = View.GONE
        }
    }

    /**
     * showChatView and hideChatView are the only toggles, and each leaves exactly one of the
     * recording view and the speak button visible.
     */
    private fun showChatView() {
        binding.viewChat.visible()
        binding.tvClickSpeak.isVisible = false
    }

    private fun hideChatView() {
        binding.viewChat.isVisible = false
        binding.tvClickSpeak.visible()
    }

    /**
     * Public; onPause calls it while the recording view is visible.
     */
    fun cancelRecord() {
        binding.viewChat.cancelRecord()
        hideChatView()
    }

    private fun showLoadingAnim() {
        binding.ivLoading.apply {
            visible()
            playAnimation()
        }
    }

    /** 按当前句播放本句音频 + 重置 UI */
    private fun bindCurrentSentence() {
        // A null sentence list does nothing, and an index past the end moves on to the next scene.
        // A sentence without audio is still bound and shown, but nothing plays and the speak icon
        // is not animated.
        val sentences = pageData.recInfoInShadowScene ?: return
        if (sentenceIndex >= sentences.size) {
            loadNextSentenceFinal()
            return
        }
        scenePager.bindSentenceAtIndex(sentenceIndex)
        val audioUrl = sentences[sentenceIndex].audioUrl ?: return
        scenePager.currentScenePage.speakIcon.startAnim()
        // Whether the audio ends or fails, the speak animation stops and the speak button
        // reappears so recording can start.
        AudioPlayer.playNewAudio(audioUrl,
            onEnd = {
                scenePager.stopSpeakAnim()
                hideChatView()
            },
            onError = {
                scenePager.stopSpeakAnim()
                hideChatView()
            })
    }

    /** 推进到下一句；若已是最后一句则触发切下一场景 */
    private fun advanceSentence() {
        // With 3 sentences, index 1 becomes 2 and that sentence is bound. At index 2 the index
        // becomes 3, equal to size, and the scene switch is requested.
        hideChatView()
        val sentences = pageData.recInfoInShadowScene ?: return
        if (sentenceIndex < sentences.size - 1) {
            sentenceIndex++
            refreshCollectState()
            bindCurrentSentence()
        } else {
            sentenceIndex++
            loadNextSentenceFinal()
        }
    }

    /** 当前场景句子读完，切换到下一个场景；下一场景尚未加载时提示 */
    private fun loadNextSentenceFinal() {
        // While no next scene is prefetched, the index stays past the end, so startRecord returns
        // without recording until something resets the page.
        if (nextBean == null) {
            getString(R.string.brvah_load_end).showToast()
            return
        }
        // Playback and the speak animation stop before pageData is swapped, so the old scene's
        // audio does not continue into the new one.
        exitAfterSwitch = true
        AudioPlayer.stop()
        scenePager.stopSpeakAnim()
        pageData = nextBean!!
        nextBean = null
        scenePager.switchToNext()
    }

    /** 切换完成回调：重置句级状态 + 拉取新的下一场景 */
    private fun onSwitchComplete(activity: SceneShadowDetailActivity) {
        // resetPage binds the first sentence of the new pageData. The fetch then prefetches a
        // further scene, with the scene now shown already in excludedIds.
        activity.resetPage()
        activity.fetchShadowConfig()
    }

    /** 新页加载完成：重置状态并绑定第一句的语音 */
    private fun resetPage() {
        // Also run when the entry transition ends or is cancelled, so both the first scene and
        // each switched-in scene start at sentence 0.
        sentenceIndex = 0
        binding.tvName.text = pageData.titleTl ?: ""

        hideChatView()
        refreshCollectState()

        bindCurrentSentence()
    }

    /** 同步当前句 collected 状态到收藏按钮 UI */
    private fun refreshCollectState() {
        val sentences = pageData.recInfoInShadowScene
        // getOrNull plus "== true" turns a missing sentence or a null flag into an unselected
        // button.
        val collected = sentences?.getOrNull(sentenceIndex)?.collected == true
        scenePager.currentScenePage.ivCollect.isSelected = collected
    }

    /** 发音：正在播放则停止，否则重播当前句音频 */
    private fun onSpeakClick(activity: SceneShadowDetailActivity, position: Int) {
        // Reads the current sentence, not position. A missing sentence or audio URL makes the
        // click do nothing.
        val url = activity.pageData.recInfoInShadowScene?.getOrNull(activity.sentenceIndex)?.audioUrl
            ?: return
        val ivSpeak = activity.scenePager.currentScenePage.speakIcon
        // Acts as a toggle: a click while the icon is animating stops playback rather than
        // restarting it.
        if (ivSpeak.isPlaying) {
            AudioPlayer.stop()
            ivSpeak.stopAnim()
            return
        }
        ivSpeak.startAnim()
        AudioPlayer.playNewAudio(url,
            onEnd = { ivSpeak.stopAnim() },
            onError = { ivSpeak.stopAnim() })
        AnalyticsReporter.clickBtn(activity.title, btnName = "发音")
    }

    /** 点录音：获取录音权限后开始录音 */
    private fun onRecordClick(activity: SceneShadowDetailActivity, view: View) {
        // Recording starts only in the granted callback. The analytics event below is logged on
        // every click, whatever the permission outcome.
        PermissionUtil.requestAudioPermission(activity) {
            activity.startRecord()
        }
        AnalyticsReporter.clickBtn(activity.title, btnName = "录音")
    }

    /** 开始录音：先停全部音频播放，再显示录音 view 并启动 */
    fun startRecord() {
        // Refuses to record past the last sentence. It also clears the scores of the previous
        // attempt, so stale colors are not shown during a new take.
        val sentences = pageData.recInfoInShadowScene ?: return
        if (sentenceIndex >= sentences.size) return
        AudioPlayer.stop()
        scenePager.stopSpeakAnim()
        scenePager.currentScenePage.clearPinyinScores()
        showChatView()
        binding.viewChat.start()
    }

    /** 收藏/取消收藏当前句 */
    private fun onCollectClick(activity: SceneShadowDetailActivity, isCollect: Boolean) {
        // The request is sent even with no current sentence, in which case refId is null and
        // content is empty.
        ButtonSoundPlayer.click()
        val type = 6
        val sentences = pageData.recInfoInShadowScene
        val currentSentence = sentences?.getOrNull(sentenceIndex)
        val currentSpeak = currentSentence?.textTl ?: ""
        val currentId = currentSentence?.id
        if (isCollect) {
            collect(currentId, mapOf("type" to type, "refId" to currentId))
            AnalyticsReporter.clickBtn(
                activity.title, btnName = "收藏", content = currentSpeak,
                extra = JsonObject().apply { addProperty("value", "收藏") }.toString()
            )
        } else {
            abolishCollect(currentId, mapOf("type" to type, "refId" to currentId))
            AnalyticsReporter.clickBtn(
                activity.title, btnName = "收藏", content = currentSpeak,
                extra = JsonObject().apply { addProperty("value", "取消收藏") }.toString()
            )
        }
    }

    /** 收藏当前句：成功后发送 SentenceCollectEvent(id, true) */
    private fun collect(currentId: String?, map: Map<String, Any?>) {
        // Token refresh and failure are ignored. The event is posted only on success and only when
        // the id is non-null.
        ApiRequests.collect(
            this, map,
            object : ResponseObserver<Any>() {
                override fun onRefreshToken() {}
                override fun onSuccess(`object`: BaseBean<Any>) {
                    currentId?.let { EventBus.post(SentenceCollectEvent(it, true)) }
                }

                override fun onFailure(code: String?, msg: String?) {}
            }
        )
    }

    /** 取消收藏当前句：成功后发送 SentenceCollectEvent(id, false) */
    private fun abolishCollect(currentId: String?, map: Map<String, Any?>) {
        // Mirrors collect, posting the event with false on success.
        ApiRequests.abolishCollected(
            this, map,
            object : ResponseObserver<Any>() {
                override fun onRefreshToken() {}
                override fun onSuccess(`object`: BaseBean<Any>) {
                    currentId?.let { EventBus.post(SentenceCollectEvent(it, false)) }
                }

                override fun onFailure(code: String?, msg: String?) {}
            }
        )
    }

    /**
     * 按评测结果给拼音逐字着色：
     * 空文本与标点/空白/数字保持白色，其余对应字全部匹配且得分 >= 60 为绿色
     */
    private val PUNCT_REGEX = Regex("[，。！？、：；\"\"''（）【】《》…——·\\s\\d]+")

    /**
     * Aligns scoring output with pinyin items by position. chars holds, in order, each scored word
     * starting with a letter or digit. Each non-empty, non-punctuation item consumes one entry per
     * character, and the item is green only if every consumed entry matches its character and
     * scores at least 60. Example: items "你好", "，", "世界" with chars 你 80, 好 70, 世 50, 界 90. "你好"
     * is green, "，" is white without consuming, and "世界" is white because of 世.
     */
    private fun applyPinyinScores(jsonResult: String?) {
        if (jsonResult.isNullOrEmpty()) return
        try {
            val json = JSONObject(jsonResult)
            if (json.optString("errorCode", "0") != "0") return
            val pinyinList = pageData.recInfoInShadowScene?.getOrNull(sentenceIndex)?.textPinyin
                ?: return
            val words = json.optJSONArray("words") ?: return
            val chars = ArrayList<Pair<String, Double>>()
            for (i in 0 until words.length()) {
                val w = words.getJSONObject(i)
                val word = w.optString("word", "")
                if (word.isEmpty() || !word.first().isLetterOrDigit()) continue
                chars.add(Pair(word, wordScore(w)))
            }
            // Shared across all items, so each character of the sentence is compared with the next
            // scored entry in turn.
            var chIndex = 0
            for (item in pinyinList) {
                val py = item.text ?: ""
                if (py.isEmpty()) {
                    item.color = "#FFFFFF"
                    continue
                }
                if (py.matches(PUNCT_REGEX)) {
                    item.color = "#FFFFFF"
                    continue
                }
                var allPass = true
                for (ch in py) {
                    // Running out of entries also fails the item, so items past the end of a short
                    // result stay white.
                    if (chIndex >= chars.size || chars[chIndex].first != ch.toString()
                        || chars[chIndex].second < 60.0
                    ) {
                        allPass = false
                    }
                    // Advances even after a failure, keeping later items aligned by position.
                    chIndex++
                }
                item.color = if (allPass) "#ff04E06E" else "#FFFFFF"
            }
            // Reached only when no exception occurs. An exception partway through leaves the
            // colors set so far and no refresh.
            scenePager.currentScenePage.refreshPinyinList()
        } catch (_: Exception) {
        }
    }

    private fun showNoQuestion(onEnd: (() -> Unit)? = null) =
        playQuestionAnim(
            "questionno/images", "anim_question_no.json", "Lanjutkan.",
            getString(R.string.text_jxjy), R.raw.audio_question_no, onEnd
        )

    private fun showOkQuestion(onEnd: (() -> Unit)?) =
        playQuestionAnim(
            "questionok/images", "anim_question_ok.json", "Awesome!",
            getString(R.string.text_henh), R.raw.audio_question_ok, onEnd
        )

    /** 复用 Lottie 动画：换资源 + 播指定特效音 + 播完回调 */
    private fun playQuestionAnim(
        lottieAssetsFolder: String,
        lottieFile: String,
        templateName: String,
        templateValue: String,
        audioRes: Int,
        onEnd: (() -> Unit)?
    ) {
        // Detaching the previous listener stops an earlier onEnd, such as advanceSentence, from
        // firing when this new animation ends.
        animListener?.let { binding.animQuestion.removeAnimatorListener(it) }
        animListener = null
        playEffectAudio(audioRes)
        binding.animQuestion.apply {
            imageAssetsFolder = lottieAssetsFolder
            setAnimation(lottieFile)
            // Every font family the animation asks for resolves to the default bold typeface.
            setFontAssetDelegate(object : FontAssetDelegate() {
                override fun fetchFont(fontFamily: String): Typeface {
                    return Typeface.DEFAULT_BOLD
                }
            })
            // Replaces the animation text templateName with templateValue.
            TextDelegate(this).apply { setText(templateName, templateValue) }
                .let { setTextDelegate(it) }
            // Removes itself and clears the field on end, so onEnd runs at most once per
            // animation.
            val listener = object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.animQuestion.removeAnimatorListener(this)
                    animListener = null
                    onEnd?.invoke()
                }
            }
            addAnimatorListener(listener)
            animListener = listener
            playAnimation()
        }
    }

    /** 返回：切换过场景则直接关闭，否则截取当前视频帧后执行共享元素返回动画 */
    override fun onBackPressed() {
        // Before any switch, the shared player is paused and its frame captured. The frame goes
        // into shared state and onto the shared image view, then the return transition runs; the
        // first-frame callback is cleared first.
        if (exitAfterSwitch) {
            finish()
        } else {
            VideoPlayerState.playerHelper?.setOnFirstFrameRendered(null)
            VideoPlayerState.playerHelper?.pause()
            val bitmap = VideoPlayerState.captureVideo()
            VideoPlayerState.videoCaptureBitmap = bitmap
            VideoPlayerState.imageView?.setImageBitmap(bitmap)
            supportFinishAfterTransition()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops observing viewChat and cancels any recording still running. The player's
        // first-frame callback is cleared, and the pager is destroyed.
        lifecycle.removeObserver(binding.viewChat)
        binding.viewChat.cancelRecord()
        VideoPlayerState.playerHelper?.setOnFirstFrameRendered(null)
        scenePager.onDestroy()
    }

    /** 离开页面：停音频 + 取消录音 */
    override fun onPause() {
        super.onPause()
        AudioPlayer.stop()
        scenePager.stopSpeakAnim()
        // Recording is cancelled only while the recording view is visible, which also brings the
        // speak button back.
        if (binding.viewChat.visibility == View.VISIBLE) cancelRecord()
    }
}

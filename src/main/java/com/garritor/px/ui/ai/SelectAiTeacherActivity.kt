/*
 * Lets the user pick an AI teacher from a server-fetched list, shows that teacher's profile, and
 * plays the teacher's first scene video, downloading three scene videos first when they are not
 * cached. initView builds the player and adapter, and initData fetches the list and picks the
 * first selection from the KEY_TIMBRE_ID/KEY_LANG extras or from the logged-in user's timbreId.
 * selectPosition and selectTeacher are shared by the adapter binding, the confirm button and the
 * download callbacks. Download callbacks report per-scene progress back through
 * updateDownloadProgress, which unlocks the confirm button once the three values add up to
 * MAX_PROGRESS. Confirm then does one of three things: it forwards to PlanListActivity, binds the
 * teacher for a logged-in user, or registers the user and starts the questionnaire flow.
 */
package com.garritor.px.ui.ai

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.gson.JsonObject
import com.garritor.px.R
import com.garritor.px.app.App
import com.garritor.px.base.BaseActivity
import com.garritor.px.data.BaseBean
import com.garritor.px.data.RegistParamBean
import com.garritor.px.data.TeacherBean
import com.garritor.px.data.UserInfoBean
import com.garritor.px.data.UserInfoOptionBean
import com.garritor.px.databinding.ActivitySelectTeacherBinding
import com.garritor.px.ui.login.LoginActivity
import com.garritor.px.ui.login.NavigateActivity
import com.garritor.px.ui.main.MainActivity
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.CommonUtils
import com.garritor.px.utils.SceneFileManager
import com.garritor.px.utils.TeacherInfoManager
import com.garritor.px.utils.ViewClickHelper
import com.garritor.px.utils.requestRefreshToken
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import app.network.ApiRequests
import app.network.ResponseObserver
import app.download.DownloadCallback
import app.download.DownloadManager
import app.download.Downloader
import app.session.UserSession
import text.SideIconTextUtils
import java.io.File

class SelectAiTeacherActivity : BaseActivity<ActivitySelectTeacherBinding>() {

    /**
     * After a successful bind, 1 goes to the main screen and 2 saves the teacher, broadcasts a
     * switch and closes this screen; any other value behaves like 1. Only 1 preloads question
     * audio on teacher clicks.
     */
    val bizType by lazy { intent.getIntExtra("bizType", 1) }

    /**
     * Null means no logged-in user, so confirm goes through registerThenRun instead of
     * postBindAiTeacher.
     */
    val userInfo by lazy { intent.getSerializableExtra("userInfo") as? UserInfoBean }

    /**
     * Read only by registerThenRun; when null, registering does nothing.
     */
    val regist_params by lazy { intent.getSerializableExtra("KEY_REGIST_PARAMS") as? RegistParamBean }

    /**
     * Only when both this and extra_lang are non-empty does the screen run in extra mode: the list
     * is narrowed to the matching teacher, scene file names include the language, and confirm
     * forwards to PlanListActivity. extra_lang is also sent as the "lang" request parameter, even
     * when empty.
     */
    val extra_timbreId by lazy { intent.getStringExtra("KEY_TIMBRE_ID") ?: "" }
    val extra_lang by lazy { intent.getStringExtra("KEY_LANG") ?: "" }
    /**
     * Not used here except to be passed through to PlanListActivity.
     */
    val planId by lazy { intent.getStringExtra("planId") ?: "" }


    /**
     * Assigned in initTeacherList, which initView calls, so it exists before initData's callback
     * submits a list.
     */
    private lateinit var teacherAdapter: BaseQuickAdapter<TeacherBean, QuickViewHolder>
    private var player: ExoPlayer? = null
    /**
     * Holds the server list, or in extra mode the adapter's items after submitList, so
     * selectPosition indexes the list the user actually sees.
     */
    private var teacherList: List<TeacherBean>? = null
    /**
     * Index in the displayed list of the highlighted teacher; onBindViewHolder compares every row
     * position against it.
     */
    @Volatile
    var selectPosition: Int = 0
    /**
     * The teacher whose profile, video and download progress the screen reflects; it is set in
     * initData and onTeacherClicked and never reset to null.
     */
    @Volatile
    var selectTeacher: TeacherBean? = null
    /**
     * Last scene1 file handed to playVideo; onStart replays it, so the video restarts when the
     * screen comes back.
     */
    private var sceneFile: File? = null
    /**
     * Kept as one instance so setUniversity can remove it and addUniversityLayoutListener can add
     * it by identity. After a layout pass it decides whether tvUniversity fits beside the name or
     * must move below it.
     */
    private val universityLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removes itself first so each registration runs once; setUniversity registers it
            // again every time the text changes.
            binding.tvUniversity.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val boxWidth = binding.flNameRight.width
            val textWidth = binding.tvUniversity.paint.measureText(binding.tvUniversity.text.toString())
            // Leaves 45dp of the right-hand box free. Example: box width 600px at density 3 leaves
            // 600 - 135 = 465px, so a 480px text moves into flNameBottom and a 400px text stays in
            // flNameRight.
            if (textWidth > boxWidth - SizeUtils.dp2px(45f)) {
                // 文字宽度超出可用宽度时移到下方
                if (binding.tvUniversity.parent != binding.flNameBottom) {
                    (binding.tvUniversity.parent as? ViewGroup)?.removeView(binding.tvUniversity)
                    binding.flNameBottom.addView(binding.tvUniversity)
                }
            } else {
                if (binding.tvUniversity.parent != binding.flNameRight) {
                    (binding.tvUniversity.parent as? ViewGroup)?.removeView(binding.tvUniversity)
                    binding.flNameRight.addView(binding.tvUniversity)
                }
            }
        }
    }

    companion object ProgressConfig {
        /**
         * Both the progress bar maximum and the exact sum of the three scene progress values that
         * counts as finished; it lives in the companion, so it is shared by every instance.
         */
        var MAX_PROGRESS: Int = 300
    }

    override fun initView() {
        CommonUtils.setTranslateStatusBar(this, true)
        // Keeps the display on while this screen is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.downloadProgress.setMaxProgress(MAX_PROGRESS)

        // The player and adapter are created here, before initData's callback uses them.
        initPlayer()
        initTeacherList()
    }

    override fun initListener() {
        with(ViewClickHelper) {
            binding.tvConfirm.setOnSingleClickListener {
                // 额外透传到选课页面
                if (isExtraTimbreAndLangValid()) {
                    val bundle = Bundle()
                    bundle.putString("planId", planId)
                    bundle.putString("KEY_TIMBRE_ID", extra_timbreId)
                    bundle.putString("KEY_LANG", extra_lang)

                    val intent = Intent(this@SelectAiTeacherActivity, PlanListActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                    return@setOnSingleClickListener
                }
                // Ignores the click until a teacher has been selected, i.e. before the list has
                // loaded.
                val teacher = selectTeacher ?: return@setOnSingleClickListener
                val jsonpParam = JsonObject()
                jsonpParam.addProperty("teacherId", teacher.id)
                jsonpParam.addProperty("teacherName", teacher.name)
                AnalyticsReporter.clickBtn("选教师", btnName = "开始", extra = jsonpParam.toString())
                // Closed by the bind or register callbacks, by openUserInfoFlow, or by any failure
                // handler.
                loadDialog.show()
                // 切换教师，已登录走 bindAiTeacher
                val loginInfo = userInfo
                // Logged in: binds the selected timbreId to the user id on the server, then
                // dispatches on bizType.
                if (loginInfo != null) {
                    postBindAiTeacher(
                        this@SelectAiTeacherActivity,
                        mutableMapOf("timbreId" to teacher.timbreId, "userId" to loginInfo.id)
                    ) { data ->
                        loadDialog.dismiss()
                        when (bizType) {
                            1 -> enterMainScreen()
                            2 -> {
                                // The local teacher record and the cached login info are both
                                // updated before the broadcast is sent and the screen finishes.
                                TeacherInfoManager.save(teacher)
                                // 更新缓存
                                loginInfo.timbreId = teacher.timbreId
                                UserSession.saveUserLoginInfo(loginInfo)

                                LocalBroadcastManager.getInstance(this@SelectAiTeacherActivity)
                                    .sendBroadcast(Intent("com.ui.ACTION_SWITCH_TEACHER"))

                                finish()
                            }
                            else -> enterMainScreen()
                        }
                    }
                } else registerThenRun {
                    startRegistGuide()
                }
                // 预下载教师表情资源
                teacher.emotionList?.takeIf { it.isNotEmpty() }?.forEach {
                    DownloadManager.downloadFile(it.emotionUrl)
                }
            }
        }
    }

    /**
     * Both extras must be non-empty; if either is empty, every branch in this class takes the
     * normal path.
     */
    fun isExtraTimbreAndLangValid(): Boolean =
        extra_timbreId.isNotEmpty() && extra_lang.isNotEmpty()

    override fun initData() {
        loadDialog.show()
        // The callback only runs for a non-empty list, because getTeacherList returns early on
        // empty data, so list[0] below always exists.
        getTeacherList(this) { list ->
            loadDialog.dismiss()
            teacherList = list

            if (isExtraTimbreAndLangValid()) {
                // The loop stops at the first teacher matching both timbreId and lang, so
                // matchedList holds at most one entry.
                val matchedList = mutableListOf<TeacherBean>()
                for (teacherBean in list) {
                    if (teacherBean.timbreId == extra_timbreId && teacherBean.lang == extra_lang) {
                        selectTeacher = teacherBean
                        matchedList.add(teacherBean)
                        break
                    }
                }
                // With no match, the first teacher is chosen and the full list is shown; with a
                // match the one-item list is shown and selectPosition 0 points at it.
                if (selectTeacher == null) {
                    selectPosition = 0
                    selectTeacher = list[selectPosition]
                }

                teacherAdapter.submitList(
                    if (matchedList.isNotEmpty()) matchedList else list
                )

                // 取出submitList后的固定list，用这个参与后续的计算
                teacherList = teacherAdapter.items
                bindTeacherInfo()
            } else {
                // Defaults to the first teacher, then moves to the teacher whose timbreId equals
                // the user's. Example: if list[2] matches, selectPosition becomes 2 and that row
                // is highlighted.
                selectPosition = 0
                selectTeacher = list[selectPosition]
                userInfo?.let { itUser ->
                    for ((index, teacherBean) in list.withIndex()) {
                        if (teacherBean.timbreId == itUser.timbreId) {
                            selectPosition = index
                            selectTeacher = list[selectPosition]
                            break
                        }
                    }
                }

                teacherAdapter.submitList(list)
                bindTeacherInfo()
            }

            // 播放选中教师的场景视频
            var sceneFileName: String? = null
            // Extra mode names the file by the extra timbreId and language; otherwise by the
            // selected teacher's timbreId, which is non-null here because it was just set above.
            if (isExtraTimbreAndLangValid()) {
                sceneFileName =
                    SceneFileManager.fileName(extra_timbreId, "scene1", extra_lang)
            } else {
                sceneFileName = SceneFileManager.fileName(selectTeacher!!.timbreId, "scene1")
            }

            // A cached scene1 is played at once; otherwise all three scenes are downloaded for the
            // selected teacher.
            SceneFileManager.getSceneFile(sceneFileName) { file, isDownloaded ->
                if (isDownloaded) {
                    sceneFile = file
                    playVideo(sceneFile)
                } else {
                    selectTeacher?.run {
                        downloadScenes(this)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // On the first start sceneFile is still null, so nothing plays; on later starts the same
        // file is loaded again from the beginning.
        playVideo(sceneFile)
    }

    override fun onPause() {
        super.onPause()
        // Only pauses here; the player is released in onDestroy.
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsReporter.expose("选老师")
    }

    override fun onDestroy() {
        // Releases the player before the base teardown.
        releasePlayer()
        super.onDestroy()
    }

    /**
     * 下载进度回调，在主线程刷新进度和播放状态
     */
    fun updateDownloadProgress(teacher: TeacherBean?) {
        // Called from download callbacks and from onTeacherClicked; the work is posted to the main
        // thread. Progress is the sum of the three scene values. Example: 100 + 80 + 50 = 230,
        // which is not 300, so a selected teacher only gets the bar set to 230. Only an exact
        // total of MAX_PROGRESS counts as complete.
        runOnUiThread {
            if (teacherList.isNullOrEmpty() || teacher == null) return@runOnUiThread
            // Finds the list entry with the same timbreId, so its isDownloading flag is cleared
            // even when the callback holds a different object.
            val downedTeacher: TeacherBean? = teacherList!!.find { it.timbreId == teacher.timbreId }
            val progress = teacher.sceneSelfProgress + teacher.sceneSpeakProgress + teacher.sceneNoSpeakProgress

            if (progress == MAX_PROGRESS) {
                downedTeacher?.isDownloading?.set(false)  // 停止下载
            }

            // Only the selected teacher's progress touches the UI; downloads for other teachers
            // just keep updating their own fields.
            if (selectTeacher != null && selectTeacher!!.timbreId == teacher.timbreId) {
                if (progress == MAX_PROGRESS) {
                    setDownloadVisible(true)
                    // 重命名临时文件
                    if (isExtraTimbreAndLangValid()) {
                        SceneFileManager.renameAllTmpFile(extra_timbreId, extra_lang)
                    } else {
                        SceneFileManager.renameAllTmpFile(teacher.timbreId!!)
                    }
                    // 自动播放
                    var sceneFileName: String? = null
                    if (isExtraTimbreAndLangValid()) {
                        sceneFileName =
                            SceneFileManager.fileName(extra_timbreId, "scene1", extra_lang)
                    } else {
                        sceneFileName = SceneFileManager.fileName(selectTeacher!!.timbreId, "scene1")
                    }
                    sceneFile = SceneFileManager.getSceneFile(sceneFileName)
                    playVideo(sceneFile)
                } else {
                    binding.downloadProgress.setProgress(progress)
                }
            }
        }
    }


    /**
     * Draws the label layout, holding the given icon and the selected teacher's tag text, into a
     * bitmap. It returns null when there is no list yet.
     */
    fun getBitmapFromUniversityView(drawable: Drawable): Bitmap? {
        if (teacherList.isNullOrEmpty()) return null
        val universityView =
            LayoutInflater.from(this).inflate(R.layout.layout_university_label, null)
        val ivIcon = universityView.findViewById<ImageView>(R.id.ivIcon)
        val tvName = universityView.findViewById<TextView>(R.id.tvName)
        ivIcon.setImageDrawable(drawable)
        tvName.text = teacherList!![selectPosition].tag?.text
        // UNSPECIFIED specs let the view take its natural content size; that size is then used for
        // layout and for the bitmap.
        universityView.measure(
            View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED
            ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        universityView.layout(
            0, 0, universityView.measuredWidth, universityView.measuredHeight
        )
        val bitmap = Bitmap.createBitmap(
            universityView.measuredWidth, universityView.measuredHeight, Bitmap.Config.ARGB_8888
        )
        universityView.draw(Canvas(bitmap))
        return bitmap
    }

    private fun initTeacherList() {
        // Horizontal list; each row's highlight depends on selectPosition, not on any per-item
        // field.
        binding.rvTeacher.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        teacherAdapter = object : BaseQuickAdapter<TeacherBean, QuickViewHolder>() {
            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: TeacherBean?
            ) {
                val vStroke = holder.getView<View>(R.id.vStroke)
                val ivImg = holder.getView<ImageView>(R.id.ivImg)
                val ivBadge = holder.getView<View>(R.id.ivBadge)
                // The selected row gets a selected stroke and a visible badge; the other rows have
                // the badge removed from layout.
                val selected = position == selectPosition
                vStroke.isSelected = selected
                ivBadge.visibility = if (selected) View.VISIBLE else View.GONE
                // 头像
                Glide.with(this@SelectAiTeacherActivity).load(item!!.avatarUrl)
                    .placeholder(R.drawable.ic_default_rect)
                    .error(R.drawable.ic_default_rect).into(ivImg)
            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder = QuickViewHolder(R.layout.item_ai_teacher, parent)
        }
        // The library passes a generic adapter, so it is cast back to the typed one for
        // onTeacherClicked.
        teacherAdapter.setOnItemClickListener { adapter, view, position ->
            onTeacherClicked(adapter as BaseQuickAdapter<TeacherBean, QuickViewHolder>, view, position)
        }
        binding.rvTeacher.adapter = teacherAdapter
    }

    private fun initPlayer() {
        player = ExoPlayer.Builder(this).build().apply {
            // The player is attached to the view here; playVideo later only swaps media items on
            // this same instance.
            binding.playerView.player = this

            // 添加播放监听器
            addListener(object : Player.Listener {
                override fun onRenderedFirstFrame() {
                    // playVideo sets the view's alpha to 0; this fades it back in once the first
                    // frame has actually been drawn.
                    binding.playerView.animate().alpha(1f).start()
                }
            })
        }
    }

    private fun bindTeacherInfo() {
        // Does nothing if no teacher is selected yet.
        val teacher = selectTeacher ?: return
        binding.tvTip.visibility = View.VISIBLE
        binding.tvConfirm.visibility = View.VISIBLE
        binding.tvName.text = teacher.name
        binding.tvTip.text = teacher.teachStyle
        // studentNum 为空则不展示，数字部分渲染为 #1D00F6 并加粗
        val teachNum = teacher.studentNum
        // A null or empty studentNum hides the line entirely.
        if (teachNum == null || teachNum.length == 0) {
            binding.tvTeachNum.visibility = View.GONE
        } else {
            binding.tvTeachNum.visibility = View.VISIBLE
            val template = getString(R.string.text_zaijiao)
            val numStr = teacher.studentNum.toString()
            // Formats the template with the number and then finds the number's first occurrence to
            // split the text into three spans. Example: "Teaching 1200 students" gives start 9 and
            // end 13, so only "1200" is blue and bold.
            val formatTxt = String.format(template, numStr)
            val startIndex = formatTxt.indexOf(numStr)
            val endIndex = startIndex + numStr.length
            SpanUtils.with(binding.tvTeachNum)
                .append(formatTxt.substring(0, startIndex))
                .setForegroundColor(Color.parseColor("#000000")).append(numStr)
                .setForegroundColor(Color.parseColor("#1D00F6")).setBold().append(formatTxt.substring(endIndex))
                .setForegroundColor(Color.parseColor("#000000")).create()
        }

        // The university line is set separately below, because its placement depends on measured
        // widths.
        binding.tvDesc.text = teacher.selfIntro

        // 等布局测量完毕再处理
        binding.flNameRight.post {
            applyUniversity()
        }
    }

    private fun applyUniversity() {
        // selectTeacher is non-null here because bindTeacherInfo returned early otherwise and
        // nothing resets it.
        setUniversity(selectTeacher!!.university, selectTeacher!!.tag?.icon)
    }

    // ====== 注册 / 登录 / 问卷流程 ======

    private fun startRegistGuide() {
        // Fetches the question list and hands it to the user info flow; the loading dialog stays
        // up until then.
        qryNicknameGuide(this, mutableMapOf()) { dataList: ArrayList<UserInfoOptionBean>? ->
            openUserInfoFlow(dataList!!)
        }
    }

    private fun openUserInfoFlow(dataList: ArrayList<UserInfoOptionBean>) {
        // Starts caching each question's audio, then passes the selected teacher, its timbreId and
        // lang, and the questions to the next screen. This screen stays open.
        preloadAudios(dataList)
        loadDialog.dismiss()
        val bundle = Bundle()
        bundle.putString("KEY_FROM", "regist")
        bundle.putString("KEY_TIMBRE_ID", selectTeacher!!.timbreId)
        bundle.putString("KEY_LANG", selectTeacher!!.lang)
        bundle.putSerializable("teacher", selectTeacher!!)
        bundle.putSerializable("question_data", dataList)
        val intent = Intent(this, UserInfoFlowActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun enterMainScreen() {
        // Stores the chosen teacher, updates the cached user's timbreId, opens the main screen,
        // and finishes the navigation and login screens as well as this one.
        TeacherInfoManager.save(selectTeacher!!)
        userInfo!!.timbreId = selectTeacher!!.timbreId
        UserSession.saveUserLoginInfo(userInfo!!)
        MainActivity.launch(this)
        ActivityUtils.finishActivity(NavigateActivity::class.java)
        ActivityUtils.finishActivity(LoginActivity::class.java)
        finish()
    }

    // ====== API ======
    fun getTeacherList(activity: RxAppCompatActivity, callBack: (List<TeacherBean>) -> Unit) {
        // Sends extra_lang as the language filter; the callback gets only non-null, non-empty
        // data.
        ApiRequests.qryTeacherList(activity, mutableMapOf("lang" to extra_lang),
            object : ResponseObserver<List<TeacherBean>>() {
                override fun onSuccess(bean: BaseBean<List<TeacherBean>>) {
                    bean.data?.let {
                        // A non-local return that exits onSuccess without calling the callback.
                        if (it.isEmpty()) return
                        callBack(it)
                    }
                }

                // On failure the dialog is closed and the server message is shown.
                override fun onFailure(code: String?, msg: String?) {
                    loadDialog.dismiss()
                    App.showShort(msg)
                }

                override fun onRefreshToken() {
                    // Token expiry is handed to requestRefreshToken.
                    requestRefreshToken(activity)
                }
            })
    }

    /**
     * Runs on teacher switches when bizType is 1, so the question audio may already be cached when
     * the questionnaire opens.
     */
    fun preloadQustionAudio() {
        // 提前拉取问题音频并缓存
        qryNicknameGuide(this, mutableMapOf()) { dataList: ArrayList<UserInfoOptionBean>? ->
            preloadAudios(dataList!!)
        }
    }

    fun qryNicknameGuide(
        activity: RxAppCompatActivity, params: Map<String, Any>,
        callBack: (ArrayList<UserInfoOptionBean>?) -> Unit
    ) {
        // Passes data through as is, which may be null; token refresh is not handled for this
        // request.
        ApiRequests.nicknameGuide(activity, params, object : ResponseObserver<ArrayList<UserInfoOptionBean>>() {
            override fun onSuccess(bean: BaseBean<ArrayList<UserInfoOptionBean>>) {
                callBack(bean.data)
            }

            override fun onFailure(code: String?, msg: String?) {
                loadDialog.dismiss()
                App.showShort(msg)
            }

            override fun onRefreshToken() {}
        })
    }

    fun postBindAiTeacher(activity: RxAppCompatActivity, params: Map<String, Any?>, callBack: (data: Any?) -> Unit) {
        ApiRequests.bindAiTeacher(activity,
            params,
            object : ResponseObserver<Any>() {
                override fun onSuccess(bean: BaseBean<Any>) {
                    // The callback runs only when ret is true, so callers must close the dialog
                    // themselves; when ret is false the dialog is closed and the server message is
                    // shown.
                    if (bean.ret) {
                        callBack(bean.data)
                    } else {
                        loadDialog.dismiss()
                        ToastUtils.showShort(bean.message)
                    }
                }

                override fun onRefreshToken() {
                    requestRefreshToken(activity)
                }

                override fun onFailure(code: String?, msg: String?) {
                    loadDialog.dismiss()
                    App.showShort(msg)
                }
            })
    }


    fun setUniversity(text: String?, iconUrl: String?) {
        // Removes any pending registration first so at most one is active; the try absorbs
        // exceptions from the observer call.
        try {
            binding.tvUniversity.viewTreeObserver.removeOnGlobalLayoutListener(universityLayoutListener)
        } catch (_: Exception) {
        }
        // With an icon, Glide loads it, draws it into the label bitmap and puts that bitmap beside
        // the text with 5dp spacing; if loading fails, only the plain text is shown.
        if (!iconUrl.isNullOrEmpty()) {
            Glide.with(this).load(iconUrl).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable, transition: Transition<in Drawable>?
                ) {
                    val mBitmap = getBitmapFromUniversityView(resource)
                    val university = SideIconTextUtils.generateSideIconText(
                        false, SizeUtils.dp2px(5f), text.orEmpty(), BitmapDrawable(resources, mBitmap)
                    )
                    binding.tvUniversity.text = university
                    // Every path registers the layout listener again, so placement is rechecked
                    // for the new text.
                    postAddUniversityLayoutListener()
                }

                override fun onLoadCleared(placeholder: Drawable?) {}

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    binding.tvUniversity.text = text
                    postAddUniversityLayoutListener()
                }
            })
        } else {
            binding.tvUniversity.text = text
            postAddUniversityLayoutListener()
        }
    }

    private fun postAddUniversityLayoutListener() {
        // Runs at once when already on the main thread, otherwise posts to it, because Glide
        // callbacks also reach here.
        runOnUiThread { addUniversityLayoutListener() }
    }

    private fun addUniversityLayoutListener() {
        try {
            binding.tvUniversity.viewTreeObserver.addOnGlobalLayoutListener(
                universityLayoutListener
            )
        } catch (_: Exception) {
        }
    }


    // ====== 内部工具 ======

    private fun preloadAudios(dataList: ArrayList<UserInfoOptionBean>) {
        // Collects each option's audioUrl in list order and passes them all to
        // AudioPlayer.silentDownloadAudios.
        val urls = ArrayList<String>().apply {
            dataList.forEach { add(it.audioUrl) }
        }
        AudioPlayer.silentDownloadAudios(urls)
    }

    private fun releasePlayer() {
        // Stops and releases the player, then clears the field so later playVideo and onPause
        // calls do nothing.
        player?.run {
            playWhenReady = false
            stop()
            release()
        }
        player = null
    }


    private fun onTeacherClicked(adapter: BaseQuickAdapter<TeacherBean, QuickViewHolder>, view: View, position: Int) {

        // Clicking the already selected row does nothing.
        val teacher = adapter.items[position]
        if (selectPosition != position) {
            selectPosition = position
            selectTeacher = teacher
            // Rebinds every row so both the old and the new highlight update.
            adapter.notifyDataSetChanged()
            // 切换时更新展示的内容
            bindTeacherInfo()
            // 上报点击事件
            AnalyticsReporter.clickListItem("选教师", "教师列表", teacher.name, teacher.id)
            // 预加载背景图
            teacher.bgImgList?.forEach {
                try {
                    Glide.with(this).load(it.bgImg).preload()
                } catch (_: Exception) {
                }
            }
            if (bizType == 1) {
                // 切换教师时，预加载问题音频
                preloadQustionAudio()
            }
            // 如果选择了不同的老师且视频正在下载中, 则暂停视频播放
            if (teacher.isDownloading.get()) {
                player?.pause()
                // 下载完成前，按钮不可操作
                setDownloadVisible(false)
            }
            // 更新下载进度
            updateDownloadProgress(teacher)
            // 检查并尝试在本地的缓存中播放
            if (checkAllFilesExists()) {
                playLocalScene(teacher)
            } else {
                // The isDownloading flag prevents a second set of downloads for the same teacher.
                if (!teacher.isDownloading.get()) {
                    downloadScenes(teacher)
                }
            }
        }
    }

    /**
     * Feeds scene1 progress into the shared total. Completion is detected from that total in
     * updateDownloadProgress, not from onSuccess, and any failure unlocks the teacher.
     */
    class SelfSceneCallback(
        private val teacher: TeacherBean, private val activity: SelectAiTeacherActivity
    ) : DownloadCallback {
        override fun onFailure(msg: String?) {
            super.onFailure(msg)
            activity.onSceneDownloadFailed(teacher)
        }

        override fun onProgress(progress: Int) {
            teacher.sceneSelfProgress = progress
            activity.updateDownloadProgress(teacher)
        }

        override fun onSuccess(url: String?) {
            super.onSuccess(url)
        }

        override fun onCancelled() {
            super.onCancelled()
        }
    }

    /**
     * Same as SelfSceneCallback, but stores the scene2 progress.
     */
    class SpeakSceneCallback(
        private val teacher: TeacherBean, private val activity: SelectAiTeacherActivity
    ) : DownloadCallback {
        override fun onProgress(progress: Int) {
            teacher.sceneSpeakProgress = progress
            activity.updateDownloadProgress(teacher)
        }

        override fun onFailure(msg: String?) {
            super.onFailure(msg)
            activity.onSceneDownloadFailed(teacher)
        }

        override fun onSuccess(url: String?) {
            super.onSuccess(url)
        }

        override fun onCancelled() {
            super.onCancelled()
        }
    }

    /**
     * Same as SelfSceneCallback, but stores the scene3 progress.
     */
    class SilenceSceneCallback(
        private val teacher: TeacherBean, private val activity: SelectAiTeacherActivity
    ) : DownloadCallback {
        override fun onProgress(progress: Int) {
            teacher.sceneNoSpeakProgress = progress
            activity.updateDownloadProgress(teacher)
        }

        override fun onFailure(msg: String?) {
            super.onFailure(msg)
            activity.onSceneDownloadFailed(teacher)
        }

        override fun onSuccess(url: String?) {
            super.onSuccess(url)
        }

        override fun onCancelled() {
            super.onCancelled()
        }
    }

    fun setDownloadVisible(enable: Boolean) {
        // true means ready: the download overlay is hidden and confirm is enabled at full opacity;
        // false shows the overlay and dims confirm to half opacity.
        binding.flDownload.visibility = if (enable) View.GONE else View.VISIBLE
        binding.tvConfirm.isEnabled = enable
        binding.tvConfirm.alpha = if (enable) 1.0f else 0.5f
    }

    private fun onSceneDownloadFailed(teacher: TeacherBean) {
        // Clears the flag on both the callback's teacher and the list entry, so selecting that
        // teacher again starts a new download; a selected teacher also gets confirm unlocked.
        runOnUiThread {
            teacher.isDownloading.set(false)
            teacherList?.find { it.timbreId == teacher.timbreId }?.isDownloading?.set(false)
            if (selectTeacher?.timbreId == teacher.timbreId) {
                setDownloadVisible(true)
            }
        }
    }


    /**
     * 下载场景视频
     */
    private fun downloadScenes(teacher: TeacherBean) {
        // 下载完成前，按钮不可操作
        setDownloadVisible(false)

        // Set before any download starts, so onTeacherClicked will not start duplicates.
        teacher.isDownloading.set(true)

        // Downloads go to temporary names, which updateDownloadProgress renames once the total
        // reaches MAX_PROGRESS; extra mode uses the extra ids for all three files.
        val s1 = if (isExtraTimbreAndLangValid()) {
            SceneFileManager.tmpFileName(extra_timbreId, "scene1", extra_lang)
        } else {
            SceneFileManager.tmpFileName(teacher.timbreId, "scene1")
        }
        // Each scene gets its own Downloader tied to this activity's lifecycle and its own
        // callback.
        Downloader(lifecycle).downloadFile(
            teacher.vselfUrl, s1, SelfSceneCallback(teacher, this)
        )

        val s2 = if (isExtraTimbreAndLangValid()) {
            SceneFileManager.tmpFileName(extra_timbreId, "scene2", extra_lang)
        } else {
            SceneFileManager.tmpFileName(teacher.timbreId, "scene2")
        }
        Downloader(lifecycle).downloadFile(
            teacher.vspeakUrlPag, s2, SpeakSceneCallback(teacher, this)
        )

        val s3 = if (isExtraTimbreAndLangValid()) {
            SceneFileManager.tmpFileName(extra_timbreId, "scene3", extra_lang)
        } else {
            SceneFileManager.tmpFileName(teacher.timbreId, "scene3")
        }
        Downloader(lifecycle).downloadFile(
            teacher.vsilenceUrlPag, s3, SilenceSceneCallback(teacher, this)
        )
    }

    // 播放场景视频
    private fun playLocalScene(teacher: TeacherBean) {
        // Called only after checkAllFilesExists succeeds, so the bar is filled and confirm is
        // unlocked right away.
        setDownloadVisible(true)
        binding.downloadProgress.setProgress(MAX_PROGRESS)
        var sceneFileName: String? = null
        if (isExtraTimbreAndLangValid()) {
            sceneFileName =
                SceneFileManager.fileName(extra_timbreId, "scene1", extra_lang)
        } else {
            sceneFileName = SceneFileManager.fileName(teacher.timbreId, "scene1")
        }
        sceneFile = SceneFileManager.getSceneFile(sceneFileName)
        playVideo(sceneFile)
    }

    fun checkAllFilesExists(): Boolean {
        // Returns false when nothing is selected yet.
        if (selectTeacher == null) return false
        if (isExtraTimbreAndLangValid()) {
            return SceneFileManager.isTeacherAllFilesExists(extra_timbreId, extra_lang)
        } else {
            return SceneFileManager.isTeacherAllFilesExists(selectTeacher!!.timbreId)
        }
    }

    // 播放视频
    private fun playVideo(file: File?) {
        // A null file is ignored. Otherwise the view is hidden until the first frame renders, the
        // media item replaces whatever was loaded, and playWhenReady is set before prepare so
        // playback starts as soon as the player is ready.
        file ?: return
        binding.playerView.alpha = 0f
        player?.let { player ->
            player.setMediaItem(MediaItem.fromUri(Uri.fromFile(file)))
            player.playWhenReady = true
            player.prepare()
        }
    }

    private fun registerThenRun(onRegistered: () -> Unit) {
        val params = regist_params
        // Does nothing unless both registration params and a selected teacher exist; the selected
        // timbreId is written into the params object before sending.
        if (params != null && selectTeacher != null) {
            // 把当前选中的 timbreId 写入注册参数
            params.timbreId = selectTeacher!!.timbreId
            // 有无 ThirdType 决定使用普通注册还是三方注册接口
            if (params.thirdType.isNullOrEmpty()) {
                // An empty thirdType uses the regular registration call; otherwise the third-party
                // one is used.
                ApiRequests.registerRequest(this, params, object : ResponseObserver<UserInfoBean>() {
                    override fun onSuccess(bean: BaseBean<UserInfoBean>) {
                        UserSession.saveUserLoginInfo(bean.data)
                        TeacherInfoManager.save(selectTeacher!!)
                        onRegistered()
                    }

                    override fun onFailure(code: String?, msg: String?) {
                        loadDialog.dismiss()
                        App.showShort(msg)
                    }
                })
            } else {
                ApiRequests.tdRegister(this, params, object : ResponseObserver<UserInfoBean>() {
                    override fun onSuccess(bean: BaseBean<UserInfoBean>) {
                        // This path saves the login, stores the teacher and continues only when
                        // the response carries user data.
                        val data = bean.data
                        data?.let {
                            UserSession.saveUserLoginInfo(data)
                            TeacherInfoManager.save(selectTeacher!!)
                            onRegistered()
                        }
                    }

                    override fun onFailure(code: String?, msg: String?) {
                        loadDialog.dismiss()
                        App.showShort(msg)
                    }
                })
            }
        }
    }
}

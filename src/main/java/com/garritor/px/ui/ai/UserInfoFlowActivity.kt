/*
 * Runs a paged questionnaire over the questions passed in the intent. Each question is answered
 * through a name field or through single- or multi-choice options shown in a wrapping flow or a
 * one-per-row list, and the answer is written back into the question object. The continue button
 * reads the answer, then either slides to the next question or ends the flow according to the
 * "KEY_FROM" origin: "custom" submits the whole list and opens the plan list, "regist" opens the
 * main and welcome screens. index and currentQuestion are the shared cursor and must both be
 * updated before bindQuestion runs. Question audio switches the PAG view between scene3 and
 * scene2.
 */
package com.garritor.px.ui.ai

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.RenderMode
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.garritor.px.R
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.data.ConfigBean
import com.garritor.px.data.SubmitQuestionReq
import com.garritor.px.data.TeacherBean
import com.garritor.px.data.UserInfoOptionBean
import com.garritor.px.databinding.ActivityUserinfoFlowBinding
import com.garritor.px.ui.login.HomeWelcomeActivity
import com.garritor.px.ui.login.NavigateActivity
import com.garritor.px.ui.login.RegistActivity
import com.garritor.px.ui.login.RegistStartAnimActivity
import com.garritor.px.ui.main.MainActivity
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.ClickHelper
import com.garritor.px.utils.CommonUtils
import com.garritor.px.utils.SceneFileManager
import com.garritor.px.utils.TeacherInfoManager
import app.session.UserSession
import app.viewmodel.UserConfigViewModel
import org.libpag.PAGFile

/**
 * Hosts the questionnaire on the shared view-model base and keeps all per-question state in the
 * question beans themselves.
 */
class UserInfoFlowActivity :
    BaseVMActivity<ActivityUserinfoFlowBinding, UserConfigViewModel>() {

    /**
     * Position in mQuestionList of the question on screen. Back clicks and nextQuestion move it,
     * and bindQuestion reads it for the page indicator and button label.
     */
    var index = 0
    private var teacher: TeacherBean? = null
    /**
     * Kept equal to mQuestionList[index] before each bind. onOptionSelected and
     * linkCascadeQuestion read its formType and pointType, and onResume replays its audio.
     */
    private var currentQuestion: UserInfoOptionBean? = null
    private lateinit var flowOptionAdapter: FlowOptionAdapter
    private lateinit var lineOptionAdapter: LineOptionAdapter
    /**
     * Defaults to "regist" when the extra is absent. Only "regist" and "custom" have branches; any
     * other value makes continue just store the answer and play the button animation.
     */
    val from: String by lazy {
        intent.getStringExtra("KEY_FROM") ?: "regist"
    }
    /**
     * Null when the extra is missing or is not an ArrayList. initView finishes the screen in that
     * case, and the later !! reads depend on that early exit.
     */
    val mQuestionList: ArrayList<UserInfoOptionBean>? by lazy { intent.getSerializableExtra("question_data") as? ArrayList<UserInfoOptionBean> }
    /**
     * Empty string when absent. Sent both to getConfig and in the custom-flow submit request.
     */
    val extra_timbreId: String by lazy {
        intent.getStringExtra("KEY_TIMBRE_ID").orEmpty()
    }
    val extra_lang: String by lazy {
        intent.getStringExtra("KEY_LANG").orEmpty()
    }
    private var config: ConfigBean? = null
    /**
     * Setup order matters: both adapters must exist before bindQuestion, because bindQuestion
     * attaches one of them to rvOptions.
     */
    override fun initView() {
        CommonUtils.setTranslateStatusBar(this, true)
        teacher = intent.getSerializableExtra("teacher") as? TeacherBean
        if (teacher == null) {
            teacher = TeacherInfoManager.get()
        }

        // Falls back to the stored teacher first. If there is still none, or no questions, the
        // screen closes before any view setup, audio or analytics.
        if (teacher == null || mQuestionList.isNullOrEmpty()) {
            finish()
            return
        }

        preloadAudios()

        Glide.with(this).load(TeacherInfoManager.questionImage).into(binding.ivTutorBg)
        initFlowAdapter()
        initLineAdapter()
        //绑定第一个问题
        val firstQuestion = mQuestionList!![0]
        currentQuestion = firstQuestion
        bindQuestion(firstQuestion)
        //获取配置
        viewModel?.getConfig(this, extra_timbreId, extra_lang){
            config = it
            val urls = mutableListOf<String?>()
            config?.timbreInteract?.cameraAuth?.audioUrl?.let {
                urls.add(it)
            }
            config?.timbreInteract?.continueLearning?.audioUrl?.let {
                urls.add(it)
            }
            AudioPlayer.silentDownloadAudios(urls.filterNotNull())
        }

        if (from == "regist") {
            AnalyticsReporter.expose("注册流程问卷")
        } else if (from == "custom") {
            AnalyticsReporter.expose("定制流程问卷")
        }
        initAnimButton()
    }
    /**
     * Uses hardware rendering on API 28 and above. The composition loads asynchronously and is
     * applied in the listener, and continue clicks replay it.
     */
    private fun initAnimButton() {
        binding.animBtn.imageAssetsFolder = "images/"
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            binding.animBtn.renderMode = RenderMode.HARDWARE
        }
        // 加载动画
        LottieCompositionFactory.fromAsset(this, "anim_custom_btnclick.json")
            .addListener { composition -> setAnimationComposition(composition) }
    }
    override fun initData() {
    }

    override fun initListener() {
        with(ClickHelper) {
            // When past the first question, steps back and slides the panel out to the right.
            // After the slide-out it rebinds and slides the panel in from the left. On the first
            // question, a logged-in user in the registration flow goes through onBackPressed,
            // which also launches MainActivity; everyone else just closes.
            binding.ivBack.setOnSingleClickListener {
                if (index > 0) {
                    //跳到上一个
                    index--
                    currentQuestion = mQuestionList!![index]
                    animateOptionPanel(enter = false, fromLeft = true) {
                        bindQuestion(currentQuestion!!)
                        animateOptionPanel(enter = true, fromLeft = true)
                    }
                } else {
                    if (UserSession.isLoggedIn() && from == "regist") {
                        onBackPressed()
                    } else {
                        finish()
                    }
                }
            }
        }

        binding.etName.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Trimmed text drives the button, so a name made only of spaces leaves continue
            // disabled.
            override fun afterTextChanged(s: android.text.Editable?) {
                val text = s.toString().trim()
                setContinueEnabled(text.isNotEmpty())
            }
        })

        //下一个问题
        with(ClickHelper) {
            binding.tvContinue.setOnSingleClickListener {
                // Stops collection if the cursor is ever past the list end.
                if (index > mQuestionList!!.lastIndex) {
                    return@setOnSingleClickListener
                }
                val l = mQuestionList!!
                val q = l[index]
                // 收集当前答案
                val answer = when {
                    q.pointType == 1 -> binding.etName.text.toString().trim()

                    (q.formType == "radio" || q.formType == "checkbox") -> {
                        // 单选/多选题（根据 layout 判断用 Flow 还是 Line）
                        val options = if (q.layout == 1) {
                            flowOptionAdapter.items
                        } else {
                            lineOptionAdapter.items
                        }
                        // 获取选中的 id
                        options.filter { it.isSelected }
                            .joinToString(",") { it.id.toString() }
                    }

                    else -> ""
                }

                // 保存答案字段
                q.answer = answer
                if (from == "custom") {
                    //提交答案 进入生成方案页
                    if (index == l.lastIndex){
                        AudioPlayer.stop()
                        playScene3()
                        loadDialog.show()
                        viewModel?.postQuestionForCustom(this@UserInfoFlowActivity, SubmitQuestionReq().apply {
                            this.timbreId = extra_timbreId
                            this.questionnaires = mQuestionList
                        }){ //生成方案 跳到方案列表
                            loadDialog.dismiss()
                            navigateToPlanList(it)
                        }

                    }else{
                        nextQuestion()
                    }

                } else if (from == "regist") {
                    // In registration, every continue on a pointType 1 question sends the trimmed
                    // nickname.
                    if (q.pointType == 1) {
                        viewModel?.modifyNickname(this@UserInfoFlowActivity, binding.etName.text.toString().trim())
                    }
                    // On the last registration question, starts MainActivity, then goToWelcome
                    // opens the welcome page and closes this and earlier pages.
                    if (index == l.lastIndex){
                        //启动首页
                        MainActivity.launch(this@UserInfoFlowActivity)
                        goToWelcome()
                        AnalyticsReporter.clickBtn("问卷流程", null, "好的")
                    }else{
                        nextQuestion()
                    }
                }
                // Runs after any origin branch, but not after the early return above.
                binding.animBtn.playAnimation()

            }
        }
    }

    /**
     * Entering starts from alpha 0 at -200 px (going back) or +200 px (going forward) and eases to
     * 0. Leaving fades while sliding +200 px when going back or -200 px when going forward. Every
     * run takes 300 ms.
     */
    private fun animateOptionPanel(
        enter: Boolean = true,
        fromLeft: Boolean = false,
        onEnd: (() -> Unit)? = null
    ) {
        val viewEnter = binding.layoutOption

        // 初始化偏移（进入时生效）
        if (enter) {
            viewEnter.alpha = 0f
            viewEnter.translationX = when {
                enter && fromLeft -> -200f  // 上一题从左侧滑入
                enter && !fromLeft -> 200f  // 下一题从右侧滑入
                else -> 0f
            }
        }

        // Cancels any running slide first. ViewPropertyAnimator does not run withEndAction for a
        // cancelled animation, so an interrupted slide-out never triggers its rebind.
        viewEnter.animate().cancel()

        // 动画目标位置
        val targetAlpha = if (enter) 1f else 0f
        val targetTranslate = when {
            !enter && fromLeft -> 200f    // 上一题滑出到右侧
            !enter && !fromLeft -> -200f  // 下一题滑出到左侧
            else -> 0f
        }

        viewEnter.animate()
            .alpha(targetAlpha)
            .translationX(targetTranslate)
            .setDuration(300)
            .setInterpolator(if (enter) DecelerateInterpolator() else AccelerateInterpolator())
            .withEndAction {
                // Puts the panel back at rest before onEnd rebinds it. A finished slide-out
                // therefore leaves the panel transparent but not offset.
                viewEnter.translationX = 0f // 动画结束复位
                onEnd?.invoke()
            }
            .start()
    }

    /**
     * Loads the teacher's scene3 file by timbreId and does nothing if the file is missing. A
     * repeatCount of 0 makes PAGView loop the animation indefinitely.
     */
    private fun playScene3() {
        val pagView = binding.playerView
        val sceneFile =
            SceneFileManager.getSceneFile(SceneFileManager.fileName(teacher?.timbreId, "scene3"))
        sceneFile?.absolutePath?.let {
            pagView.composition = PAGFile.Load(it)
            pagView.repeatCount = 0
            pagView.play()
        }
    }

    /**
     * Same as playScene3 but with the scene2 file, which also loops.
     */
    private fun playScene2() {
        val pagView = binding.playerView
        val sceneFile =
            SceneFileManager.getSceneFile(SceneFileManager.fileName(teacher?.timbreId, "scene2"))
        sceneFile?.absolutePath?.let {
            pagView.composition = PAGFile.Load(it)
            pagView.repeatCount = 0
            pagView.play()
        }
    }

    private fun setAnimationComposition(composition: LottieComposition) {
        binding.animBtn.setComposition(composition)
    }

    private fun releasePlayer() {
        binding.playerView.stop()
    }

    /**
     * Binds the new current question, then fades the panel back in. pointType 9 and 10 questions
     * skip the fade-in; their panel stays transparent and bindQuestion hides both answer views.
     */
    private fun onSlideOutEnd() {
        //绑定下一题
        bindQuestion(currentQuestion!!)
        if (index <= mQuestionList!!.lastIndex
            && currentQuestion?.pointType != 9
            && currentQuestion?.pointType != 10
        ) {
            animateOptionPanel(true)
        }
    }


    /** 页面退出时 finish 其它页面 */
    fun finishPriorActivities() {
        // Called from goToWelcome and from onBackPressed in the logged-in registration case.
        ActivityUtils.finishActivity(SelectAiTeacherActivity::class.java)
        ActivityUtils.finishActivity(RegistStartAnimActivity::class.java)
        ActivityUtils.finishActivity(RegistActivity::class.java)
        ActivityUtils.finishActivity(NavigateActivity::class.java)
    }

    /**
     * Both adapters pass the clicked bean and the adapter itself to onOptionSelected, so selection
     * edits the list that is currently shown.
     */
    private fun initFlowAdapter() {
        flowOptionAdapter = FlowOptionAdapter().also { adapter ->
            adapter.setOnItemClickListener { itemAdapter, view, pos ->
                onOptionSelected(itemAdapter.items[pos], itemAdapter)
            }
        }
    }

    private fun initLineAdapter() {
        lineOptionAdapter = LineOptionAdapter().also { adapter ->
            adapter.setOnItemClickListener { itemAdapter, view, pos ->
                onOptionSelected(itemAdapter.items[pos], itemAdapter)
            }
        }
    }

    private fun setContinueEnabled(enabled: Boolean) {
        if (enabled) {
            binding.tvContinue.alpha = 1f
            binding.tvContinue.isEnabled = true
        } else {
            binding.tvContinue.alpha = 0.5f
            binding.tvContinue.isEnabled = false
        }
    }

    /**
     * Checkbox questions toggle the tapped option. Any other form type acts as a radio button: it
     * clears every option, selects the tapped one and updates cascaded questions. Continue stays
     * enabled while at least one option is selected.
     */
    private fun onOptionSelected(option: UserInfoOptionBean.OptionsBean, adapter: BaseQuickAdapter<UserInfoOptionBean.OptionsBean, *>) {
        if (mQuestionList.isNullOrEmpty() || currentQuestion == null) return

        if (currentQuestion!!.formType == "checkbox") {
            option.isSelected = !option.isSelected
        } else {
            adapter.items.forEach { it.isSelected = false }
            option.isSelected = true
            linkCascadeQuestion(option)
        }

        setContinueEnabled(adapter.items.any { it.isSelected })
        // Redraws every row because a radio tap can change several items' flags at once.
        adapter.notifyDataSetChanged()
    }

    /**
     * Runs only when the current question is pointType 5. It copies the chosen option's cascade
     * text, audio and translation into every pointType 6 question in the list. An option with no
     * cascade sets question and questionTl to null and audioUrl to "". Since the beans are shared,
     * the type 6 page shows whatever was chosen last.
     */
    private fun linkCascadeQuestion(selected: UserInfoOptionBean.OptionsBean) {
        if (mQuestionList.isNullOrEmpty() || currentQuestion == null) return

        if (currentQuestion!!.pointType == 5) {
            mQuestionList!!.forEach {
                if (it.pointType == 6) {
                    it.question = selected.cascadeQuestion?.question
                    it.audioUrl = selected.cascadeQuestion?.audioUrl ?: ""
                    it.questionTl = selected.cascadeQuestion?.questionTl
                }
            }
        }
    }

    
    /**
     * Shows the translated text when questionTl is non-empty, otherwise the plain question, then
     * starts its audio.
     */
    fun showQuestion(data: UserInfoOptionBean?) {
        data ?: return

        if (!data.questionTl.isNullOrEmpty()) {
            binding.tvLang1.text = data.questionTl
        } else {
            binding.tvLang1.text = data.question
        }
        playQuestionAudio(data.audioUrl)
    }

    private fun updatePageIndicator(){
        // For example, index 2 in a list of 5 shows "3" and "/5".
        binding.tvCurrPage.text = (index + 1).toString()
        binding.tvTotalPage.text = "/"+mQuestionList!!.size
    }

    private fun setPanelVisibility(isNameMode: Boolean, isOptionMode: Boolean) {
        binding.llName.visibility = if (isNameMode) View.VISIBLE else View.GONE
        binding.rvOptions.visibility = if (isOptionMode) View.VISIBLE else View.GONE
    }

    /**
     * Shows scene3 at once. playNewAudio gets two callbacks: the first switches to scene2, and the
     * trailing one, marked as a progress callback, switches back to scene3.
     */
    private fun playQuestionAudio(audioUrl: String?) {
        playScene3()
        AudioPlayer.playNewAudio(audioUrl, {
            playScene2()

        }) { // 进度回调（毫秒）
            playScene3()
        }
    }


    /**
     * Gathers each question's audio and every option's cascade-question audio, drops nulls, and
     * hands the rest to the background downloader.
     */
    fun preloadAudios() {
        val urls = mutableListOf<String?>()

        for (q in mQuestionList!!) {
            urls.add(q.audioUrl)
            // 提取 cascadeQuestion 的音频
            q.options?.forEach {
                val subQ = it.cascadeQuestion
                if (subQ != null ) {
                    urls.add(subQ.audioUrl)
                }
            }
        }
        AudioPlayer.silentDownloadAudios(urls.filterNotNull())
    }

    /**
     * Moving past the last question clamps index back to the last index and returns with no
     * animation. Otherwise the panel slides out to the left, and onSlideOutEnd binds the question
     * and slides it in from the right.
     */
    fun nextQuestion(){
        index++
        if (index > mQuestionList!!.size - 1) {
            index = mQuestionList!!.lastIndex
            return
        }
        currentQuestion = mQuestionList?.get(index)
        // 上一题退出
        animateOptionPanel(enter = false, fromLeft = false) {
            onSlideOutEnd()
        }
    }
    /**
     * 跳转欢迎页并清理前置页面
     */
    fun goToWelcome() {
        // Starts the welcome page before closing this screen and the earlier registration pages.
        startActivity(Intent(this@UserInfoFlowActivity, HomeWelcomeActivity::class.java))
        // 关闭所有前置页面
        finishPriorActivities()
        finish()
    }

    /**
     * Hides the keyboard, then sets the button label. The last question uses a label chosen by
     * origin, and other questions use the generic one. It then updates the indicator, plays the
     * question and picks the answer panel by pointType.
     */
    fun bindQuestion(q: UserInfoOptionBean) {

        KeyboardUtils.hideSoftInput(this@UserInfoFlowActivity)
        binding.etName.clearFocus()// 清除焦点

        // 最后一个问题时按钮文字变化
        if (index == mQuestionList!!.lastIndex){
            if (from == "custom"){
                binding.tvContinue.text = getString(R.string.text_wzbhl)
            }else if (from == "regist"){
                binding.tvContinue.text = getString(R.string.text_haode)
            }
        }else{
            binding.tvContinue.text = getString(R.string.text_jixu)
        }
        updatePageIndicator()
        showQuestion(q)

        when (q.pointType) {
            1 -> {
                setPanelVisibility(true, false)
                // Keeps any name already typed, so returning to this page restores the button
                // state.
                setContinueEnabled(binding.etName.text.toString().trim().isNotEmpty())
            }

            9,10 -> {
                // pointType 9 and 10 show neither answer view and can always continue.
                setPanelVisibility(false, false)
                setContinueEnabled(true)
            }

            else -> {
                setPanelVisibility(false, true)
                when(q.layout){
                    1 -> { // 流式布局
                        val flexboxLayoutManager = FlexboxLayoutManager(this)
                        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
                        // 判断是否为 RTL 语言
                        val isRtl =
                            resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

                        // In right-to-left locales, reverses the row and packs chips to the end so
                        // options start at the reading edge.
                        if (isRtl) {
                            flexboxLayoutManager.flexDirection = FlexDirection.ROW_REVERSE
                            flexboxLayoutManager.justifyContent = JustifyContent.FLEX_END
                        } else {
                            flexboxLayoutManager.flexDirection = FlexDirection.ROW
                            flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
                        }
                        binding.rvOptions.layoutManager = flexboxLayoutManager
                        binding.rvOptions.adapter = flowOptionAdapter
                        flowOptionAdapter.submitList(q.options)
                        // Selection flags live on the beans, so returning to a question redraws
                        // earlier choices and re-enables continue.
                        setContinueEnabled(flowOptionAdapter.items.any { it.isSelected })
                    }
                    2 -> { // 一行一个布局
                        binding.rvOptions.layoutManager = LinearLayoutManager(this)
                        binding.rvOptions.adapter = lineOptionAdapter
                        lineOptionAdapter.submitList(q.options)
                        setContinueEnabled(lineOptionAdapter.items.any { it.isSelected })
                    }
                }

            }
        }
    }

    /**
     * A logged-in user in the registration flow gets MainActivity and the earlier pages closed
     * before the default back handling closes this screen.
     */
    override fun onBackPressed() {
        if (UserSession.isLoggedIn() && from == "regist") {
            MainActivity.launch(this)
            finishPriorActivities()
        }
        super.onBackPressed()
    }

    /**
     * Cancelling the Lottie button is guarded so a failure there still lets the audio player and
     * PAG view be released.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            binding.animBtn.cancelAnimation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AudioPlayer.stopAndRelease()
        releasePlayer()
    }
    /**
     * Stops question audio and freezes the PAG scene while the screen is hidden.
     */
    override fun onPause() {
        super.onPause()
        AudioPlayer.stop()
        binding.playerView.pause()  // ⬅️ 暂停当前 PAG
    }

    /**
     * Replays the current question's audio from the start, skipping a null URL, then loads scene2.
     */
    override fun onResume() {
        super.onResume()
        currentQuestion?.audioUrl?.let { playQuestionAudio(it) }
        playScene2()
    }


    /**
     * Closes any existing plan-list and course-list screens so only the new plan list, opened with
     * this planId, remains above.
     */
    private fun navigateToPlanList(planId: String) {
        // 关闭之前定制相关的页面
        ActivityUtils.finishActivity(PlanListActivity::class.java)
        ActivityUtils.finishActivity(CustomCourseListActivity::class.java)

        val intent = Intent(this, PlanListActivity::class.java).apply {
            putExtras(bundleOf("planId" to planId))
        }
        startActivity(intent)
        finish()
    }

    /**
     * Draws each option as a chip, mirroring the bean's isSelected on the text view's selected
     * state.
     */
    private class FlowOptionAdapter :
        BaseQuickAdapter<UserInfoOptionBean.OptionsBean, QuickViewHolder>() {
        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: UserInfoOptionBean.OptionsBean?,
        ) {
            item ?: return
            holder.getView<TextView>(R.id.tvName).apply {
                text = item.name
                isSelected = item.isSelected
            }
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int,
        ) = QuickViewHolder(R.layout.item_userinfo_flow_option, parent)
    }

    /**
     * Same binding as the flow adapter, but the selected state goes on the whole llLayout row
     * instead of the text.
     */
    private class LineOptionAdapter :
        BaseQuickAdapter<UserInfoOptionBean.OptionsBean, QuickViewHolder>() {
        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: UserInfoOptionBean.OptionsBean?,
        ) {
            item ?: return
            holder.getView<ViewGroup>(R.id.llLayout).apply {
                holder.getView<TextView>(R.id.tvName).text = item.name
                isSelected = item.isSelected
            }
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int,
        ) = QuickViewHolder(R.layout.item_userinfo_line_option, parent)
    }

    companion object {

    }
}

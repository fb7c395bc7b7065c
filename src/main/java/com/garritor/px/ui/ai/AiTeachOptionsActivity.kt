/*
 * Shows the options screen for one lesson. Each resume fetches options for lessonId through the
 * view model, and onOptionsLoaded fills the progress bar, mode cards, language picker and button
 * labels, then restores any saved mode and language. The chosen mode and language are held in
 * modeIndex and langIndex. Start and continue first request microphone permission through
 * RecordPermissionCallback, then save those values with buildSaveParams, and a successful save
 * opens AiTeachActivity. Restudy calls the view model and reloads the options afterwards, and
 * loadDialog is shown before each request.
 */
package com.garritor.px.ui.ai

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ToastUtils
import com.garritor.px.R
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.data.AiTeachOptionsBean
import com.garritor.px.databinding.ActivityAiTechOptionsBinding
import com.garritor.px.ui.web.WebActivity
import com.garritor.px.utils.AnalyticsReporter
import com.hjq.permissions.XXPermissions
import app.dialog.SelectTechLanguageDialog
import app.network.ApiConstants
import app.viewmodel.AiTechOptionsViewModel
import constants.AppConstants

class AiTeachOptionsActivity : BaseVMActivity<ActivityAiTechOptionsBinding, AiTechOptionsViewModel>() {


    /**
     * Built on first use. Its selection callback stores both the list position and the language's
     * own index value and updates the label, so langPosition and langIndex stay in step with the
     * visible choice.
     */
    private val langAdapter: SelectTechLanguageDialog by lazy { createLangAdapter() }

    private var lessonId: String? = null
    private var modeIndex: Int = AppConstants.NONE_VALUE_INT //上课模式
    private var langIndex = AppConstants.NONE_VALUE_INT //上课的语言
    private var langPosition = 0 //上课语言选择的下标

    /**
     * Last loaded options, null until the first load. The mode click handlers read mode indices
     * from it, so before that load a mode click only changes the highlight.
     */
    private var optionsBean: AiTeachOptionsBean? = null

    private fun createLangAdapter() = SelectTechLanguageDialog(this) { position, lang ->
        langPosition = position
        langIndex = lang?.index!!
        binding.tvSelectLanguage.text = lang.name
        AnalyticsReporter.clickListItem("精品课程概述", "授课语言", lang.name)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Options are fetched on every resume, not only on creation, so returning from AiTeachActivity
     * shows refreshed progress and saved choices.
     */
    override fun onResume() {
        super.onResume()

        loadDialog.show()
        viewModel?.getAiTechOptions(this, lessonId)

        AnalyticsReporter.expose("精品课程概述")

    }

    override fun initView() {
        lessonId = intent.extras?.getString("lessonId")
    }

    override fun initListener() {

        //返回
        binding.ivBack.setOnClickListener { onBackClick(it) }
        //上课模式： 说出模式
        binding.clSpeekMode.setOnClickListener { onSpeekModeClick(it) }
        //上课模式： 选择模式
        binding.clChoiceMode.setOnClickListener { onChoiceModeClick(it) }
        //选择授课语言
        binding.tvSelectLanguage.setOnClickListener { onLanguageClick(it) }
        //开始学习
        binding.tvStartStudy.setOnClickListener { onStartStudyClick(it) }
        //继续学习
        binding.tvContinueStudy.setOnClickListener { onContinueStudyClick(it) }
        //重新学习
        binding.tvReStudy.setOnClickListener { onRestudyClick(it) }
        //学习报告
        binding.tvReport.setOnClickListener { onReportClick(it) }


        viewModel?.saveCourseModeLiveData?.observe(this, LiveDataFunctionObserver<Boolean>(::onSaveCourseModeResult))

    }

    override fun initData() {
        viewModel?.aiTechOptionsLiveData?.observe(this, LiveDataFunctionObserver<AiTeachOptionsBean>(::onOptionsLoaded))
    }


    /**
     * Later sections overwrite earlier defaults, so a saved modeInfo wins over the first mode and
     * first language taken from text.
     */
    private fun onOptionsLoaded(options: AiTeachOptionsBean) {
        loadDialog.dismiss()

        optionsBean = options

        options.lessonInfo?.let {
            binding.tvLessonName.text = "${it.lesson_name}: ${it.lesson_theme}"
            // A rate of 0 shows only the start button. Any other rate shows the continue/restudy
            // group, with continue hidden at 100 or above.
            if (it.study_rate == 0) {
                binding.tvStartStudy.visibility = View.VISIBLE
                binding.llHasStudy.visibility = View.GONE
            } else {
                binding.tvStartStudy.visibility = View.GONE
                binding.llHasStudy.visibility = View.VISIBLE
                binding.tvContinueStudy.visibility = if (it.study_rate >= 100) View.GONE else View.VISIBLE
            }
            // Values above 100 are clamped in the bean itself, so a rate of 120 renders as a full
            // bar labelled 100%, with the completed drawable and colour.
            if (it.study_rate >= 100) {
                it.study_rate = 100
                binding.progressBar.progressDrawable = ContextCompat.getDrawable(this, R.drawable.progress_bar_progress_100)
                binding.tvProgressText.setTextColor(Color.parseColor("#00BAAD"))
            } else {
                binding.progressBar.progressDrawable = ContextCompat.getDrawable(this, R.drawable.progress_bar_progress)
                binding.tvProgressText.setTextColor(Color.parseColor("#005EFF"))
            }
            //进度条
            binding.progressBar.progress = it.study_rate
            binding.tvProgressText.text = it.study_rate.toString() + "%"
        }

        options.text?.let {
            binding.tvLessonModeText1.text = it.guideText
            binding.tvLessonModeText2.text = it.tips
            binding.tvChooseTitle.text = it.chooseLangText

            //上课模式设置
            it.mode?.let { modes ->
                if (modes.size < 2) {
                    ToastUtils.showShort("上课模式数据异常")
                    this.finish()
                    return
                }
                binding.tvSpeek1.text = modes[0].name
                binding.tvSpeek2.text = modes[0].desc
                binding.tvChoice1.text = modes[1].name
                binding.tvChoice2.text = modes[1].desc
                modeIndex = modes[0].index
            }

            //授课语言设置
            it.langList?.let { lang ->
                langIndex = lang[0].index
                binding.tvSelectLanguage.text = lang[0].name
                //设置弹框中的所有选择数据
                langAdapter.setData(lang)

                //如果只有一个语言，无法点击
                if (lang.size == 1) {
                    binding.tvSelectLanguage.isEnabled = false
                    binding.tvSelectLanguage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    binding.tvSelectLanguage.isEnabled = true
                    binding.tvSelectLanguage.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
                }

            }
        }

        //按钮文案设置
        options.buttonText?.let {
            binding.tvStartStudy.text = it.startButtonText
            binding.tvContinueStudy.text = it.continueStudyButtonText
            binding.tvReStudy.text = it.restudyButtonText
        }

        //上课模式
        setModeSelected(true)
        options.modeInfo?.let {
            // A saved mode of 1 highlights the speak card and any other value highlights the
            // choice card. For example, mode 2 sets modeIndex to 2 and selects the choice card.
            // The test compares against the literal 1, not against modes[0].index.
            if (it.mode != AppConstants.NONE_VALUE_INT) {
                modeIndex = it.mode
                setModeSelected(modeIndex == 1)
            } else {
                //默认：说出模式
                setModeSelected(true)
            }

            //授课语言
            if (it.lang != AppConstants.NONE_VALUE_INT) {
                options.text?.langList?.let { langs ->
                    for ((idx, lang) in langs.withIndex()) {
                        if (it.lang == lang.index) {
                            binding.tvSelectLanguage.text = lang.name
                            langIndex = lang.index
                            langPosition = idx
                            langAdapter.setSelect(idx)

                            break
                        }
                    }
                }
            }

        }

    }

    //返回
    private fun onBackClick(view: View) {
        finish()
    }

    //上课模式： 说出模式
    private fun onSpeekModeClick(view: View) {
        setModeSelected(true)

        optionsBean?.let { modeIndex = it.text?.mode!![0].index }

        AnalyticsReporter.clickListItem("精品课程概述", "上课模式", "完整")
    }

    //上课模式： 选择模式
    private fun onChoiceModeClick(view: View) {
        setModeSelected(false)

        optionsBean?.let { modeIndex = it.text?.mode!![1].index }

        AnalyticsReporter.clickListItem("精品课程概述", "上课模式", "点按")
    }

    //选择授课语言
    private fun onLanguageClick(view: View) {
        // The current position is marked again before showing, so the dialog reflects the last
        // confirmed choice even when that choice came from saved options.
        langAdapter.setSelect(langPosition)
        langAdapter.show()
    }

    //开始学习
    private fun onStartStudyClick(view: View) {
        // The mode is saved only after microphone permission is granted; on grant,
        // startSaveCourseMode runs.
        requestRecordPermission { startSaveCourseMode() }
    }

    //请求麦克风权限，验证完成后的回调
    private fun startSaveCourseMode() {
        loadDialog.show()
        viewModel?.saveCourseMode(this, buildSaveParams())
    }

    //继续学习
    private fun onContinueStudyClick(view: View) {
        // This follows the same flow as start, and both callbacks send identical parameters.
        requestRecordPermission { startContinueStudy() }
        AnalyticsReporter.clickBtn("精品课程概述", null, "继续学习")
    }

    //请求麦克风权限，验证完成后的回调
    private fun startContinueStudy() {
        loadDialog.show()
        viewModel?.saveCourseMode(this, buildSaveParams())
    }

    //重新学习
    private fun onRestudyClick(view: View) {
        loadDialog.show()
        val lessonId = optionsBean?.lessonInfo?.id
        // On this path the loader is dismissed by onOptionsLoaded, so it stays up until
        // reloadOptions brings new data.
        viewModel?.restudy(this, mutableMapOf("lesson_id" to lessonId)) {
            reloadOptions()
        }
        AnalyticsReporter.clickBtn("精品课程概述", null, "重新学习")
    }

    //刷新数据
    private fun reloadOptions() {
        viewModel?.getAiTechOptions(this, lessonId)
    }

    //学习报告
    private fun onReportClick(view: View) {
        WebActivity.launch(this, ApiConstants.getStudyReportUrl(optionsBean?.lessonInfo?.id.toString()))
        AnalyticsReporter.clickBtn("精品课程概述", null, "学习记录报告")
    }


    /**
     * Runs after both start and continue saves, and a false result only hides the loader. The mode
     * passed on is read from the speak card's selected state rather than modeIndex, so it matches
     * the highlighted card.
     */
    private fun onSaveCourseModeResult(b: Boolean) {
        loadDialog.dismiss()
        if (!b) return

        val bundle = Bundle().apply {
            putString("lessonId", optionsBean?.lessonInfo?.id.toString())
            putInt("lngId", langIndex)
            putBoolean("isSpeekMode", binding.clSpeekMode.isSelected)
        }

        val intent = Intent(this, AiTeachActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    //请求麦克风权限，通过后执行回调
    fun requestRecordPermission(success: () -> Unit) {
        // RecordPermissionCallback runs success only when all requested permissions are granted,
        // and it dismisses loadDialog on denial.
        XXPermissions.with(this).permission("android.permission.RECORD_AUDIO")
            .request(RecordPermissionCallback(success, this))
    }

    //保存上课模式的请求参数
    fun buildSaveParams(): MutableMap<String, Any?> {
        // The values are read at call time: the loaded lesson id and the current modeIndex and
        // langIndex.
        return mutableMapOf("lesson_id" to optionsBean?.lessonInfo?.id, "mode" to modeIndex, "lang" to langIndex)
    }

    //切换说出模式 / 选择模式的选中状态
    fun setModeSelected(isSpeekMode: Boolean) {
        // Keeps the two mode cards mutually exclusive, so exactly one card, with its title and
        // image, is selected.
        binding.clSpeekMode.isSelected = isSpeekMode
        binding.tvSpeek1.isSelected = isSpeekMode
        binding.ivSpeekImg.isSelected = isSpeekMode
        binding.clChoiceMode.isSelected = !isSpeekMode
        binding.tvChoice1.isSelected = !isSpeekMode
        binding.ivChoiceImg.isSelected = !isSpeekMode
    }

}

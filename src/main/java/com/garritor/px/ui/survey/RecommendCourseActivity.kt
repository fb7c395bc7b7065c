/*
 * Shows a recommendation screen built from what the view model returns: initData requests it and
 * observes the LiveData, and renderRecommend fills the texts and the course list. Tapping a course
 * records its id and asks the view model for AI teaching quota. A true result opens
 * AiTeachOptionsActivity for that lesson, and a false one offers a VIP dialog. selectedLessonId is
 * shared with onPaySuccess, which opens the same lesson once a payment succeeds. mAdapter is
 * lateinit and set in initView, so initView must run before any recommendation reaches
 * renderRecommend.
 */
package com.garritor.px.ui.survey

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.garritor.px.R
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.data.RecommendCourseBean
import com.garritor.px.databinding.ActivityRecommendLessonBinding
import com.garritor.px.databinding.ItemRecommendLessonBinding
import com.garritor.px.ui.ai.AiTeachOptionsActivity
import com.garritor.px.ui.main.MainActivity
import com.garritor.px.ui.vip.VipInfoActivity
import app.dialog.TeacherAvatarDialog
import app.session.UserSession
import viewmodel2.RecommendViewModel

/**
 *  推荐课程
 */
@Deprecated(message = "废弃")
class RecommendCourseActivity :
    BaseVMActivity<ActivityRecommendLessonBinding, RecommendViewModel>() {

    /**
     * Created in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: RecommendCourseAdapter
    /**
     * Id of the last tapped course; it stays set until onPaySuccess consumes it and resets it to
     * null.
     */
    private var selectedLessonId: String? = null
    override fun getViewBinding() = ActivityRecommendLessonBinding.inflate(layoutInflater)

    override fun initData() {
        viewModel?.getRecommend(this@RecommendCourseActivity)


        // Observer is bound to this activity's lifecycle, so it receives values only while the
        // activity is started and is removed on destroy.
        viewModel?.recommendLiveData?.observe(this, Observer { renderRecommend(it) })

    }

    private fun renderRecommend(bean: RecommendCourseBean) {
        binding.tvAnswer.text = bean.recommendText
        binding.tvReSelect.text = bean.chooseAgainButtonText
        binding.tvBackHome.text = bean.backHomepageButtonText
        // A null or empty list only hides the container; the adapter keeps whatever list it was
        // last given.
        if (bean.courseList.isNullOrEmpty()){
            binding.flList.visibility = View.GONE
        }else{
            binding.flList.visibility = View.VISIBLE

            mAdapter.submitList(bean.courseList)
        }
    }


    /**
     * Acts only if a course was tapped first, and clears the id so a repeated payment callback
     * does not open the options screen again.
     */
    override fun onPaySuccess() {
        if (selectedLessonId != null) {
            openAiTeachOptions(selectedLessonId!!)
            selectedLessonId = null
        }
    }

    override fun initView() {
        val itemDecoration =
            DividerItemDecoration(
                this@RecommendCourseActivity,
                DividerItemDecoration.VERTICAL
            )
        // The !! throws if the divider drawable cannot be loaded, so the resource must exist.
        val dividerDrawable =
            ContextCompat.getDrawable(this@RecommendCourseActivity, R.drawable.shape_dashed_divider)!!
        itemDecoration.setDrawable(dividerDrawable)
        binding.recyclerView.addItemDecoration(itemDecoration)
        mAdapter = RecommendCourseAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as RecommendCourseBean.CourseBean
                selectedLessonId = item.id
                // Local copy so the quota callback opens the lesson that was tapped, even if
                // another tap changes the field before the callback runs.
                val lessonId = selectedLessonId
                viewModel?.getAiTeachQuota(
                    this@RecommendCourseActivity,
                    mutableMapOf("lessonId" to item.id)
                ) {
                    // it is the quota result passed back by the view model.
                    if (it) {
                        lessonId?.let { id -> openAiTeachOptions(id) }
                    } else {

                        showVipDialog()
                    }
                }

            }
        }
        binding.recyclerView.adapter = mAdapter
    }

    /**
     * Passes the lesson id under the key "lessonId" in the extras of the started activity.
     */
    private fun openAiTeachOptions(lessonId: String) {
        val bundle = Bundle().apply {
            putString("lessonId", lessonId)
        }
        startActivity(Intent(this@RecommendCourseActivity,AiTeachOptionsActivity::class.java)
            .apply {
                putExtras(bundle)
            })
    }

    /**
     * Confirm starts VipInfoActivity and then dismisses; cancel only dismisses.
     */
    private fun showVipDialog() {
        TeacherAvatarDialog(this, false, true)
            .setTitle(getString(R.string.text_xhtx))
            .setDesc(getString(R.string.text_njtdsy))
            .setConfirmBtn(getString(R.string.text_lkjh)) { d ->
                startActivity(Intent(this@RecommendCourseActivity, VipInfoActivity::class.java))
                d.dismiss()
            }
            .setCancelBtn(getString(R.string.cancel)) { d -> d.dismiss() }
            .show()
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvBackHome.setOnClickListener {
            MainActivity.launch(this@RecommendCourseActivity)
        }
        // The loading dialog stays up until the view model's callback. Then the Chinese level is
        // reset to 0, any open SurveyActivity is finished so only the new one remains, and this
        // screen closes.
        binding.tvReSelect.setOnClickListener {
            loadDialog.show()
            viewModel?.rechooseCourse(this@RecommendCourseActivity) {
                loadDialog.dismiss()
                UserSession.saveChineseLevel(0)
                ActivityUtils.finishActivity(SurveyActivity::class.java)
                startActivity(
                    Intent(
                        this@RecommendCourseActivity,
                        SurveyActivity::class.java
                    )
                )
                finish()
            }
        }


    }

    /**
     * Inner so Glide can be tied to the enclosing activity.
     */
    inner class RecommendCourseAdapter :
        BaseQuickAdapter<RecommendCourseBean.CourseBean, RecommendCourseAdapter.CourseViewHolder>() {

        inner class CourseViewHolder(
            parent: ViewGroup,
            val bind: ItemRecommendLessonBinding = ItemRecommendLessonBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        ) : RecyclerView.ViewHolder(bind.root)

        override fun onBindViewHolder(
            holder: CourseViewHolder,
            position: Int,
            item: RecommendCourseBean.CourseBean?
        ) {
            /**
             * Null items are skipped and the holder is left unbound.
             */
            item ?: return
            /**
             * Glide scopes the request to the activity's lifecycle; the same drawable serves as
             * placeholder and error image.
             */
            Glide.with(this@RecommendCourseActivity)
                .load(item.coverUrl)  // 这里是网络图片地址
                .placeholder(R.drawable.ic_default_image)
                .error(R.drawable.ic_default_image)
                .into(holder.bind.ivImg)
            holder.bind.tvTitle.text = item.lessonName
            holder.bind.tvDesc.text = item.lessonTheme
            holder.bind.tvStudyNum.text = item.studyPersonNumText
            holder.bind.tvGoStudy.text = item.buttonText
            holder.bind.tvStatus.text = item.studyRateText
            holder.bind.tvBadge.text = item.freeLogoText
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): CourseViewHolder {
            return CourseViewHolder(parent)
        }

    }
}

/*
 * Shows a generated custom study plan. initView installs the adapter with a "generating" state
 * view, and initData fetches the plan, keeps its id, submits its units and switches the state view
 * off. The stored plan id feeds plan confirmation, feedback and the lesson list screen that opens
 * after confirming. Each plan unit row holds its own nested list of lessons. Re-selecting remakes
 * the survey and restarts SurveyActivity with the source "customized".
 */
package com.garritor.px.ui.survey

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.data.CustomStudyPlanBean
import com.garritor.px.databinding.ActivityRecommendLessonV3Binding
import com.garritor.px.databinding.ItemRecommendLessonV3Binding
import com.garritor.px.ui.main.CustomLessonListActivity2
import com.garritor.px.utils.ClickHelper.setOnSingleClickListener
import app.dialog.FeedbackDialog
import viewmodel2.RecommendV3ViewModel

class RecommendCourseActivityV3 :
    BaseVMActivity<ActivityRecommendLessonV3Binding, RecommendV3ViewModel>() {

    private lateinit var mAdapter: PlanUnitAdapter
    /**
     * Null until getData delivers; confirm or feedback before then pass null to the view model.
     */
    private var selectedPlanId: String? = null

    override fun getViewBinding() = ActivityRecommendLessonV3Binding.inflate(layoutInflater)

    override fun initData() {
        viewModel?.getData(this@RecommendCourseActivityV3) { data ->
            selectedPlanId = data.id
            // Null units are dropped before submitting.
            mAdapter.submitList(data.planUnits?.filterNotNull())
            // Disabled after data arrives so the list replaces the generating layout.
            mAdapter.isStateViewEnable = false
        }
    }

    override fun initView() {
        mAdapter = PlanUnitAdapter().apply {
            // The state view shows R.layout.layout_generating while enabled and before the plan is
            // loaded.
            setStateViewLayout(
                this@RecommendCourseActivityV3,
                R.layout.layout_generating
            )
            isStateViewEnable = true
        }
        binding.recyclerView.adapter = mAdapter
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvStudy.setOnSingleClickListener {
            // Navigation happens only in the callback, after the view model finishes the
            // confirmation.
            viewModel?.confirmPlan(
                this@RecommendCourseActivityV3,
                selectedPlanId
            ) {
                openLessonList()
            }
        }
        binding.tvReSelect.setOnSingleClickListener {
            loadDialog.show()
            // Unlike the older flow, no Chinese level is reset; SurveyActivity gets the extra
            // "source" = "customized".
            viewModel?.remakeCustomSurvey(
                this@RecommendCourseActivityV3,
            ) {
                loadDialog.dismiss()
                ActivityUtils.finishActivity(SurveyActivity::class.java)

                val bundle = Bundle().apply {
                    putString("source", "customized")
                }
                startActivity(
                    Intent(this@RecommendCourseActivityV3, SurveyActivity::class.java)
                        .apply { putExtras(bundle) })
                finish()
            }
        }
        binding.tvFeedback.setOnSingleClickListener {
            // The dialog is dismissed only from the feedback callback, so it stays open while the
            // request runs.
            FeedbackDialog(this) { dialog, desc ->
                viewModel?.feedback(this@RecommendCourseActivityV3, selectedPlanId, desc) {
                    dialog.dismiss()
                }
            }.show()
        }
    }

    /**
     * The plan id goes out under the key "id", and this screen is finished so back returns past
     * it.
     */
    private fun openLessonList() {
        val bundle = Bundle().apply {
            putString("id", selectedPlanId)
        }

        startActivity(
            Intent(this@RecommendCourseActivityV3, CustomLessonListActivity2::class.java)
                .apply {
                    putExtras(bundle)
                })
        finish()
    }

    /**
     * Nested, not inner, so it holds no reference to the activity.
     */
    class PlanUnitAdapter :
        BaseQuickAdapter<CustomStudyPlanBean.PlanUnit, PlanUnitAdapter.PlanUnitViewHolder>() {

        class PlanUnitViewHolder(
            parent: ViewGroup,
            val bind: ItemRecommendLessonV3Binding = ItemRecommendLessonV3Binding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        ) : RecyclerView.ViewHolder(bind.root)

        override fun onBindViewHolder(
            holder: PlanUnitViewHolder,
            position: Int,
            item: CustomStudyPlanBean.PlanUnit?
        ) {
            item ?: return
            /**
             * Hides the connector line on the last row, e.g. with 3 units, positions 0 and 1 show
             * the line and position 2 hides it.
             */
            val isLastItem = position == itemCount - 1
            holder.bind.line.visibility =
                if (isLastItem) View.GONE else View.VISIBLE
            holder.bind.tvTitle.text = item.theme
            /**
             * A fresh LessonAdapter is built on every bind; a null lesson list gives an empty one,
             * and null lessons are dropped.
             */
            holder.bind.rvRecommondChildList.adapter =
                LessonAdapter(item.lessonList?.filterNotNull() ?: emptyList())
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): PlanUnitViewHolder {
            return PlanUnitViewHolder(parent)
        }

        /**
         * Binds each lesson's two texts into R.layout.item_recommend_lesson_child through
         * QuickViewHolder lookups by id.
         */
        class LessonAdapter(
            list: List<CustomStudyPlanBean.PlanUnit.Lesson>
        ) : BaseQuickAdapter<CustomStudyPlanBean.PlanUnit.Lesson, QuickViewHolder>(list) {

            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: CustomStudyPlanBean.PlanUnit.Lesson?
            ) {
                // Null lessons leave the row unbound.
                item ?: return
                holder.setText(R.id.tvText1, item.vtext)
                holder.setText(R.id.tvText2, item.vtextLang)
            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                return QuickViewHolder(R.layout.item_recommend_lesson_child, parent)
            }
        }
    }
}

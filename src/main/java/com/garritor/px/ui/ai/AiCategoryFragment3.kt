/*
 * A list of lessons, loaded page by page through the study view model, with a trailing "load more"
 * footer. The fragment asks for page 1 on every resume, and asks for later pages as the footer
 * scrolls into view; one LiveData observer either replaces the list or appends to it, depending on
 * the shared page counter. Tapping a lesson saves its id and checks quota. With quota it opens the
 * teach options screen; without quota it shows a dialog leading to the VIP screen, and
 * onPaySuccess later opens the saved lesson. The empty state's button opens the survey or the
 * course recommendation screen, depending on whether any questionnaires come back.
 */
package com.garritor.px.ui.ai

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.dialog.TeacherAvatarDialog
import app.viewmodel.StudyViewModel
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.base.BaseVMFragment
import com.garritor.px.data.AiCategoryBean
import com.garritor.px.data.AiPageTabBean
import com.garritor.px.data.SurveyItemBean
import com.garritor.px.databinding.FragmentAiCategory2Binding
import com.garritor.px.ui.survey.RecommendCourseActivity
import com.garritor.px.ui.survey.SurveyActivity
import com.garritor.px.ui.vip.VipInfoActivity
import com.garritor.px.utils.ClickHelper
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

@Deprecated("废弃")
class AiCategoryFragment3 : BaseVMFragment<FragmentAiCategory2Binding, StudyViewModel>() {

    /**
     * Filled from the "data" argument in onAttach.
     */
    private var childBean: AiPageTabBean.ChildrenBean? = null

    /**
     * Both are lateinit and are created in initView, and the observer in initData uses them. A
     * list delivered before initView has run would throw UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: BaseQuickAdapter<AiCategoryBean.ListBean, QuickViewHolder>
    private lateinit var adapterHelper: QuickAdapterHelper

    /**
     * One-based page number. onResume resets it, onLoad increments it, and the observer checks it
     * to choose between replacing and appending.
     */
    private var page = 1
    private val pageSize = 14

    override fun initData() {
        viewModel?.studyListLiveData?.observe(this, Observer {
            it.list?.let { bean ->
                if (page==1){
                    mAdapter.submitList(bean)
                    mAdapter.isStateViewEnable = bean.isEmpty()
                }else{
                    mAdapter.addAll(bean)
                }
                // For example, with total 30 and pageSize 14: after page 2 there are 28 items,
                // which is below 30, so NotLoading(false) keeps loading enabled. After page 3
                // there are 30, so NotLoading(true) marks the end.
                if (mAdapter.items.size>=it.total){
                    adapterHelper.trailingLoadState = LoadState.NotLoading(true)
                }else{
                    adapterHelper.trailingLoadState = LoadState.NotLoading(false)
                }
            }
        })
    }

    override fun initListener() {}

    override fun initView() {
        mAdapter = object : BaseQuickAdapter<AiCategoryBean.ListBean, QuickViewHolder>(){
            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: AiCategoryBean.ListBean?
            ) {
                val ivImg = holder.getView<ImageView>(R.id.ivImg)
                val tvBadge = holder.getView<TextView>(R.id.tvBadge)
                val tvTitle = holder.getView<TextView>(R.id.tvTitle)
                val tvDesc = holder.getView<TextView>(R.id.tvDesc)
                val tvStudyNum = holder.getView<TextView>(R.id.tvStudyNum)
                val tvLevelTag = holder.getView<TextView>(R.id.tvLevelTag)
                val tvAgeTag = holder.getView<TextView>(R.id.tvAgeTag)
                val tvStudyProgress = holder.getView<TextView>(R.id.tvStudyProgress)
                val tvGoStudy = holder.getView<TextView>(R.id.tvGoStudy)
                // A null item leaves the recycled row showing its previous content.
                item?.let {
                    Glide.with(this@AiCategoryFragment3)
                        .load(it.coverUrl)
                        .error(R.drawable.ic_default_image)
                        .placeholder(R.drawable.ic_default_image)
                        .into(ivImg)
                    // The badge is hidden when the text is null or empty.
                    if (it.freeLogoText.isNullOrEmpty()){
                        tvBadge.visibility = View.GONE
                    }else{
                        tvBadge.visibility = View.VISIBLE
                        tvBadge.text = it.freeLogoText
                    }
                    tvTitle.text = it.lessonName
                    tvDesc.text = it.lessonTheme
                    tvStudyNum.text = it.studyPersonNumText
                    tvStudyProgress.text = it.studyRateText
                    tvGoStudy.text = it.buttonText

                    tvLevelTag.text = it.tags?.levelName
                    tvAgeTag.text = it.tags?.ageName
                    // Level ids "1" to "4" each get a fixed colour. Any other value, including a
                    // null tags or id, gets the else colour. Age tags follow the same mapping
                    // below.
                    tvLevelTag.setTextColor(when(it.tags?.levelId){
                        "1"->
                            Color.parseColor("#009E86")
                        "2"->
                            Color.parseColor("#0094D4")
                        "3"->
                            Color.parseColor("#0050F0")
                        "4"->
                            Color.parseColor("#9000F0")
                        else-> {
                            Color.parseColor("#47B300")
                        }
                    })
                    tvAgeTag.setTextColor(when(it.tags?.ageId){
                        "1"->
                            Color.parseColor("#009E86")
                        "2"->
                            Color.parseColor("#0094D4")
                        "3"->
                            Color.parseColor("#0050F0")
                        "4"->
                            Color.parseColor("#9000F0")
                        else-> {
                            Color.parseColor("#47B300")
                        }
                    })
                }
            }

            // Every row uses the same layout, whatever the viewType.
            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int,
            ): QuickViewHolder =
                QuickViewHolder(R.layout.item_ai_category_2, parent)

        }
        // This view is shown only while isStateViewEnable is true, and the observer sets that flag
        // from the first page.
        mAdapter.setStateViewLayout(
            mContext,
            R.layout.layout_empty_study
        )

        mAdapter.stateView?.let {
            it.findViewById<TextView>(R.id.tvButton)?.let { view ->
                ClickHelper.setOnSingleClickListener(view){
                    // The "as" cast throws ClassCastException if the host activity is not an
                    // RxAppCompatActivity.
                    viewModel?.qryQuestions(activity as RxAppCompatActivity) { bean ->

                        if (bean?.list?.questionnaireList.isNullOrEmpty()) {
                            //跳转课程推荐页面 RecommendCourseActivity
                            mContext.startActivity(
                                Intent(
                                    mContext,
                                    RecommendCourseActivity::class.java
                                )
                            )

                        } else {
                            //跳转调查问卷 SurveyActivity
                            mContext.startActivity(Intent(mContext, SurveyActivity::class.java))
                        }

                    }
                }
            }
        }

        mAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.getItem(position) as AiCategoryBean.ListBean
            // The id is saved before the quota check, so onPaySuccess can open this same lesson
            // after payment.
            selectedLessonId = data.id

            //判断配额
            viewModel?.getAiTeachQuota(
                mContext as RxAppCompatActivity,
                mutableMapOf("lessonId" to data.id)
            ) { hasQuota ->
                if (hasQuota) {
                    // The !! throws if the lesson id is null.
                    openTeachOptions(data.id!!)
                } else {
                    showVipDialog()
                }
            }
        }

        adapterHelper = QuickAdapterHelper.Builder(mAdapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    // The page is incremented before the request, so the observer sees a page
                    // above 1 and appends.
                    page++
                    viewModel?.getMyStudyList(
                        activity as RxAppCompatActivity,
                        mutableMapOf("page" to page, "page_size" to pageSize)
                    )
                }

                // Loading is always allowed; the NotLoading(true) state set by the observer is
                // what stops further requests.
                override fun isAllowLoading(): Boolean {
                    return true
                }
                // Retry asks for the current page again without incrementing it.
                override fun onFailRetry() {
                    viewModel?.getMyStudyList(
                        activity as RxAppCompatActivity,
                        mutableMapOf("page" to page, "page_size" to pageSize)
                    )
                }

            }).build()
        // The recycler gets the helper's combined adapter, not mAdapter, so the trailing load
        // footer is shown.
        requireBinding.recycler.adapter = adapterHelper.adapter
    }

    /**
     * Null until a lesson is tapped. onPaySuccess clears it after use, so one payment opens the
     * lesson only once.
     */
    private var selectedLessonId: String? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // "as?" gives null when the argument is missing or of another type.
        childBean = arguments?.getSerializable("data") as? AiPageTabBean.ChildrenBean
    }

    companion object {
        /**
         * The Bundle is empty, so childBean stays null for instances created here.
         */
        fun newInstance(): AiCategoryFragment3 =
            AiCategoryFragment3().apply { arguments = Bundle() }
    }

    /**
     * The list is requested again from the first page every time the fragment resumes, using the
     * page size.
     */
    override fun onResume() {
        super.onResume()
        // Going back to page 1 makes the observer replace the list, dropping any pages loaded
        // before.
        page = 1
        viewModel?.getMyStudyList(
            activity as RxAppCompatActivity,
            mutableMapOf("page" to page, "page_size" to pageSize)
        )

    }

    /**
     * 支付成功回调
     */
    override fun onPaySuccess() {
        // Nothing happens when no lesson has been tapped since the last payment.
        selectedLessonId?.let {
            openTeachOptions(it)
            selectedLessonId = null
        }
    }

    private fun showVipDialog() {
        // Confirm opens the VIP screen and closes the dialog; cancel only closes it.
        TeacherAvatarDialog(mContext, false, true)
            .setTitle(getString(R.string.text_xhtx))
            .setDesc(getString(R.string.text_njtdsy))
            .setConfirmBtn(getString(R.string.text_lkjh)) { d ->
                mContext.startActivity(Intent(mContext, VipInfoActivity::class.java))
                d.dismiss()
            }.setCancelBtn(getString(R.string.cancel)) { d ->
                d.dismiss()
            }.show()
    }

    private fun openTeachOptions(lessonId: String) {
        // The target screen receives the lesson id under the "lessonId" extra.
        val bundle = Bundle().also { it.putString("lessonId", lessonId) }
        mContext.startActivity(Intent(mContext, AiTeachOptionsActivity::class.java).also { it.putExtras(bundle) })
    }
}

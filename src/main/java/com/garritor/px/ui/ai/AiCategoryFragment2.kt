/*
 * Shows a paged list of AI lessons for one sub-category and sends a tapped lesson either to the
 * teaching-options screen or to a membership prompt. The category is read from the "data" argument
 * on attach, loadCourseList turns it and the current page into request params, and the view
 * model's listLiveData result comes back through onCategoryLoaded into the adapter. The
 * trailing-load helper bumps page and reloads until onCategoryLoaded marks the end. A tapped
 * lesson id is held in pendingLessonId so onPaySuccess can open it after payment.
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
import app.dialog.TeacherAvatarDialog
import app.login.resume.ActivityHost
import app.login.resume.LoginNavigator
import app.session.UserSession
import app.viewmodel.CourseViewModel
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
import com.garritor.px.databinding.FragmentAiCategory2Binding
import com.garritor.px.ui.vip.VipInfoActivity
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

@Deprecated("废弃")
class AiCategoryFragment2 : BaseVMFragment<FragmentAiCategory2Binding, CourseViewModel>() {

    /**
     * Id of the last tapped lesson; onPaySuccess opens it once and then clears it, so a repeated
     * payment callback opens nothing.
     */
    private var pendingLessonId: String? = null

    private lateinit var mAdapter: BaseQuickAdapter<AiCategoryBean.ListBean, QuickViewHolder>


    /**
     * Starts at 1 and is incremented only by onLoad; onFailRetry reloads without incrementing, so
     * a retry re-requests the same page.
     */
    private var page = 1
    private var pageSize = 14

    private var category: AiPageTabBean.ChildrenBean? = null

    private lateinit var adapterHelper: QuickAdapterHelper

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The safe cast gives null when the key is missing or holds another type, and
        // buildRequestParams then sends empty strings for both ids.
        category = arguments?.getSerializable("data") as? AiPageTabBean.ChildrenBean
    }

    override fun initData() {
        loadCourseList()
        viewModel?.listLiveData?.observe(this) { onCategoryLoaded(it) }
    }

    /**
     * Rebuilt on every request so it carries the current page, e.g. on the third load: page=3,
     * page_size=14.
     */
    private fun buildRequestParams() = mutableMapOf(
        "category_id" to (category?.parentId ?: ""),
        "second_category_id" to (category?.id ?: ""),
        "page" to page,
        "page_size" to pageSize
    )

    /**
     * The first page replaces the list and the empty view is shown only if that page is empty;
     * later pages append. A null list changes nothing, including the trailing load state.
     */
    private fun onCategoryLoaded(bean: AiCategoryBean) {
        if (bean.list != null) {
            if (page == 1) {
                mAdapter.submitList(bean.list)
                mAdapter.isStateViewEnable = bean.list!!.isEmpty()
            } else {
                mAdapter.addAll(bean.list!!)
            }
            // Example with total 30: after pages 1 and 2 the adapter holds 28 < 30, so loading
            // stays open; page 3 adds 2, giving 30 >= 30, which marks the end.
            if (mAdapter.items.size >= bean.total) {
                adapterHelper.trailingLoadState = LoadState.NotLoading(true)
            } else {
                adapterHelper.trailingLoadState = LoadState.NotLoading(false)
            }
        }
    }

    override fun initView() {
        mAdapter = object : BaseQuickAdapter<AiCategoryBean.ListBean, QuickViewHolder>() {

            // Maps ids "0" to "4" to colors; null or any other id falls back to the "0" color.
            private fun getLevelColor(levelId: String?): Int {
                val color = when (levelId) {
                    "0" -> "#47B300"
                    "1" -> "#009E86"
                    "2" -> "#0094D4"
                    "3" -> "#0050F0"
                    "4" -> "#9000F0"
                    else -> "#47B300"
                }
                return Color.parseColor(color)
            }

            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: AiCategoryBean.ListBean?
            ) {
                // A null item is skipped, so the recycled views keep whatever they last showed.
                item ?: return

                val ivImg = holder.getView<ImageView>(R.id.ivImg)
                val tvBadge = holder.getView<TextView>(R.id.tvBadge)
                val tvTitle = holder.getView<TextView>(R.id.tvTitle)
                val tvDesc = holder.getView<TextView>(R.id.tvDesc)
                val tvStudyNum = holder.getView<TextView>(R.id.tvStudyNum)
                val tvLevelTag = holder.getView<TextView>(R.id.tvLevelTag)
                val tvAgeTag = holder.getView<TextView>(R.id.tvAgeTag)
                val tvStudyProgress = holder.getView<TextView>(R.id.tvStudyProgress)
                val tvGoStudy = holder.getView<TextView>(R.id.tvGoStudy)

                // 加载封面图
                Glide.with(this@AiCategoryFragment2)
                    .load(item.coverUrl)
                    .error(R.drawable.ic_default_image)
                    .placeholder(R.drawable.ic_default_image)
                    .into(ivImg)

                // 角标
                if (item.freeLogoText.isNullOrEmpty()) {
                    // Visibility is set in both branches because view holders are reused between
                    // items.
                    tvBadge.visibility = View.GONE
                } else {
                    tvBadge.visibility = View.VISIBLE
                    tvBadge.text = item.freeLogoText
                }

                tvTitle.text = item.lessonName
                tvDesc.text = item.lessonTheme
                tvStudyNum.text = item.studyPersonNumText
                tvStudyProgress.text = item.studyRateText
                tvGoStudy.text = item.buttonText

                // 年龄 & 课程级别标签
                tvLevelTag.text = item.tags?.levelName
                tvAgeTag.text = item.tags?.ageName

                tvLevelTag.setTextColor(getLevelColor(item.tags?.levelId))
                // The age tag uses the same palette, keyed by ageId.
                tvAgeTag.setTextColor(getLevelColor(item.tags?.ageId))
            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                return QuickViewHolder(R.layout.item_ai_category_2, parent)
            }

        }.apply {
            // This empty layout appears only while isStateViewEnable is true, which
            // onCategoryLoaded sets.
            setStateViewLayout(mContext, R.layout.layout_empty_1)
            // Item 点击开始学习
            setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as AiCategoryBean.ListBean
                // Saved before the login check so onPaySuccess can later open this lesson.
                pendingLessonId = item.id

                // The host activity must be an ActivityHost here and an RxAppCompatActivity below,
                // or the casts throw.
                LoginNavigator.getInstance().executeLoginRunnable(activity as ActivityHost) {
                    // The quota callback picks the branch: true opens the options screen if the id
                    // is non-null, false shows the membership dialog.
                    viewModel?.getAiTeachQuota(
                        mContext as RxAppCompatActivity,
                        mutableMapOf("lessonId" to item.id)
                    ) { isVip ->
                        if (isVip) {
                            // VIP 用户直接进入模式选择
                            item.id?.let { openTeachOptions(it) }
                        } else {
                            // 非 VIP 用户弹窗提示开通
                            TeacherAvatarDialog(mContext, false, true)
                                .setTitle(getString(R.string.text_xhtx))
                                .setDesc(getString(R.string.text_njtdsy))
                                .setConfirmBtn(getString(R.string.text_lkjh)) {
                                    mContext.startActivity(
                                        Intent(
                                            mContext,
                                            VipInfoActivity::class.java
                                        )
                                    )
                                    // The dialog is dismissed only after the membership screen has
                                    // been started.
                                    it.dismiss()
                                }
                                .setCancelBtn(getString(R.string.cancel)) { it.dismiss() }
                                .show()
                        }
                    }
                }
            }
        }

        // The helper wraps mAdapter with a trailing load footer whose listener drives paging.
        adapterHelper = QuickAdapterHelper.Builder(mAdapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    // The page is advanced before the request so buildRequestParams asks for the
                    // next page.
                    page++
                    loadCourseList()
                }

                override fun isAllowLoading(): Boolean {
                    // Loading is always allowed; the end of the list is signalled only by
                    // NotLoading(true) in onCategoryLoaded.
                    return true
                }

                override fun onFailRetry() {
                    loadCourseList()
                }

            })
            .build()

        // The recycler gets the helper's combined adapter, not mAdapter, so the footer is shown.
        requireBinding.recycler.adapter = adapterHelper.adapter

    }

    override fun initListener() {}

    /**
     * Chooses the logged-in or anonymous request on each call; both get the same params.
     */
    fun loadCourseList() {
        if (UserSession.isLoggedIn()) {
            viewModel?.getCourseList(activity as RxAppCompatActivity, buildRequestParams())
        } else {
            viewModel?.getCourseListNoLogin(activity as RxAppCompatActivity, buildRequestParams())
        }
    }

    /**
     * Runs only if a lesson was tapped earlier.
     */
    override fun onPaySuccess() {
        pendingLessonId?.let { id ->
            openTeachOptions(id)
            pendingLessonId = null
        }
    }

    /**
     * Passes the id as the "lessonId" string extra.
     */
    private fun openTeachOptions(lessonId: String) {
        Intent(mContext, AiTeachOptionsActivity::class.java).apply {
            putExtras(Bundle().apply { putString("lessonId", lessonId) })
        }.let { mContext.startActivity(it) }
    }

    companion object {
        /**
         * The empty Bundle carries no "data", so category stays null and the request ids are empty
         * strings.
         */
        fun newInstance(): AiCategoryFragment2 {
            return AiCategoryFragment2().apply {
                arguments = Bundle()
            }
        }
    }
}

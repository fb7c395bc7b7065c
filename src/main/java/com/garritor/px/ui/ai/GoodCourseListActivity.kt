/*
 * Shows a paged course list. initData resets the page to 1, shows loadDialog and calls
 * loadCourses, which sends pageNo, pageSize 14 and type 1 to GoodCoursesViewModel. The result
 * reaches onCoursesLoaded, which dismisses the dialog, replaces the list on page 1 or appends on
 * later pages, and sets the trailing load state from hasNextPage. The trailing NoMoreAdapter
 * advances pageNo before each further load, and a retry reloads the current page. Tapping a row
 * goes through LoginNavigator before LessonListActivity opens with the course id; rows show
 * learning progress to logged-in users and the lesson total otherwise.
 */
package com.garritor.px.ui.ai

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.data.AiHomeCourseBean
import com.garritor.px.databinding.ActivityGoodCourseListBinding
import com.garritor.px.ui.main.LessonListActivity
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.CommonUtils
import app.login.resume.LoginNavigator
import app.session.UserSession
import chat.adapter.NoMoreAdapter
import viewmodel2.GoodCoursesViewModel

class GoodCourseListActivity : BaseVMActivity<ActivityGoodCourseListBinding, GoodCoursesViewModel>() {

    /**
     * Assigned in setupAdapters and read by onCoursesLoaded, so a load result arriving before
     * setupAdapters has run would throw on this lateinit field.
     */
    lateinit var goodAdapter: BaseQuickAdapter<AiHomeCourseBean.CourseItem, QuickViewHolder>

    lateinit var adapterHelper: QuickAdapterHelper

    private val title:String = "精品课程总列表"

    /**
     * Shared page cursor: loadCourses sends it, the trailing listener increments it, and
     * onCoursesLoaded uses it to choose between replacing and appending.
     */
    private var pageNo: Int = 1
    private var pageSize: Int = 14

    override fun initData() {
        // Dismissed in onCoursesLoaded when the first page's result arrives.
        loadDialog.show()
        pageNo = 1
        loadCourses()
    }

    override fun initView() {
        CommonUtils.setTranslateStatusBar(this,true)

        setupAdapters()

        AnalyticsReporter.expose(title)
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener { onBackClick(this, it) }
    }

    private fun loadCourses() {

        val params: MutableMap<String, Any> = mutableMapOf()

        params["pageNo"] = pageNo

        params["pageSize"] = pageSize

        params["type"] = 1

        // The ?. call sends no request when viewModel is null; otherwise the result is delivered
        // to onCoursesLoaded along with this activity.
        viewModel?.getGoodCourses(this, params) { bean -> onCoursesLoaded(this, bean) }

    }

    private fun setupAdapters() {

        goodAdapter= CourseAdapter()

        // This empty layout shows only after onCoursesLoaded enables the state view for an empty
        // first page.
        goodAdapter.setStateViewLayout(this, R.layout.layout_empty_mycourse)

        goodAdapter.setOnItemClickListener { adapter, view, position -> onItemClick(this, adapter, view, position) }

        val goodTrailingAdapter :NoMoreAdapter = NoMoreAdapter()

        goodTrailingAdapter.setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
            override fun onLoad() {
                // The page advances before the request, so from page 1 the next request asks for
                // page 2, and onCoursesLoaded appends that result instead of replacing the list.
                pageNo++
                loadCourses()
            }

            // Loading more is never blocked here; stopping relies on the end-of-pagination flag
            // set in onCoursesLoaded.
            override fun isAllowLoading(): Boolean {
                return true
            }

            // A retry leaves pageNo unchanged, so the page that failed is requested again.
            override fun onFailRetry() {
                loadCourses()
            }
        })

        // The RecyclerView gets the helper's combined adapter rather than goodAdapter, so the
        // trailing load-more row appears after the course rows.
        adapterHelper = QuickAdapterHelper.Builder(goodAdapter)
            .setTrailingLoadStateAdapter(goodTrailingAdapter)
            .build()

        binding.rvGoodCourse.adapter = adapterHelper.adapter
    }

    inner class CourseAdapter : BaseQuickAdapter<AiHomeCourseBean.CourseItem, QuickViewHolder>() {
            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                return QuickViewHolder(R.layout.item_home_mine_good_course, parent)
            }


            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: AiHomeCourseBean.CourseItem?
            ) {
                // A null item binds nothing, leaving the holder's views as they were.
                item?.let {

                    val ivImg:ImageView = holder.getView(R.id.ivImg)

                    val tvName:TextView = holder.getView(R.id.tvName)

                    val tvDesc:TextView = holder.getView(R.id.tvDesc)

                    val tvStatus:TextView = holder.getView(R.id.tvStatus)

                    val tvCount:TextView = holder.getView(R.id.tvCount)

                    // The same default drawable is shown while loading and when the cover fails to
                    // load.
                    Glide.with(this@GoodCourseListActivity).load(item.coverUrl).placeholder(R.drawable.ic_default_rect).error(R.drawable.ic_default_rect).into(
                        ivImg
                    )

                    tvDesc.text = item.blurb

                    tvName.text = item.name

                    if (UserSession.instance.isLoggedIn()){
                        tvStatus.visibility = View.VISIBLE
                        tvCount.visibility = View.GONE

                        // A finished course (e.g. 10/10) uses one highlight colour and an
                        // unfinished one (e.g. 3/10) another; in both, the learned count is bold
                        // at 14dp and "/total" is grey at 12dp.
                        if (item.learnedLessonCount == item.totalLessonCount) {
                            SpanUtils.with(tvStatus).append(getString(R.string.text_yxx)+" ")
                                .setForegroundColor(Color.parseColor("#08C75E"))
                                .setFontSize(SizeUtils.dp2px(12F))
                                .append(item.learnedLessonCount.toString())
                                .setForegroundColor(Color.parseColor("#08C75E"))
                                .setBold()
                                .setFontSize(SizeUtils.dp2px(14F))
                                .append("/${item.totalLessonCount}")
                                .setForegroundColor(Color.parseColor("#ADADAD"))
                                .setFontSize(SizeUtils.dp2px(12F))
                                .create()
                        } else {
                            SpanUtils.with(tvStatus).append(getString(R.string.text_yxx)+" ")
                                .setForegroundColor(Color.parseColor("#416EFF"))
                                .setFontSize(SizeUtils.dp2px(12F))
                                .append(item.learnedLessonCount.toString())
                                .setForegroundColor(Color.parseColor("#416EFF"))
                                .setBold()
                                .setFontSize(SizeUtils.dp2px(14F))
                                .append("/${item.totalLessonCount}")
                                .setForegroundColor(Color.parseColor("#ADADAD"))
                                .setFontSize(SizeUtils.dp2px(12F))
                                .create()
                        }

                    }else{
                        tvStatus.visibility = View.GONE
                        tvCount.visibility = View.VISIBLE

                        // Logged-out users see only the total lesson count, inserted into the
                        // text_gxj format string.
                        tvCount.text = getString(R.string.text_gxj,item.totalLessonCount.toString())
                    }

                }
            }

        }

    companion object{

        private fun onBackClick(activity: GoodCourseListActivity, view: View) {
            activity.finish()
        }

        private fun onItemClick(activity: GoodCourseListActivity, adapter: BaseQuickAdapter<AiHomeCourseBean.CourseItem, *>, view: View, position: Int) {

            // The position comes from the click listener and indexes the adapter's current items.
            val item :AiHomeCourseBean.CourseItem = adapter.items[position]

            // Navigation happens only inside the runnable handed to LoginNavigator.
            LoginNavigator.getInstance().executeLoginRunnable(activity) {
                startLessonList(activity,item)
            }
        }

        private fun startLessonList(activity: GoodCourseListActivity,item: AiHomeCourseBean.CourseItem){
            val b = Bundle()
            // LessonListActivity receives the course id under the "id" extra key.
            b.putString("id", item.id)
            val intent = Intent(activity, LessonListActivity::class.java)
            intent.putExtras(b)
            activity.startActivity(intent)

            // The click is reported after the activity starts, with the course name and id.
            AnalyticsReporter.clickListItem(activity.title, null, item.name, item.id, null)

        }

        private fun onCoursesLoaded(activity: GoodCourseListActivity,bean: AiHomeCourseBean?) {

            activity.loadDialog.dismiss()

            // isNullOrEmpty is true for a null bean, a null list or an empty list, so each of
            // those goes to the else-if branch.
            if (!bean?.list.isNullOrEmpty()) {
                if (activity.pageNo == 1){
                    activity.goodAdapter.submitList(bean?.list)
                }else{
                    // The check above guarantees that the list is non-null here; later pages are
                    // appended after the existing rows.
                    activity.goodAdapter.addAll(bean?.list!!)
                }
            } else if (activity.pageNo == 1) {
                // An empty first page clears the list and turns on the empty-state view, while an
                // empty later page leaves the shown rows unchanged.
                activity.goodAdapter.submitList(null)
                activity.goodAdapter.isStateViewEnable = true

            }

            // End of pagination is set only when hasNextPage is false; a null bean or a null flag
            // defaults to true, which keeps loading possible.
            activity.adapterHelper.trailingLoadState =
                LoadState.NotLoading(!(bean?.hasNextPage?:true))
        }

    }
}

/*
 * Shows an end-of-lesson screen with a per-unit report list. initView plays a sound effect and a
 * Lottie animation, slides the two header texts in, and logs an exposure event under pageTitle.
 * initData shows a loading dialog and requests the report using the lang, timbreId and unitId read
 * from the intent. When the callback returns, the dialog is dismissed and rows are added to the
 * list one at a time. mAdapter is lateinit, so setupRecyclerView must run before any row is added.
 */
package com.garritor.px.ui.ai

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.data.TeachParams
import com.garritor.px.data.UnitReportBean
import com.garritor.px.databinding.ActivityLessonEndBinding
import com.garritor.px.databinding.ItemLessonEndBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.ClickHelper
import com.garritor.px.utils.playEffectAudio
import com.garritor.px.utils.visible
import app.viewmodel.StudyUnitReportViewModel

class LessonEndActivity :
    BaseVMActivity<ActivityLessonEndBinding, StudyUnitReportViewModel>() {

    private val pageTitle = "定制课程结课页"

    class ReportAdapter :
        BaseQuickAdapter<UnitReportBean, QuickViewHolder>() {

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            data: UnitReportBean?
        ) {
            // A null item returns early without setting either text.
            if (data == null) return
            // Binds to the item view already inflated in onCreateViewHolder instead of inflating a
            // new one.
            val binding = ItemLessonEndBinding.bind(holder.itemView)
            binding.tvName.text = data.title
            binding.tvNumber.text = data.value
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_lesson_end, parent)
        }
    }

    // 延迟初始化adapter，在initView中创建
    private lateinit var mAdapter: BaseQuickAdapter<UnitReportBean, QuickViewHolder>

    /**
     * 配置RecyclerView
     *
     * 使用 SlideInLeft 动画作为列表项进入效果
     */
    private fun setupRecyclerView() {
        mAdapter = ReportAdapter()
        // 设置动画效果
        mAdapter.setItemAnimation(BaseQuickAdapter.AnimationType.SlideInLeft)
        binding.rvList.apply {
            adapter = mAdapter
        }
    }

    /**
     * TeachParams 参数访问
     * 用于获取传入的课程参数信息
     */
    val teachParams by lazy { readTeachParams() }

    private fun readTeachParams(): TeachParams? {
        // A missing extra, or one that is not a TeachParams, gives null through the safe cast, so
        // every value in the request map becomes null.
        return intent.getSerializableExtra("params") as? TeachParams
    }

    override fun initData() {
        // 显示加载对话框
        loadDialog.show()
        // viewModel is nullable; when it is null, no request is sent and the loading dialog is
        // never dismissed.
        viewModel?.getStudyUnitReport(this, mapOf(
            "lang" to teachParams?.lang,
            "timbreId" to teachParams?.timbreId,
            "unitId" to teachParams?.unitId
        )) { list ->
            onReportLoaded(list)
        }
    }

    /**
     * 处理报告数据加载完成
     * 关闭加载对话框并以交错方式添加列表项
     */
    private fun onReportLoaded(list: List<UnitReportBean>) {
        loadDialog.dismiss()
        addItemsStaggered(list.toMutableList())
    }

    override fun initView() {
        // 初始化RecyclerView
        setupRecyclerView()

        playEffectAudio(R.raw.audio_lesson_unit_end)

        // 播放Lottie动画，结束后显示继续按钮
        binding.anim.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The continue button appears only once the animation has finished, so the page
                // cannot be closed earlier through it.
                binding.tvContinue.visible()
            }
        })
        binding.anim.playAnimation()

        // text1 先从左侧滑入，text2 延迟 50ms 后滑入
        slideInView(binding.text1)
        slideInView(binding.text2, 50L)

        AnalyticsReporter.expose(pageTitle)
    }

    override fun initListener() {
        // 继续学习按钮
        with(ClickHelper) {
            binding.tvContinue.setOnSingleClickListener {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops and releases the shared AudioPlayer when this screen is destroyed.
        AudioPlayer.stopAndRelease()
    }

    /**
     * 从左侧横向滑入。
     */
    private fun slideInView(view: View, delay: Long = 0L) {
        // Posting defers the work until after layout, so view.width holds the measured width
        // rather than 0.
        view.post {
            // The start offset equals the view's own width. For example, a 300px view starts at
            // -300 and moves to 0 over 500 ms.
            view.translationX = -view.width.toFloat()
            view.animate()
                .translationX(0f)
                .setStartDelay(delay)
                .setDuration(500)
                .start()
        }
    }

    private fun addReportItem(bean: UnitReportBean) {
        mAdapter.add(bean)
    }

    /**
     * 交错添加列表项，实现入场动画效果。
     * 第 i 个item延迟 i*80ms，每次添加一个。
     */
    private fun addItemsStaggered(list: MutableList<UnitReportBean>) {
        val handler = Handler(Looper.getMainLooper())
        // Each row gets its own post, so the SlideInLeft animation plays separately for each one.
        // For example, three items are added at 0, 80 and 160 ms.
        list.forEachIndexed { i, bean ->
            handler.postDelayed(
                { addReportItem(bean) },
                i * 80L
            )
        }
    }

}

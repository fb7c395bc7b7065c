/*
 * Shows the result page for a grammar course: on start it requests a report for the course id from
 * the intent and adds the returned rows to a list one at a time, so each row animates in. initView
 * sets up the adapter, plays an effect sound and a header animation whose end reveals the continue
 * button, and that button closes the page. The audio player is released in onDestroy. initAdapter
 * must run before the report arrives, because addItemsStaggered writes into mAdapter.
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
import com.garritor.px.data.UnitReportBean
import com.garritor.px.databinding.ActivityLessonEndBinding
import com.garritor.px.databinding.ItemLessonEndBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.ClickHelper.setOnSingleClickListener
import com.garritor.px.utils.playEffectAudio
import com.garritor.px.utils.visible
import app.viewmodel.UnitReportViewModel

class GrammarEndActivity : BaseVMActivity<ActivityLessonEndBinding, UnitReportViewModel>() {

    private val pageTitle: String = "语法结果页"
    /**
     * A missing extra becomes an empty string, which is still sent as courseId.
     */
    val mId by lazy { intent.getStringExtra("id") ?: "" }
    override fun initData() {
        loadDialog.show()
        // The loading dialog is dismissed only inside this result callback, which then fills the
        // list with the returned rows.
        viewModel?.getGrammarCourseReport(this, mapOf("courseId" to mId)) {
            loadDialog.dismiss()
            addItemsStaggered(it.toMutableList())
        }
    }

    // Adds the items one after another so each row slides in on its own
    private fun addItemsStaggered(list: List<UnitReportBean>) {
        val handler = Handler(Looper.getMainLooper())
        val delay = 80L
        // Each row is posted with a delay of index times 80 ms. For example, index 0 is added at
        // once and index 3 at 240 ms. All posts go to the main looper, so adapter changes run on
        // the UI thread.
        list.forEachIndexed { index, bean ->
            handler.postDelayed({
                mAdapter.add(bean)
            }, index * delay)
        }
    }

    fun slideInView(view: View, delay: Long = 0) {
        // Posting waits for layout so that view.width is measured. The view starts one full width
        // to the left and slides back to 0 over 500 ms after the given delay.
        view.post {
            view.translationX = -view.width.toFloat()
            view.animate()
                .translationX(0f)
                .setStartDelay(delay)
                .setDuration(500)
                .start()
        }
    }

    override fun initView() {
        initAdapter()
        playEffectAudio(R.raw.audio_lesson_unit_end)
        // The continue button stays hidden until the header animation ends.
        binding.anim.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.tvContinue.visible()
            }
        })
        binding.anim.playAnimation()
        slideInView(binding.text1)
        slideInView(binding.text2, 50)
        AnalyticsReporter.expose(pageTitle)
    }

    private fun initAdapter() {
        mAdapter = LessonEndAdapter()
        mAdapter.setItemAnimation(BaseQuickAdapter.AnimationType.SlideInLeft)
        binding.rvList.adapter = mAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        AudioPlayer.stopAndRelease()
    }

    override fun initListener() {
        binding.tvContinue.setOnSingleClickListener {
            finish()
        }
    }

    /**
     * Assigned in initAdapter, which is called from initView; any read before that throws.
     */
    lateinit var mAdapter: BaseQuickAdapter<UnitReportBean, QuickViewHolder>


    class LessonEndAdapter : BaseQuickAdapter<UnitReportBean, QuickViewHolder>() {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_lesson_end, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: UnitReportBean?) {
            // A null item returns early, so the reused row keeps whatever text it showed before.
            val item = item ?: return
            val binding = ItemLessonEndBinding.bind(holder.itemView)
            binding.tvName.text = item.title
            binding.tvNumber.text = item.value
        }

    }

}

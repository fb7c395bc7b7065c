/*
 * Shows the result screen after a homework practice. Setup plays a sound effect, runs the header
 * animation and slides in two texts, then asks the view model for report items for the practice id
 * taken from the intent. When the items arrive, the loading dialog closes and the items are
 * appended to the list one at a time, so the adapter's slide-in animation plays card by card. The
 * continue button appears only after the header animation ends, and it closes the screen.
 */
package com.garritor.px.ui.ai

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
import com.garritor.px.utils.ViewClickHelper
import com.garritor.px.utils.playEffectAudio
import com.garritor.px.utils.visible
import app.viewmodel.UnitReportViewModel

class HomeworkEndActivity : BaseVMActivity<ActivityLessonEndBinding, UnitReportViewModel>() {

    /**
     * Read lazily from the "id" extra; a missing extra gives an empty string, which is still sent
     * as practiceId.
     */
    val mId: String by lazy { readIdExtra() }
    /**
     * Page name passed to AnalyticsReporter.expose during view setup.
     */
    private val title:String="课后作业结果页"

    private fun onReportsLoaded(list: List<UnitReportBean>) {

        // Closes the dialog that initData opened before the request.
        loadDialog.dismiss()

        showCards(list.toMutableList())

    }

    private fun onContinueClicked(view: View) {

       finish()

    }

    private fun readIdExtra(): String {

        return intent.getStringExtra("id") ?: ""

    }


    private fun slideIn(view: View, delay: Long = 0L) {

        view.post {

            // Set inside post so the view has been laid out and its width is known; the view
            // starts one full width to the left and slides back into place over 500 ms.
            view.translationX = -view.width.toFloat()

            view.animate()

                .translationX(0f)

                .setStartDelay(delay)

                .setDuration(500L)

                .start()

        }

    }


    class ReportAdapter : BaseQuickAdapter<UnitReportBean, QuickViewHolder>() {

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_lesson_end, parent)

        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: UnitReportBean?
        ) {
            // Null items are not bound, so the row keeps whatever text it had.
            item ?: return
            val mItemBinding = ItemLessonEndBinding.bind(holder.itemView)

            mItemBinding.tvName.text = item.title

            mItemBinding.tvNumber.text = item.value

        }

    }


    lateinit var mAdapter: BaseQuickAdapter<UnitReportBean, QuickViewHolder>


    // Adds the cards one by one, 80 ms apart
    private fun showCards(list: List<UnitReportBean>) {

        val handler = Handler(Looper.getMainLooper())

        // Each item is delayed by its index, so three items are added at 0, 80 and 160 ms.
        list.forEachIndexed { index, item ->

            handler.postDelayed({

                addCard(item)

            }, index * 80L)

        }

    }

    private fun addCard(item: UnitReportBean) {

        // mAdapter is lateinit and must have been set by initView before any card is added, or
        // this access throws.
        mAdapter.add(item)

    }


    override fun initData() {

        loadDialog.show()

        // With a null viewModel nothing is requested.
        viewModel?.getIBPracticeReport(

            this,

            mapOf("practiceId" to mId),

            { list -> onReportsLoaded(list) })

    }


    override fun initView() {

        val rvList = binding.rvList

        mAdapter = ReportAdapter()

        // 添加默认的滑入动画

        mAdapter.setItemAnimation(BaseQuickAdapter.AnimationType.SlideInLeft)

        rvList.adapter = mAdapter


        playEffectAudio(R.raw.audio_lesson_unit_end)

        binding.anim.addAnimatorListener(
            object :
                android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // The continue button becomes visible only once the header animation has
                    // finished.
                    binding.tvContinue.visible()
                }
            })

        binding.anim.playAnimation()

        slideIn(binding.text1)
        slideIn(binding.text2, 50L)

        AnalyticsReporter.expose(title)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops and releases the shared AudioPlayer when this screen is destroyed.
        AudioPlayer.stopAndRelease()
    }


    override fun initListener() {

        with(ViewClickHelper) {

            binding.tvContinue.setOnSingleClickListener {

                onContinueClicked(it)

            }

        }

    }

}

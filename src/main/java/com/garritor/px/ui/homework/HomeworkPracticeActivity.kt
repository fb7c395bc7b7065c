/*
 * Runs a homework practice session as a sequence of question pages. initData shows a loading
 * dialog and requests the practice through getAiibStudentPractice. On success, showContentUI keeps
 * only question types 1 to 6, builds one fragment per question, queues non-empty audio URLs for
 * download and hands the fragments to setupFragments. Pages advance only through nextStep from
 * StepListener, and pageChangeListener mirrors the pager position into the step bar and progress
 * text. After the last page, nextStep opens HomeworkEndActivity and closes this screen.
 */
package com.garritor.px.ui.homework

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.data.BaseBean
import com.garritor.px.data.GrammarPageBean
import com.garritor.px.data.GrammarPracticeBean
import com.garritor.px.databinding.ActivityGrammarBinding
import com.garritor.px.ui.ai.HomeworkEndActivity
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.ClickHelper
import com.garritor.px.utils.setCurrentItemWithDuration
import com.garritor.px.utils.setTranslateStatusBar
import grammar.GrammarChoiceFragment
import grammar.GrammarJudgeFragment
import grammar.GrammarSentenceFragment
import grammar.HomeworkListenChoiceFragment
import grammar.HomeworkShadowFragment
import grammar.ListenJudgeFragment
import app.network.ApiRequests
import app.network.ResponseObserver
import step.StepListener

/**
 * Homework practice screen that shows one page per question, whatever its type.
 */
class HomeworkPracticeActivity : BaseVMActivity<ActivityGrammarBinding, ViewModel>(), StepListener {

    // MARK: – State
    private var pageList: List<GrammarPageBean>? = null

    /**
     * Name passed to AnalyticsReporter.expose when the view is set up.
     */
    private val title = "课后作业详情"

    // Keeps the step bar and the progress text in sync with the current page
    val pageChangeListener: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Pager positions are 0-based while the step bar counts from 1, so position 0 with 5
            // pages shows "1/5".
            binding.stepBar.currentStep = position + 1
            binding.tvProgress.text = "${binding.stepBar.currentStep}/${binding.stepBar.totalSteps}"
        }
    }


    override fun initData() {
        getLoadDialog().show()
        getAiibStudentPractice {
            showContentUI(it)

        }
    }

    override fun initView() {
        setTranslateStatusBar()
        AnalyticsReporter.expose(title)
    }

    override fun nextStep() {
        val item = binding.viewPager.currentItem
        // With no adapter set yet, count is 0, so the check below fails and the else branch runs.
        val count = binding.viewPager.adapter?.itemCount ?: 0
        // With 5 pages, items 0 to 3 move to the next page and item 4 opens the result screen.
        if (item < count - 1) {
            runOnUiThread {
                // 400 is passed to setCurrentItemWithDuration as the scroll duration, and
                // runOnUiThread posts the change to the main thread whichever thread calls
                // nextStep.
                binding.viewPager.setCurrentItemWithDuration(item + 1, 400)
            }
        } else {
            // Open the homework result screen
                val bundle = Bundle()
                // The result screen receives the first kept page's practiceId under the key "id".
                bundle.putString("id", pageList!![0].practiceId)

                val intent = Intent(this, HomeworkEndActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
                finish()



        }
    }

    override fun initListener() {
        with(ClickHelper) {
            binding.ivBack.setOnSingleClickListener {
                finish()
            }
        }
    }

    // MARK: – Setup
    private fun setupFragments(fragments: List<Fragment>) {
        // Swiping is turned off so pages change only through nextStep. An offscreen limit of 1
        // keeps one neighbouring page built on each side.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size
            // The adapter returns the prebuilt instances by position rather than creating new
            // ones.
            override fun createFragment(position: Int): Fragment = fragments[position]
        }

        // Unregistering first means a repeated call never registers the callback twice.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
    }

    // MARK: – Network requests
    fun getAiibStudentPractice(success: (GrammarPracticeBean) -> Unit) {
        ApiRequests.IBStudentPractice(this, object : ResponseObserver<GrammarPracticeBean>() {
            override fun onSuccess(data: BaseBean<GrammarPracticeBean>) {
                // A null payload only dismisses the dialog and returns, so success is not called
                // and no pages are built.
                val result = data.data ?: run { getLoadDialog().dismiss(); return }
                success(result)
            }

            override fun onFailure(code: String?, message: String?) {
                getLoadDialog().dismiss()
                // A failure with no message closes the dialog without a toast.
                if (!message.isNullOrEmpty()) {
                    Toast.makeText(this@HomeworkPracticeActivity, message, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    private fun showContentUI(data: GrammarPracticeBean) {
        getLoadDialog().dismiss()
        val list = data.list
        // A null or empty question list closes the activity.
        if (list.isNullOrEmpty()) {
            finish()
            return
        }

        binding.stepBar.visibility = View.VISIBLE

        // Build fragments
        val audios = mutableListOf<String>()
        val fragments = mutableListOf<Fragment>()
        // Other types are dropped before indexing, so index and datasLastIndex count only kept
        // pages. For example, types [1, 7, 3] give indices 0 and 1, with a last index of 1.
        pageList = list.filter { it.questionType in 1..6 }
        pageList?.forEachIndexed { index, item ->
            item.index = index
            item.datasLastIndex = pageList?.lastIndex ?: 0
            // Only types 1..6 remain in pageList, so every item adds exactly one page.
            when (item.questionType) {
                1 -> fragments.add(GrammarChoiceFragment.newInstance(item))
                2 -> fragments.add(HomeworkShadowFragment.newInstance(item))
                3 -> fragments.add(HomeworkListenChoiceFragment.newInstance(item))
                4 -> fragments.add(GrammarJudgeFragment.newInstance(item))
                5 -> fragments.add(ListenJudgeFragment.newInstance(item))
                6 -> fragments.add(GrammarSentenceFragment.newInstance(item))
            }
            item.audioUrl?.let { if (it.isNotEmpty()) audios.add(it) }
        }
        // Non-empty audio URLs, collected in page order, are handed over in one call before the
        // pager is set up.
        AudioPlayer.silentDownloadAudios(audios)
        setupFragments(fragments)
        // Set progress bar
        binding.stepBar.totalSteps = fragments.size
        // continuePage is treated as 1-based and shown directly as the current step.
        binding.stepBar.currentStep = data.continuePage
        binding.tvProgress.text = "${binding.stepBar.currentStep}/${binding.stepBar.totalSteps}"

        // Move to the continuePage (1-based)
        val target = if ((data.continuePage - 1) < 0) 0 else (data.continuePage - 1)
        // Passing false jumps to the page without animation.
        binding.viewPager.setCurrentItem(target, false)
    }
}

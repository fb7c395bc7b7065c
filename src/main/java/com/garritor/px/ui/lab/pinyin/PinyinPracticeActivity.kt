/*
 * Runs a pinyin practice sequence as a ViewPager2 of fragments that the user cannot swipe.
 * initData fetches the practices, keeps only question types 1 to 3 and builds one fragment per
 * kept page. It marks each page with its position, starts downloading the audio in advance, sets
 * up the step bar and jumps to the page to continue from. Fragments advance the flow through
 * nextStep, and the page callback keeps the step bar and progress text in step with the pager.
 * After the last page it opens PinyinEndActivity with the same id and closes itself and
 * PinyinElementDetailActivity.
 */
package com.garritor.px.ui.lab.pinyin

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.network.ApiRequests
import app.network.ResponseObserver
import app.pinyin.PinyinImageFragment
import app.pinyin.PinyinPracticeFragment
import app.pinyin.PinyinSyllableFragment
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import com.blankj.utilcode.util.ActivityUtils
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.data.BaseBean
import com.garritor.px.data.GrammarPracticeBean
import com.garritor.px.data.GrammarPageBean
import com.garritor.px.databinding.ActivityGrammarBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.ClickHelper
import com.garritor.px.utils.setTranslateStatusBar
import com.garritor.px.utils.setCurrentItemWithDuration
import step.StepListener

class PinyinPracticeActivity : BaseVMActivity<ActivityGrammarBinding, ViewModel>(),
    StepListener {

    private val title = "拼音练习页"

    private val mId by lazy { intent.getStringExtra("id") ?: "" }
    private var pages: List<GrammarPageBean>? = null

    override fun initData() {
        loadDialog.show()
        loadPractices { practicesBean ->
            loadDialog.dismiss()
            val list = practicesBean.list
            // A null or empty list closes the screen before any pager is built.
            if (list.isNullOrEmpty()) {
                finish()
                return@loadPractices
            }
            binding.stepBar.visibility = View.VISIBLE
            pages = list.filter {
                when (it.questionType) {
                    1, 2, 3 -> true
                    else -> false
                }
            }
            val audioUrls = mutableListOf<String>()
            val fragments = mutableListOf<Fragment>()
            // index is the position in the filtered list, which is also the pager position of that
            // page's fragment; datasLastIndex lets each page know whether it is the last.
            pages!!.forEachIndexed { index, page ->
                page.index = index
                page.datasLastIndex = pages!!.lastIndex
                when (page.questionType) {
                    1 -> fragments.add(PinyinPracticeFragment.newInstance(mId, page))
                    2 -> fragments.add(PinyinImageFragment.newInstance(mId, page))
                    3 -> fragments.add(PinyinSyllableFragment.newInstance(mId, page))
                }
                // Null and empty audio URLs are skipped, so only real URLs are downloaded in
                // advance.
                page.audioUrl?.let {
                    if (it.isNotEmpty()) {
                        audioUrls.add(it)
                    }
                }
            }
            AudioPlayer.silentDownloadAudios(audioUrls)
            setupPager(fragments)
            binding.stepBar.totalSteps = (pages!!.size)
            // continuePage is 1-based. For example, 3 shows step 3 and selects item 2, while 0 or
            // a negative value falls back to item 0.
            binding.stepBar.currentStep = practicesBean.continuePage
            binding.tvProgress.text =
                "${binding.stepBar.currentStep}/${binding.stepBar.totalSteps}"
            val initPage = if (practicesBean.continuePage - 1 < 0) 0
            else practicesBean.continuePage - 1
            binding.viewPager.setCurrentItem(initPage, false)
        }
    }

    override fun initView() {
        setTranslateStatusBar()
        AnalyticsReporter.expose(title)
    }

    override fun initListener() {
        with(ClickHelper) {
            binding.ivBack.setOnSingleClickListener { finish() }
        }
    }

    override fun nextStep() {
        val current = binding.viewPager.currentItem
        // With no adapter, itemCount counts as 0 and lastItem is -1, so the else branch ends the
        // practice.
        val lastItem = (binding.viewPager.adapter?.itemCount ?: 0) - 1
        if (current < lastItem) {
            // Posted to the UI thread because the pager may only be changed there, whichever
            // thread the fragment calls nextStep from. For example, from item 0 it scrolls to item
            // 1 and loads the image for item 2.
            runOnUiThread { scrollToPage(current) }
            // With offscreenPageLimit 1 the neighbour page already exists, so the image for the
            // page two ahead is loaded into the image loader's cache early.
            loadPageImage(current + 2)
        } else {
            val bundle = Bundle()
            bundle.putString("id", mId)
            val intent = Intent(this, PinyinEndActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
            ActivityUtils.finishActivity(PinyinElementDetailActivity::class.java)
            finish()
        }
    }

    private fun loadPageImage(index: Int) {
        pages?.getOrNull(index)?.let { page ->
            if (page.questionType == 2 && !page.image.isNullOrEmpty()) {
                val request = ImageRequest.Builder(this)
                    .data(page.image)
                    .build()
                SingletonImageLoader.get(this).enqueue(request)
            }
        }
    }

    private fun scrollToPage(position: Int) {
        binding.viewPager.setCurrentItemWithDuration(position + 1, 400)
    }

    private fun setupPager(fragments: List<Fragment>) {
        binding.viewPager.apply {
            isUserInputEnabled = false // 禁用左右滑动,即TouchEvent
            // Keeps one page on each side of the current one created.
            offscreenPageLimit = 1
            adapter = object : FragmentStateAdapter(this@PinyinPracticeActivity) {
                override fun getItemCount(): Int = fragments.size
                // Returns the prebuilt instances, so each page keeps the page data it was given in
                // newInstance.
                override fun createFragment(position: Int): Fragment = fragments[position]
            }

            // Unregistering first keeps the callback from being registered twice if setupPager
            // runs again.
            unregisterOnPageChangeCallback(pageListener)
            registerOnPageChangeCallback(pageListener)
        }
    }

    private val pageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            binding.stepBar.currentStep = position + 1
            binding.tvProgress.text =
                "${binding.stepBar.currentStep}/${binding.stepBar.totalSteps}"
        }
    }

    private fun loadPractices(success: (GrammarPracticeBean) -> Unit) {
        ApiRequests.pinyinPractices(
            this, mapOf("id" to mId),
            PracticeCallback(success, this)
        )
    }

    /**
     * On success with data, the success lambda dismisses the dialog itself. With null data the
     * lambda is never called, so the dialog is dismissed here instead.
     */
    private class PracticeCallback(
        private val success: (GrammarPracticeBean) -> Unit,
        private val activity: PinyinPracticeActivity
    ) : ResponseObserver<GrammarPracticeBean>() {
        override fun onSuccess(body: BaseBean<GrammarPracticeBean>) {
            body.data?.let { success.invoke(it) } ?: activity.loadDialog.dismiss()
        }

        override fun onFailure(msg: String, code: String) {
            activity.loadDialog.dismiss()
        }
    }
}

/*
 * Runs one grammar practice course as a series of exercise pages in a ViewPager2. initData fetches
 * the course by the intent's id, and bindGrammarData turns each returned page into a fragment
 * picked by its pageType, pre-downloads page audio and jumps to the saved page. Swiping is turned
 * off, so the pages move when an exercise calls nextStep; after the last page it posts a finish
 * log and hands over to GrammarEndActivity. A page-change callback keeps the step bar and the
 * "current/total" text in step with the pager.
 */
package com.garritor.px.ui.lab.grammar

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
import com.garritor.px.ui.ai.GrammarEndActivity
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.ClickHelper
import com.garritor.px.utils.requestRefreshToken
import com.garritor.px.utils.setCurrentItemWithDuration
import com.garritor.px.utils.setTranslateStatusBar
import grammar2.GrammarChoiceFragment
import grammar2.GrammarJudgeFragment
import grammar2.GrammarSentenceFragment
import grammar2.GrammarShadowFragment
import grammar2.GrammarStructFragment
import app.network.ApiRequests
import app.network.ResponseObserver
import step.StepListener
import kotlin.collections.mutableMapOf

class GrammarPracticeActivity : BaseVMActivity<ActivityGrammarBinding, ViewModel>(), StepListener {

    companion object {
        @JvmStatic
        var LOG_ID: String? = null

        private fun setPageWithDelay(host: GrammarPracticeActivity, index: Int) {
            // Moves to the page after index with a 400 ms animation, e.g. index 2 goes to item 3.
            host.binding.viewPager.setCurrentItemWithDuration(index + 1, 400L)
        }

        private fun readIdFromIntent(host: GrammarPracticeActivity): String {
            // An absent "id" extra gives an empty string, which is then sent as the courseId.
            return host.intent.getStringExtra("id") ?: ""
        }

        private fun bindGrammarData(
            host: GrammarPracticeActivity,
            data: GrammarPracticeBean
        ) {
            // The loading dialog is dismissed first, so a null or empty list still clears it.
            host.loadDialog.dismiss()
            if (data.list.isNullOrEmpty()) return
            host.binding.stepBar.visibility = View.VISIBLE
            host.pages = data.list

            val audioUrls = mutableListOf<String>()
            val fragments = mutableListOf<Fragment>()
            // Each page learns its own position and the last index before its fragment is built,
            // so every fragment gets these values through newInstance.
            for (item in host.pages!!.withIndex()) {
                item.value.index = item.index
                item.value.datasLastIndex = host.pages!!.lastIndex
                // Only types 1 to 5 create a fragment; a page of any other type adds none, so the
                // pager can hold fewer items than the list.
                when (item.value.pageType) {
                    1 -> fragments.add(GrammarShadowFragment.newInstance(item.value))
                    2 -> fragments.add(GrammarChoiceFragment.newInstance(item.value))
                    3 -> fragments.add(GrammarStructFragment.newInstance(item.value))
                    4 -> fragments.add(GrammarSentenceFragment.newInstance(item.value))
                    5 -> fragments.add(GrammarJudgeFragment.newInstance(item.value))
                }
                if (!item.value.audioUrl.isNullOrEmpty()) {
                    item.value.audioUrl?.let { audioUrls.add(it) }
                }
            }
            // Every non-empty audio URL is collected first and handed over in one call, so the
            // downloads start before any page is shown.
            AudioPlayer.silentDownloadAudios(audioUrls)

            host.setupPager(fragments)
            host.binding.stepBar.totalSteps = data.list!!.size
            // continuePage is 1-based while the pager is 0-based: continuePage 3 shows "3/N" and
            // selects item 2, and continuePage 0 is clamped to item 0.
            host.binding.stepBar.currentStep = data.continuePage
            host.binding.tvProgress.text = "${host.binding.stepBar.currentStep}/${host.binding.stepBar.totalSteps}"

            host.binding.viewPager.setCurrentItem(
                if (data.continuePage - 1 < 0) 0 else data.continuePage - 1,
                false
            )
        }

        private fun finishActivity(host: GrammarPracticeActivity, view: View) {
            host.finish()
        }

        /**
         * The finish log's result is ignored; only a token refresh is acted on.
         */
        class GrammarLogCallback : ResponseObserver<Any?>() {
            override fun onSuccess(body: BaseBean<Any?>) {
            }

            override fun onFailure(code: String?, msg: String?) {
            }

            override fun onRefreshToken() {
                requestRefreshToken()
            }
        }

        /**
         * Open so getGrammarPractice can override onFailure; success runs only when the response
         * carries non-null data.
         */
        open class GrammarPracticeCallback(
            private val success: (GrammarPracticeBean) -> Unit
        ) : ResponseObserver<GrammarPracticeBean>() {
            override fun onSuccess(body: BaseBean<GrammarPracticeBean>) {
                body.data?.let { success(it) }
            }

            override fun onFailure(code: String?, msg: String?) {
            }
        }
    }

    private val pageName = "语法详情"
    private var pages: List<GrammarPageBean>? = null
    /**
     * Lazy, so the intent is read on first use, after the activity has its intent.
     */
    val mId by lazy { readIdFromIntent(this) }

    private fun setupPager(fragments: List<Fragment>) {
        // With user input off, only code can change the page, which keeps the order under
        // nextStep's control.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter =
            object : FragmentStateAdapter(this@GrammarPracticeActivity) {
                override fun getItemCount(): Int = fragments.size

                override fun createFragment(position: Int): Fragment {
                    // Hands back the prebuilt fragment instances instead of creating new ones per
                    // position.
                    return fragments[position]
                }
            }
        // Removing the callback first means a second setupPager call does not register it twice.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
    }

    override fun initData() {
        loadDialog.show()
        getGrammarPractice(mapOf("courseId" to mId)) {
            bindGrammarData(this, it)
        }
    }

    override fun initView() {
        setTranslateStatusBar()
        AnalyticsReporter.expose(pageName)
    }

    /**
     * Advances one page or ends the course. With 5 items, currentItem 3 is below 4 and moves to 4,
     * while currentItem 4 ends the course; with no adapter, count is -1, so the course ends at
     * once.
     */
    override fun nextStep() {
        val currentItem = binding.viewPager.currentItem
        val count = (binding.viewPager.adapter?.itemCount ?: 0) - 1
        if (currentItem < count) {
            // Posted with runOnUiThread so the pager is changed on the main thread, whichever
            // thread calls nextStep.
            runOnUiThread {
                setPageWithDelay(this, currentItem)
            }
            return
        }
        // The finish log is sent before leaving, and finish removes this screen so Back does not
        // return to the last exercise.
        postGrammarAddLog()
        val bundle = Bundle()
        bundle.putString("id", mId)
        val intent = Intent(this, GrammarEndActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
        finish()
    }

    fun postGrammarAddLog() {
        // Nothing is logged when no pages were loaded; otherwise the shared LOG_ID is sent with
        // finish set to 1.
        if (pages.isNullOrEmpty()) return
        val params = mutableMapOf<String, Any?>(
            "id" to LOG_ID,
            "finish" to 1
        )
        ApiRequests.grammarAddLog(this, params, GrammarLogCallback())
    }

    override fun initListener() {
        with(ClickHelper) {
            binding.ivBack.setOnSingleClickListener { finishActivity(this@GrammarPracticeActivity, it) }
        }
    }

    fun getGrammarPractice(params: Map<String, Any>, success: (GrammarPracticeBean) -> Unit) {
        ApiRequests.grammarPractice(this, params, object : GrammarPracticeCallback(success) {
            // On failure the loading dialog is closed, and the server message is shown only if it
            // is non-empty.
            override fun onFailure(code: String?, msg: String?) {
                loadDialog.dismiss()
                if (!msg.isNullOrEmpty()) {
                    Toast.makeText(this@GrammarPracticeActivity, msg, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    val pageChangeListener: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(index: Int) {
            // onPageSelected gives a 0-based index and the step bar is 1-based, so index 2 of 5
            // shows "3/5".
            binding.stepBar.currentStep = index + 1
            binding.tvProgress.text = "${binding.stepBar.currentStep}/${binding.stepBar.totalSteps}"
        }
    }
}

/*
 * Shows a scene's preparation screen, built from the SceneIntroBean passed in as the serializable
 * "introData" extra. That bean supplies the header image, and its scene id goes to a word fragment
 * and a sentence fragment held in a view pager with tabs. initView must call addFragments before
 * setupViewPager, because the adapter's count and pages read the fragment list. The start button
 * reports a click and asks for audio permission. In the helper's callback it opens the scene chat
 * with the same bean and closes both this screen and the scene intro screen.
 */
package com.garritor.px.ui.ai

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.garritor.px.R
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.data.SceneIntroBean
import com.garritor.px.databinding.ActivityScenePrepareBinding
import com.garritor.px.ui.chat.AISceneChatActivity
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.PermissionHelper
import com.garritor.px.utils.ViewClickHelper
import scene.prepare.ScenePrepareSentenceFragment
import scene.prepare.ScenePrepareWordFragment

class ScenePrepareActivity : BaseVMActivity<ActivityScenePrepareBinding, ViewModel>() {

    /**
     * Filled once in initView: index 0 is the word page and 1 the sentence page, the same order as
     * tabTitles, which getPageTitle indexes in parallel.
     */
    private val fragments = ArrayList<Fragment>()

    private fun addFragments() {
        fragments.add(ScenePrepareWordFragment.newInstance(extraIntroData?.sceneId))
        fragments.add(ScenePrepareSentenceFragment.newInstance(extraIntroData?.sceneId))
    }

    private fun setupTabLayout() {
        binding.tabLayout.setViewPager(binding.viewPager)
    }

    private fun setupViewPager() {
        binding.viewPager.adapter =
            object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int = fragments.size
                override fun getItem(position: Int): Fragment = fragments[position]
                override fun getPageTitle(position: Int): CharSequence = tabTitles[position]
            }
    }

    override fun initView() {
        Glide.with(this)
            .load(extraIntroData?.mainImg)
            .into(binding.ivTopImage)

        addFragments()
        setupViewPager()
        // Called last in initView, after the pager already has its adapter.
        setupTabLayout()

        AnalyticsReporter.expose(trackingName)
    }

    override fun initData() {}
    override fun initListener() {
        with(ViewClickHelper) {
            binding.ivBack.setOnSingleClickListener {
                finish()
            }
            binding.tvClickSpeak.setOnSingleClickListener {
                AnalyticsReporter.clickBtn(trackingName, elementName = "开始任务")

                PermissionHelper.requestAudioPermission(this@ScenePrepareActivity) {
                    startActivity(Intent(this@ScenePrepareActivity, AISceneChatActivity::class.java).apply {
                        putExtras(Bundle().apply {
                            putSerializable("introData", extraIntroData)
                        })
                    })
                    finish()
                    // Closing the intro screen as well means Back from the chat skips both
                    // preparation screens.
                    ActivityUtils.finishActivity(SceneIntroActivity::class.java)
                }
            }
        }
    }

    val trackingName: String = "场景预习"

    private fun readTabTitles(activity: ScenePrepareActivity): Array<String> =
        arrayOf(
            getString(R.string.text_danci),
            getString(R.string.text_juzi)
        )

    val tabTitles: Array<String> by lazy { readTabTitles(this) }

    @Suppress("DEPRECATION")
    private fun readIntroData(activity: ScenePrepareActivity): SceneIntroBean? {
        // Returns null when the extra is absent or is not a SceneIntroBean; both fragments then
        // receive a null scene id.
        return activity.intent.getSerializableExtra("introData") as? SceneIntroBean
    }

    val extraIntroData: SceneIntroBean? by lazy { readIntroData(this) }
}

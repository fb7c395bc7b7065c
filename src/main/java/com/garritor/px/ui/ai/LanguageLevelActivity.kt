/*
 * Hosts a LanguageLevelFragment, adding it to fragment_container when the view is set up; it loads
 * no data and registers no listeners.
 */
package com.garritor.px.ui.ai

import com.garritor.px.R
import com.garritor.px.base.BaseActivity
import com.garritor.px.databinding.ActivityLanguageLevelBinding

class LanguageLevelActivity : BaseActivity<ActivityLanguageLevelBinding>() {
    override fun initView() {
        val fragment = LanguageLevelFragment()
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment)
            .commit()
    }
    override fun initData() {
    }
    override fun initListener() {
    }
}

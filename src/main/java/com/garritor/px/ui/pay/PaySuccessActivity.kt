/*
 * Shows a payment confirmation screen that loads no data and closes itself when the title back
 * button is tapped.
 */
package com.garritor.px.ui.pay

import android.view.View
import com.garritor.px.base.BaseActivity
import com.garritor.px.databinding.ActivityPaysuccessBinding

class PaySuccessActivity : BaseActivity<ActivityPaysuccessBinding>() {



    override fun initData() {

    }

    override fun initView() {


    }

    override fun initListener() {
        binding.titleBack.setOnClickListener { onBackClick(it) }
    }

    private fun onBackClick(v: View) {
        finish()
    }
}

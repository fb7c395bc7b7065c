package com.garritor.px.ui.mine

import com.garritor.px.R
import com.garritor.px.base.BaseActivity
import com.garritor.px.data.BaseBean
import com.garritor.px.data.HeatMapBean
import com.garritor.px.databinding.ActivityAllSignInBinding
import com.garritor.px.utils.onClick
import com.garritor.px.utils.requestRefreshToken
import com.garritor.px.utils.setTranslateStatusBar
import app.network.ApiRequests
import app.network.ResponseObserver

/**
 * All sign-in records, opened from the Mine tab's "全部": this year's study calendar (userCenter/heatmap),
 * the number of days studied and the check-in rule.
 */
class AllSignInActivity : BaseActivity<ActivityAllSignInBinding>() {

    override fun getViewBinding(): ActivityAllSignInBinding = ActivityAllSignInBinding.inflate(layoutInflater)

    override fun initView() {
        setTranslateStatusBar()
        binding.tvTip.setText(R.string.text_signrule)
    }

    override fun initData() {
        ApiRequests.heatmap(this, object : ResponseObserver<HeatMapBean>() {
            override fun onSuccess(body: BaseBean<HeatMapBean>) {
                val heatMap = body.data ?: return
                binding.tvMonth.text = heatMap.date ?: heatMap.year.toString()
                // A day counts once any study was recorded on it (level above 0).
                binding.tvDay.text = heatMap.list.orEmpty().count { it.level > 0 }.toString()
                binding.heatMapView.setData(heatMap.list.orEmpty())
            }

            override fun onFailure(code: String?, message: String?) {}

            override fun onRefreshToken() {
                requestRefreshToken(this@AllSignInActivity)
            }
        })
    }

    override fun initListener() {
        binding.tvBack.onClick { finish() }
    }
}

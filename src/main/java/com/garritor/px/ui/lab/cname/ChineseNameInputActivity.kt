/*
 * Lets the user type a name, sends it to the createChineseName request, and opens
 * ChineseNameCardActivity with the returned bean under "k_data" when its details list is not
 * empty. While the request runs, setGenerating swaps the create and history buttons for a loading
 * row and locks the input. The success and failure callbacks in postCreateChineseName put the form
 * back, either at once or one second after the card screen is launched. A TextWatcher enables the
 * create button only while the input holds non-whitespace text.
 */
package com.garritor.px.ui.lab.cname

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.garritor.px.R
import com.garritor.px.app.App
import com.garritor.px.base.BaseActivity
import com.garritor.px.data.BaseBean
import com.garritor.px.data.ChineseNameBean
import com.garritor.px.databinding.ActivityChineseNameInputBinding
import com.garritor.px.ui.vip.VipInfoActivity
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.ViewClickHelper
import com.garritor.px.utils.requestRefreshToken
import constants.AppConstants
import app.dialog.TeacherAvatarDialog
import app.network.ApiRequests
import app.network.ResponseObserver

class ChineseNameInputActivity : BaseActivity<ActivityChineseNameInputBinding>() {

    /**
     * Same label is sent with the exposure event and with every click event on this page.
     */
    private val pageName = "起名器"

    override fun initView() {
        AnalyticsReporter.expose(pageName)
    }

    override fun initData() {

    }

    override fun initListener() {
        with(ViewClickHelper) {
            binding.ivBack.setOnSingleClickListener {
                finish()
            }
            binding.tvCreate.setOnSingleClickListener {
                // Entering the generating state hides tvCreate, so the button cannot be tapped
                // again until the request has been answered.
                setGenerating(true)
                // The name is trimmed before it is sent, e.g. "  Li " is posted as "Li".
                val map = mapOf("userName" to binding.etInput.text.toString().trim())
                postCreateChineseName(map) {
                    // A bean whose details is null or empty counts as no result: no screen opens
                    // and the form is restored at once.
                    if (it.details.isNullOrEmpty().not()) {
                        val bundle = Bundle().apply { putSerializable("k_data", it) }
                        startActivity(Intent(this@ChineseNameInputActivity, ChineseNameCardActivity::class.java).apply {
                            putExtras(bundle)
                        })
                        // 延迟恢复生成状态
                        postDelayed({
                            // The reset waits one second after the card screen is started so the
                            // loading row stays up through the transition, and it skips the views
                            // if this activity is finishing or destroyed by then.
                            if (!isFinishing && !isDestroyed)
                                setGenerating(false)
                        }, 1000)
                    } else {
                        setGenerating(false)
                    }
                }
                // The click is reported as soon as the request is sent, whatever its outcome.
                AnalyticsReporter.clickBtn(pageName, elementName = "生成中文名")
            }
            binding.tvHistory.setOnSingleClickListener {
                startActivity(Intent(this@ChineseNameInputActivity, ChineseNameHistoryActivity::class.java))
                AnalyticsReporter.clickBtn(pageName, elementName = "历史")
            }
        }

        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // isNotBlank keeps the button disabled for whitespace-only input, matching the
                // trim applied when sending.
                if (s.toString().isNotBlank()) {
                    setCreateEnabled(true)
                } else {
                    setCreateEnabled(false)
                }
            }
        })
    }

    /**
     * Half opacity makes the disabled state visible as well as blocking taps.
     */
    fun setCreateEnabled(enable: Boolean) {
        binding.tvCreate.alpha = if (enable) 1f else 0.5f
        binding.tvCreate.isEnabled = enable
    }

    fun setGenerating(generating: Boolean) {
        // 切换显示状态
        binding.llGenerating.visibility = if (generating) View.VISIBLE else View.GONE
        binding.tvCreate.visibility = if (generating) View.GONE else View.VISIBLE
        binding.tvHistory.visibility = if (generating) View.GONE else View.VISIBLE

        // 动画控制
        if (generating) {
            binding.ivLoading.playAnimation()
            binding.etInput.isEnabled = false
        } else {
            // The isAnimating check means a reset when nothing is playing leaves the animation
            // alone.
            if (binding.ivLoading.isAnimating) {
                binding.ivLoading.cancelAnimation()
            }
            binding.etInput.isEnabled = true
        }
    }

    /**
     * callBack only ever receives non-null data; a success response with null data just restores
     * the form, so callers need not handle null.
     */
    fun postCreateChineseName(map: Map<String, Any>, callBack: (bean: ChineseNameBean) -> Unit) {
        ApiRequests.createChineseName(this, map, object : ResponseObserver<ChineseNameBean>() {
            override fun onSuccess(response: BaseBean<ChineseNameBean>) {
                val data = response.data
                if (data != null) callBack(data) else setGenerating(false)
            }

            override fun onFailure(code: String?, message: String?) {
                setGenerating(false)
                // A NO_CREDIT code shows the dialog instead of a toast; any other failure shows
                // the server message through App.showLong.
                if (code == AppConstants.NO_CREDIT) {
                    showNoCreditDialog()
                    return
                }
                App.showLong(message)
            }

            override fun onRefreshToken() {
                requestRefreshToken()
            }
        })
    }

    private fun showNoCreditDialog() {
        // Confirm opens VipInfoActivity and closes the dialog; cancel only closes it.
        TeacherAvatarDialog(this@ChineseNameInputActivity, false, true)
            .setTitle(getString(R.string.text_xhtx))
            .setDesc(getString(R.string.text_njtdsy))
            .setConfirmBtn(getString(R.string.text_lkjh)) {
                startActivity(Intent(this@ChineseNameInputActivity, VipInfoActivity::class.java))
                it.dismiss()
            }
            .setCancelBtn(getString(R.string.cancel)) {
                it.dismiss()
            }.show()
    }
}

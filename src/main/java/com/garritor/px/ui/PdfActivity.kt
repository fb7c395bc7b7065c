/*
 * Shows the document name passed in the "name" extra as the screen title, and the back icon closes
 * the screen.
 */
package com.garritor.px.ui

import com.garritor.px.base.BaseActivity
import com.garritor.px.databinding.ActivityPdfBinding

class PdfActivity : BaseActivity<ActivityPdfBinding>() {
    override fun initView() {
        // 获取传递的数据
        val name: String? = intent.getStringExtra("name")
        val urlString = intent.getStringExtra("pdfPath")
        binding.tvTitle.text = name
    }

    override fun initData() {

    }

    override fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
    }
}

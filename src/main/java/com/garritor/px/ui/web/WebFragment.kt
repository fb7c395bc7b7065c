package com.garritor.px.ui.web

import android.os.Bundle
import android.view.ViewGroup
import app.fragment.BaseWebFragment
import com.garritor.px.databinding.FragmentWebBinding

/** An H5 page inside a tab (the Person tab's teacher and course lists): loads the address given to instance(). */
class WebFragment : BaseWebFragment<FragmentWebBinding>() {

    /** Keeps the address in the arguments, so a re-created fragment loads the same page. */
    fun instance(url: String) {
        arguments = Bundle().apply { putString("KEY_WEB_URL", url) }
    }

    override fun getUrl(): String? = arguments?.getString("KEY_WEB_URL")

    override fun getAgentWebParent(): ViewGroup = binding.llWeb

    override fun initData() {}

    override fun initView() {}

    override fun initListener() {}
}

/*
 * Shows a staggered list of either intro lines or transition lines from a PronBiasInitBean, plus a
 * start button that calls startListener. newInstance puts the bean and the isIntroPage flag into
 * arguments, and the lazies read them on first use. initView has to create mAdapter before
 * initData's loadItems posts items into it. The same flag chooses both the list source and the
 * button label.
 */
package com.garritor.px.ui.ai

import android.os.Bundle
import com.chad.library.adapter4.BaseQuickAdapter
import com.garritor.px.R
import com.garritor.px.base.BaseFragment
import com.garritor.px.data.PronBiasInitBean
import com.garritor.px.databinding.ActivitySpeechFeatureIntroBinding
import app.remote.SpeechFeaturePresenter

/**
 * 引导提示页面
 */

class IntroFragment : BaseFragment<ActivitySpeechFeatureIntroBinding,IntroFragment,SpeechFeaturePresenter>() {

    fun getIntroFlag(): Boolean? = introFlagLazy.value
    private val beanLazy = kotlin.lazy { arguments?.getSerializable("data") as? PronBiasInitBean }

    /**
     * Defaults to true when the key is missing, but gives null when arguments itself is null.
     */
    private val introFlagLazy = kotlin.lazy { arguments?.getBoolean("isIntroPage", true) }

    /**
     * Set by the host; a click does nothing while this is null.
     */
    var startListener:(()->Unit)?=null

    companion object{
        fun newInstance(data: PronBiasInitBean,isIntroAlt:Boolean): IntroFragment {
            return IntroFragment().apply { arguments = Bundle().apply { putBoolean("isIntroPage", isIntroAlt)
                putSerializable("data",data)
            }  }
        }
    }

    override fun createPresenter(): SpeechFeaturePresenter {
        return SpeechFeaturePresenter()
    }

    private lateinit var mAdapter:IntroAdapter

    private fun bean(): PronBiasInitBean? {
        return beanLazy.value
    }
    override fun initListener() {
        with(binding){
            tvStartTask.setOnClickListener {
                startListener?.invoke()
            }
        }
    }

    override fun initView() {
        with(binding.rvList){
            mAdapter = IntroAdapter()
            mAdapter.setItemAnimation(BaseQuickAdapter.AnimationType.SlideInLeft)
            adapter = mAdapter
        }
    }

    override fun initData() {
        loadItems()
    }

    /**
     * Adds the intro or transition lines one by one, 80 ms apart.
     */
    fun loadItems() {
        val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())
        // A null flag compares false here, so it takes the transition branch.
        val isIntroduce = getIntroFlag()==true
        if (isIntroduce)
            // Line i is posted i*80 ms after the call; for example, index 2 is added at 160 ms, so
            // rows slide in one after another.
            bean()?.intro?.forEachIndexed { index, s ->
            val delayMillis = index * 80L

            mainHandler.postDelayed({
                mAdapter.add(s)
            }, delayMillis)
        }
        else
            bean()?.transition?.forEachIndexed { index, s ->
                val delayMillis = index * 80L

                mainHandler.postDelayed({
                    mAdapter.add(s)
                }, delayMillis)
            }
        // The label is set right away, before the delayed items arrive.
        if (isIntroduce){
            binding.tvStartTask.text = getString(R.string.text_hdttk)
        }else{
            binding.tvStartTask.text = getString(R.string.text_jixu)
        }
    }
}

/*
 * Shows a result screen that compares a bias score with a standard score. A caller builds it
 * through newInstance, which stores a PronBiasInitBean in the arguments, and must then call
 * setScore before the view is set up. setScore turns the raw values into percentages and picks the
 * description and summary texts from that bean. initView then shows those texts, highlights the
 * larger percentage and animates both progress rings from zero. Tapping the start button opens
 * SpeechFeatureActivity and reports the click.
 */
package com.garritor.px.ui.ai

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import com.bumptech.glide.Glide
import com.garritor.px.base.BaseFragment
import com.garritor.px.data.PronBiasInitBean
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.view.CircleProgressView
import app.session.UserSession
import app.remote.CollectListRepository
import com.garritor.px.databinding.ActivitySpeechFeatureEndBinding
import kotlin.math.ceil

class ResultFragment :
    BaseFragment<ActivitySpeechFeatureEndBinding, ResultFragment, CollectListRepository>() {

    companion object {
        fun newInstance(data: PronBiasInitBean): ResultFragment {
            val fragment = ResultFragment()
            val bundle = Bundle()
            bundle.putSerializable("data", data)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createPresenter(): CollectListRepository {
        return CollectListRepository()
    }

    private var biasScore = 0
    private var stndScore = 0
    private var scoreDescTemplate: String? = null
    private var summaryComment: String? = null
    private val moduleName = "声音偏误"

    /**
     * Read from the arguments on first access. It is null when no bean was supplied, and then
     * every image load and text lookup below gets null.
     */
    private val initBean: PronBiasInitBean? by lazy {
        arguments?.getSerializable("data") as? PronBiasInitBean
    }

    override fun initData() {
        Glide.with(this).load(initBean?.flagBias).into(binding.ivBiasFlag)
        Glide.with(this).load(initBean?.avatarBias).into(binding.ivAvartarBias)

        Glide.with(this).load(initBean?.flagStnd).into(binding.ivCnFlag)
        Glide.with(this).load(initBean?.avatarStnd).into(binding.ivAvartarCn)
    }

    override fun initListener() {
        binding.tvStartTask.setOnClickListener { onStartTaskClick(it) }
    }

    override fun initView() {
        Glide.with(this).load(UserSession.instance.getTeacherInfo()?.avatarRoundUrl)
            .into(binding.layoutChat.ivAvatar)

        try {
            // With a bias score of 73 and a standard score of 40, every "{}" in the template
            // becomes "73%", and the first "73%" is coloured. A null template gives an empty text.
            val maxValue = maxOf(biasScore, stndScore)
            binding.tvScoreDesc.text =
                (scoreDescTemplate?.replace("{}", "${maxValue}%") ?: "").highlight(
                    "${maxValue}%",
                    "#926EFD"
                )
        } catch (e: Exception) {
            // If building the span throws, the raw template is shown, with "{}" left in place.
            binding.tvScoreDesc.text = scoreDescTemplate
        }

        animateProgress(binding.biasProgress, biasScore, duration = 1500)
        animateProgress(binding.cnProgress, stndScore, duration = 1500)

        binding.layoutChat.tvName.text = UserSession.instance.getTeacherInfo()?.name
        binding.layoutChat.tvText.text = summaryComment
    }

    /**
     * 带动画的进度更新
     * @param progressBar CircleProgressView 实例
     * @param targetProgress 最终进度值
     * @param duration 动画时长 (默认 1000ms)
     */
    fun animateProgress(
        progressBar: CircleProgressView,
        targetProgress: Int,
        duration: Long = 1000
    ) {
        // Counts from 0 up to targetProgress. Each frame writes the current value into the ring
        // through updateProgress.
        ValueAnimator.ofInt(0, targetProgress).apply {
            this.duration = duration
            addUpdateListener { animation ->
                updateProgress(progressBar, animation)
            }
            start()
        }
    }

    // 用动画当前值更新进度
    private fun updateProgress(
        progressBar: CircleProgressView,
        animation: ValueAnimator
    ) {
        progressBar.progress = animation.animatedValue as Int
    }

    private fun onStartTaskClick(it: View?) {
        // When the fragment is not attached, nothing opens, but the click is still reported below.
        activity?.let { context ->
            context.startActivity(Intent(context, SpeechFeatureActivity::class.java))
        }
        AnalyticsReporter.clickBtn(moduleName, elementName = "下一页")
    }

    /**
     * 高亮指定子字符串（首次出现处）
     * @param target 要高亮的子字符串
     * @param colorHex 颜色值（如 "#FF0000" 或 "red"）
     * @return SpannableString 富文本
     */
    fun String.highlight(target: String, colorHex: String): SpannableString {
        val spannable = SpannableString(this)
        // Only the first match is coloured. When target is absent, the text comes back without any
        // style.
        val start = this.indexOf(target)
        if (start >= 0) {
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor(colorHex)),  // 设置文字颜色
                start,
                start + target.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    fun setScore(biasValue: Float, stndValue: Float) {
        // Each raw value becomes a whole percentage and is rounded up: 0.274 gives ceil(72.6),
        // which is 73. A value of 0 gives 100.
        this.biasScore =
            ceil((1 - biasValue) * 100).toInt()
        this.stndScore =
            ceil((1 - stndValue) * 100).toInt()

        // Key "1" is chosen when the raw standard value is lower. A tie or a lower raw bias value
        // gives key "2".
        val key = if (stndValue < biasValue) "1" else "2"
        // If no entry matches the key, the text kept from an earlier call or null stays in place.
        initBean?.scoringDescTemplate?.find { it.type == key }?.let { textBean ->
            this.scoreDescTemplate = textBean.text
        }
        initBean?.summeryComments?.find { it.type == key }?.let { textBean ->
            this.summaryComment = textBean.text
        }
    }
}

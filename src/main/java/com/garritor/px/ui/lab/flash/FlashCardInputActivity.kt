/*
 * Drives a screen for starting a flash card session in one of two modes: an AI topic mode fed by
 * free text, and a review mode. Tapping one of two cards chooses the mode by swapping which layout
 * and background are visible. On start, suggestion prompts load into a wrapping chip list, and
 * tapping a chip copies its text into the input. The create button reads the mode from layout
 * visibility, asks for audio permission, shows the generating state and posts to the matching
 * endpoint. A non-empty card list opens FlashCardActivity; failures restore the idle state and may
 * offer a membership dialog.
 */
package com.garritor.px.ui.lab.flash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.JsonObject
import com.garritor.px.R
import com.garritor.px.app.App
import com.garritor.px.base.BaseActivity
import com.garritor.px.data.BaseBean
import com.garritor.px.data.FlashCardBean
import com.garritor.px.data.FlashCardPromptBean
import com.garritor.px.databinding.ActivityFlashCardInputBinding
import com.garritor.px.databinding.ItemFlashcardTipsBinding
import com.garritor.px.ui.vip.VipInfoActivity
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.ClickHelper.setOnSingleClickListener
import com.garritor.px.utils.PermissionHelper
import com.garritor.px.utils.requestRefreshToken
import com.garritor.px.utils.setupAutoWrapWithDoneAction

import constants.AppConstants
import app.dialog.TeacherAvatarDialog
import app.network.ApiRequests
import app.network.ResponseObserver

/**
 * 单词闪卡 - AI生成/复习配置页面
 */
class FlashCardInputActivity : BaseActivity<ActivityFlashCardInputBinding>() {

    /**
     * Label sent with every analytics event from this screen: the exposure in initView and each
     * button click.
     */
    private val pageName = "单词闪卡"

    override fun initView() {
        AnalyticsReporter.expose(pageName)
    }

    override fun initData() {
        // Tips appear only when the request succeeds with non-null data; otherwise rvTips never
        // gets an adapter and stays empty.
        getFlashCardPrompts { list -> showPromptTips(list) }
    }

    override fun initListener() {
        binding.etInput.setupAutoWrapWithDoneAction()
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Create is enabled only while the text holds a non-whitespace character, so "  "
            // disables it and " a" enables it; this runs whichever mode is shown.
            override fun afterTextChanged(p0: Editable?) {
                if (p0.toString().isNotBlank()) {
                    setCreateEnabled(true)
                } else {
                    setCreateEnabled(false)
                }
            }
        })

        binding.ivBack.setOnSingleClickListener {
            finish()
        }
        // Switching to topic mode re-checks the current input, since review mode may have left
        // create enabled with an empty field.
        binding.topicCard.setOnSingleClickListener {
            showTopicBackground()
            binding.llTopicLayout.visibility = View.VISIBLE
            binding.llReviewLayout.visibility = View.GONE
            if (binding.etInput.text.toString().isNotBlank()) {
                setCreateEnabled(true)
            } else {
                setCreateEnabled(false)
            }
            AnalyticsReporter.clickBtn(pageName, elementName = "AI主题")
        }
        binding.reviewCard.setOnSingleClickListener {
            showReviewBackground()
            binding.llReviewLayout.visibility = View.VISIBLE
            binding.llTopicLayout.visibility = View.GONE
            // Review mode enables create regardless of what the input holds.
            setCreateEnabled(true)
            AnalyticsReporter.clickBtn(pageName, elementName = "复习")
        }

        binding.tvHistory.setOnSingleClickListener {
            startActivity(Intent(this, FlashCardHistoryActivity::class.java))
            AnalyticsReporter.clickBtn(pageName, elementName = "历史")
        }
        // Mode is not kept in a field; it is inferred from the topic layout's visibility, so every
        // other case, including before either card is tapped, takes the review branch.
        binding.tvCreate.setOnSingleClickListener {
            if (binding.llTopicLayout.visibility == View.VISIBLE) {
                // Nothing is posted and the generating state is not entered until PermissionHelper
                // invokes this callback.
                PermissionHelper.requestAudioPermission(this) {
                    //麦克风权限
                    //AI主题
                    //创建闪卡
                    setGenerating(true)
                    // The trimmed input is the only parameter, so " cats " is sent as
                    // userPrompt=cats.
                    postGenerateFlashCard(mapOf("userPrompt" to binding.etInput.text.toString().trim())) {
                        // FlashCardActivity opens only for a non-empty card list. On this path the
                        // generating state is cleared only by the delayed reset below. Otherwise
                        // it is cleared at once.
                        if (it.list.isNullOrEmpty().not()) {
                            val b: Bundle = Bundle()
                            // The whole FlashCardBean goes under key k_data, so FlashCardActivity
                            // must read it back with that key, and putSerializable needs the bean
                            // to be Serializable.
                            b.putSerializable("k_data", it)
                            val intent: Intent = Intent(this, FlashCardActivity::class.java)
                            intent.putExtras(b)
                            startActivity(intent)

                            //延迟一点加载结束
                            postDelayed({
                                // The delayed reset is skipped when the activity is finishing or
                                // destroyed. The one-second delay keeps the loading view up while
                                // FlashCardActivity opens.
                                if (isFinishing || isDestroyed) return@postDelayed
                                setGenerating(false)
                            }, 1000L)
                        } else {
                            setGenerating(false)
                        }
                    }
                }

                // This click event is sent outside the permission callback, so it is logged
                // whether or not generation actually starts.
                AnalyticsReporter.clickBtn(pageName, elementName = "创建闪卡", ext = JsonObject().also {
                    it.addProperty("value", "AI主题")
                }.toString())
            } else {
                PermissionHelper.requestAudioPermission(this) {
                    //复习
                    //创建闪卡
                    setGenerating(true)
                    // Review mode sends the same userPrompt key with the trimmed input, but posts
                    // to the review endpoint.
                    postGenerateReviewFlashCard(mapOf("userPrompt" to binding.etInput.text.toString().trim())) {
                        // Same result handling as the topic branch: a non-empty list opens
                        // FlashCardActivity with a delayed reset, anything else resets at once.
                        if (it.list.isNullOrEmpty().not()) {
                            val b: Bundle = Bundle()
                            b.putSerializable("k_data", it)
                            val intent: Intent = Intent(this, FlashCardActivity::class.java)
                            intent.putExtras(b)
                            startActivity(intent)

                            //延迟一点加载结束
                            postDelayed({
                                if (isFinishing || isDestroyed) return@postDelayed
                                setGenerating(false)
                            }, 1000L)
                        } else {
                            setGenerating(false)
                        }
                    }
                }

                AnalyticsReporter.clickBtn(pageName, elementName = "创建闪卡", ext = JsonObject().also {
                    it.addProperty("value", "复习")
                }.toString())
            }
        }
    }

    /**
     * 设置创建是否启用
     */
    private fun setCreateEnabled(enabled: Boolean) {
        // Half alpha is the visible disabled cue, and isEnabled keeps taps from reaching the
        // single-click listener.
        binding.tvCreate.alpha = if (enabled) 1F else 0.5F
        binding.tvCreate.isEnabled = enabled
    }

    /**
     * 生成中/没生成中
     */
    private fun setGenerating(generating: Boolean) {
        // The loading row replaces the create button and history link, so neither can be tapped
        // again while a request runs.
        binding.llGenerating.visibility = if (generating) View.VISIBLE else View.GONE
        binding.tvCreate.visibility = if (generating) View.GONE else View.VISIBLE
        binding.tvHistory.visibility = if (generating) View.GONE else View.VISIBLE

        if (generating) {
            binding.ivLoading.playAnimation()
        } else {
            // cancelAnimation runs only while animating, so the repeated idle calls from failures
            // and empty results skip it when nothing is playing.
            if (binding.ivLoading.isAnimating) {
                binding.ivLoading.cancelAnimation()
            }
        }

        // The input is locked while generating and unlocked with every return to idle.
        binding.etInput.isEnabled = generating.not()
    }

    /**
     * Binds each prompt as a chip. Tapping one writes its promptTl into the activity's input,
     * which fires the TextWatcher and so enables create for a non-blank prompt. The adapter holds
     * the activity only to reach its binding.
     */
    private class PromptTipAdapter(
        list: MutableList<FlashCardPromptBean>,
        private val activity: FlashCardInputActivity
    ) :
        BaseQuickAdapter<FlashCardPromptBean, QuickViewHolder>(list) {

        override fun onCreateViewHolder(
            context: Context, parent: ViewGroup, viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_flashcard_tips, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder, position: Int, item: FlashCardPromptBean?
        ) {
            // A null item binds nothing, leaving the recycled view's text and click listener as
            // they were.
            val bean = item ?: return
            val b = ItemFlashcardTipsBinding.bind(holder.itemView)

            b.tvText.text = bean.promptTl
            b.root.setOnSingleClickListener {
                activity.binding.etInput.setText(bean.promptTl)
            }
        }
    }

    /**
     * 闪卡推荐tips
     */
    fun showPromptTips(list: MutableList<FlashCardPromptBean>) {
        //防止闪
        binding.rvTips.itemAnimator = null
        // Chips wrap onto new lines; in right-to-left layouts they are laid out reversed and
        // packed to the end edge so they start from the right.
        val flexBox = FlexboxLayoutManager(this).apply {
            this.flexWrap = FlexWrap.WRAP
            if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                flexDirection = FlexDirection.ROW_REVERSE
                justifyContent = JustifyContent.FLEX_END
            } else {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
            }
        }
        binding.rvTips.layoutManager = flexBox

        // The adapter receives the response list itself, not a copy.
        binding.rvTips.adapter = PromptTipAdapter(list, this)
    }

    /**
     * AI
     * 主题背景显示
     */
    fun showTopicBackground() {
        binding.topicBg.visibility = View.VISIBLE
        binding.reviewBg.visibility = View.GONE
    }

    /**
     * 复习
     * 背景显示
     */
    fun showReviewBackground() {
        binding.topicBg.visibility = View.GONE
        binding.reviewBg.visibility = View.VISIBLE
    }

    /**
     * 获取闪卡提示词
     */
    fun getFlashCardPrompts(callBack: (MutableList<FlashCardPromptBean>) -> Unit) {
        // No parameters are sent, and onFailure does nothing, so a failed request simply leaves
        // the screen without tips.
        ApiRequests.flashCardPrompts(this, emptyMap(),
            object : ResponseObserver<MutableList<FlashCardPromptBean>>() {
                override fun onSuccess(response: BaseBean<MutableList<FlashCardPromptBean>>) {
                    response.data?.let {
                        callBack.invoke(it)
                    }
                }

                override fun onFailure(code: String?, msg: String?) {}

                // Token expiry hands off to requestRefreshToken; this request is not retried here.
                override fun onRefreshToken() {
                    requestRefreshToken()
                }
            })
    }

    /**
     * 创建闪卡
     */
    fun postGenerateFlashCard(
        params: Map<String, Any>, callBack: (FlashCardBean) -> Unit
    ) {
        ApiRequests.generateFlashCard(
            this, params, object : ResponseObserver<FlashCardBean>() {
                override fun onSuccess(response: BaseBean<FlashCardBean>) {
                    // A null data payload calls no callback and clears the generating state set
                    // before the request.
                    response.data?.let {
                        // With non-null data the caller's callback decides when the generating
                        // state ends, either at once or after the delayed reset.
                        callBack.invoke(it)
                    } ?: setGenerating(false)
                }

                // Every failure first restores the idle state. A NO_CREDIT code then shows the
                // membership dialog; any other code passes msg to App.showLong.
                override fun onFailure(code: String?, msg: String?) {
                    setGenerating(false)
                    if (code == AppConstants.NO_CREDIT) {
                        //积分不足
                        showNoCreditDialog()
                    } else {
                        App.showLong(msg)
                    }
                }

                // Token expiry hands off to requestRefreshToken.
                override fun onRefreshToken() {
                    requestRefreshToken()
                }
            })
    }

    /**
     * 创建
     * 复习
     * 闪卡
     */
    fun postGenerateReviewFlashCard(
        params: Map<String, Any>, callBack: (FlashCardBean) -> Unit
    ) {
        // Mirrors postGenerateFlashCard with the review endpoint, using the same null-data,
        // failure and credit handling.
        ApiRequests.generateReviewFlashCard(
            this, params, object : ResponseObserver<FlashCardBean>() {
                override fun onSuccess(response: BaseBean<FlashCardBean>) {
                    response.data?.let {
                        callBack.invoke(it)
                    } ?: setGenerating(false)
                }

                override fun onFailure(code: String?, msg: String?) {
                    setGenerating(false)
                    if (code == AppConstants.NO_CREDIT) {
                        //积分不足
                        showNoCreditDialog()
                    } else {
                        App.showLong(msg)
                    }
                }

                override fun onRefreshToken() {
                    requestRefreshToken()
                }
            })
    }

    private fun showNoCreditDialog() {
        // Both buttons dismiss the dialog; confirm first opens VipInfoActivity.
        val vipDialog = TeacherAvatarDialog(this, false, true).setTitle(getString(R.string.text_xhtx))
            .setDesc(
                getString(R.string.text_njtdsy)
            ).setConfirmBtn(getString(R.string.text_lkjh)) {
                //跳转至会员页面
                startActivity(Intent(this, VipInfoActivity::class.java))
                it.dismiss()
            }.setCancelBtn(getString(R.string.cancel)) {
                it.dismiss()
            }
        vipDialog.show()
    }
}

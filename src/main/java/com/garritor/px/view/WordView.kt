/*
 * Shows a dictionary entry as a wrapping grid of pinyin and character cells, with a collect toggle
 * and a speaker icon. setData stores the entry and a style, then submits either the entry's text
 * list or its ci list to a private adapter, which reads the current style while binding to pick
 * cell and text sizes. The collect icon flips at once and sends a collect or cancel request
 * through the top RxAppCompatActivity; a failed request reverts the icon. A click on the speaker
 * toggles its animation and reports the new state to onSpeakIconClickListener.
 */
package com.garritor.px.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.JsonObject
import com.garritor.px.R
import com.garritor.px.data.BaseBean
import com.garritor.px.data.DictionaryBean
import com.garritor.px.data.PinYinBean
import com.garritor.px.databinding.ItemParaphrasePinyinBinding
import com.garritor.px.databinding.ViewWordBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.ClickHelper
import com.garritor.px.utils.CommonUtils
import com.garritor.px.utils.VibratorHelper
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import app.network.ApiRequests
import app.network.ResponseObserver

class WordView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        /**
         * STYLE_SCENE_PREPARE switches the submitted list to text, the request id to dictCiId,
         * adds analytics reporting and uses the smaller cell sizes. Any other value behaves as
         * STYLE_NORMAL.
         */
        val STYLE_NORMAL = 1
        val STYLE_SCENE_PREPARE = 2
    }

    /**
     * With attachToParent set to true, the inflated layout is added into this FrameLayout. The
     * first access to binding, made from init, triggers the inflation.
     */
    private val bindingLazy: Lazy<ViewWordBinding> =
        lazy { ViewWordBinding.inflate(LayoutInflater.from(context), this, true) }

    private val binding: ViewWordBinding by bindingLazy

    private var style = STYLE_NORMAL
    private var currentData: DictionaryBean? = null

    /**
     * This is assigned only in setupFlexLayout, which init runs, so it is ready before any call to
     * setData.
     */
    private lateinit var pinyinAdapter: BaseQuickAdapter<PinYinBean, QuickViewHolder>
    /**
     * The listener receives true when a click starts the speaker animation and false when a click
     * stops it. startSpeakIconAnim and stopSpeakIconAnim do not call it.
     */
    var onSpeakIconClickListener: ((Boolean) -> Unit)? = null

    init {
        setupFlexLayout()
        setupListeners()
    }

    /**
     * style is stored before the list is submitted because the adapter reads it while binding the
     * new cells. A null entry leaves the collect icon unselected.
     */
    @JvmOverloads
    fun setData(data: DictionaryBean?, style: Int = STYLE_NORMAL) {
        this.currentData = data
        this.style = style
        binding.ivCollect.isSelected = data?.collected ?: false

        if (style == STYLE_SCENE_PREPARE) {
            pinyinAdapter.submitList(data?.text)
        } else {
            pinyinAdapter.submitList(data?.ci)
        }
    }

    private fun setupListeners() {
        binding.ivCollect.setOnClickListener { view ->
            VibratorHelper.click()
            // The icon state is flipped and copied into currentData before the request is sent, so
            // the UI responds immediately.
            binding.ivCollect.isSelected = !binding.ivCollect.isSelected
            currentData?.collected = binding.ivCollect.isSelected
            if (binding.ivCollect.isSelected) {
                if (style == STYLE_SCENE_PREPARE) {
                    // Scene-prepare entries are referenced by dictCiId and others by id. The
                    // analytics content is the entry's characters joined with no separator; a null
                    // character contributes nothing.
                    collect(mapOf("type" to 2, "refId" to currentData?.dictCiId))
                    AnalyticsReporter.clickBtn(
                        pageName = "场景预习_单词",
                        location = "收藏",
                        content = currentData?.text?.joinToString("") { it.text ?: "" } ?: "",
                        extra = JsonObject().apply { addProperty("value", "收藏") }
                            .toString())
                } else {
                    collect(mapOf("type" to 2, "refId" to currentData?.id))
                }
            } else {
                if (style == STYLE_SCENE_PREPARE) {
                    cancelCollect(mapOf("type" to 2, "refId" to currentData?.dictCiId))
                    AnalyticsReporter.clickBtn(
                        pageName = "场景预习_单词",
                        location = "收藏",
                        content = currentData?.text?.joinToString("") { it.text ?: "" } ?: "",
                        extra = JsonObject().apply { addProperty("value", "取消收藏") }
                            .toString())
                } else {
                    cancelCollect(mapOf("type" to 2, "refId" to currentData?.id))
                }
            }
        }

        with(ClickHelper) {
            // setOnSingleClickListener comes from ClickHelper, brought into scope by with.
            // isPlaying decides the direction: a playing icon is stopped and the listener gets
            // false; otherwise the icon is started and the listener gets true.
            binding.speakIcon.setOnSingleClickListener { it ->
                if (binding.speakIcon.isPlaying) {
                    binding.speakIcon.stopAnim()
                    onSpeakIconClickListener?.invoke(false)
                } else {
                    binding.speakIcon.startAnim()
                    onSpeakIconClickListener?.invoke(true)
                }
            }
        }
    }

    private fun setupFlexLayout() {
        // With no item animator, resubmitted lists rebind without change animations.
        binding.gridFlow.itemAnimator = null
        val layoutManager = FlexboxLayoutManager(binding.gridFlow.context).apply {
            flexWrap = FlexWrap.WRAP
            // 判断是否是 RTL（从右到左）布局
            val isRtl = binding.gridFlow.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
            flexDirection = if (isRtl) {
                FlexDirection.ROW_REVERSE
            } else {
                FlexDirection.ROW
            }
            justifyContent = if (isRtl) {
                JustifyContent.FLEX_END
            } else {
                JustifyContent.FLEX_START
            }
        }
        binding.gridFlow.layoutManager = layoutManager

        // The adapter is declared inline so that onBindViewHolder can read this view's style
        // field.
        pinyinAdapter = object :
            BaseQuickAdapter<PinYinBean, QuickViewHolder>() {
            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                return QuickViewHolder(R.layout.item_paraphrase_pinyin, parent)
            }

            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: PinYinBean?
            ) {
                item ?: return
                val binding = ItemParaphrasePinyinBinding.bind(holder.itemView)
                // Scene-prepare cells use 16 and 26 dip text and a frame sized by
                // CommonUtils.getDp(42); normal cells use 20 and 35 dip and getDp(55). Both
                // branches set every size because a recycled holder may have been bound under the
                // other style.
                if (style == STYLE_SCENE_PREPARE) {
                    binding.tvPinyin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    binding.tvText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26f)
                    binding.frame.layoutParams.also { params ->
                        params.width = CommonUtils.getDp(42)
                        params.height = CommonUtils.getDp(42)
                    }.let {
                        binding.frame.layoutParams = it
                    }
                } else {
                    binding.tvPinyin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
                    binding.tvText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35f)
                    binding.frame.layoutParams.also { params ->
                        params.width = CommonUtils.getDp(55)
                        params.height = CommonUtils.getDp(55)
                    }.let {
                        binding.frame.layoutParams = it
                    }
                }
                binding.tvText.text = item.text
                binding.tvPinyin.text = item.pinyin
                
                // 更新 marginRight
                val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
                // Every cell except the last gets a right margin of -2 dp; with four items,
                // positions 0 to 2 get -2 dp and position 3 gets 0. The margin is set on every
                // bind, so a recycled cell that used to be last is corrected.
                layoutParams.rightMargin = if (position == items.size - 1) 0 else SizeUtils.dp2px(-2f)
                holder.itemView.layoutParams = layoutParams
            }
        }
        binding.gridFlow.adapter = pinyinAdapter
    }

    private fun cancelCollect(mapOf: Map<String, Any?>) {
        // When the top activity is not an RxAppCompatActivity, no request is sent and the icon
        // keeps its flipped state.
        if (ActivityUtils.getTopActivity() !is RxAppCompatActivity) return
        ApiRequests.abolishCollected(ActivityUtils.getTopActivity() as RxAppCompatActivity,
            mapOf,
            object : AbolishCallback() {
                override fun onFailure(errorCode: String?, msg: String?) {
                    // A failed cancel means the entry is still collected, so the icon is set back
                    // to selected.
                    binding.ivCollect.isSelected = true
                }
            })
    }

    private fun collect(map: Map<String, Any?>) {
        if (ActivityUtils.getTopActivity() !is RxAppCompatActivity) return
        ApiRequests.collect(ActivityUtils.getTopActivity() as RxAppCompatActivity,
            map,
            object : CollectCallback() {
                override fun onFailure(errorCode: String?, msg: String?) {
                    // A failed collect request sets the icon back to unselected.
                    binding.ivCollect.isSelected = false
                }
            })
    }

    /**
     * Outcomes are ignored here; the request sites restore the icon state when a request fails.
     */
    open class CollectCallback : ResponseObserver<Any>() {
        override fun onRefreshToken() {

        }

        override fun onSuccess(bean: BaseBean<Any>) {

        }

        override fun onFailure(errorCode: String?, msg: String?) {

        }

    }

    /**
     * This has the same empty handlers as CollectCallback and is used for cancel requests;
     * cancelCollect overrides only onFailure.
     */
    open class AbolishCallback : ResponseObserver<Any>() {
        override fun onRefreshToken() {

        }

        override fun onSuccess(bean: BaseBean<Any>) {

        }

        override fun onFailure(errorCode: String?, msg: String?) {

        }

    }


    // 设置收藏图标的显示/隐藏
    fun setCollectViewVisible(isVisible: Boolean) {
        // An exception raised while touching the binding is printed and caught here, so it does
        // not reach the caller; the two anim methods below do the same.
        try {
            binding.ivCollect.visibility = if (isVisible) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 启动喇叭动画
    fun startSpeakIconAnim() {
        try {
            binding.speakIcon.startAnim()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 停止喇叭动画
    fun stopSpeakIconAnim() {
        try {
            binding.speakIcon.stopAnim()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * A settings screen that previews and saves how chat text is displayed: a three-step seek bar
 * picks a font size, and two toggles switch a fixed sample sentence between pinyin and tone marks.
 * On start it reads a config from the intent extra "data" and pushes its modes into the adapter,
 * the toggles and the seek bar. After that, seek bar moves update both the sample text size and
 * the adapter's font mode. Confirm sends fontMode and pinyinMode through the view model and closes
 * the screen when the callback fires.
 */
package com.garritor.px.ui.chat

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import chat.adapter.PinyinAdapter
import com.blankj.utilcode.util.SizeUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.data.ChitChatCfgBean
import com.garritor.px.data.PinYinBean
import com.garritor.px.databinding.ActivityChatShowModeBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.ButtonSoundPlayer
import com.garritor.px.utils.CommonUtils
import app.viewmodel.ChatViewModel
import shape.ShapeBuilder

class ChatShowModeActivity : BaseVMActivity<ActivityChatShowModeBinding, ChatViewModel>() {
    private val title: String = "显示模式"
    /**
     * Starts at -1, so the first user move to any step plays the click sound.
     */
    private var lastSeekProgress = -1
    /**
     * Number of font steps. The seek bar max is one less, so progress runs 0..2.
     */
    private val tickCount = 3
    private lateinit var mPinyinAdapter: PinyinAdapter

    /**
     * Is null when the "data" extra is missing or is not a ChitChatCfgBean; applyChatCfg then
     * falls back to mode 1.
     */
    val mData: ChitChatCfgBean? by lazy {
        parseChatCfg()
    }

    /**
     * fontMode holds progress + 1 (1..3). pinyinMode is 1 for pinyin and 2 for tone marks. Both
     * are sent as they are by getNetParams.
     */
    var fontMode = 1
    var pinyinMode = 1

    /**
     * Sample sentence shown in the preview. The comma entry has empty pinyin and tone, so only its
     * text is shown.
     */
    val pinyinList: List<PinYinBean> = listOf(
        PinYinBean().apply { pinyin = "tuōdòng";tone = "一＼";text = "拖动" },
        PinYinBean().apply { pinyin = "xiàmiàn";tone = "＼＼";text = "下面" },
        PinYinBean().apply { pinyin = "huákuài";tone = "／＼";text = "滑块" },
        PinYinBean().apply { pinyin = "";tone = "";text = "，" },
        PinYinBean().apply { pinyin = "kěyǐ";tone = "∨∨";text = "可以" },
        PinYinBean().apply { pinyin = "shèzhì";tone = "＼＼";text = "设置" },
        PinYinBean().apply { pinyin = "duìhuà";tone = "＼＼";text = "对话" },
        PinYinBean().apply { pinyin = "de";tone = "°";text = "的" },
        PinYinBean().apply { pinyin = "zìtǐ";tone = "＼∨";text = "字体" },
        PinYinBean().apply { pinyin = "dàxiǎo";tone = "＼∨";text = "大小" }
    )

    override fun initView() {
        // In RTL the bubble corners are mirrored: the small 3dp corner of layoutRight and the zero
        // corner of layoutLeft switch sides.
        if (CommonUtils.isRTL(this)) {
            ShapeBuilder().apply {
                setShapeCornersTopLeftRadius(SizeUtils.dp2px(3f))
                setShapeCornersTopRightRadius(SizeUtils.dp2px(13f))
                setShapeCornersBottomLeftRadius(SizeUtils.dp2px(13f))
                setShapeCornersBottomRightRadius(SizeUtils.dp2px(13f))
                setShapeSolidColor(Color.parseColor("#E5E8FC"))
                into(binding.layoutRight)
            }
            binding.layoutLeft.setSpecialCorner(
                SizeUtils.dp2px(13f),
                0,
                SizeUtils.dp2px(13f),
                SizeUtils.dp2px(13f)
            )
        } else {
            ShapeBuilder().apply {
                setShapeCornersTopLeftRadius(SizeUtils.dp2px(13f))
                setShapeCornersTopRightRadius(SizeUtils.dp2px(3f))
                setShapeCornersBottomLeftRadius(SizeUtils.dp2px(13f))
                setShapeCornersBottomRightRadius(SizeUtils.dp2px(13f))
                setShapeSolidColor(Color.parseColor("#E5E8FC"))
                into(binding.layoutRight)
            }
            binding.layoutLeft.setSpecialCorner(
                0,
                SizeUtils.dp2px(13f),
                SizeUtils.dp2px(13f),
                SizeUtils.dp2px(13f)
            )
        }

        // Order matters: setupFlowList creates the lateinit mPinyinAdapter before applyChatCfg
        // uses it, and setupSeekBar installs the listener first so seekToIndex in applyChatCfg
        // also resizes the preview.
        setupSeekBar()

        setupFlowList()

        applyChatCfg()

        AnalyticsReporter.expose(title)
    }

    override fun initData() {

    }

    override fun initListener() {
        binding.apply {
            ivBack.setOnClickListener(::onBackClick)
            tvSelectPinyin.setOnClickListener(::onPinyinModeClick)
            tvSelectTone.setOnClickListener(::onToneModeClick)
            tvConfirm.setOnClickListener(::onConfirmClick)
        }

    }

    private fun onBackClick(vw: View) {
        finish()
    }

    private fun onPinyinModeClick(vw: View) {
        pinyinMode = 1
        binding.tvSelectPinyin.isSelected = true
        binding.tvSelectTone.isSelected = false
        mPinyinAdapter.displayPinyinMode = pinyinMode
        mPinyinAdapter.notifyDataSetChanged()
    }

    private fun onToneModeClick(vw: View) {
        pinyinMode = 2
        binding.tvSelectPinyin.isSelected = false
        binding.tvSelectTone.isSelected = true
        mPinyinAdapter.displayPinyinMode = pinyinMode
        mPinyinAdapter.notifyDataSetChanged()
    }

    private fun onConfirmClick(vw: View) {
        updateChitChatCfg()
        AnalyticsReporter.clickBtn(title, null, "确定")
    }

    private fun setupSeekBar() {

        // With tickCount 3 the max is 2, giving exactly three snap positions.
        binding.seekBar.max = tickCount - 1

        // Posted so the seek bar has been measured; its width and height are 0 before layout.
        binding.seekBar.post { addSeekBarTicks() }

        binding.seekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(
                seek: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // The sound plays only for user drags that reach a new step. Programmatic changes
                // from seekToIndex still apply the font size, but silently.
                if (fromUser && progress != lastSeekProgress) {
                    ButtonSoundPlayer.click()
                    lastSeekProgress = progress
                }
                applyFontSize(progress)
            }

            override fun onStartTrackingTouch(seek: SeekBar) {}

            override fun onStopTrackingTouch(seek: SeekBar) {}
        })
    }

    private fun addSeekBarTicks() {
        val seek = binding.seekBar
        // Track width without padding. Ticks are spread across it, e.g. width 300 and index 1
        // gives 300*1/2 = 150, then paddingStart is added and half the tick width subtracted to
        // centre the tick.
        val width = seek.width - seek.paddingStart - seek.paddingEnd
        val tickHeight = SizeUtils.dp2px(8f)
        val tickWidth = SizeUtils.dp2px(3f)

        repeat(tickCount) { index ->
            val tick = View(this@ChatShowModeActivity).apply {
                layoutParams = FrameLayout.LayoutParams(tickWidth, tickHeight)
                setBackgroundColor(Color.parseColor("#D8D8D8"))
                translationX = seek.paddingStart +
                        (width * index / (tickCount - 1)).toFloat() - tickWidth / 2f
                // Centres the tick vertically on the seek bar.
                translationY = seek.height / 2f - tickHeight / 2f
            }
            binding.tickContainer.addView(tick)
        }
    }
    private fun parseChatCfg(): ChitChatCfgBean? {
        val data = intent.getSerializableExtra("data")
        return if (data is ChitChatCfgBean) {
            data
        } else {
            null
        }
    }

    private fun onUpdateSuccess(data: Any?) {
        loadDialog.dismiss()
        finish()
    }

    /**
     * The loading dialog is dismissed only in onUpdateSuccess, which also finishes the activity.
     */
    fun updateChitChatCfg() {
        loadDialog.show()
        // The cast holds because linkedMapOf returns a mutable LinkedHashMap.
        viewModel?.updateChitChatCfg(this, getNetParams() as MutableMap<String, Any>) {
            onUpdateSuccess(it)
        }
    }

    private fun setupFlowList() {
        val flow = binding.flow

        // Words wrap onto new lines. In RTL they are laid out reversed and aligned to the end
        // edge.
        val fblm = FlexboxLayoutManager(thisActivity).apply {
            flexWrap = FlexWrap.WRAP
            // --- 处理 RTL 语言 ---
            if (flow.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                flexDirection = FlexDirection.ROW_REVERSE // 反向排列
                justifyContent = JustifyContent.FLEX_END // 内容靠右对齐
            } else {
                flexDirection = FlexDirection.ROW // 正常排列
                justifyContent = JustifyContent.FLEX_START // 内容靠左对齐
            }
        }
        flow.layoutManager = fblm

        mPinyinAdapter = PinyinAdapter()
        flow.adapter = mPinyinAdapter
        mPinyinAdapter.submitList(pinyinList)
    }

    private fun seekToIndex(index: Int) {
        // Ignores indices outside 0..tickCount-1, so a bad stored value cannot move the bar out of
        // range.
        if (index !in 0 until tickCount) return
        binding.seekBar.progress = index
    }

    private fun applyChatCfg() {

        // Both modes default to 1 when no config was passed or its field is null.
        pinyinMode = mData?.displayPinyinMode ?: 1
        fontMode = mData?.displayFontSize ?: 1
        try {
            mPinyinAdapter.displayPinyinMode = pinyinMode
            mPinyinAdapter.displayFontSize = fontMode
            mPinyinAdapter.submitList(pinyinList)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Toggle state mirrors the loaded mode. Any value other than 1 selects the tone toggle.
        if (pinyinMode == 1) {
            binding.tvSelectPinyin.isSelected = true
            binding.tvSelectTone.isSelected = false
        } else {
            binding.tvSelectPinyin.isSelected = false
            binding.tvSelectTone.isSelected = true
        }

        try {
            // Maps fontMode 1..3 to seek index 0..2. Any other value falls back to the smallest
            // size.
            when (fontMode) {
                1 -> seekToIndex(0)
                2 -> seekToIndex(1)
                3 -> seekToIndex(2)
                else -> seekToIndex(0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Maps a step to fontMode and a preview size: 0→1/16dp, 1→2/18dp, 2→3/20dp. Anything else
     * falls back to 1/16dp.
     */
    private fun applyFontSize(progress: Int) {
        when (progress) {
            0 -> {
                fontMode = 1
                setupUserFontSize(16)
            }

            1 -> {
                fontMode = 2
                setupUserFontSize(18)
            }

            2 -> {
                fontMode = 3
                setupUserFontSize(20)
            }

            else -> {
                fontMode = 1
                setupUserFontSize(16)
            }
        }


        // Redraws the sample words with the new size so they match the user bubble.
        mPinyinAdapter.displayFontSize = fontMode
        mPinyinAdapter.notifyDataSetChanged()
    }

    private fun setupUserFontSize(sizeDp: Int) {
        // Uses dp units, so the preview size does not follow the system font scale setting.
        binding.tvUserItemText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp.toFloat())
    }

    /**
     * Request body for the save call, built from the current on-screen state rather than the
     * config that was loaded.
     */
    fun getNetParams(): Map<String, Any?> {
        return linkedMapOf(
            "displayFontSize" to fontMode,
            "displayPinyinMode" to pinyinMode
        )
    }

}

/*
 * Shows and edits the chat tutor settings: voice speed, teacher style, tip language, tip level and
 * tip count, plus switches for translation, reply scoring and tips. Each option row is a
 * horizontal RecyclerView whose adapter marks as selected the item at an index held by the
 * activity. A click sets that index, redraws the row, saves the whole settings map through the
 * view model and reports an analytics click. On every onStart the config is fetched again, and its
 * coded fields are mapped back onto indexes and switch states. getNetParams does the reverse
 * mapping, so the two directions must stay in agreement.
 */
package com.garritor.px.ui.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.gson.JsonObject
import com.garritor.px.R
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.data.ChitChatCfgBean
import com.garritor.px.databinding.ActivityAiChatSettingsBinding
import com.garritor.px.databinding.ItemChatSettingsBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.ClickHelper
import com.garritor.px.utils.LanguageManager
import com.garritor.px.utils.resourceString
import com.garritor.px.utils.setTranslateStatusBar
import java.util.Locale
import app.dialog.TwoButtonDialog
import app.session.UserSession
import app.viewmodel.ChatViewModel

class AIChatSettingActivity : BaseVMActivity<ActivityAiChatSettingsBinding, ChatViewModel>() {
    private lateinit var speedAdapter: SpeedAdapter
    private lateinit var teacherStyleAdapter: TeacherStyleAdapter
    private lateinit var langAdapter: LangAdapter
    private lateinit var levelAdapter: LevelAdapter
    private lateinit var countAdapter: CountAdapter
    /**
     * Last config returned by getChitChatCfg. It stays null until the first load completes; until
     * then getNetParams sends a null id and the show-mode page receives a null "data" extra.
     */
    private var chitChatCfg: ChitChatCfgBean? = null
    /**
     * Selected positions in the five adapters. All start at 0, so the first item shows as selected
     * until a load replaces them. getNetParams indexes adapter items with speedIndex and
     * countIndex, so those two must stay inside their lists' ranges.
     */
    private var speedIndex: Int = 0
    private var teacherStyleIndex: Int = 0
    private var langIndex: Int = 0
    private var levelIndex: Int = 0
    private var countIndex: Int = 0

    /**
     * Replaced by the "pageName" intent extra when one is given, and passed as the page name in
     * every analytics click on this screen.
     */
    var pageName: String = "和老师聊天设置页" // 页面名称

    override fun initView() {
        setTranslateStatusBar()
        intent.getStringExtra("pageName")?.let {
            this.pageName = it
        }

        // The tips switch starts on, so the tip options are visible before the config arrives;
        // loadChitChatCfg then sets it from tipEnabled.
        binding.ivSuggestSwitch.isSelected = true
        // voiceSpeed values sent as they are. A loaded voiceSpeed selects an item only if it
        // equals one of these exactly, for example 1.0 selects index 1; any other value leaves the
        // previous index in place.
        val datas = mutableListOf(0.8f, 1.0f, 1.2f)
        binding.rvVoiceSpeed.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        speedAdapter = SpeedAdapter(datas, this)
        // Every row handler keeps this order: store the index, redraw so the adapter re-reads it,
        // save, then report the clicked value.
        speedAdapter.setOnItemClickListener { adapter, _, position ->
            speedIndex = position
            adapter.notifyDataSetChanged()
            // Saves every setting, not only this row, because getNetParams rebuilds the full map
            // from the current indexes and switches.
            updateChitChatCfg()
            val jsonObject = JsonObject().apply {
                addProperty("value", adapter.getItem(position))
            }
            AnalyticsReporter.clickBtn(pageName, null, "语音速度", null, jsonObject.toString())
        }
        binding.rvVoiceSpeed.adapter = speedAdapter

        // Index 0 is sent as teacherLevel 1 and index 1 as teacherLevel 2.
        val teacherStyleDatas = mutableListOf(getString(R.string.text_jiandan), getString(R.string.text_biaozhun))
        binding.rvTeacherStyle.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        teacherStyleAdapter = TeacherStyleAdapter(teacherStyleDatas, this)
        teacherStyleAdapter.setOnItemClickListener { adapter, _, position ->
            teacherStyleIndex = position
            adapter.notifyDataSetChanged()
            updateChitChatCfg()
            val jsonObject = JsonObject().apply {
                addProperty("value", adapter.getItem(position))
            }
            AnalyticsReporter.clickBtn(pageName, null, "老师风格", null, jsonObject.toString())
        }
        binding.rvTeacherStyle.adapter = teacherStyleAdapter

        // When the app language is not Chinese the list is [app language name, Chinese]; when it
        // is Chinese the list is just [Chinese]. Chinese is therefore always the last item, which
        // updateLangSelection relies on. For example, an English app gives [English, Chinese], and
        // tipLang 1 selects index 1.
        val langDatas = arrayListOf<String>()
        val languageManager = LanguageManager
        if (!languageManager.isCN()) {
            langDatas.add(languageManager.getLanguageDisplayName())
        }
        langDatas.add(resourceString(R.string.Chinese))

        binding.rvSuggestLang.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        langAdapter = LangAdapter(langDatas, this)
        langAdapter.setOnItemClickListener { adapter, _, position ->
            langIndex = position
            adapter.notifyDataSetChanged()
            updateChitChatCfg()
            val jsonObject = JsonObject().apply {
                addProperty("value", adapter.getItem(position))
            }
            AnalyticsReporter.clickBtn(pageName, null, "提示语言", null, jsonObject.toString())
        }
        binding.rvSuggestLang.adapter = langAdapter


        // Uses the same labels as the teacher style row; index 0 is sent as tipLevel 1 and index 1
        // as tipLevel 2.
        val levelDatas = mutableListOf(getString(R.string.text_jiandan), getString(R.string.text_biaozhun))
        binding.rvSuggestLevel.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        levelAdapter = LevelAdapter(levelDatas, this)
        levelAdapter.setOnItemClickListener { adapter, _, position ->
            levelIndex = position
            adapter.notifyDataSetChanged()
            updateChitChatCfg()
            val jsonObject = JsonObject().apply {
                addProperty("value", adapter.getItem(position))
            }
            AnalyticsReporter.clickBtn(pageName, null, "提示难度", null, jsonObject.toString())
        }
        binding.rvSuggestLevel.adapter = levelAdapter


        // tipAmount values sent as they are, so a loaded tipAmount of 3 selects index 2.
        val countDatas = mutableListOf(1, 2, 3)
        binding.rvSuggestCount.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        countAdapter = CountAdapter(countDatas, this)
        countAdapter.setOnItemClickListener { adapter, _, position ->
            countIndex = position
            adapter.notifyDataSetChanged()
            updateChitChatCfg()
            val jsonObject = JsonObject().apply {
                addProperty("value", adapter.getItem(position))
            }
            AnalyticsReporter.clickBtn(pageName, null, "提示条数", null, jsonObject.toString())
        }
        binding.rvSuggestCount.adapter = countAdapter
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        with(ClickHelper) {
            binding.flShowMode.setOnSingleClickListener {
                val bundle = Bundle()
                // Hands the last loaded config to ChatShowModeActivity. On return, onStart reloads
                // the config, so tvShowMode reflects what was chosen there.
                bundle.putSerializable("data", chitChatCfg)
                startActivity(Intent(this@AIChatSettingActivity, ChatShowModeActivity::class.java).apply {
                    putExtras(bundle)
                })
            }
        }
        // Each switch flips its state before saving, because getNetParams reads isSelected; saving
        // first would send the old value.
        binding.ivTranslateSwitch.setOnClickListener {
            binding.ivTranslateSwitch.isSelected = !binding.ivTranslateSwitch.isSelected
            updateChitChatCfg()
            val jsonObject = JsonObject().apply {
                addProperty("value", if (binding.ivTranslateSwitch.isSelected) 1 else 0)
            }
            AnalyticsReporter.clickBtn(pageName, null, "翻译", null, jsonObject.toString())
        }
        binding.ivScoreSwitch.setOnClickListener {
            binding.ivScoreSwitch.isSelected = !binding.ivScoreSwitch.isSelected
            updateChitChatCfg()
            val jsonObject = JsonObject().apply {
                addProperty("value", if (binding.ivScoreSwitch.isSelected) 1 else 0)
            }
            AnalyticsReporter.clickBtn(pageName, null, "回答评分", null, jsonObject.toString())
        }
        binding.ivSuggestSwitch.setOnClickListener {
            binding.ivSuggestSwitch.isSelected = !binding.ivSuggestSwitch.isSelected
            // Hiding the tip options does not reset language, level or count; getNetParams still
            // sends them along with tipEnabled 0.
            binding.llSuggestLayout.visibility = if (binding.ivSuggestSwitch.isSelected) View.VISIBLE else View.GONE
            updateChitChatCfg()
            val jsonObject = JsonObject().apply {
                addProperty("value", if (binding.ivSuggestSwitch.isSelected) 1 else 0)
            }
            AnalyticsReporter.clickBtn(pageName, null, "提示", null, jsonObject.toString())
        }

        binding.tvClearMessage.setOnClickListener {
            // Confirm sits on the left and cancel on the right.
            TwoButtonDialog(this)
                .setTitle(getString(R.string.text_qdqk))
                .setDesc(getString(R.string.text_ltjlqkh))
                .setCanceledOnTouchOut(true)
                .setCancel(true)
                .setLeftBtn(getString(R.string.confirm)) { dialog ->
                    loadDialog.show()
                    // Clears the history for the current timbreId. When the callback runs, it
                    // closes the loading dialog, finishes any AIChatActivity and then this page.
                    viewModel?.clearHistory(this, mutableMapOf("timbreId" to UserSession.timbreId())) {
                        loadDialog.dismiss()
                        ActivityUtils.finishActivity(AIChatActivity::class.java)
                        finish()
                    }
                }
                .setRightBtn(getString(R.string.cancel)) { dialog ->
                    dialog.dismiss()
                }.show()
        }
    }

    override fun initData() {

    }

    /**
     * Reloading here rather than in initData also refreshes the page each time it returns to the
     * foreground.
     */
    override fun onStart() {
        super.onStart()
        loadChitChatCfg()
    }

    /**
     * The loading dialog is dismissed only inside the callback, after every field has been
     * applied.
     */
    private fun loadChitChatCfg() {
        loadDialog.show()
        viewModel?.getChitChatCfg(this) { chitChatCfg ->
            this.chitChatCfg = chitChatCfg
           // Codes that are not recognised fall back to the first label, so a displayPinyinMode of
           // 0 shows the same text as 1.
           var showMode = when (chitChatCfg.displayPinyinMode) {
                1 -> {
                    getString(R.string.text_pywz)
                }
                2 -> {
                    getString(R.string.text_sdwz)
                }
                else -> {
                    getString(R.string.text_pywz)
                }
            }
           // The font size label is appended after a comma; any size code other than 2 or 3 shows
           // the standard label.
           showMode += "," +  when (chitChatCfg.displayFontSize) {
                1 -> {
                    getString(R.string.text_biaozhun)
                }
                2 -> {
                    getString(R.string.text_jiaod)
                }
                3 -> {
                    getString(R.string.text_chaod)
                }
                else -> {
                    getString(R.string.text_biaozhun)
                }
            }
            binding.tvShowMode.text = showMode

            // Adapter selections are restored before the switches. Each update method triggers
            // only a redraw, not a save, so loading never writes back.
            updateSpeedSelection(chitChatCfg)
            updateLangSelection(chitChatCfg)
            // Level and count are synced from the config whether or not tips are on, since
            // getNetParams always sends them.
            updateLevelSelection(chitChatCfg)
            updateCountSelection(chitChatCfg)
            if (chitChatCfg.tipEnabled == 1) {
                binding.ivSuggestSwitch.isSelected = true
                binding.llSuggestLayout.visibility = View.VISIBLE
            } else {
                binding.ivSuggestSwitch.isSelected = false
                binding.llSuggestLayout.visibility = View.GONE
            }
            updateTeacherStyleSelection(chitChatCfg)

            // Any value other than 1 counts as off, for these switches and for tipEnabled.
            binding.ivTranslateSwitch.isSelected = chitChatCfg.translateEnabled == 1
            binding.ivScoreSwitch.isSelected = chitChatCfg.replyScoringEnabled == 1
            loadDialog.dismiss()
        }
    }

    /**
     * Scans for the first item equal to tipAmount. The return exits the whole method on a match.
     * If nothing matches, or the config is null, countIndex and the row stay as they were.
     */
    private fun updateCountSelection(chitChatCfg: ChitChatCfgBean?) {
        chitChatCfg?.let {
            countAdapter.items.forEachIndexed { index, item ->
                if (item == chitChatCfg.tipAmount) {
                    this.countIndex = index
                    countAdapter.notifyDataSetChanged()
                    return
                }
            }
        }
    }

    /**
     * tipLang 1 selects the last item (Chinese); any other value selects index 0. In a Chinese app
     * the list has a single item, so both cases land on index 0.
     */
    private fun updateLangSelection(chitChatCfg: ChitChatCfgBean?) {
        chitChatCfg ?: return
        this.langIndex = if (chitChatCfg.tipLang == 1) {
            langAdapter.items.lastIndex
        } else {
            0
        }
        langAdapter.notifyDataSetChanged()
    }

    /**
     * tipLevel 2 gives index 1, and every other value gives index 0, mirroring the mapping in
     * getNetParams.
     */
    private fun updateLevelSelection(chitChatCfg: ChitChatCfgBean?) {
        chitChatCfg ?: return
         this.levelIndex = when (chitChatCfg.tipLevel) {
            1 -> 0
            2 -> 1
            else -> 0
        }
        levelAdapter.notifyDataSetChanged()
    }

    /**
     * Takes a non-null config, unlike the other update methods; teacherLevel 2 gives index 1 and
     * every other value gives index 0.
     */
    private fun updateTeacherStyleSelection(chitChatCfg: ChitChatCfgBean) {
        this.teacherStyleIndex = when (chitChatCfg.teacherLevel) {
            1 -> 0
            2 -> 1
            else -> 0
        }
        teacherStyleAdapter.notifyDataSetChanged()
    }

    /**
     * Same first-match search as updateCountSelection, using exact equality against voiceSpeed, so
     * 1.2 selects index 2.
     */
    private fun updateSpeedSelection(chitChatCfg: ChitChatCfgBean?) {
        chitChatCfg?.let {
            speedAdapter.items.forEachIndexed { index, item ->
                if (item == chitChatCfg.voiceSpeed) {
                    this.speedIndex = index
                    speedAdapter.notifyDataSetChanged()
                    return
                }
            }
        }
    }

    /**
     * Builds the full settings map from current UI state rather than from chitChatCfg, so only id
     * comes from the loaded config. For example, speedIndex 2, levelIndex 1 and countIndex 0 give
     * voiceSpeed 1.2, tipLevel 2 and tipAmount 1.
     */
    fun getNetParams(): MutableMap<String, Any?> {
        val params = mutableMapOf<String, Any?>()
        params["id"] = chitChatCfg?.id
        params["voiceSpeed"] = speedAdapter.items[speedIndex]
        params["tipEnabled"] = if (binding.ivSuggestSwitch.isSelected) 1 else 0
 
        val isCN = LanguageManager.isCN()
        // In a Chinese app tipLang is always 1. Elsewhere, index 1 is the Chinese item and sends
        // 1, while index 0, the app language, sends 0.
        val tipLang = if (isCN || langIndex == 1) {
            1
        } else {
            0
        }
        params["tipLang"] = tipLang
        val tipLevel = if (levelIndex == 0) {
            1
        } else {
            2
        }
        params["tipLevel"] = tipLevel
        params["tipAmount"] = countAdapter.items[countIndex]
        val teacherLevel = if (teacherStyleIndex == 0) {
            1
        } else {
            2
        }
        params["teacherLevel"] = teacherLevel
        params["replyScoringEnabled"] = if (binding.ivScoreSwitch.isSelected) 1 else 0
        params["translateEnabled"] = if (binding.ivTranslateSwitch.isSelected) 1 else 0
        return params
    }

    fun updateChitChatCfg() {
        // The completion callback is empty, so after saving the page keeps its local state and
        // does not fetch the config again.
        viewModel?.updateChitChatCfg(this, getNetParams() as MutableMap<String, Any>) {

        }
    }

    /**
     * Each adapter reads the selected index from the activity at bind time, so changing that index
     * shows up only after notifyDataSetChanged.
     */
    class SpeedAdapter(
        data: MutableList<Float>,
        private val activity: AIChatSettingActivity
    ) : BaseQuickAdapter<Float, QuickViewHolder>(data) {
        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: Float?
        ) {
            val binding = ItemChatSettingsBinding.bind(holder.itemView)
            // Shows the multiplier with an x suffix, for example "0.8x".
            binding.tvText.text = "${item}x"
            // Both the item root and its text are marked selected, so state selectors on either
            // view follow the current choice.
            binding.root.isSelected = position == activity.speedIndex
            binding.tvText.isSelected = position == activity.speedIndex
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_chat_settings, parent)
        }
    }

    class TeacherStyleAdapter(
        data: MutableList<String>,
        private val activity: AIChatSettingActivity
    ) : BaseQuickAdapter<String, QuickViewHolder>(data) {

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: String?
        ) {
            val binding = ItemChatSettingsBinding.bind(holder.itemView)
            binding.tvText.text = item
            binding.root.isSelected = position == activity.teacherStyleIndex
            binding.tvText.isSelected = position == activity.teacherStyleIndex
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_chat_settings, parent)
        }
    }

    class LangAdapter(
        data: MutableList<String>,
        private val activity: AIChatSettingActivity
    ) : BaseQuickAdapter<String, QuickViewHolder>(data) {

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: String?
        ) {

            val binding = ItemChatSettingsBinding.bind(holder.itemView)
            binding.tvText.text = item
            binding.root.isSelected = position == activity.langIndex
            binding.tvText.isSelected = position == activity.langIndex
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_chat_settings, parent)
        }
    }

    class LevelAdapter(
        data: MutableList<String>,
        private val activity: AIChatSettingActivity
    ) : BaseQuickAdapter<String, QuickViewHolder>(data) {

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: String?
        ) {

            val binding = ItemChatSettingsBinding.bind(holder.itemView)
            binding.tvText.text = item
            binding.root.isSelected = position == activity.levelIndex
            binding.tvText.isSelected = position == activity.levelIndex
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_chat_settings, parent)
        }
    }

    class CountAdapter(
        data: MutableList<Int>,
        private val activity: AIChatSettingActivity
    ) : BaseQuickAdapter<Int, QuickViewHolder>(data) {

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: Int?
        ) {

            val binding = ItemChatSettingsBinding.bind(holder.itemView)
            // Counts are shown as plain numbers such as "2".
            binding.tvText.text = item.toString()
            binding.root.isSelected = position == activity.countIndex
            binding.tvText.isSelected = position == activity.countIndex
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_chat_settings, parent)
        }
    }

}

/** The app language's name in that language, the first choice of the tip-language row. */
private fun LanguageManager.getLanguageDisplayName(): String {
    // The stored code "cn" is turned into "zh" before building the Locale; every other code is
    // used as it is.
    val locale = Locale(if (languageCode == "cn") "zh" else languageCode)
    // Passing the same locale names the language in itself, so "fr" gives "français" rather than
    // the device language's word for French.
    return locale.getDisplayLanguage(locale)
}

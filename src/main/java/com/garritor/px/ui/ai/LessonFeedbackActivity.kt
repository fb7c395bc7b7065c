/*
 * Collects a learner's rating of a lesson and posts it, then moves on to the next screen. Picking
 * a difficulty stores its position and type in shared fields, which the difficulty adapter reads
 * to highlight the row and the submit handler reads to decide what to check and send. Only the
 * first difficulty reveals the multi-select category list, whose selected types and the free-text
 * comment are sent along with it. The view model's completion callback closes the loading dialog
 * and opens either the lesson-end screen or the next custom lesson, finishing this activity.
 */
package com.garritor.px.ui.ai

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.garritor.px.R
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.data.TeachParams
import com.garritor.px.databinding.ActivityLessonFeedbackBinding
import com.garritor.px.databinding.ItemLessonFeedbackCategoryBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.ViewClickHelper
import app.viewmodel.LessonFeedbackViewModel

class LessonFeedbackActivity :
    BaseVMActivity<ActivityLessonFeedbackBinding, LessonFeedbackViewModel>() {

    /**
     * Page name passed to the exposure analytics event in initView.
     */
    private val pageName: String = "定制课程反馈页"

    /**
     * Evaluated on first access; it is null when the launching intent has no TeachParams under
     * "params", and then submitting does nothing.
     */
    val teachParams: TeachParams? by lazy { readTeachParams() }
    /**
     * -1 means no difficulty chosen yet; DifficultyAdapter compares each bound position against it
     * to mark the chosen row.
     */
    private var selectedDifficultyPosition = -1
    /**
     * Holds the chosen item's type, not its position, and is sent as "difficulty"; it stays -1
     * until a row is tapped.
     */
    private var difficulty = -1
    /**
     * Assigned in initCategoryList during initView; onSubmitClick reads it, so it must not run
     * earlier.
     */
    private lateinit var mCategoryAdapter: BaseQuickAdapter<Data, QuickViewHolder>

    override fun initImmersionBar() {
        ImmersionBar.with(this, false)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .navigationBarColor("#ffffff")
            .init()
    }

    override fun initView() {
        initNavBar()
        initDifficultyList()
        initCategoryList()
        AnalyticsReporter.expose(pageName)
    }

    override fun initData() {
    }

    override fun touchOutsideHideKeyboard(): Boolean {
        return false
    }

    override fun initListener() {
        // with brings ViewClickHelper into scope so its setOnSingleClickListener extension
        // resolves on the view.
        with(ViewClickHelper) {
            binding.tvSubmit.setOnSingleClickListener { view -> onSubmitClick(view) }
        }
    }

    private fun onSubmitClick(view: View) {
        // Categories are required only for the first difficulty: an empty list or no selected item
        // shows a toast and aborts the submit.
        if (selectedDifficultyPosition == 0) {
            val items = mCategoryAdapter.items
            items?.let {
                if (items.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.text_knyy))
                    return
                }
                if (items.firstOrNull { item -> item.isSelected } == null) {
                    ToastUtils.showShort(getString(R.string.text_knyy))
                    return
                }
            }
        }
        var optionType = ""
        var comments = ""
        // For the other difficulty, optionType and comments go out as empty strings. Example: with
        // types 2 and 5 selected the builder holds ",2,5", and the substring below yields "2,5".
        if (difficulty == 1) {
            val stringBuilder = StringBuilder()
            mCategoryAdapter.items.forEach { item ->
                if (item.isSelected) {
                    stringBuilder.append(",")
                    stringBuilder.append(item.type)
                }
            }
            // Drops the leading comma; stays empty when nothing is selected
            optionType = try {
                stringBuilder.toString().substring(1)
            } catch (e: Exception) {
                ""
            }
            comments = binding.etOther.text.toString().trim()
        }

        // The loading dialog shown here is dismissed in onFeedbackSaved when the view model
        // invokes the callback.
        teachParams?.run {
            loadDialog.show()
            viewModel?.let {
                it.postLessonFeedback(
                    this@LessonFeedbackActivity,
                    mapOf(
                        "lessonId" to lessonId,
                        "difficulty" to this@LessonFeedbackActivity.difficulty,
                        "optionType" to optionType,
                        "comments" to comments
                    )
                ) {
                    // Inside run, this is the TeachParams receiver, not the activity.
                    onFeedbackSaved(this)
                }
            }
        }
    }

    /**
     * The last unit forwards the whole TeachParams; otherwise only the four string extras the next
     * custom lesson needs are passed. Both branches finish, so back navigation skips this page.
     */
    private fun onFeedbackSaved(params: TeachParams) {
        loadDialog.dismiss()
        if (params.isLastUnitPage) {
            val bundle = Bundle()
            bundle.putSerializable("params", teachParams)
            val intent = Intent(this, LessonEndActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
            finish()
        } else {
            val bundle = Bundle()
            bundle.putString("KEY_TIMBRE_ID", params.timbreId)
            bundle.putString("KEY_LANG", params.lang)
            bundle.putString("unitId", params.unitId)
            bundle.putString("planId", params.planId)
            val intent = Intent(this, AiCustomTeachActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
            finish()
        }
    }

    private fun readTeachParams(): TeachParams? {
        val value = intent.getSerializableExtra("params")
        // Any other type, or a missing extra, yields null rather than a cast failure.
        return if (value is TeachParams) value else null
    }

    /**
     * Toggles the tapped item in place, rebinds all rows, and shows the "other" input only while
     * the last category is selected.
     */
    private fun onCategoryClick(
        adapter: BaseQuickAdapter<Data, *>,
        view: View,
        i: Int
    ) {
        val data = adapter.items
        data[i].isSelected = !data[i].isSelected
        adapter.notifyDataSetChanged()
        binding.flOther.isVisible = data[data.lastIndex].isSelected
    }

    /**
     * The position is saved before the rebind so DifficultyAdapter highlights the new row.
     * Category selections remain when the list is hidden, but they are not sent unless difficulty
     * is 1.
     */
    private fun onDifficultyClick(
        adapter: BaseQuickAdapter<Data, *>,
        view: View,
        position: Int
    ) {
        selectedDifficultyPosition = position
        adapter.notifyDataSetChanged()
        difficulty = adapter.getItem(position)!!.type
        if (selectedDifficultyPosition == 0) {
            binding.tvCategoryTitle.isVisible = true
            binding.llCategory.isVisible = true
        } else {
            binding.tvCategoryTitle.isVisible = false
            binding.llCategory.isVisible = false
        }
        binding.tvSubmit.isVisible = true
    }

    /**
     * Types 1 to 8 are the values joined into optionType; the last entry must stay last because
     * onCategoryClick ties the "other" field to lastIndex.
     */
    private fun initCategoryList() {
        val list = mutableListOf<Data>().apply {
            add(Data(1, getString(R.string.text_chjy)))
            add(Data(2, getString(R.string.text_pyhsd)))
            add(Data(3, getString(R.string.text_liju)))
            add(Data(4, getString(R.string.text_shux)))
            add(Data(5, getString(R.string.text_whbj)))
            add(Data(6, getString(R.string.text_bgsy)))
            add(Data(7, getString(R.string.text_kzfw)))
            add(Data(8, getString(R.string.text_qita)))
        }
        val rvCategory = binding.rvCategory
        mCategoryAdapter = CategoryAdapter(list).apply {
            setOnItemClickListener(::onCategoryClick)
        }
        rvCategory.adapter = mCategoryAdapter
    }

    /**
     * Position 0 has type 1, which keeps the position check in onSubmitClick and the difficulty
     * check aligned.
     */
    private fun initDifficultyList() {
        val list = mutableListOf<Data>().apply {
            add(Data(1, getString(R.string.text_nan)))
            add(Data(2, getString(R.string.text_jiand)))
        }
        val rvDifficult = binding.rvDifficult
        DifficultyAdapter(list, this).apply {
            setOnItemClickListener(::onDifficultyClick)
            rvDifficult.adapter = this
        }
    }

    /**
     * On API 35 and later the navBar view is sized to the system navigation bar height; on older
     * versions it is hidden.
     */
    private fun initNavBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            binding.navBar.isVisible = true
            val params = binding.navBar.layoutParams as ViewGroup.MarginLayoutParams
            params.height = BarUtils.getNavBarHeight()
            binding.navBar.layoutParams = params
        } else {
            binding.navBar.isVisible = false
        }
    }

    /**
     * isSelected is declared in the body, so equals, hashCode and copy ignore it.
     */
    data class Data(
        val type: Int,
        val text: String
    ) {
        var isSelected: Boolean = false
    }

    /**
     * Single selection: the highlight comes from the activity's stored position, not from the
     * item's isSelected flag.
     */
    private class DifficultyAdapter(
        list: MutableList<Data>,
        private val activity: LessonFeedbackActivity
    ) : BaseQuickAdapter<Data, QuickViewHolder>(list) {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_lesson_feedback_category, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            i: Int,
            item: Data?
        ) {
            val binding = ItemLessonFeedbackCategoryBinding.bind(holder.itemView)
            binding.tvText.text = item!!.text
            binding.root.isSelected = i == activity.selectedDifficultyPosition
        }
    }

    /**
     * Multiple selection: each row reflects its own item's isSelected flag, toggled by
     * onCategoryClick.
     */
    private class CategoryAdapter(
        list: MutableList<Data>
    ) : BaseQuickAdapter<Data, QuickViewHolder>(list) {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_lesson_feedback_category, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            i: Int,
            item: Data?
        ) {
            val binding = ItemLessonFeedbackCategoryBinding.bind(holder.itemView)
            binding.tvText.text = item!!.text
            binding.root.isSelected = item.isSelected
        }
    }
}

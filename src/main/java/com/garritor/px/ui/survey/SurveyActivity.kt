/*
 * Runs a chat-style survey. The first questionnaire is fetched from the view model and each one it
 * emits is appended as an expanded left-side card. When the user confirms a choice, the card
 * collapses and a right-side bubble with the chosen names is added. The answers are then sent
 * through fixBasicinfo, and its callback fetches the next questionnaire, so steps repeat one at a
 * time. An empty questionnaire list ends the loop: the activity opens a recommendation screen
 * picked by sourceType, or none for other values, and finishes. Option selection is stored on the
 * option beans themselves, and the confirm handler reads it back from the child adapter.
 */
package com.garritor.px.ui.survey

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.session.UserSession
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.data.SurveyItemBean
import com.garritor.px.databinding.ActivitySurveyBinding
import com.garritor.px.databinding.ItemSurveyLeftBinding
import com.garritor.px.databinding.ItemSurveyRightBinding
import viewmodel2.SurveyViewModel

class SurveyActivity : BaseVMActivity<ActivitySurveyBinding, SurveyViewModel>() {

    companion object {}

    /**
     * Assigned in initView; the questions observer and the confirm handler both use it, so it must
     * exist before the first emission or access throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: SurveyAdapter
    /**
     * Sent as lesson_source_type with every fetch and every answer, and decides which
     * recommendation screen follows the survey.
     */
    private var sourceType = "ordinary"

    override fun getViewBinding(): ActivitySurveyBinding {
        return ActivitySurveyBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // A missing "source" extra falls back to "ordinary".
        sourceType = intent.getStringExtra("source") ?: "ordinary"
        // Only the first fetch starts here; each later fetch is started by the confirm callback in
        // the adapter.
        getViewModel()?.getAiTeachQuestions(this, mutableMapOf("lesson_source_type" to sourceType))
    }

    override fun initView() {
        mAdapter = SurveyAdapter(emptyList())
        binding.recyclerView.adapter = mAdapter
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        getViewModel()?.questionsLiveData?.observe(this) { bean ->
            if (!bean.list?.questionnaireList.isNullOrEmpty()) {
                // A fresh type-0 item with its own ListBean copy becomes the active card;
                // isShowQuestion true makes it render its options and confirm button.
                val surveyItemBean = SurveyItemBean(0)
                val listBean = SurveyItemBean.ListBean()
                surveyItemBean.isShowQuestion = true
                listBean.guideText = bean.list!!.guideText
                listBean.questionnaireList = bean.list!!.questionnaireList
                listBean.category = bean.list!!.category
                listBean.multipleChoice = bean.list!!.multipleChoice
                surveyItemBean.list = listBean
                mAdapter.add(surveyItemBean)

                // Posting defers the scroll until the added row is laid out; with three items it
                // scrolls index 2 to the top edge. The cast holds because the list is linear, and
                // GridLayoutManager is a subclass too.
                binding.recyclerView.post {
                    val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                    layoutManager.scrollToPositionWithOffset(mAdapter.items.size - 1, 0)
                }
            } else {
                // A null or empty questionnaire list means the survey is over; a sourceType other
                // than these two values opens nothing and only finishes.
                if (sourceType == "ordinary") {
                    startActivity(Intent(this, RecommendCourseActivity::class.java))
                } else if (sourceType == "customized") {
                    startActivity(Intent(this, RecommendCourseActivityV3::class.java))
                }
                finish()
            }
        }
    }

    /**
     * Item type 0 is a question card and type 1 is an answer bubble; both keep their history in
     * the adapter's item list.
     */
    inner class SurveyAdapter(data: List<SurveyItemBean>) : BaseMultiItemAdapter<SurveyItemBean>(data) {

        init {
            addItemType(0, object : OnMultiItem<SurveyItemBean, LeftViewHolder>() {
                override fun onBind(holder: LeftViewHolder, position: Int, item: SurveyItemBean?) {
                    if (item != null) {
                        // Only the active card shows bold guide text, options and the confirm
                        // button at full width; answered cards shrink to their plain guide text.
                        if (item.isShowQuestion) {
                            holder.binding.tvDetail.setTypeface(null, Typeface.BOLD)
                            holder.binding.rvChild.visibility = View.VISIBLE
                            holder.binding.tvConfirm.visibility = View.VISIBLE
                            holder.binding.llBody.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        } else {
                            holder.binding.tvDetail.setTypeface(null, Typeface.NORMAL)
                            holder.binding.rvChild.visibility = View.GONE
                            holder.binding.tvConfirm.visibility = View.GONE
                            holder.binding.llBody.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        }

                        holder.binding.tvDetail.text = item.list?.guideText
                        // Only multipleChoice equal to 1 enables multiple selection; any other
                        // value, including null, means single choice.
                        val isMultiple = item.list?.multipleChoice == 1
                        item.list?.let {
                            it.questionnaireList?.let { list ->
                                if (item.list?.category == 11 && UserSession.instance.languageTag() == 0) {
                                    holder.binding.rvChild.layoutManager = GridLayoutManager(this@SurveyActivity, 2)
                                } else {
                                    holder.binding.rvChild.layoutManager = LinearLayoutManager(this@SurveyActivity)
                                }
                                // A new child adapter is built on every bind, but selections
                                // survive rebinds because isSelect lives on the shared option
                                // beans.
                                val childAdapter = ChildQuestionAdapter(list, isMultiple)
                                holder.binding.rvChild.adapter = childAdapter

                                holder.binding.tvConfirm.setOnClickListener {
                                    val ids = StringBuilder()
                                    val names = StringBuilder()
                                    // Each selected option adds a leading comma; selected indexes
                                    // 2 and 5 give ",2,5", and substring(1) later yields "2,5".
                                    for (childItem in childAdapter.items) {
                                        if (childItem.isSelect) {
                                            ids.append(",").append(childItem.index)
                                            names.append(",").append(childItem.name)
                                        }
                                    }
                                    val questionnaireList = item.list?.questionnaireList
                                    val category = item.list?.category

                                    // If nothing is selected, ids stays empty and the click does
                                    // nothing, so the card stays open.
                                    if (!questionnaireList.isNullOrEmpty() && ids.isNotEmpty()) {
                                        item.isShowQuestion = false
                                        // Uses the position captured when this row was bound; it
                                        // is still correct because rows are only ever appended
                                        // after it.
                                        notifyItemChanged(position)

                                        // Queued before the add below but runs after it, so it
                                        // lands on the new answer bubble.
                                        binding.recyclerView.post {
                                            val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                                            layoutManager.scrollToPositionWithOffset(mAdapter.items.size - 1, 0)
                                        }

                                        val newItem = SurveyItemBean(1)
                                        newItem.name = names.substring(1)
                                        add(newItem)

                                        val params = mutableMapOf<String, String>()
                                        val surveyAnswer = ids.substring(1)
                                        // Each category maps to its own request key; an unlisted
                                        // category sends only lesson_source_type.
                                        when (category) {
                                            1 -> {
                                                //中文水平
                                                params["chinese_level"] = surveyAnswer
                                                // In single-choice mode surveyAnswer is one index
                                                // such as "3", so toInt works; a multi-choice "2,5"
                                                // would throw NumberFormatException.
                                                if (!isMultiple) {
                                                    UserSession.instance.saveChineseLevel(surveyAnswer.toInt())
                                                }
                                            }
                                            2 ->
                                                //年龄范围
                                                params["age_range"] = surveyAnswer
                                            3 ->
                                                //学习目的
                                                params["study_purpose"] = surveyAnswer
                                            11 ->
                                                //学习场所
                                                params["scene_id"] = surveyAnswer
                                            12 ->
                                                params["customized_chinese_level"] = surveyAnswer
                                            13 ->
                                                //学习时长
                                                params["study_duration_option"] = surveyAnswer
                                            14 -> {
                                                params["study_training_type"] = surveyAnswer
                                            }

                                            15->{
                                                params["lang_type"] = surveyAnswer
                                            }
                                        }
                                        params["lesson_source_type"] = sourceType
                                        // The loading dialog stays up until fixBasicinfo calls
                                        // back.
                                        loadDialog.show()
                                        getViewModel()?.fixBasicinfo(this@SurveyActivity, params) {
                                            loadDialog.dismiss()
                                            // Fetching again makes the observer append the next
                                            // card or, on an empty list, leave the survey.
                                            getViewModel()?.getAiTeachQuestions(this@SurveyActivity, mutableMapOf("lesson_source_type" to sourceType))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): LeftViewHolder {
                    return LeftViewHolder(ItemSurveyLeftBinding.inflate(LayoutInflater.from(context), parent, false))
                }
            }).onItemViewType { position, list ->
                list[position].itemType
            }

            addItemType(1, object : OnMultiItem<SurveyItemBean, RightViewHolder>() {
                override fun onBind(holder: RightViewHolder, position: Int, item: SurveyItemBean?) {
                    // The bubble shows only the joined names set by the confirm handler, for
                    // example "A,B".
                    holder.binding.tvDetail.text = item?.name
                }

                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RightViewHolder {
                    return RightViewHolder(ItemSurveyRightBinding.inflate(LayoutInflater.from(context), parent, false))
                }
            })
        }

        inner class LeftViewHolder(val binding: ItemSurveyLeftBinding) : RecyclerView.ViewHolder(binding.root)

        inner class RightViewHolder(val binding: ItemSurveyRightBinding) : RecyclerView.ViewHolder(binding.root)

        private inner class ChildQuestionAdapter(
            data: List<SurveyItemBean.QuestionListBean>,
            private val isMultiple: Boolean
        ) : BaseQuickAdapter<SurveyItemBean.QuestionListBean, QuickViewHolder>(data) {

            /**
             * Renders one option row and handles its selection.
             */
            override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: SurveyItemBean.QuestionListBean?) {
                if (item == null) return

                val ivSelect = holder.getView<TextView>(R.id.ivSelect)
                val tvName = holder.getView<TextView>(R.id.tvName)
                // The selected state drives the indicator's drawable state and mirrors isSelect on
                // the bean.
                ivSelect.isSelected = item.isSelect

                // With a description, the name is bold in a dark color and followed by a space and
                // the description in default style; without one only the name is shown.
                if (!item.desc.isNullOrEmpty()) {
                    // 使用 SpanUtils 设置粗体
                    SpanUtils.with(tvName)
                        .append(item.name.toString())
                        .setForegroundColor(Color.parseColor("#383838"))
                        .setBold()
                        .append(" ")
                        .append(item.desc.toString())
                        .create()
                } else {
                    tvName.text = item.name
                }

                holder.itemView.setOnClickListener {
                    // Multi-choice toggles just this option; single choice clears every option and
                    // then marks this one.
                    if (isMultiple) {
                        item.isSelect = !item.isSelect
                    } else {
                        for (childItem in this.items) {
                            childItem.isSelect = false
                        }
                        item.isSelect = true
                    }
                    // Rebinds every row, so in single-choice mode the previously marked option
                    // loses its indicator.
                    notifyDataSetChanged()
                }
            }

            override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
                // Each option row inflates item_survey_child_question, which must contain ivSelect
                // and tvName.
                return QuickViewHolder(R.layout.item_survey_child_question, parent)
            }
        }
    }

}

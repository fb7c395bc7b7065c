/*
 * Shows one custom lesson plan: on every resume it fetches the lesson overview for the unit,
 * timbre and language taken from the launching intent, fills the header and an outer list of
 * lessons, scrolls to the last unlocked lesson and preloads the teaching data for the first
 * lesson's first part. Each unlocked lesson row nests a LessonPartAdapter. Tapping a part goes
 * through a study-quota check (for status 1) or straight to requestTeachBean (for completed
 * parts). requestTeachBean fetches the teaching bean, asks for audio permission, and then starts
 * AiCustomTeachActivity with the plan ids and the whole current lesson list.
 */
package com.garritor.px.ui.ai

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.data.CustomLessonPlanBean
import com.garritor.px.data.CustomLessonPlanBean.LessonBean
import com.garritor.px.data.CustomLessonPlanBean.LessonBean.LessonPartBean
import com.garritor.px.databinding.ActivityCustomLessonPlanBinding
import com.garritor.px.ui.vip.VipInfoActivity
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.preDownloadAudios
import com.garritor.px.utils.requestAudioPermission
import com.garritor.px.utils.setTranslateStatusBar
import com.garritor.px.utils.withLanguage
import app.dialog.TeacherAvatarDialog
import viewmodel2.CustomAiTeachViewModel

class CustomLessonPlanActivity : BaseVMActivity<ActivityCustomLessonPlanBinding, CustomAiTeachViewModel>() {

    val testData = """
        {
  "id": 3866886522912,
  "theme": "表现与表演",
  "themeLang": "Performance and Acting",
  "allLessonVocab": "表现,表演,表面上,表扬,表态,表达,表白",
  "lessonList": [
    {
      "id": 3866886522913,
      "lockStatus": 1,
      "lessonPartDTOList": [
        {
          "text": "词音、词义",
          "icon": "https://cdn.example/ui/studyplan/lessonpart/py.png",
          "studyStatus": 2,
          "partType": 2
        },
        {
          "text": "例句",
          "icon": "https://cdn.example/ui/studyplan/lessonpart/lj.png",
          "studyStatus": 1,
          "partType": 4
        },
        {
          "text": "部首笔画",
          "icon": "https://cdn.example/ui/studyplan/lessonpart/bh.png",
          "studyStatus": 0,
          "partType": 6
        }
      ],
      "vtextLang": "performance",
      "vtext": "表现"
    },
    {
      "id": 3866886523168,
      "lockStatus": 1,
      "lessonPartDTOList": [
        {
          "text": "词音、词义",
          "icon": "https://cdn.example/ui/studyplan/lessonpart/py.png",
          "studyStatus": 1,
          "partType": 2
        },
        {
          "text": "例句",
          "icon": "https://cdn.example/ui/studyplan/lessonpart/lj.png",
          "studyStatus": 1,
          "partType": 4
        },
        {
          "text": "部首笔画",
          "icon": "https://cdn.example/ui/studyplan/lessonpart/bh.png",
          "studyStatus": 1,
          "partType": 6
        }
      ],
      "vtextLang": "acting",
      "vtext": "表演"
    },
    {
      "id": 3866886523169,
      "lockStatus": 1,
      "lessonPartDTOList": [
        {
          "text": "词音、词义",
          "icon": "https://cdn.example/ui/studyplan/lessonpart/py.png",
          "studyStatus": 1,
          "partType": 2
        },
        {
          "text": "例句",
          "icon": "https://cdn.example/ui/studyplan/lessonpart/lj.png",
          "studyStatus": 1,
          "partType": 4
        },
        {
          "text": "部首笔画",
          "icon": "https://cdn.example/ui/studyplan/lessonpart/bh.png",
          "studyStatus": 1,
          "partType": 6
        }
      ],
      "vtextLang": "on the surface",
      "vtext": "表面上"
    },
    {
      "id": 3866886523170,
      "lockStatus": 0,
      "lessonPartDTOList": [
        {
          "text": "词音、词义",
          "icon": "https://cdn.example/ui/studyplan/lessonpart/py.png",
          "studyStatus": 1,
          "partType": 2
        },
        {
          "text": "例句",
          "icon": "https://cdn.example/ui/studyplan/lessonpart/lj.png",
          "studyStatus": 1,
          "partType": 4
        },
        {
          "text": "部首笔画",
          "icon": "https://cdn.example/ui/studyplan/lessonpart/bh.png",
          "studyStatus": 1,
          "partType": 6
        }
      ],
      "vtextLang": "praise",
      "vtext": "表扬"
    },
    {
      "id": 3866886523171,
      "lockStatus": 0,
      "lessonPartDTOList": [
        {
          "text": "词音、词义",
          "icon": "https://cdn.example/ui/studyplan/lessonpart/py.png",
          "studyStatus": 1,
          "partType": 2
        },
        {
          "text": "例句",
          "icon": "https://cdn.example/ui/studyplan/lessonpart/lj.png",
          "studyStatus": 1,
          "partType": 4
        },
        {
          "text": "部首笔画",
          "icon": "https://cdn.example/ui/studyplan/lessonpart/bh.png",
          "studyStatus": 1,
          "partType": 6
        }
      ],
      "vtextLang": "state one\u0027s position",
      "vtext": "表态"
    },
    {
      "id": 3866886523172,
      "lockStatus": 0,
      "lessonPartDTOList": [
        {
          "text": "词音、词义",
          "icon": "https://cdn.example/ui/studyplan/lessonpart/py.png",
          "studyStatus": 1,
          "partType": 2
        },
        {
          "text": "例句",
          "icon": "https://cdn.example/ui/studyplan/lessonpart/lj.png",
          "studyStatus": 1,
          "partType": 4
        },
        {
          "text": "部首笔画",
          "icon": "https://cdn.example/ui/studyplan/lessonpart/bh.png",
          "studyStatus": 1,
          "partType": 6
        }
      ],
      "vtextLang": "express",
      "vtext": "表达"
    },
    {
      "id": 3866886523173,
      "lockStatus": 0,
      "lessonPartDTOList": [
        {
          "text": "词音、词义",
          "icon": "https://cdn.example/ui/studyplan/lessonpart/py.png",
          "studyStatus": 1,
          "partType": 2
        },
        {
          "text": "例句",
          "icon": "https://cdn.example/ui/studyplan/lessonpart/lj.png",
          "studyStatus": 1,
          "partType": 4
        },
        {
          "text": "部首笔画",
          "icon": "https://cdn.example/ui/studyplan/lessonpart/bh.png",
          "studyStatus": 1,
          "partType": 6
        }
      ],
      "vtextLang": "confess",
      "vtext": "表白"
    }
  ]
}
    """


    /**
     * Each intent extra is read once on first access and becomes an empty string when missing, so
     * every later request is sent with "" rather than null.
     */
    val planId: String by lazy {
        intent.getStringExtra("planId") ?: ""
    }

    val unitId: String by lazy {
        intent.getStringExtra("unitId") ?: ""
    }

    val extra_timbreId: String by lazy {
        intent.getStringExtra("KEY_TIMBRE_ID") ?: ""
    }

    val extra_lang: String by lazy {
        intent.getStringExtra("KEY_LANG") ?: ""
    }

    /**
     * Index of the last lesson scrolled to, starting at -1 so the first load always scrolls; it
     * keeps repeated onResume calls from re-scrolling to the same lesson.
     */
    private var lastScrollTarget = -1

    /**
     * 课程列表适配器
     */
    lateinit var mAdapter: BaseQuickAdapter<LessonBean, QuickViewHolder>

    override fun initData() {
    }

    override fun initView() {
        setTranslateStatusBar(true)
        setupLessonAdapter()
        // The label is taken from a resources object for extra_lang, not from the app's current
        // locale, so it follows the language passed in the intent.
        binding.tvStudyTitle.text = withLanguage(extra_lang).getString(R.string.text_bjkxx)
    }

    override fun onResume() {
        super.onResume()
        // This runs in onResume, not initData, so the overview is re-fetched each time the page
        // returns to the front, for example after the study page finishes, and lock and study
        // statuses are redrawn.
        viewModel?.getLessonOverview(
            this@CustomLessonPlanActivity,
            mutableMapOf("unitId" to unitId, "timbreId" to extra_timbreId, "lang" to extra_lang)
        ) {
            // The placeholder and error drawables give the default avatar while the image loads or
            // if loading fails.
            Glide.with(this@CustomLessonPlanActivity)
                .load(it?.teacher?.avatarRoundUrl)
                .placeholder(R.drawable.icon_default_avatar)
                .error(R.drawable.icon_default_avatar)
                .into(binding.ivAvatar)

            mAdapter.submitList(it?.lessonList)
            binding.tvTitle.text = it?.themeLang
            binding.tvTheme.text = it?.allLessonVocab
            // When the response is null, the header and list are still updated above, but there is
            // no scroll and no preload.
            if (it != null) {
                scrollToUnlockedLesson(it)
            }
            //预加载第一个学习教案
            if (it != null && it.lessonList?.isNotEmpty() == true && !it.lessonList?.get(0)?.lessonPartDTOList.isNullOrEmpty()) {
                viewModel?.getCustomAiTeach(
                    this@CustomLessonPlanActivity,
                    planId = planId,
                    unitId = unitId,
                    lessonId = it.lessonList!![0].id,
                    partType = it.lessonList!![0].lessonPartDTOList!![0].partType,
                    timbreId = extra_timbreId,
                    lang = extra_lang
                ) {
                    it.preDownloadAudios()   // 预下载音频
                }
            }
        }
        // The exposure event is reported on every resume, not only on the first creation.
        AnalyticsReporter.expose("定制课程学习计划页")
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener {
            this@CustomLessonPlanActivity.finish()
        }

    }

    /**
     * Builds the outer lesson adapter; it must run before onResume's callback, because that
     * callback uses the lateinit mAdapter.
     */
    private fun setupLessonAdapter() {
        mAdapter = object : BaseQuickAdapter<LessonBean, QuickViewHolder>() {
            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                return QuickViewHolder(R.layout.item_custom_lesson_list_content, parent)
            }

            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: LessonBean?
            ) {
                // A null item leaves the recycled row exactly as it was last bound.
                val bean = item ?: return

                val tvLessonName = holder.getView<TextView>(R.id.tvLessonName)
                val tvStatus = holder.getView<TextView>(R.id.tvStatus)
                val tvLock = holder.getView<TextView>(R.id.tvLock)
                val rvChild = holder.getView<RecyclerView>(R.id.rvChild)

                tvLessonName.text = bean.vtextLang
                // Both labels are hidden first because view holders are reused; without this, a
                // row could keep the lock or done label from the lesson it showed before.
                tvStatus.visibility = View.GONE
                tvLock.visibility = View.GONE
                // Only lockStatus 0 means locked; any other value shows the parts list.
                if (bean.lockStatus == 0) {
                    //锁定状态
                    rvChild.visibility = View.GONE
                    tvLock.visibility = View.VISIBLE
                } else {
                    rvChild.visibility = View.VISIBLE
                    //根据 studyStatus = 2来判断是否显示已学习
                    bean.lessonPartDTOList?.let { list ->
                        tvStatus.visibility = if (list.all { it.studyStatus == 2 }) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        //学习单元子类
                        val adapter = LessonPartAdapter(this@CustomLessonPlanActivity, list)
                        adapter.setOnItemClickListener { adapter, view, childPosition ->
                            //当前点击对象
                            val current: LessonPartBean = adapter.items[childPosition]
                            when (current.studyStatus) {
                                0 -> {
                                    //锁定
                                    return@setOnItemClickListener
                                }

                                1 -> {
                                    //可学习
                                    loadDialog.show()
                                    // The loading dialog stays up across both requests; on the
                                    // quota path it is dismissed either here, when the quota is
                                    // refused, or inside requestTeachBean's callback.
                                    viewModel?.getLearnStudyPlanQuota(this@CustomLessonPlanActivity) {
                                        if (it) {
                                            //是vip或者有教案配额才请求智能教案
                                            requestTeachBean(item.id, current, position)
                                        } else {
                                            loadDialog.dismiss()
                                            showVipDialog()
                                        }
                                    }
                                }

                                else -> {
                                    //已完成
                                    loadDialog.show()
                                    // Completed parts skip the quota check and are always allowed
                                    // to reopen.
                                    requestTeachBean(item.id, current, position)

                                }
                            }
                            // This is reached for status 1 and completed parts right after their
                            // requests start, not after those requests finish.
                            AnalyticsReporter.clickListItem(
                                pageName = "定制课程学习计划页",
                                elementName = current.text,
                                elementId = item.id
                            )

                        }
                        rvChild.adapter = adapter
                    } ?: run {
                        rvChild.visibility = View.GONE
                    }

                }
            }
        }
        binding.rvList.adapter = mAdapter
    }


    /**
     * 显示开通会员提示弹窗
     */
    private fun showVipDialog() {
        // Every button label and text is resolved through extra_lang, the same as the rest of the
        // page.
        TeacherAvatarDialog(this, false, true)
            .setTitle(withLanguage(extra_lang).getString(R.string.text_xhtx))
            .setDesc(withLanguage(extra_lang).getString(R.string.text_njtdsy))
            .setConfirmBtn(withLanguage(extra_lang).getString(R.string.text_lkjh)) { dialog ->
                //开通会员
                startActivity(Intent(this@CustomLessonPlanActivity, VipInfoActivity::class.java))
                // The dialog is dismissed after startActivity, so it is not left behind when the
                // user returns from the membership page.
                dialog.dismiss()
            }
            .setCancelBtn(withLanguage(extra_lang).getString(R.string.cancel)) { dialog ->
                // 取消按钮点击逻辑
                dialog.dismiss()
            }
            .show()
    }
 
    /**
     * Picks the highest index whose lockStatus is 1. For example, statuses 1, 1, 1, 0, 0 give
     * index 2. It returns without scrolling when the list is null, no lesson is unlocked, or the
     * layout manager is not a LinearLayoutManager.
     */
    fun scrollToUnlockedLesson(it: CustomLessonPlanBean) {
        val list = it.lessonList ?: return

        // 1. 从后往前找到第一个 lockStatus == 1 的索引（就是要滚动到的 item）
        val targetIndex = (list.lastIndex downTo 0).firstOrNull { index ->
            list[index].lockStatus == 1
        } ?: return

        val lm = binding.rvList.layoutManager as? LinearLayoutManager ?: return

        // 2. 创建滚动器
        val scroller = TopOffsetSmoothScroller(200, binding.rvList.context).apply {
            this.targetPosition = targetIndex
        }
        // A new smooth scroll starts only when the target changes, so a refresh with the same
        // unlocked lesson leaves the user's scroll position alone.
        if (lastScrollTarget != targetIndex) {
            lastScrollTarget = targetIndex

            //延迟滚动，等待 RecyclerView 布局稳定
            binding.rvList.postDelayed({

                // This runs 180 ms later; startSmoothScroll needs the adapter's new rows to be
                // laid out first.
                lm.startSmoothScroll(scroller)
            }, 180)
        }
    }

    /**
     * 请求定制课教案并进入学习页
     */
    fun requestTeachBean(lessonId: String?, bean: LessonPartBean, parentPosition: Int) {
        // The lessonId and partType sent here choose which teaching bean the view model returns.
        viewModel?.getCustomAiTeach(
            this@CustomLessonPlanActivity,
            planId = planId,
            unitId = unitId,
            lessonId = lessonId,
            partType = bean.partType,
            timbreId = extra_timbreId,
            lang = extra_lang
        ) {
            it.preDownloadAudios()   // 预下载音频

            // The loading dialog is dismissed before the permission prompt, so it does not cover
            // the system dialog.
            loadDialog.dismiss()
            // 请求录音权限
            requestAudioPermission(this@CustomLessonPlanActivity) {
                // Starting the study page depends on requestAudioPermission calling this block; if
                // the callback is never invoked, no navigation happens.
                val bundle = Bundle().apply {
                    putString("unitId", unitId)
                    putString("planId", planId)
                    putString("KEY_TIMBRE_ID", extra_timbreId)
                    putString("KEY_LANG", extra_lang)
                    putString("partType", bean.partType)
                    // parentPosition is the lesson's adapter position in the outer list, so it
                    // lines up with the lessonList sent in the same bundle.
                    putInt("lessonIndex", parentPosition)   //子项在父项的位置
                    // The fetched bean is passed on directly, so the next page does not have to
                    // request it again.
                    putSerializable("outsideTeachBean", it)
                    // The cast assumes mAdapter.items is an ArrayList at runtime.
                    putSerializable("lessonList", mAdapter.items as ArrayList<LessonBean>)

                }
                val intent =
                    Intent(this@CustomLessonPlanActivity, AiCustomTeachActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }
}

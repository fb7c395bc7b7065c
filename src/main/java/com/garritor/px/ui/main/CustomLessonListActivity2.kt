/*
 * Shows a plan's units as a vertical step list, where each unit card is styled by its unlock,
 * ready and learn status and holds a nested lesson list that collapses to two entries. Tapping a
 * unit that is unlocked and ready first asks for the microphone permission through XXPermissions
 * and, once it is granted, opens AiCustomTeachActivity with the plan and unit ids. PlanUnitAdapter
 * is an inner class so it can read activity strings and rebind the whole list, and each bind
 * builds a fresh LessonAdapter for its card. Lifecycle callbacks track whether the screen is
 * resumed and remove the pending runnable on pause and destroy.
 */
package com.garritor.px.ui.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.base.BaseVMActivity
import com.garritor.px.data.CustomLessonBean
import com.garritor.px.databinding.ActivityCustomLessonList2Binding
import com.garritor.px.ui.ai.AiCustomTeachActivity
import com.garritor.px.view.VerticalDashedLineView
import com.garritor.px.view.layoutmanager.NoScrollLinearLayoutManager
import com.garritor.px.view.shapeview.ShapeConstraintLayout
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import shape.ShapeBuilder
import viewmodel2.ConfigViewModel

@Deprecated("废弃")
class CustomLessonListActivity2 : BaseVMActivity<ActivityCustomLessonList2Binding, ConfigViewModel>() {

    /**
     * Reads the "id" extra only on first access, after the intent exists; a missing extra yields
     * an empty string rather than null.
     */
    private val idLazy: Lazy<String> = lazy { intent.getStringExtra("id") ?: "" }
    val id: String get() = idLazy.value
    
    /**
     * Sent as the "planId" extra when a ready unit is opened; it starts as null.
     */
    private var planId:String? = null

    val generatingMap = mutableMapOf<Int, CustomLessonBean.PlanUnit>()
    /**
     * True between onResume and onPause.
     */
    private var resumed = false

    override fun initView() {
        mAdapter = PlanUnitAdapter()
        // The item is forced non-null with !!, so the click position must map to an item in the
        // adapter.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val unit = adapter.getItem(position)!!

            // Only units with unlockStatus 1 and readyStatus 2 react; locked or still-generating
            // units ignore the tap.
            if (unit.unlockStatus == 1){
                if (unit.readyStatus == 2 ){

                    // The teaching screen starts only after the permission callback reports every
                    // requested permission granted; a denial shows a toast instead.
                    requestRecordPermission {
                        val bundle = Bundle()
                        bundle.putString("planId", planId)
                        bundle.putString("unitId", unit.id)
                        startActivity(Intent(this@CustomLessonListActivity2, AiCustomTeachActivity::class.java).apply { putExtras(bundle) })
                    }

                }



            }

        }
        binding.recyclerView.adapter = mAdapter
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }

    }

    /**
     * Assigned in initView, which must run before anything reads it; the expand toggle in
     * PlanUnitAdapter rebinds the list through this reference.
     */
    lateinit var mAdapter: BaseQuickAdapter<CustomLessonBean.PlanUnit, QuickViewHolder>

    fun refreshStatus(){
    }

    override fun fetchConfig() {

    }

    override fun initData() {
    }


    override fun getViewBinding(): ActivityCustomLessonList2Binding {
        return ActivityCustomLessonList2Binding.inflate(layoutInflater)
    }


    /**
     * Inner so it can call the activity's getString and reach mAdapter from inside a bind.
     */
    inner class PlanUnitAdapter : BaseQuickAdapter<CustomLessonBean.PlanUnit, QuickViewHolder>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_custom_course_list_pre, parent)
        }

        /**
         * Shared by all cards and overwritten on every bind, so only its value at the end of the
         * current onBindViewHolder is used.
         */
        var visibleLessons = listOf<CustomLessonBean.PlanUnit.Lesson>()
        /**
         * Replaced on every bind, so it points to the child adapter of the card bound most
         * recently.
         */
        lateinit var childAdapter: LessonAdapter

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: CustomLessonBean.PlanUnit?) {
            // A null item leaves the recycled holder as it was.
            item ?: return

            val clContentBg: ShapeConstraintLayout = holder.getView(R.id.clContentBg)
            val flLoading: FrameLayout = holder.getView(R.id.flLoading)

            val tvName: TextView = holder.getView(R.id.tvName)
            val tvName2: TextView = holder.getView(R.id.tvName2)
            val rvChild: RecyclerView = holder.getView(R.id.rvChild)
            val ivBadge: ImageView = holder.getView(R.id.ivBadge)

            val lineStep1: VerticalDashedLineView = holder.getView(R.id.lineStep1)
            val ivStepImage =holder.getView<ImageView>(R.id.ivStepImage)
            val lineStep2: VerticalDashedLineView = holder.getView(R.id.lineStep2)

            val llExpand : LinearLayout = holder.getView(R.id.llExpand)
            val ivExpandArrow  : ImageView = holder.getView(R.id.ivExpandArrow)
            val tvExpand  : TextView = holder.getView(R.id.tvExpand)

            // 锁定状态视图
            val llLock : LinearLayout = holder.getView(R.id.llLock)
            val tvLockText: TextView = holder.getView(R.id.tvLockText)

            tvName.text = item.theme
            tvName2.text = item.themeLang



            // 设置虚线连接
            if (position == 0) {
                // 第一项：隐藏上方连线
                lineStep1.isInvisible = true
                lineStep1.isInvisible = true
                // Position 0 is tested first, so in a one-item list the only card takes this
                // branch and keeps its lower connector visible even though it is also the last.
                lineStep2.isVisible = true
            } else if (position == items.size - 1) {
                // 最后一项：隐藏下方连线
                lineStep1.isVisible = true
                lineStep1.isVisible = true
                // The last card hides its lower connector so the dashed line ends at its step
                // icon.
                lineStep2.isInvisible = true
            } else {
                // 中间项：显示完整连线
                lineStep1.isVisible = true
                lineStep2.isVisible = true
            }

            // 设置虚线颜色
            lineStep1.setLineColor(Color.parseColor("#DEDEDE"))
            // Every bind first resets the connectors, the step icon, the loading overlay and the
            // lock row to the not-learned defaults, because holders are recycled and only some
            // branches below override them.
            ivStepImage.setImageResource(R.drawable.ic_step_no)
            lineStep2.setLineColor(Color.parseColor("#DEDEDE"))

            flLoading.isVisible = false
            llLock.isVisible = false

            // 根据解锁状态设置样式
            when (item.unlockStatus) {
                // For unlocked units, readyStatus 2 means the content is ready; any other value
                // shows the loading overlay with the same title colour but the "no" badge.
                1 -> {

                    when (item.readyStatus){
                        2 -> {
                            // Only learnStatus 1 recolours both connectors and switches to the
                            // "yes" step icon; other values keep the grey defaults set above.
                            when (item.learnStatus){
                                1 -> {
                                    // 学习过
                                    lineStep1.setLineColor(Color.parseColor("#00BAAD"))
                                    ivStepImage.setImageResource(R.drawable.ic_step_yes)
                                    lineStep2.setLineColor(Color.parseColor("#00BAAD"))
                                }
                            }

                            tvName.setTextColor(Color.parseColor("#005EFF"))
                            ivBadge.setImageResource(R.drawable.ic_custom_sourse_bg_yes)
                            ShapeBuilder().apply {
                                setShapeCornersRadius(SizeUtils.dp2px(10f))
                                setShapeSolidColor(Color.parseColor("#ffffff"))
                            }.into(clContentBg)
                        }
                        else ->{
                            // 已解锁但还没生成好

                            flLoading.isVisible = true
                            tvName.setTextColor(Color.parseColor("#005EFF"))
                            ivBadge.setImageResource(R.drawable.ic_custom_sourse_bg_no)
                            ShapeBuilder().apply {
                                setShapeCornersRadius(SizeUtils.dp2px(10f))
                                setShapeSolidColor(Color.parseColor("#FFFFFF"))
                            }.into(clContentBg)
                        }

                    }

                }

                else -> {
                    // 锁定状态
                    llLock.isVisible = true
                    // The lock text is formatted with the zero-based position as a string, so the
                    // second card (position 1) passes "1".
                    tvLockText.text = getString(R.string.text_xxwdnk,position.toString())
                    tvName.setTextColor(Color.parseColor("#FF8D1A"))
                    ivBadge.setImageResource(R.drawable.ic_custom_sourse_bg_no)
                    ShapeBuilder().apply {
                        setShapeCornersRadius(SizeUtils.dp2px(10f))
                        setShapeSolidColor(Color.parseColor("#FFFAF5"))
                    }.into(clContentBg)
                }
            }


            item.lessonList?.let {
                // Expanded cards show every lesson, with the collapse label and the arrow rotated
                // 180 degrees.
                if (item.isExpand) {
                    visibleLessons = it
                    llExpand.isVisible = true
                    tvExpand.text = this@CustomLessonListActivity2.getString(R.string.text_shouqi)
                    ivExpandArrow.rotation =  180f
                }else{
                    // When collapsed, two or fewer lessons are shown in full with no expand row;
                    // five lessons, for example, show only the first two, with the expand label
                    // and the arrow at 0 degrees.
                    if (it.size <= 2) {
                        llExpand.isVisible = false
                        visibleLessons = it
                    } else {
                        llExpand.isVisible = true
                        tvExpand.text = this@CustomLessonListActivity2.getString(R.string.text_zkqb)
                        ivExpandArrow.rotation =  0f
                        // 只显示前两个子项
                        visibleLessons = it.take(2)
                    }
                }
            }

            // The toggle flips isExpand on the item itself, so the state survives rebinding, then
            // rebinds the whole outer list, which rebuilds each card's child adapter from its new
            // visible lessons.
            llExpand.setOnClickListener {
                item.isExpand = !item.isExpand
                this@CustomLessonListActivity2.mAdapter.notifyDataSetChanged()
            }



            // 子列表
            rvChild.layoutManager = NoScrollLinearLayoutManager(this@CustomLessonListActivity2)
            // Each bind installs a new layout manager and a new LessonAdapter built from
            // visibleLessons, so the child list matches this card's current expand state.
            childAdapter = LessonAdapter(visibleLessons)
            rvChild.adapter = childAdapter
        }

    }


    /**
     * Nested rather than inner, so it holds no activity reference; it gets its list when it is
     * built and shows each lesson's vtext and vtextLang.
     */
    class LessonAdapter(list: List<CustomLessonBean.PlanUnit.Lesson>) : BaseQuickAdapter<CustomLessonBean.PlanUnit.Lesson, QuickViewHolder>(list) {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_custom_course_list_child_pre, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: CustomLessonBean.PlanUnit.Lesson?) {
            item ?: return

            val tvDesc1 = holder.getView<TextView>(R.id.tvDesc1)
            val tvDesc2 = holder.getView<TextView>(R.id.tvDesc2)


            tvDesc1.text = item.vtext
            tvDesc2.text = item.vtextLang
        }

    }


    /**
     * 请求录音权限
     * @param success 权限获取成功后的回调
     */
    private fun requestRecordPermission(success: () -> Unit) {
        XXPermissions.with(this)
            .permission(Permission.RECORD_AUDIO)
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: MutableList<String>,
                    allGranted: Boolean
                ) {
                    // The success callback runs only when allGranted is true; otherwise nothing
                    // happens here.
                    if (allGranted) {
                        success.invoke()
                    }
                }

                override fun onDenied(
                    permissions: MutableList<String>,
                    doNotAskAgain: Boolean
                ) {
                    ToastUtils.showShort(getString(R.string.text_noRecordPermission))
                    // Once the user has chosen not to be asked again, the request dialog cannot
                    // appear, so this opens the app's details page in system settings through a
                    // "package" URI built from packageName.
                    if (doNotAskAgain) {
                        startActivity(Intent(ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", packageName, null)
                        })
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // fetchConfig runs on every resume, not only when the activity is first created.
        fetchConfig()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        // Removing runnable here and in onDestroy stops a queued refreshStatus from running while
        // the screen is paused or gone.
        handler.removeCallbacks(runnable)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(runnable)
    }

    companion object

    /**
     * Calls refreshStatus when the handler runs it; onPause and onDestroy are where it is removed
     * from the queue.
     */
    val runnable = Runnable {
        refreshStatus()
    }

}

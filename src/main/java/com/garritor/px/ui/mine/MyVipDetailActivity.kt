/*
 * Shows the user's VIP status, remaining quotas and purchase history, and fetches all three from
 * the server each time the screen resumes. initView fills the nickname and avatar from the cached
 * session and builds the history adapter before any data arrives. onResume then starts three
 * independent requests: user info, which updates the session and the VIP badge and expiry line;
 * remaining quota, which fills the counters and shows or hides the booking button; and the order
 * list, which feeds the adapter. Button clicks open WhatsApp, the VIP info screen or an order's
 * detail screen, and each click is reported to analytics.
 */
package com.garritor.px.ui.mine

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.network.ApiRequests
import app.network.ResponseObserver
import app.session.CommonConfig
import app.session.UserSession
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.base.BaseActivity
import com.garritor.px.data.BaseBean
import com.garritor.px.data.OrderListBean
import com.garritor.px.data.RemainQuotaBean
import com.garritor.px.data.UserInfoBean
import com.garritor.px.databinding.ActivityMyVipDetailBinding
import com.garritor.px.ui.order.OrderDetailActivity
import com.garritor.px.ui.vip.VipInfoActivity
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.CommonUtils
import com.garritor.px.view.shapeview.ShapeTextView
import shape.ShapeBuilder
import shape.GradientOrientation

class MyVipDetailActivity : BaseActivity<ActivityMyVipDetailBinding>() {

    /**
     * Only getNetParams reads pageNo and pageSize, and nothing here changes them, so every order
     * request asks for page 1 with up to 100 entries.
     */
    private var pageNo: Int = 1
    private var pageSize: Int = 100;

    /**
     * Opens a WhatsApp chat with the configured phone number and a prefilled message, then logs
     * the click.
     */
    private fun launchWhatsappContact() {
        CommonUtils.launchWhatsapp(
            this,
            CommonConfig.phone(),
            getString(R.string.text_nhwsvip)
        )
        AnalyticsReporter.clickBtn("会员详情", null, "立即约课")
    }

    private fun openVipInfo() {
        val bundle = Bundle()
        // Tags the launch with its source, so VipInfoActivity can tell that it was opened from
        // this screen.
        bundle.putString(VipInfoActivity.SOURCE, VipInfoActivity.SOURCE_VIP_DETAIL)
        val intent = Intent(this, VipInfoActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent);
        AnalyticsReporter.clickBtn("会员详情", null, "用户信息的立刻激活")
    }

    private fun getNetParams(): MutableMap<String, Int> {
        val params = mutableMapOf<String, Int>()
        params["pageNo"] = pageNo
        params["pageSize"] = pageSize
        return params
    }

    /**
     * Failures are ignored. On success with non-null data, the session is updated before the badge
     * is redrawn. Null data leaves both unchanged.
     */
    private fun loadUserInfo() {
        ApiRequests.userInfo(this, object : ResponseObserver<UserInfoBean>() {
            override fun onFailure(code: String?, message: String?) {}

            override fun onSuccess(body: BaseBean<UserInfoBean>) {
                body.data?.let {
                    UserSession.refreshUserInfo(it)
                    showVipStatus(it)
                }
            }
        })
    }

    private fun showVipStatus(data: UserInfoBean) {
        // Only isVip == 1 counts as VIP. Any other value, including 0, takes the non-VIP branch.
        if (data.isVip == 1) {
            binding.tvUserOpenStatus.text = getString(R.string.text_lkxf)
            // The badge sits at the end side of the nickname. The zeros clear any drawable on the
            // other three sides.
            binding.tvNickName.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_vip_yes,
                0
            )
        } else {
            binding.tvUserOpenStatus.text = getString(R.string.text_lkjh)
            binding.tvNickName.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_vip_no,
                0
            )
        }
        // A null or empty expiry hides the line, so the format string never shows a blank date.
        if (data.vipExpireTime?.isNotEmpty() == true) {
            binding.tvExpiredDate.visibility = View.VISIBLE
            binding.tvExpiredDate.text = String.format(getString(R.string.text_dqsj), data.vipExpireTime)
        } else {
            binding.tvExpiredDate.visibility = View.GONE
        }
    }

    override fun initData() {}

    override fun initView() {
        // These views are filled only from the cached session. loadUserInfo refreshes the session
        // later but does not set the nickname or avatar here.
        binding.tvNickName.text = UserSession.nickname()
        Glide.with(this)
            .load(UserSession.avatar())
            .placeholder(R.drawable.icon_default_avatar)
            .error(R.drawable.icon_default_avatar)
            .into(binding.ivAvatar)
        initHistoryList()
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvAppointLesson.setOnClickListener { launchWhatsappContact() }
        binding.tvUserOpenStatus.setOnClickListener { openVipInfo() }
    }

    /**
     * All three requests run on every resume, so coming back from the VIP info or order detail
     * screen shows fresh data.
     */
    override fun onResume() {
        super.onResume()
        loadUserInfo()
        getRemainQuota()
        getOrderList()
        AnalyticsReporter.expose("会员详情")
    }

    /**
     * getOrderList's callback writes to this adapter, so initHistoryList must run first. Otherwise
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var mHistoryAdapter: BaseQuickAdapter<OrderListBean.ListBean, QuickViewHolder>
    fun initHistoryList() {
        val adapter = object : BaseQuickAdapter<OrderListBean.ListBean, QuickViewHolder>() {
            fun bindHistoryItem(holder: QuickViewHolder, position: Int, bean: OrderListBean.ListBean?) {
                // The radius is given in dp and converted to pixels for each corner below.
                val radius = 10f
                val labelView = holder.getView<ShapeTextView>(R.id.tvLabel)
                // In RTL layouts the top-left and bottom-right corners are rounded. The else
                // branch rounds the mirrored pair, bottom-left and top-right, so the label's shape
                // follows layout direction. The gradient is the same in both branches.
                if (CommonUtils.isRTL(this@MyVipDetailActivity)) {
                    val shapeBuilder = ShapeBuilder()
                    shapeBuilder.setShapeCornersTopLeftRadius(SizeUtils.dp2px(radius))
                    shapeBuilder.setShapeCornersBottomRightRadius(SizeUtils.dp2px(radius))
                    shapeBuilder.setShapeGradientStartColor(Color.parseColor("#FFFFE492"))
                    shapeBuilder.setShapeGradientAngle(GradientOrientation.LEFT_RIGHT)
                    shapeBuilder.setShapeGradientEndColor(Color.parseColor("#FFFBB257"))
                    shapeBuilder.into(labelView)
                } else {
                    val shapeBuilder = ShapeBuilder()
                    shapeBuilder.setShapeCornersBottomLeftRadius(SizeUtils.dp2px(radius))
                    shapeBuilder.setShapeCornersTopRightRadius(SizeUtils.dp2px(radius))
                    shapeBuilder.setShapeGradientStartColor(Color.parseColor("#FFFFE492"))
                    shapeBuilder.setShapeGradientAngle(GradientOrientation.LEFT_RIGHT)
                    shapeBuilder.setShapeGradientEndColor(Color.parseColor("#FFFBB257"))
                    shapeBuilder.into(labelView)
                }

                // A null item throws NullPointerException here. The validity text joins the two
                // times with "~", so an effectTime A and an expireTime B become "A~B" inside the
                // text_youxq format.
                holder.setText(R.id.tvName, bean!!.vipCardName)
                    .setText(
                        R.id.tvDate,
                        String.format(
                            getString(R.string.text_youxq),
                            bean.effectTime + "~" + bean.expireTime
                        )
                    )
                    .setText(R.id.tvLabel, bean.effectStatusDesc)
                holder.getView<View>(R.id.tvDetail).setOnClickListener { openOrderDetail(bean) }
            }


            // The orderId is copied into the extras according to its runtime type. A null orderId,
            // or a type not listed, reaches the else branch and throws IllegalArgumentException
            // when the detail button is tapped.
            private fun openOrderDetail(bean: OrderListBean.ListBean) {
                val intent = Intent(this@MyVipDetailActivity, OrderDetailActivity::class.java)
                val bundle = Bundle()
                val (key, value) = Pair<String, Any?>("orderId", bean.orderId)
                // Only these value types can be put into the extras bundle
                when (value) {
                    is Int -> bundle.putInt(key, value)
                    is String -> bundle.putString(key, value)
                    is Boolean -> bundle.putBoolean(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is Long -> bundle.putLong(key, value)
                    else -> throw IllegalArgumentException(
                        "Unsupported bundle component (" + value?.javaClass.toString() + ") for key \"" + key + "\""
                    )
                }
                intent.putExtras(bundle)
                startActivity(intent)
                AnalyticsReporter.clickListItem("会员详情", "购买历史", bean.vipCardName, bean.orderId)
            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                // Every row uses the same layout, so viewType is ignored.
                return QuickViewHolder(R.layout.item_buy_history, parent)
            }


            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: OrderListBean.ListBean?
            ) {
                bindHistoryItem(holder, position, item)
            }

        }
        // Registers the empty-order layout. It appears only after getOrderList sets
        // isStateViewEnable to true.
        adapter.setStateViewLayout(this, R.layout.layout_empty_orderlist)
        mHistoryAdapter = adapter
        binding.rvHistory.adapter = mHistoryAdapter
    }

    fun getOrderList() {
        // The dialog is dismissed in both callbacks. If the list is null, the dialog still closes
        // and the adapter keeps its previous rows.
        loadDialog.show()
        ApiRequests.qryOrderList(this, getNetParams(),
            object : ResponseObserver<OrderListBean>() {
                override fun onSuccess(body: BaseBean<OrderListBean>) {
                    body.data.list?.let {
                        // The state view is enabled only for an empty list, so the empty layout
                        // shows instead of rows. Any non-empty result turns it off again.
                        mHistoryAdapter.isStateViewEnable = it.isEmpty()
                        mHistoryAdapter.submitList(it)
                    }
                    loadDialog.dismiss()
                }

                override fun onFailure(errorCode: String?, message: String?) {
                    loadDialog.dismiss()
                    ToastUtils.showShort(message)
                }
            })
    }

    /**
     * Each of the three AI quotas follows the same rule. A value of -1 shows the text_wxc string
     * instead of a number. Any other value, including 0, is formatted into text_ncyt; for example,
     * aiTeachQuota 3 gives text_ncyt filled with "3".
     */
    fun getRemainQuota() {
        ApiRequests.qryRemainQuota(this, object : ResponseObserver<RemainQuotaBean>() {
            override fun onSuccess(body: BaseBean<RemainQuotaBean>) {
                val bean = body.data
                binding.tvCouseCount.text =
                    if (bean.aiTeachQuota == -1) {
                        getString(R.string.text_wxc)
                    } else {
                        String.format(
                            getString(R.string.text_ncyt),
                            bean.aiTeachQuota.toString()
                        )
                    }
                binding.tvPracticeCount.text =
                    if (bean.aiPracticeQuota == -1) {
                        getString(R.string.text_wxc)
                    } else {
                        String.format(
                            getString(R.string.text_ncyt),
                            bean.aiPracticeQuota.toString()
                        )
                    }
                binding.tvCustomCount.text =
                    if (bean.aiCustomizeQuota == -1) {
                        getString(R.string.text_wxc)
                    } else {
                        String.format(
                            getString(R.string.text_ncyt),
                            bean.aiCustomizeQuota.toString()
                        )
                    }
                // A positive live-course quota shows the booking button and the small counter.
                // Zero or a negative value hides both, and shows the large counter fixed at "0".
                if (bean.liveCoursesQuota > 0) {
                    binding.tvAppointLesson.visibility = View.VISIBLE
                    binding.tvManCountSmall.visibility = View.VISIBLE
                    binding.tvManCount.visibility = View.GONE
                    binding.tvManCountSmall.text =
                        String.format(getString(R.string.text_sync), bean.liveCoursesQuota.toString())
                } else {
                    binding.tvAppointLesson.visibility = View.GONE
                    binding.tvManCountSmall.visibility = View.GONE
                    binding.tvManCount.visibility = View.VISIBLE
                    binding.tvManCount.text = String.format(getString(R.string.text_sync), "0")
                }
            }

            // On failure only a toast appears, so the counters keep whatever they showed before.
            override fun onFailure(errorCode: String?, message: String?) {
                ToastUtils.showShort(message)
            }

        })
    }

}

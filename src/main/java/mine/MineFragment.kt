/*
 * Builds the account page: the user's name, avatar, VIP badge and expiry date, a weekly sign-in
 * strip with animated flame icons, and rows that open other screens or dialogs. initView creates
 * the sign-in adapter. onVisible then asks MineRepo for the collection red dot and the sign-in
 * heatmap, and their callbacks feed updateCollectRedDot and updateSignInList. Each bound flame
 * icon whose level is not 0 starts an AnimatorSet kept in flameAnimators, so visibility changes
 * can pause and resume it, and a new list or a destroyed view cancels it. onResume asks MineRepo
 * for user info, and getUserInfoSuccess fills the header from a UserInfoBean.
 */
package mine

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.view.setPadding

import app.collect.MineRepo
import app.dialog.LogoutDialog
import app.dialog.SwitchLanguageDialog
import app.dialog.TwoButtonDialog
import app.fragment.LazyLoadFragment
import app.network.ApiConstants
import app.session.CommonConfig
import app.session.UserSession

import coil3.load
import coil3.request.error
import coil3.request.placeholder

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.data.SignInBean
import com.garritor.px.data.UserInfoBean
import com.garritor.px.databinding.FragmentMineBinding
import com.garritor.px.databinding.ItemSigninBinding
import com.garritor.px.ui.login.NavigateActivity
import com.garritor.px.ui.main.MainActivity
import com.garritor.px.ui.mine.AllSignInActivity
import com.garritor.px.ui.mine.CollectListActivity
import com.garritor.px.ui.mine.FeedbackActivity
import com.garritor.px.ui.mine.MyIntroActivity
import com.garritor.px.ui.mine.MyVipDetailActivity
import com.garritor.px.ui.mine.TeachFileActivity
import com.garritor.px.ui.vip.VipInfoActivity
import com.garritor.px.ui.web.WebActivity
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.ClickHelper
import com.garritor.px.utils.CommonUtils
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

import analytics.Analytics

class MineFragment : LazyLoadFragment<FragmentMineBinding, MineFragment, MineRepo>() {

    // 页面名称常量
    private val pageName = "我的"

    /**
     * Assigned only in initSignInAdapter, called from initView. updateSignInList reads its items,
     * so a sign-in list delivered before initView runs would hit an unset lateinit and throw.
     */
    private lateinit var mSignInAdapter: BaseQuickAdapter<SignInBean, QuickViewHolder>

    // 存储当前动画
    private val flameAnimators: MutableList<AnimatorSet> = mutableListOf()

    override fun createPresenter(): MineRepo {
        return MineRepo()
    }


    /**
     * VIP点击
     */
    fun onVipClick(view: View) {
        val bd = Bundle()
        // SOURCE_MINE travels as an extra under the SOURCE key, so the VIP screen receives this
        // page as its source.
        bd.putString(VipInfoActivity.SOURCE, VipInfoActivity.SOURCE_MINE)
        val intent = Intent(mContext, VipInfoActivity::class.java)
        intent.putExtras(bd)
        mContext.startActivity(intent)
        AnalyticsReporter.clickBtn(pageName, btnName = "立刻激活VIP")
    }

    /**
     * 所有签到按钮
     */
    fun onSignInAllClick(view: View) {
        mContext.startActivity(Intent(mContext, AllSignInActivity::class.java))
        AnalyticsReporter.clickBtn(pageName, btnName = "全部打卡记录")
    }

    /**
     * 退出登录点击事件
     */
    fun onLogoutClick(view: View) {
        // The dialog's callback runs logoutAndNavigate. The click report below does not wait for
        // it, so it is logged whether or not the user confirms.
        CommonUtils.open(LogoutDialog(mContext) {
            logoutAndNavigate()
        })
        AnalyticsReporter.clickBtn(pageName, btnName = "退出登录")
    }

    /**
     * 跳转至导航页并关闭当前页
     */
    private fun logoutAndNavigate() {
        // The navigate screen is started before the host activity finishes. The safe call skips
        // the finish when the fragment has no activity.
        NavigateActivity.launch(mContext)
        activity?.finish()
    }

    /**
     * 签到规则点击
     */
    fun onRuleClick(view: View) {
        showSignInRule()
    }

    /**
     * 会员详情点击
     */
    fun onMemberDetailClick(view: View) {
        mContext.startActivity(Intent(mContext, MyVipDetailActivity::class.java))
        AnalyticsReporter.clickBtn(pageName, "会员权益", "会员详情")
    }

    /**
     * 用户反馈点击
     */
    fun onUserIntroClick(view: View) {
        startActivity(Intent(mContext, MyIntroActivity::class.java))
        AnalyticsReporter.clickBtn(pageName, btnName = "用户反馈")
    }

    /**
     * 我的收藏点击
     */
    fun onCollectClick(view: View) {
        mContext.startActivity(Intent(mContext, CollectListActivity::class.java))
    }

    /**
     * 意见反馈点击
     */
    fun onFeedbackClick(view: View) {
        mContext.startActivity(Intent(mContext, FeedbackActivity::class.java))
    }

    /**
     * 切换语言点击
     */
    fun onLanguageClick(view: View) {
        // This click is reported twice, once here and once through AnalyticsReporter.clickBtn
        // below.
        Analytics.report(
            event = "点击_页面",
            extras = arrayOf("页面" to "我的", "描述" to "点击修改语言设置"))
        CommonUtils.open(SwitchLanguageDialog(mContext) {
            // 语言切换后，重启主页
            restartMainActivity()
        })
        AnalyticsReporter.clickBtn(pageName, btnName = "切换语言")
    }

    /**
     * 语言切换后重启主页面
     */
    private fun restartMainActivity() {
        // The restart happens only when the host context is MainActivity. In any other host, a
        // language change triggers nothing from here.
        if (mContext is MainActivity) {
            CommonUtils.reStartActivity()
        }
    }

    /**
     * 资料下载点击（已开通教材会员）
     */
    fun onFilesClick(view: View) {
        mContext.startActivity(Intent(mContext, TeachFileActivity::class.java))
        AnalyticsReporter.clickBtn(pageName, btnName = "资料下载")
    }

    /**
     * 联系我们点击
     */
    fun onContactClick(view: View) {
        val config = CommonConfig
        // The phone number and message text both come from CommonConfig at click time.
        CommonUtils.launchWhatsapp(
            mContext,
            config.phone(),
            config.contactUsText()
        )
        AnalyticsReporter.clickBtn(pageName, btnName = "联系我们")
    }

    /**
     * 关于我们点击
     */
    fun onAboutClick(view: View) {
        WebActivity.launch(mContext, ApiConstants.ABOUT_US)
        AnalyticsReporter.clickBtn(pageName, btnName = "关于我们")
    }

    /**
     * 更新收藏红点显示状态
     */
    fun updateCollectRedDot(hasNew: Boolean?) {
        // null and false both hide the dot. Only true shows it.
        if (hasNew == null) {
            binding.collectRedDot.visibility = View.GONE
        } else {
            binding.collectRedDot.visibility = if (hasNew) View.VISIBLE else View.GONE
        }
    }

    /**
     * 更新签到列表数据
     */
    fun updateSignInList(signInList: List<SignInBean>) {
        // An empty list keeps the previous strip and its running flames exactly as they were.
        if (signInList.isEmpty()) return

        // A new list with the same days and levels as the shown week is dropped, so no rebind and
        // no animator restart happens.
        if (signInList.map { it.dayOfWeek to it.level } == mSignInAdapter.items.map { it.dayOfWeek to it.level }) {
            return
        }

        // The strip stays hidden until the first non-empty list that differs from the shown items
        // arrives. On the first call the adapter is empty, so any non-empty list passes.
        binding.llSign.visibility = View.VISIBLE
        // Old sets are cancelled and cleared before the rebind, which posts fresh ones. Example:
        // three lit days, then one level changes: all three sets stop, the list empties, and the
        // rebind adds one set for each non-zero day in the new list.
        cancelFlameAnimations()
        mSignInAdapter.submitList(signInList)
    }

    /**
     * 关闭对话框
     */
    private fun dismissDialog(dialog: Dialog) {
        dialog.dismiss()
    }

    /**
     * 取消火焰动画
     */
    private fun cancelFlameAnimations() {
        // Cancelling ends each set; clearing then keeps pause and resume from touching finished
        // sets.
        flameAnimators.forEach { animator ->
            animator.cancel()
        }
        flameAnimators.clear()
    }

    /**
     * 初始化签到 adapter
     */
    private fun initSignInAdapter() {
        mSignInAdapter = object : BaseQuickAdapter<SignInBean, QuickViewHolder>() {
            override fun onBindViewHolder(
                holder: QuickViewHolder,
                position: Int,
                item: SignInBean?,
            ) {
                // A null item returns before any view is touched, so the row keeps whatever it
                // showed before.
                item ?: return
                val itemBinding = ItemSigninBinding.bind(holder.itemView)

                itemBinding.tvText.text = item.text
                itemBinding.tvText.text = item.dayOfWeek

                // 处理连接线显示
                if (position == 0) {
                    // Position 0 hides the left connector and the last index hides the right one.
                    // With a single item, 0 is also lastIndex, the first branch wins, and the
                    // right line stays visible.
                    itemBinding.lineStart.visibility = View.GONE
                    itemBinding.lineEnd.visibility = View.VISIBLE
                } else if (position == items.lastIndex) {
                    itemBinding.lineStart.visibility = View.VISIBLE
                    itemBinding.lineEnd.visibility = View.GONE
                } else {
                    itemBinding.lineStart.visibility = View.VISIBLE
                    itemBinding.lineEnd.visibility = View.VISIBLE
                }

                // 根据level设置图标和动画
                when (item.level) {
                    // Level 0 gets a static icon. Levels 1 and 2 have their own drawables, and any
                    // other value, negatives included, falls to the level-3 drawable. Every level
                    // except 0 posts one flame animation, so each bind of such a row adds one more
                    // entry to flameAnimators.
                    0 -> itemBinding.ivFire.setImageResource(R.drawable.ic_signin_level_0)
                    1 -> {
                        itemBinding.ivFire.setImageResource(R.drawable.ic_signin_level_1)
                        // 使用post确保View已测量完成，避免getWidth()为0
                        itemBinding.ivFire.post {
                            flameAnimators.add(startRealisticFlameAnimation(itemBinding.ivFire))
                        }
                    }

                    2 -> {
                        itemBinding.ivFire.setImageResource(R.drawable.ic_signin_level_2)
                        itemBinding.ivFire.post {
                            flameAnimators.add(startRealisticFlameAnimation(itemBinding.ivFire))
                        }
                    }

                    else -> {
                        itemBinding.ivFire.setImageResource(R.drawable.ic_signin_level_3)
                        itemBinding.ivFire.post {
                            flameAnimators.add(startRealisticFlameAnimation(itemBinding.ivFire))
                        }
                    }
                }

                // 设置当前签到状态
                if (item.isCurrent) {
                    // The current day drops the point padding to 0 and uses its own circle
                    // drawable. Other days get 2dp padding and a second circle drawable.
                    itemBinding.point.setPadding(SizeUtils.dp2px(0f))
                    itemBinding.pointView.background = ContextCompat.getDrawable(
                        mContext, R.drawable.shape_circle_5e2cf0
                    )
                } else {
                    itemBinding.point.setPadding(SizeUtils.dp2px(2f))
                    itemBinding.pointView.background = ContextCompat.getDrawable(
                        mContext, R.drawable.shape_circle_e0d9ee
                    )
                }
            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int,
            ): QuickViewHolder {
                return QuickViewHolder(R.layout.item_signin, parent)
            }
        }.apply {
            // The adapter is attached to rvSignIn as soon as it is built, so later submitList
            // calls redraw the strip directly.
            binding.rvSignIn.setAdapter(this)
        }
    }

    override fun initData() {
        // Shows the cached session name and avatar, with the default avatar used for both loading
        // and errors. getUserInfoSuccess later reloads the same session values.
        binding.tvNickName.text = UserSession.nickname()
        binding.ivAvatar.load(UserSession.avatar()) {
            placeholder(R.drawable.icon_default_avatar)
            error(R.drawable.icon_default_avatar)
        }
    }

    override fun initListener() {
        binding.run {
            ClickHelper.apply {
                // Running inside ClickHelper.apply puts setOnSingleClickListener in scope for
                // every row below.
                vip.setOnSingleClickListener { onVipClick(it) }
                tvSignInAll.setOnSingleClickListener { onSignInAllClick(it) }
                llOrder.setOnSingleClickListener { onMemberDetailClick(it) }
                clUserInfo.setOnSingleClickListener { onUserIntroClick(it) }
                llCollect.setOnSingleClickListener { onCollectClick(it) }
                llFeedback.setOnSingleClickListener { onFeedbackClick(it) }
                llChangeLanguage.setOnSingleClickListener { onLanguageClick(it) }
                llFiles.setOnSingleClickListener { onFilesClick(it) }
                llContactUs.setOnSingleClickListener { onContactClick(it) }
                llAboutUs.setOnSingleClickListener { onAboutClick(it) }
                llLogout.setOnSingleClickListener { onLogoutClick(it) }
                tvRule.setOnSingleClickListener { onRuleClick(it) }
            }
        }
    }

    override fun initView() {
        binding.tvVersion.text = "V 4.2.1"
        // This must run before any sign-in data reaches updateSignInList, because that method
        // compares against mSignInAdapter.items.
        initSignInAdapter()
    }

    override fun onVisible(isFirstTimeVisible: Boolean) {
        super.onVisible(isFirstTimeVisible)

        presenter.run {
            // The cast throws if the fragment has no activity or the host is not an
            // RxAppCompatActivity.
            getHasNewCollection(activity as RxAppCompatActivity) { updateCollectRedDot(it) }
        }

        // 页面可见时恢复动画
        resumeFlameAnimations()

        presenter.run {
            // Paused sets resume first. If the heatmap later differs from the shown week,
            // updateSignInList cancels them and the rebind starts new ones.
            getMineFireHeatmap(activity as RxAppCompatActivity) { updateSignInList(it) }
        }
    }

    override fun onInvisible() {
        // Only running sets are paused, and resumeFlameAnimations resumes only paused ones, so a
        // set that has already ended is left alone.
        super.onInvisible()
        // 页面不可见时暂停动画
        pauseFlameAnimations()
    }

    override fun onDestroyView() {
        // The animators are cancelled before the base class tears down the views they animate.
        cancelFlameAnimations()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        Analytics.report(
            event = "进入_页面",
            extras = arrayOf("页面" to "我的", "描述" to "进入我的页面"))
        // User info is requested on every resume, and the page-entry event is reported each time
        // too.
        presenter.getUserInfo()
    }

    /**
     * 暂停所有火焰动画
     */
    private fun pauseFlameAnimations() {
        flameAnimators.forEach { animator ->
            if (animator.isRunning) animator.pause()
        }
    }

    /**
     * 恢复所有火焰动画
     */
    private fun resumeFlameAnimations() {
        flameAnimators.forEach { animator ->
            if (animator.isPaused) animator.resume()
        }
    }

    /**
     * 启动火焰动画
     */
    fun startRealisticFlameAnimation(ivFire: ImageView): AnimatorSet {
        // The pivot at the bottom centre needs measured sizes, which is why callers post this.
        // Example: a 40×60 view pivots at (20, 60), and a view not yet measured pivots at (0, 0).
        ivFire.pivotX = ivFire.width / 2f
        ivFire.pivotY = ivFire.height.toFloat()  // 底部中心作为基准点

        // 随机摆动时长和角度
        val leanDuration = (450..500).random().toLong()
        // Both ranges include their ends: 450 to 500 ms and 6 to 12 degrees. REVERSE swings from
        // −angle to +angle and back, so one full sway takes twice the duration, for example 960 ms
        // at 480. Each icon draws its own values, so the icons sway out of step.
        val leanAngle = (6..12).random().toFloat()

        val leanAnimator = ObjectAnimator.ofFloat(ivFire, "rotation", -leanAngle, leanAngle).apply {
            duration = leanDuration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }

        val flickerDuration = (200..250).random().toLong()

        // scaleY goes 1 → 1.05 → 1 in every cycle of 200 to 250 ms. Because each cycle ends where
        // it starts, the default restart mode shows no jump.
        val flickerAnimator = ObjectAnimator.ofFloat(ivFire, "scaleY", 1f, 1.05f, 1f).apply {
            duration = flickerDuration
            repeatCount = ValueAnimator.INFINITE
        }

        return AnimatorSet().apply {
            playTogether(leanAnimator, flickerAnimator)
            // An interpolator set on an AnimatorSet is passed to both child animators. The set is
            // returned already started, so the caller must keep it to pause or cancel it later.
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    /**
     * 显示签到规则对话框
     */
    private fun showSignInRule() {
        TwoButtonDialog(mContext)
            .setDesc(getString(R.string.text_signrule))
            .setCanceledOnTouchOut(true)
            .setCancel(true)
            .setSingleBtn()
            .setRightBtn(getString(R.string.text_zdl)) {
                // The single right button only dismisses the dialog. Touching outside or pressing
                // back also closes it, because both cancel options are on.
                dismissDialog(it)
            }
            .show()
    }

    /**
     * 获取用户信息成功回调
     */
    fun getUserInfoSuccess(userInfo: UserInfoBean) {
        // The name and avatar come from UserSession, not from userInfo. This repeats what initData
        // showed, this time through Glide.
        binding.tvNickName.text = UserSession.nickname()
        Glide.with(this)
            .load(UserSession.avatar())
            .placeholder(R.drawable.icon_default_avatar)
            .error(R.drawable.icon_default_avatar)
            .into(binding.ivAvatar)

        // 根据textbookVip显示教材资料按钮
        binding.llFiles.visibility = if (userInfo.textbookVip == 1) View.VISIBLE else View.GONE

        // Only textbookVip == 1 shows the files row, and only isVip == 1 puts the VIP badge at the
        // end of the name. Any other value hides the row and uses the non-VIP badge.
        if (userInfo.isVip == 1) {
            binding.tvNickName.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_vip_yes,
                0
            )
        } else {
            binding.tvNickName.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_vip_no,
                0
            )
        }

        // 显示VIP到期时间
        userInfo.vipExpireTime?.takeIf { it.isNotEmpty() }?.let { expireTime ->
            binding.tvExpiredDate.visibility = View.VISIBLE
            // The non-empty expiry string is inserted into the text_dqsj format string.
            binding.tvExpiredDate.text =
                String.format(getString(R.string.text_dqsj), userInfo.vipExpireTime)
        } ?: run {
            // This branch is reached when vipExpireTime is null or empty, and it hides the expiry
            // line.
            binding.tvExpiredDate.visibility = View.GONE
        }
    }
}

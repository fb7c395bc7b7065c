/*
 * Gives fragments the same binding, ViewModel, loading dialog and pay-broadcast setup as the base
 * activity, tied to the fragment lifecycle. onAttach stores the activity as mContext, and
 * onCreateView inflates the binding reflectively, picks a fragment-scoped or activity-scoped
 * ViewModel by shareViewModel and builds the dialog. onViewCreated runs initView, initListener and
 * the receiver registration, and onActivityCreated runs initData. onDestroyView undoes the
 * view-bound parts, so a recreated view repeats them.
 */
package com.garritor.px.base

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding
import base.BaseFragment2
import java.lang.reflect.ParameterizedType
import app.dialog.LoadingDialog

/**
 * [VB] 布局对应的ViewBinding类型，[VM] 对应的ViewModel类型
 *
 * 可以传入一个[ViewModelProvider.Factory]对象来构造[VM]对象
 *
 * [shareViewModel] 是否使用关联的Activity的ViewModel
 */
abstract class BaseVMFragment<VB : ViewBinding, VM : ViewModel>(
    @JvmField
    val shareViewModel: Boolean = false,
    @JvmField
    val factory: ViewModelProvider.Factory? = null
) : BaseFragment2() {
    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws a
     * NullPointerException outside that window.
     */
    protected var binding: VB? = null

    val requireBinding: VB
        get() = binding!!

    lateinit var mContext: Activity
    var viewModel: VM? = null
    var receiver: BroadcastReceiver? = null      //本地广播

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reads the first type argument without filtering and calls the three-argument inflate;
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        val type = (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val method = (type as Class<*>).getMethod(
            "inflate",
            android.view.LayoutInflater::class.java,
            android.view.ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        binding = method.invoke(null, LayoutInflater.from(mContext), container, false) as VB
        // Index 1 picks VM; with shareViewModel the instance comes from the host activity's store,
        // so the activity and other fragments asking for the same class share one instance.
        viewModel =
            if (shareViewModel) createActivityViewModel(this, factory, 1) else createViewModel<VM>(factory, 1)
        initTipDialog()
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        registerPayReceiver()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initData runs after initView and initListener, once the host activity's onCreate has
        // finished.
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 注意：注销广播接收器
        receiver?.let {
            // Pairs with the registration in onViewCreated, so each recreated view holds one
            // receiver; clearing binding drops the reference to the old view hierarchy.
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(it)
        }
        binding = null
    }

    //init
    abstract fun initView()

    abstract fun initData()

    abstract fun initListener()

    //创建Dialog
    open fun initTipDialog() {
        loadDialog = LoadingDialog(mContext)
    }

    /**
     * 创建ViewModel对象
     */
    fun <VM : ViewModel> Fragment.createViewModel(
        factory: ViewModelProvider.Factory? = null,
        position: Int
    ): VM? {
        try {
            val cls =
                ((javaClass.genericSuperclass) as ParameterizedType).actualTypeArguments.filterIsInstance<Class<*>>()
            // Uses the fragment's own default provider when no factory is given; any exception,
            // such as an index past the type arguments, returns null.
            @Suppress("UNCHECKED_CAST")
            return if (factory == null) ViewModelProvider(this).get(cls[position] as Class<VM>) else {
                ViewModelProvider(this, factory).get((cls[position] as Class<VM>))
                    ?: ViewModelProvider(this).get((cls[position] as Class<VM>))
            }
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * 创建Activity的ViewModel对象
     */
    fun <VM : ViewModel> createActivityViewModel(
        fragment: Fragment,
        factory: ViewModelProvider.Factory?,
        position: Int
    ): VM? {
        try {
            val cls =
                ((fragment.javaClass.genericSuperclass) as ParameterizedType).actualTypeArguments.filterIsInstance<Class<*>>()
            // requireActivity throws while the fragment is detached, which the catch turns into a
            // null ViewModel.
            @Suppress("UNCHECKED_CAST")
            return if (factory == null) ViewModelProvider(fragment.requireActivity()).get(cls[position] as Class<VM>) else ViewModelProvider(
                fragment.requireActivity(),
                factory
            ).get((cls[position] as Class<VM>)) ?: ViewModelProvider(
                fragment.requireActivity()
            ).get((cls[position] as Class<VM>))
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * 注册广播
     */
    private fun registerPayReceiver() {
        // 注册支付成功广播
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "com.pay.ACTION_PAY_SUCCESS") {
                    onPaySuccess()
                }
            }
        }
        LocalBroadcastManager.getInstance(mContext)
            .registerReceiver(receiver!!, IntentFilter("com.pay.ACTION_PAY_SUCCESS"))
    }


    /**
     * 支付成功回调，支持子类重写这个方法
     */
    open fun onPaySuccess() {
        // 例如，刷新用户信息
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // 恢复界面状态，忽略恢复时的异常
        try {
            // Exceptions during view state restoration are printed and not rethrown.
            super.onViewStateRestored(savedInstanceState);
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    /**
     * Assigned by initTipDialog inside onCreateView, using the mContext set in onAttach.
     */
    lateinit var loadDialog: LoadingDialog
}

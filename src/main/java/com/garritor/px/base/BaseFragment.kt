/*
 * Inflates the fragment's view binding by reflection, applies the app language to its context, and
 * ties a local pay-success broadcast and analytics tracking to the lifecycle. initView and
 * initListener run in onViewCreated once the binding exists, and initData runs later, in
 * onActivityCreated. The binding and the pay receiver live until onDestroyView. mContext, set
 * during attach, feeds inflation, the loading dialog and the broadcast manager.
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding
import app.dialog.LoadingDialog
import mvp.MvpFragment
import mvp.MvpPresenter
import mvp.MvpView
import com.garritor.px.utils.LanguageManager
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VB : ViewBinding, V : MvpView, P : MvpPresenter<V>> : MvpFragment<V, P>() {
    private var _binding: VB? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView, because _binding is null there.
     */
    val binding: VB
        get() = _binding!!
    /**
     * The getter is compiled as mContext() so that the explicit getMContext below does not clash
     * with it on the JVM.
     */
    @get:JvmName("mContext")
    lateinit var mContext: Context

    /** mContext for callers that ask for it as a function. */
    fun getMContext(): Context = mContext
    lateinit var loadDialog: LoadingDialog
    var attached: Boolean = false
        private set
    private var payReceiver: BroadcastReceiver? = null

    /**
     * Only this overload sets attached, and it replaces any context stored by onAttach(Context)
     * with the activity itself.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
        attached = true
    }

    override fun onAttach(context: Context) {
        mContext = LanguageManager.setAppLanguage(context)
        super.onAttach(mContext)
    }

    abstract fun initData()
    abstract fun initView()
    abstract fun initListener()

    open fun onPaySuccess() {}

    open fun initTipDialog() {
        loadDialog = LoadingDialog(mContext)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the binding class given as the first type argument
        val type = javaClass.genericSuperclass
        // Takes the first type argument of the direct superclass, so a subclass must extend
        // BaseFragment itself with a concrete binding class; otherwise one of these casts throws.
        val vbClass = (type as ParameterizedType).actualTypeArguments[0] as Class<VB>
        val inflate = vbClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        // Calls the binding's static inflate(inflater, parent, attachToParent) with a null
        // receiver; false leaves attaching the root to the fragment manager, and the inflater
        // comes from mContext rather than the one passed in.
        _binding = inflate.invoke(null, LayoutInflater.from(mContext), container, false) as VB
        initTipDialog()
        return binding.root
    }

    private fun registerPayReceiver() {
        payReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "com.pay.ACTION_PAY_SUCCESS") {
                    onPaySuccess()
                }
            }
        }
        val filter = IntentFilter("com.pay.ACTION_PAY_SUCCESS")
        LocalBroadcastManager.getInstance(mContext).registerReceiver(payReceiver!!, filter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        // Paired with the unregister in onDestroyView, so each view lifetime holds one
        // registration of a fresh receiver.
        registerPayReceiver()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        payReceiver?.let {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(it)
        }
        _binding = null
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // Exceptions thrown while restoring view state are printed and swallowed, so the fragment
        // carries on instead of crashing.
        try {
            super.onViewStateRestored(savedInstanceState)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

}

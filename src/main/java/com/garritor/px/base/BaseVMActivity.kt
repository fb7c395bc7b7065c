/*
 * Sets up a base activity that inflates its ViewBinding and obtains its ViewModel by reflecting on
 * the subclass's type arguments, then calls subclass hooks in a fixed order during onCreate. It
 * localizes the base context, requests remote config for logged-in users, and forwards a local
 * pay-success broadcast to onPaySuccess. As an ActivityHost it runs resume listeners from onResume
 * and posts work to a main-thread handler whose queue onDestroy clears. Taps outside a focused
 * EditText hide the soft keyboard.
 */
package com.garritor.px.base

import app.session.UserSession
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding
import com.garritor.px.R
import com.garritor.px.data.CfgInstance
import com.garritor.px.utils.ConfigLoader
import com.garritor.px.utils.ImmersionHelper
import com.garritor.px.utils.LanguageManager
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import java.lang.reflect.ParameterizedType
import app.dialog.LoadingDialog
import app.login.resume.ActivityHost
import app.login.resume.ResumeListener

/**
 * [VB] 布局对应的ViewBinding类型，[VM] 对应的ViewModel类型
 *
 * 可以传入一个[ViewModelProvider.Factory]对象来构造[VM]对象
 */
abstract class BaseVMActivity<VB : ViewBinding, VM : ViewModel>(
    @JvmField
    val factory: ViewModelProvider.Factory? = null
) : RxAppCompatActivity(), ActivityHost {
    /**
     * Assigned once in onCreate from getViewBinding; reading binding before that throws because
     * the lateinit property is still uninitialized.
     */
    private lateinit var _binding: VB
    val binding: VB
        get() = _binding
    /**
     * Null until onCreate assigns it, and stays null if the reflective lookup in createViewModel
     * throws, so callers must handle null.
     */
    @get:JvmName("viewModel")
    var viewModel: VM? = null
    var receiver: BroadcastReceiver? = null      //本地广播

    open fun touchOutsideHideKeyboard(): Boolean = true

    //状态栏颜色，默认白色
    open fun statusBarColor(color: Int = R.color.white) = color

    open fun isStatusBar(isStatusBar: Boolean = true) = isStatusBar

    open fun beforeCreateView() {}

    //创建完view调用方法
    open fun afterOnCreateView() {}

    //创建Dialog
    open fun initTipDialog() {
        loadDialog = LoadingDialog(this@BaseVMActivity)
    }

    //请求配置项
    open fun fetchConfig() {
        // Requests config only for a logged-in user whose cached config has no ttsUrl: a null
        // config or an empty ttsUrl triggers the fetch, and a filled one skips it.
        if (UserSession.instance.isLoggedIn()) {
            if (CfgInstance.cfg?.ttsUrl.isNullOrEmpty()) {
                ConfigLoader.getEntry(
                    this,
                    mapOf(
                        "lang" to LanguageManager.instance.languageCode
                    ).toMutableMap()
                )
            }
        }
    }


    //处理语言
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageManager.instance.setAppLanguage(newBase))
    }

    //沉浸式状态栏
    open fun initImmersionBar() {
        ImmersionHelper.applyTopImmersionOnly(this)
    }

    /**
     * Order matters: beforeCreateView runs before the framework onCreate, afterOnCreateView sees
     * the binding but not yet viewModel, and loadDialog is assigned before initView, initListener
     * and initData can use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        beforeCreateView()
        super.onCreate(savedInstanceState)
        _binding = getViewBinding()
        setContentView(_binding.root)
        afterOnCreateView()
        viewModel = createViewModel<VM>(factory, 1)
        initImmersionBar()
        fetchConfig()
        initTipDialog()
        initView()
        initListener()
        initData()
        registerPayReceiver()
    }

    override fun onDestroy() {
        // Unregisters the pay receiver registered in onCreate and drops every pending runnable on
        // the handler, since a null token matches all callbacks and messages.
        super.onDestroy()
        // 注意：注销广播接收器
        receiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
        }
        handler.removeCallbacksAndMessages(null)
    }

    //init
    abstract fun initView()

    abstract fun initData()

    abstract fun initListener()


    /**
     * 获取ViewBinding对象
     */
    open fun getViewBinding(): VB {
        // Keeps the direct generic superclass's type arguments that are plain classes and calls
        // the static inflate(LayoutInflater) on the first; for a subclass declared as
        // BaseVMActivity<FooBinding, FooViewModel> this invokes
        // FooBinding.inflate(layoutInflater). A subclass that does not extend this class directly
        // with concrete types fails the cast.
        val cls = ((javaClass.genericSuperclass) as ParameterizedType)
            .actualTypeArguments.filterIsInstance<Class<*>>()
        return cls[0].getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, layoutInflater) as VB
    }

    /**
     * 创建ViewModel对象
     */
    private fun <VM : ViewModel> ComponentActivity.createViewModel(
        factory: ViewModelProvider.Factory?,
        position: Int
    ): VM? {
        try {
            val cls =
                ((javaClass.genericSuperclass) as ParameterizedType).actualTypeArguments.filterIsInstance<Class<*>>()
            // Position indexes the same filtered list, so 1 selects FooViewModel in the
            // getViewBinding example; without a factory the default provider is used, and any
            // exception yields null instead of stopping onCreate.
            @Suppress("UNCHECKED_CAST")
            return if (factory == null) ViewModelProvider(this).get(cls[position] as Class<VM>) else {
                ViewModelProvider(
                    this,
                    factory
                ).get((cls[position] as Class<VM>))
                    ?: ViewModelProvider(this).get((cls[position] as Class<VM>))
            }
        } catch (e: Exception) {

            return null
        }
    }

    val handler = Handler(Looper.getMainLooper())

    override fun getThisActivity(): Activity = this
    override fun addResumeListener(listener: ResumeListener) {
        synchronized(this) {
            resumeListeners.add(listener)
        }
    }

    override fun removeResumeListener(listener: ResumeListener) {
        synchronized(this) {
            resumeListeners.remove(listener)
        }
    }

    override fun post(action: Runnable?) {
        // Skips the runnable when the activity is finishing or the action is null, so no work is
        // queued for a closing screen.
        if (!isFinishing && action != null) {
            handler.post(action)
        }
    }

    override fun postDelayed(action: Runnable?, delayMillis: Long) {
        if (!isFinishing && action != null) {
            handler.postDelayed(action, delayMillis)
        }
    }

    override fun finish() {
        super.finish()
        // Applied after each finish and each single-argument startActivity so both directions use
        // the same fade animation.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }


    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Exceptions from restoring saved state are printed and not rethrown, so
        // onRestoreInstanceState returns normally.
        try {
            super.onRestoreInstanceState(savedInstanceState);

        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    private val resumeListeners = mutableListOf<ResumeListener>()

    override fun onResume() {
        super.onResume()
        // 遍历开始时的监听器快照，回调中已被移除的监听器不再调用
        // Runs once per listener present at the start, skipping any that an earlier callback
        // removed. Listeners added during a callback are not called in this pass.
        for (listener in resumeListeners.toList()) {
            if (listener in resumeListeners) listener.onResume()
        }
    }

    /**
     * Set by initTipDialog during onCreate; reading it before then, or after an override that
     * skips the assignment, throws.
     */
    @get:JvmName("loadDialog")
    lateinit var loadDialog: LoadingDialog

    /** viewModel and loadDialog for callers that ask for them as functions. */
    fun getViewModel(): VM? = viewModel

    fun getLoadDialog(): LoadingDialog = loadDialog


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (touchOutsideHideKeyboard()) {
            // Checks only on ACTION_DOWN, and every event still goes on to the normal dispatch.
            if (ev.action == MotionEvent.ACTION_DOWN) {
                val v = currentFocus
                if (v != null && isTouchOutside(v, ev)) {
                    hideKeyboard(v)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 隐藏键盘
     */
    fun hideKeyboard(v: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(v.windowToken, 0)
    }

    /**
     * 判断是否点击在输入框外
     */
    fun isTouchOutside(v: View, event: MotionEvent): Boolean {
        // Only an EditText can count as touched outside, so focus on any other view never hides
        // the keyboard.
        if (v is EditText) {
            val location = IntArray(2)
            v.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val right = left + v.width
            val bottom = top + v.height
            // Compares the touch with the view's window bounds using strict inequalities: an
            // EditText at (100, 200) sized 300 by 80 contains only 100 < x < 400 and 200 < y <
            // 280, so a touch at (50, 250) or exactly on an edge counts as outside.
            return !(event.x > left && event.x < right &&
                    event.y > top && event.y < bottom)
        }
        return false
    }


    /**
     * 支付成功回调，支持子类重写这个方法
     */
    open fun onPaySuccess() {
       // 例如，刷新用户信息
    }

    /**
     * 注册广播
     */
    fun registerPayReceiver() {
         // 注册支付成功广播
         receiver = object : BroadcastReceiver() {
             override fun onReceive(context: Context, intent: Intent) {
                 if (intent.action == "com.pay.ACTION_PAY_SUCCESS") {
                     onPaySuccess()
                 }
             }
         }
        // Registers with the in-process LocalBroadcastManager, so only broadcasts sent through
        // that manager with this action reach the receiver.
        LocalBroadcastManager.getInstance(this)
             .registerReceiver(receiver!!, IntentFilter("com.pay.ACTION_PAY_SUCCESS"))
     }
}

/*
 * Base activity that applies the app language in attachBaseContext, inflates a layout resource,
 * and obtains its ViewModel from its first class type argument. onCreate runs in a fixed order:
 * beforeCreateView, super, setContentView, ViewModel lookup, status bar setup and the loading
 * dialog, then initView, initData and afterInit. As an ActivityHost it posts runnables to a
 * main-thread handler that onDestroy clears, and it calls the registered ResumeListeners on each
 * onResume.
 */
package com.garritor.px.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dialog.LoadingDialog
import app.login.resume.ActivityHost
import app.login.resume.ResumeListener
import com.garritor.px.R
import com.garritor.px.utils.ImmersionHelper
import com.garritor.px.utils.LanguageManager
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import java.lang.reflect.ParameterizedType

abstract class BaseLayoutActivity<VM : ViewModel>(
    private val viewModelFactory: ViewModelProvider.Factory? = null
) : RxAppCompatActivity(), ActivityHost {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * This getter is compiled as viewModel(), and loadDialog's as loadDialog(), so the explicit
     * get functions below do not clash with them on the JVM.
     */
    @get:JvmName("viewModel")
    var viewModel: VM? = null
        private set
    @get:JvmName("loadDialog")
    lateinit var loadDialog: LoadingDialog

    /** viewModel and loadDialog for callers that ask for them as functions. */
    fun getViewModel(): VM? = viewModel

    fun getLoadDialog(): LoadingDialog = loadDialog
    private val resumeListeners = ArrayList<ResumeListener>()
    private fun initImmersionBar() {
        ImmersionHelper.applyTopImmersionOnly(this)
    }

    /**
     * 初始化dialog加载
     */
    open fun initTipDialog() {
        // loadDialog is lateinit, so an override that does not call super must assign it itself,
        // or later reads throw.
        loadDialog = LoadingDialog(this)
    }

    open fun isStatusBar(isStatusBar: Boolean = true) = isStatusBar

    open fun statusBarColor(color: Int = R.color.white) = color

    @Suppress("UNCHECKED_CAST", "REDUNDANT_PROJECTION")
    fun ComponentActivity.createViewModel(factory: ViewModelProvider.Factory?, index: Int): VM? {
        return try {
            // Returns null when the superclass has no type arguments, when there is no Class
            // argument at that index, or when the lookup throws. For example, Foo :
            // BaseLayoutActivity<MainVM>() gives the arguments [MainVM], and index 0 yields
            // MainVM; an argument that is a type variable is filtered out.
            val type = javaClass.genericSuperclass as? ParameterizedType
                ?: return null
            val clazz = type.actualTypeArguments.filterIsInstance<Class<VM>>().getOrNull(index)
                ?: return null
            if (factory != null) {
                ViewModelProvider(this, factory).get(clazz)
            } else {
                ViewModelProvider(this).get(clazz)
            }
        } catch (e: Exception) {
            null
        }
    }

    open fun beforeCreateView() {}

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so it comes ahead of state restoration and content setup.
        beforeCreateView()
        super.onCreate(savedInstanceState)
        setContentView(getLayout())
        viewModel = this.createViewModel(viewModelFactory, 0)
        initImmersionBar()
        initTipDialog()
        initView()
        initData()
        afterInit()
    }

    public override fun onResume() {
        super.onResume()
        // Runs once per listener present at the start, skipping any that an earlier callback
        // removed. Listeners added during a callback are not called in this pass.
        for (listener in resumeListeners.toList()) {
            if (listener in resumeListeners) listener.onResume()
        }
    }

    abstract fun getLayout(): Int

    abstract fun afterInit()
    abstract fun initView()
    abstract fun initData()

    override fun post(r: Runnable?) {
        // Runnables are dropped once the activity is finishing, and null ones are ignored.
        if (!isFinishing) {
            if (r != null) {
                handler.post(r)
            }
        }
    }

    override fun postDelayed(r: Runnable?, delayMillis: Long) {
        if (!isFinishing) {
            if (r != null) {
                handler.postDelayed(r, delayMillis)
            }
        }
    }

    override fun onDestroy() {
        // A null token removes every pending runnable, so nothing posted through post or
        // postDelayed runs after destroy.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun addResumeListener(listener: ResumeListener) {
        // Guarded by this activity's monitor; onResume iterates over a snapshot that it takes
        // without the lock.
        synchronized(this) { resumeListeners.add(listener) }
    }

    override fun removeResumeListener(listener: ResumeListener) {
        synchronized(this) { resumeListeners.remove(listener) }
    }

    override fun getThisActivity(): Activity {
        return this
    }

    public override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageManager.setAppLanguage(newBase))
    }

}

/*
 * Base activity that hosts an AgentWeb page inside a container the subclass supplies, with
 * overridable hooks for the URL, clients, settings and injected JavaScript objects. initView
 * builds the AgentWeb instance first, then tunes the WebView and injects the JS objects, because
 * both later steps read the agentWeb field that setup fills. Progress and title events pass from a
 * middleware chrome client into onWebProgressChanged and onWebTitleReceived. Lifecycle and key
 * events are forwarded to AgentWeb, and the lazily built JsBridge is told when the page shows
 * again and is destroyed with the activity.
 */
package com.garritor.px.base

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.garritor.px.R
import com.garritor.px.ui.web.JsBridge
import com.garritor.px.utils.CommonUtils
import com.just.agentweb.AgentWeb
import com.just.agentweb.PermissionInterceptor
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.just.agentweb.AbsAgentWebSettings
import android.webkit.DownloadListener
import com.just.agentweb.AbsAgentWebUIController
import com.just.agentweb.MiddlewareWebChromeBase
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.IAgentWebSettings

abstract class BaseWebActivity<VB : ViewBinding> : BaseActivity<VB>() {

    /**
     * Null until setupAgentWeb runs; later accesses use safe calls, so anything called before
     * setup does nothing.
     */
    private var agentWeb: AgentWeb? = null

    /**
     * Filled only by the default createWebChromeMiddleware; an override that does not call super
     * leaves it null.
     */
    private var webChromeClient: MiddlewareWebChromeBase? = null

    /**
     * Built on first access, and createJsBridge reads agentWeb at that moment, so touching the
     * bridge before setupAgentWeb gives it a null AgentWeb. With the default getJsObjects, the
     * first access happens in injectJsObjects, after setup.
     */
    private val jsBridgeLazy: Lazy<JsBridge> = lazy {
        createJsBridge(this)
    }

    /* js调用安卓 */
    fun getJsBridge(): JsBridge = jsBridgeLazy.value

    /**
     * 网页地址
     * 子类可覆盖此方法提供URL
     */
    open fun getUrl(): String? = null

    /**
     * 指示器颜色
     */
    open fun getIndicatorColor(): Int = ContextCompat.getColor(this, R.color.color_005eff)

    /**
     * 指示器高度
     */
    open fun getIndicatorHeight(): Int = 1

    /**
     * 创建 AgentWeb 的父容器
     * 必须实现，返回用于放置 WebView 的 ViewGroup
     */
    abstract fun getAgentWebParent(): android.view.ViewGroup

    /**
     * 中间件 WebChrome，处理进度和标题
     * 回调 onWebProgressChanged / onWebTitleReceived
     */
    open fun createWebChromeMiddleware(): MiddlewareWebChromeBase {
        // Each callback calls super first so AgentWeb's own handling still runs, then forwards to
        // the activity hooks.
        return object : MiddlewareWebChromeBase() {
            override fun onProgressChanged(view: WebView?, progress: Int) {
                super.onProgressChanged(view, progress)
                onWebProgressChanged(view, progress)
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                onWebTitleReceived(view, title)
            }
        }.also { webChromeClient = it }
    }

    /**
     * 网页加载进度变化回调
     * 使用中间件时可覆盖此方法自定义进度显示
     */
    open fun onWebProgressChanged(view: WebView?, newProgress: Int) {

    }

    /**
     * 网页标题接收回调
     * 使用中间件时可覆盖此方法自定义标题处理
     */
    open fun onWebTitleReceived(view: WebView, title: String) {

    }

    /**
     * 自定义 WebChromeClient
     * 可覆盖此方法提供自定义的 WebChromeClient
     */
    open fun getWebChromeClient(): WebChromeClient? = null

    /**
     * 自定义 WebViewClient
     * 可覆盖此方法提供自定义的 WebViewClient
     */
    open fun getWebViewClient(): WebViewClient? = null

    /**
     * 注入的 JS 对象集合
     * 可覆盖此方法，将 JavaBean 注入到 h5 里面去
     * @return 包含 JS 对象名称和对应对象的 Map
     */
    open fun getJsObjects(): Map<String, Any>? {
        // Exposes the bridge to page scripts under the name native; reading value here also
        // creates the bridge.
        return mapOf("native" to jsBridgeLazy.value)
    }

    open fun getDownloadListener(): DownloadListener? = null

    /**
     * 权限拦截器
     * 可覆盖此方法提供权限拦截器
     */
    open fun getPermissionInterceptor(): PermissionInterceptor? = null

    /**
     * 获取 AgentWeb 配置类
     * 可覆盖此方法自定义 AgentWeb 设置
     */
    open fun getAgentWebSettings(): IAgentWebSettings? {
        return AbsAgentWebSettings.getInstance()
    }

    /**
     * 获取 WebUI 控制器
     * 可覆盖此方法提供自定义的 UI 控制器
     */
    open fun getAgentWebUIController(): AbsAgentWebUIController? {
        return null
    }

    /**
     * 获取其他 App 打开方式配置
     */
    open fun getOpenOtherAppWay(): DefaultWebClient.OpenOtherPageWays? {
        return null
    }

    /**
     * 获取 WebView 实例
     * 可覆盖此方法提供自定义的 WebView
     */
    open fun getWebView(): WebView? {
        // While setupAgentWeb is still building, agentWeb is null, so by default setWebView
        // receives null there. An override that returns a custom WebView must not depend on
        // agentWeb.
        return agentWeb?.webCreator?.webView
    }

    override fun initView() {
        setupAgentWeb()
        configWebView()
        injectJsObjects()
    }

    override fun initData() {

    }

    override fun initListener() {

    }

    /**
     * 配置 AgentWeb
     */
    fun setupAgentWeb() {
        // Each overridable hook is called once here; getUrl is passed through CommonUtils.webUrl
        // only when it is non-null, otherwise go receives null.
        agentWeb = AgentWeb
            .with(this)
            .setAgentWebParent(getAgentWebParent(), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator(getIndicatorColor(), getIndicatorHeight())
            .setWebChromeClient(getWebChromeClient())
            .setWebViewClient(getWebViewClient())
            .setWebView(getWebView())
            .setPermissionInterceptor(getPermissionInterceptor())
            .setWebLayout(null)
            .setAgentWebUIController(getAgentWebUIController())
            .interceptUnkownUrl()
            .setOpenOtherPageWays(getOpenOtherAppWay())
            .useMiddlewareWebChrome(createWebChromeMiddleware())
            .setAgentWebWebSettings(getAgentWebSettings())
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .createAgentWeb()
            .ready()
            .go(getUrl()?.let { CommonUtils.webUrl(it) })
        // 只调用一次，返回值设置到 WebView
        getDownloadListener()?.let { agentWeb?.webCreator?.webView?.setDownloadListener(it) }
    }

    /**
     * 获取 AgentWeb 实例
     */
    fun getAgentWeb(): AgentWeb? = agentWeb

    /**
     * 注入 JS 对象，将 JavaBean 注入到 h5 里面去
     */
    fun injectJsObjects() {
        // With the default getJsObjects this adds the single native entry.
        agentWeb?.jsInterfaceHolder?.addJavaObjects(getJsObjects())
    }

    /**
     * 配置 WebView 设置
     */
    fun configWebView() {
        getWebView()?.apply {
            // Turns off the overscroll effect and lets a touch give the WebView focus.
            overScrollMode = View.OVER_SCROLL_NEVER
            isFocusable = true
            isFocusableInTouchMode = true
        }
    }

    override fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        // Reading value here creates the bridge if nothing has yet, then signals that the page is
        // visible again.
        jsBridgeLazy.value.pageShow()
        super.onResume()
    }

    override fun onPause() {
        agentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        agentWeb?.webLifeCycle?.onDestroy()
        // Like onResume, this creates the bridge if it was never used, just so it can be
        // destroyed.
        jsBridgeLazy.value.destroy()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // AgentWeb sees every key first; only keys it reports as unhandled reach the default
        // activity handling.
        if (agentWeb?.handleKeyEvent(keyCode, event) == true) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {

        @JvmStatic
        fun createJsBridge(activity: BaseWebActivity<*>): JsBridge {
            return JsBridge(activity, activity.agentWeb)
        }
    }
}

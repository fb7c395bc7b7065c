/*
 * Base for fragments that show an AgentWeb page, with a view binding inflated by reflection from
 * the subclass's type argument. onViewCreated runs initView and initListener, builds the AgentWeb
 * inside getAgentWebParent, then turns off overscroll and registers the JS bridge under the name
 * "native". Resume, pause and destroy are passed on to the web view's lifecycle and to the bridge.
 * onDestroyView clears agentWeb, the bridge and the binding, so a recreated view gets new ones.
 * initData runs later, in onActivityCreated.
 */
package app.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import base.BaseFragment2
import com.garritor.px.R
import com.garritor.px.ui.web.JsBridge
import com.garritor.px.utils.CommonUtils
import com.just.agentweb.AgentWeb
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.WebViewClient
import com.just.agentweb.IAgentWebSettings

abstract class BaseWebFragment<VB : ViewBinding> : BaseFragment2() {
    private var _binding: VB? = null
    /**
     * Throws if read before onCreateView sets _binding or after onDestroyView clears it.
     */
    val binding: VB get() = _binding!!
    /**
     * Set in onAttach, which comes before onCreateView and setupAgentWeb, the places that read it.
     */
    lateinit var mContext: Activity
    private var agentWeb: AgentWeb? = null
    private var _jsInterface: JsBridge? = null
    /**
     * The bridge keeps whatever agentWeb holds at its first access for each view, so it must not
     * be touched before setupAgentWeb.
     */
    val jsInterface: JsBridge
        get() = _jsInterface ?: JsBridge(mContext, agentWeb).also { _jsInterface = it }

    /**
     * Reading jsInterface here creates the bridge if it does not exist yet.
     */
    private fun getJsObjects() = mapOf("native" to jsInterface as Any)

    abstract fun getAgentWebParent(): ViewGroup
    open fun getUrl(): String? = null
    abstract fun initData()
    abstract fun initView()
    abstract fun initListener()
    open fun getWebViewClient(): WebViewClient? = null

    /** 注入 JS Bridge 对象 */
    private fun injectJsObjects() {
        agentWeb?.jsInterfaceHolder?.addJavaObjects(getJsObjects())
    }

    /** 禁用 WebView 回弹效果 */
    private fun disableOverScroll() {
        agentWeb?.webCreator?.webView?.overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Takes VB from the direct superclass's type argument. The cast only works when the
        // concrete class extends BaseWebFragment<SomeBinding> directly, not through another
        // generic subclass.
        val vbClass = (javaClass.genericSuperclass as java.lang.reflect.ParameterizedType)
            .actualTypeArguments[0] as Class<*>
        // Calls the binding's static inflate(LayoutInflater, ViewGroup, Boolean) with attach set
        // to false, because the fragment attaches the returned root itself.
        @Suppress("UNCHECKED_CAST")
        _binding = vbClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, LayoutInflater.from(mContext), container, false) as VB
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        // Must run before the next two calls, which do nothing while agentWeb is null. jsInterface
        // is first read in injectJsObjects, after agentWeb is set, so the bridge gets the built
        // instance.
        setupAgentWeb()
        disableOverScroll()
        injectJsObjects()
    }

    private fun setupAgentWeb() {
        // A null from getUrl passes null to go. Any other value is first turned into a full
        // address by CommonUtils.webUrl.
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(getAgentWebParent(), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator(ContextCompat.getColor(mContext, R.color.color_005eff), 1)
            .setWebView(getWebView())
            .setWebViewClient(getWebViewClient())
            .interceptUnkownUrl()
            .setAgentWebWebSettings(createWebSettings())
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .createAgentWeb()
            .ready()
            .go(getUrl()?.let { CommonUtils.webUrl(it) })
    }

    /**
     * For a new view, agentWeb is still null while setupAgentWeb calls this, so the default passes
     * null to setWebView unless a subclass overrides it.
     */
    open fun getWebView(): WebView? = agentWeb?.webCreator?.webView


    private fun createWebSettings(): IAgentWebSettings {
        return AbsAgentWebSettings.getInstance()
    }

    override fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        // Called on every resume, including the first, so the page is told each time it comes back
        // into view.
        jsInterface.pageShow()
        super.onResume()
    }

    override fun onPause() {
        agentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        agentWeb?.webLifeCycle?.onDestroy()
        agentWeb = null
        // Clearing _jsInterface after destroy makes the next view build a new bridge around its
        // own AgentWeb.
        jsInterface.destroy()
        _jsInterface = null
        super.onDestroyView()
        _binding = null
    }
}

/*
 * Shows a full-screen dialog that looks up one word (passed in as a PinYinBean) and displays its
 * dictionary entry with a list of explanations, then reads the word aloud. onCreate reads the
 * arguments and starts a TTS connection pool. onViewCreated then animates the mask and bottom
 * panel in, sets up the window and insets, wires the listeners and starts the dictionary request.
 * A success or a failure both go through showDictionary to revealContent, which settles the panel
 * height and then calls triggerSpeakIcon to auto-play the word through speakText. Dismissing the
 * dialog stops any playback and then the pool.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation

import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garritor.px.R
import com.garritor.px.data.BaseBean
import com.garritor.px.data.DictionaryBean
import com.garritor.px.data.PinYinBean
import com.garritor.px.data.TimbreCfg
import com.garritor.px.databinding.DialogWordBinding
import com.garritor.px.databinding.ItemParaphraseCaseBinding
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

import app.network.ApiRequests
import app.network.ResponseObserver
import app.session.UserSession
import app.tts.ConnectionPool2
import app.tts.TtsCallback
import app.tts.TtsStreamSession

class WordDialogFragment : DialogFragment() {
    companion object {
        /**
         * Both values are stored as Serializable under "bean" and "timbreCfg" and may be null;
         * onCreate reads them back with safe casts, so a missing or wrongly typed value becomes
         * null.
         */
        fun newInstance(bean: PinYinBean?, timbreCfg: TimbreCfg? = null) = WordDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable("bean", bean)
                putSerializable("timbreCfg", timbreCfg)
            }
        }
    }

    // ----------- 组件区 -----------
    private var binding: DialogWordBinding? = null

    // ----------- 成员变量区 -----------
    private var word: PinYinBean? = null
    private var timbreCfg: TimbreCfg? = null
    /**
     * Assigned inside setupAdapter, which onViewCreated calls before fetchDictionary, so
     * showDictionary can use it without a check.
     */
    private lateinit var paraphaseAdapter: ParaphraseAdapter
    private var dictionary: DictionaryBean? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogFragment)
        word = arguments?.getSerializable("bean") as? PinYinBean
        timbreCfg = arguments?.getSerializable("timbreCfg") as? TimbreCfg
        // The pool is created before any view exists and started with the timbreCfg voiceId, or
        // the session's timbre id when none is given, and 1.0f as the second argument; onDismiss
        // stops it.
        manager = ConnectionPool2(2)
        manager!!.start(timbreCfg?.voiceId ?: UserSession.instance.timbreId(), 1.0f)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogWordBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view tree; every later access goes through
        // binding?., so late callbacks do nothing.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The current session's playback is stopped first, then the pool that supplied it.
        stopAudio()
        manager?.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 直接加载对话框布局后再执行动画
        binding?.viewMask?.alpha = 0f
        // The mask fades from alpha 0 to 0.5 over 150 ms while the panel slides up.
        binding?.viewMask?.animate()
            ?.alpha(0.5f)
            ?.setDuration(150)
            ?.start()


        binding?.flLayout?.apply {
            //让视图暂时显示在屏幕外面
            translationY = resources.displayMetrics.heightPixels.toFloat()
            post {
                //post里才能获取到实际高度，移到下面显示
                translationY = height.toFloat()
                animate().translationY(0f).setDuration(200).start()
            }
        }

        // Runs after inflation because it attaches the insets listener to rootContainer through
        // the binding.
        setupWindow()
        // The loading animation stays visible and the word view hidden until showDictionary swaps
        // them.
        binding?.ivLoading?.visibility = View.VISIBLE
        binding?.wordView?.visibility = View.GONE
        binding?.ivLoading?.apply {
            imageAssetsFolder = "chatloading/images"
            playAnimation()
        }

        // 设置 RecyclerView
        setupAdapter()
        initListener()
        //获取数据
        fetchDictionary(mapOf("ci" to word?.text)) { data ->
            if (!isAdded) return@fetchDictionary
            dictionary = data
            showDictionary(data, binding?.ivLoading, binding?.wordView, binding?.rvCase)
        }

    }

    fun setupAdapter() {
        binding?.rvCase?.adapter =ParaphraseAdapter().apply {
            paraphaseAdapter = this
        }
    }

    /**
     * 获取词书数据
     */
    fun fetchDictionary(query: Map<String, String?>,callBack: (data: DictionaryBean) -> Unit) {
        // The host must be an RxAppCompatActivity or the cast throws. On failure, onError calls
        // showDictionary with null so the loading view is still replaced.
        ApiRequests.dictionaryConsult(requireActivity() as RxAppCompatActivity, query, DictionaryCallback(callBack).apply {
            onError = {
                if (this@WordDialogFragment.isAdded) {
                    showDictionary(null, binding?.ivLoading, binding?.wordView, binding?.rvCase)
                }
            }
        })
    }

    /**
     * 显示词书视图数据
     */
    fun showDictionary(
        data: DictionaryBean?,
        loadingView: View?,
        contentView: View?,
        recyclerView: View?
    ) {
        // 隐藏 loading
        loadingView?.visibility = View.GONE
        (loadingView as? LottieAnimationView)?.cancelAnimation()
        // 提前准备好内容视图但不显示
        contentView?.visibility = View.VISIBLE
        // Visible at alpha 0 means the views take part in measuring, so the container's wrap
        // height includes them, while they stay unseen until revealContent fades them in.
        contentView?.alpha = 0f
        recyclerView?.visibility = View.VISIBLE
        recyclerView?.alpha = 0f

        // 填充数据
        if (contentView != null) {
            binding?.wordView?.setData(data)
        }
        // If data is null, or its explains list is null, submitList receives null; otherwise null
        // entries are dropped.
        paraphaseAdapter.submitList(data?.explains?.filterNotNull())

        // 等待 FrameLayout 更新后获取正确高度
        binding?.flLayout?.post {
            revealContent(contentView, recyclerView)
        }
    }
    /**
     * 自动播放语音动画
     */
    fun triggerSpeakIcon() {
        // 启动发声图标动画
        binding?.wordView?.startSpeakIconAnim()
        // 同时触发语音播放
        binding?.wordView?.onSpeakIconClickListener?.invoke(true)
    }

    /**
     * 同时显示视图，避免重叠
     */
    private fun revealContent(contentView: View?, recyclerView: View?) {
        val container = binding?.flLayout ?: return
        // This is the container's height before it is switched to wrap its content.
        val targetHeight = container.height

        // A zero height means the container was never laid out, so the content is shown at once
        // with no height animation.
        if (targetHeight <= 0) {
            // 如果高度还是 0，直接显示内容
            contentView?.alpha = 1f
            recyclerView?.alpha = 1f
            triggerSpeakIcon()
            return
        }

        val params = container.layoutParams

        // 关键：重置为 WRAP_CONTENT 让系统重新计算正确的内容高度
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        container.layoutParams = params
        container.requestLayout()

        // 再次 post 获取正确的 wrap_content 高度
        container.post {
            val wrapContentHeight = container.height

            // 如果 wrap_content 高度不大于原高度，无需动画
            if (wrapContentHeight <= targetHeight) {
                // 内容完全显示，直接显示并设置为 WRAP_CONTENT
                contentView?.alpha = 1f
                recyclerView?.alpha = 1f
                triggerSpeakIcon()
                return@post
            }

            // 否则需要动画扩展到 wrap_content 高度
            val currentHeight = targetHeight
            // The container is pinned back to its old height so it does not jump before the
            // animation grows it.
            params.height = currentHeight
            container.layoutParams = params

            val heightAnimator = object : Animation() {
                private val startHeight = currentHeight
                private val targetHeight = wrapContentHeight
                private val delta = targetHeight - startHeight

                override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                    // For example, with startHeight 600 and targetHeight 900, delta is 300, so at
                    // interpolatedTime 0.5 the height is 750.
                    val newHeight = (startHeight + delta * interpolatedTime).toInt()
                    container.layoutParams.height = newHeight
                    container.requestLayout()

                    // 内容透明度渐变
                    if (interpolatedTime > 0.2f) {
                        // The fade starts after 20% of the run. At 0.6 the alpha is (0.4/0.8) =
                        // 0.5, and at 1.0 it reaches 1.
                        val opacityProgress = ((interpolatedTime - 0.2f) / 0.8f).coerceIn(0f, 1f)
                        contentView?.alpha = opacityProgress
                        recyclerView?.alpha = opacityProgress
                    }
                }

                // Returning true tells the framework that this animation changes layout bounds.
                override fun willChangeBounds(): Boolean = true
            }

            heightAnimator.duration = 180
            heightAnimator.interpolator = AccelerateDecelerateInterpolator()
            heightAnimator.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    // 动画结束后，设置为 WRAP_CONTENT
                    container.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    triggerSpeakIcon()
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })

            container.startAnimation(heightAnimator)
        }
    }

    private fun setupWindow() {
        dialog?.window?.apply {
            // 背景不变暗
            setDimAmount(0f)
            // 占满屏幕
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // A transparent background with no dim leaves the mask view as the only darkening.
            setBackgroundDrawableResource(android.R.color.transparent)

            WindowCompat.setDecorFitsSystemWindows(this, true)

            // 状态栏透明，导航栏白色
            statusBarColor = android.graphics.Color.TRANSPARENT
            navigationBarColor = android.graphics.Color.WHITE

            // 深色图标（浅色背景适用）
            val insetsController = WindowCompat.getInsetsController(this, decorView)
            insetsController?.isAppearanceLightStatusBars = true
            insetsController?.isAppearanceLightNavigationBars = true

            // 使用 setOnApplyWindowInsetsListener 确保每次都重新应用
            binding?.rootContainer?.let { container ->
                ViewCompat.setOnApplyWindowInsetsListener(container) { view, insets ->
                    applyWindowInsets(view, insets)
                }
            }
        }
    }

    private fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        // 设置 FrameLayout 底部预留导航栏高度
        binding?.flLayout?.apply {
            // Bottom padding equal to the system-bar inset keeps the panel's content above the
            // navigation bar.
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                systemBars.bottom
            )
        }

        // 设置遮罩层的底部边距，让遮罩不覆盖导航栏
        val params = binding?.viewMask?.layoutParams as ViewGroup.MarginLayoutParams
        // The mask's bottom margin uses the same inset, so the mask stops at the navigation bar.
        params.bottomMargin = systemBars.bottom
        binding?.viewMask?.layoutParams = params

        // The insets are returned unconsumed so that child views still receive them.
        return insets
    }

    private fun initListener() {
        // Clicks reaching the root container, whether outside the panel or not handled by a child,
        // close the dialog.
        binding?.rootContainer?.setOnClickListener {
            dismiss()
        }
        binding?.ivClose?.setOnClickListener {
            dismiss()
        }

        // true plays the word and stops the icon animation when speech ends; false stops audio
        // only. Nothing happens when the word has no text.
        binding?.wordView?.onSpeakIconClickListener = { play ->
            word?.text?.let { txt ->
                if (play) {
                    speakText(txt) {
                        stopSpeakIconAnim()
                    }
                } else {
                    stopAudio()
                }
            }
        }

    }

    //停止动画
    private fun stopSpeakIconAnim() {
        // Touches the word view only while the dialog is still showing.
        if (dialog?.isShowing != true) return
        binding?.wordView?.stopSpeakIconAnim()
    }


    /**
     * 播放tts
     */
    private var manager: ConnectionPool2? = null
    private var player: TtsStreamSession? = null
    /**
     * Previous playback is stopped first, so only one session is current. If the pool has nothing
     * to give, the callback runs at once so the icon animation still stops.
     */
    private fun speakText(text: String?, c: (() -> Unit)?) {
        if (text == null) return
        stopAudio()
        val res = manager?.acquire()
        if (res == null) {
            c?.invoke()
            return
        }
        // player marks the current session; onFinished compares against it to ignore sessions that
        // were stopped or replaced.
        player = res
        val call = object : TtsCallback {

            override fun onError(message: String?) {
                onFinished()
            }

            override fun onFinished() {
                // If the dialog has closed, the method returns here, before the UI callback and
                // before the callback is removed.
                if (dialog?.isShowing != true) return
                //如果已经停止说话了，就不要走回调了
                if (player == res) {
                    // The callback touches views, so it is posted to the UI thread, where the
                    // showing state is checked again because the dialog may close in between.
                    ThreadUtils.runOnUiThread {
                        if (dialog?.isShowing != true) return@runOnUiThread
                        c?.invoke()
                    }
                }
                // Removed so that the same session, when handed out again by the pool, no longer
                // calls this callback.
                res.removeCallback(this)
            }

        }
        res.addCallback(call)
        res.sendText(text)
    }

    private fun stopAudio() {
        // Exceptions from stopPlayback are swallowed; if it throws, player keeps its old value.
        try {
            player?.stopPlayback()
            player = null
        } catch (_: Exception) {
        }
    }

    private class DictionaryCallback(val callBack: (data: DictionaryBean) -> Unit) :
        ResponseObserver<DictionaryBean>() {
        /**
         * Set by fetchDictionary after construction; it runs only on failure.
         */
        var onError: (() -> Unit)? = null

        /**
         * A successful response with null data calls neither callBack nor onError, so the loading
         * view stays up.
         */
        override fun onSuccess(body: BaseBean<DictionaryBean>) {
            // 解析数据
            body.data?.let(callBack)

        }

        override fun onFailure(message: String?, code: String?) {
            onError?.invoke()
        }

        /**
         * Token-refresh signals are ignored here.
         */
        override fun onRefreshToken() {}

    }

    /**
     * 释义适配器
     */
    private class ParaphraseAdapter :
        BaseQuickAdapter<DictionaryBean.ExplainsBean, QuickViewHolder>() {

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_paraphrase_case, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: DictionaryBean.ExplainsBean?
        ) {
            if (item == null) return
            item.let {
                // Each row shows ciTl in dark bold text, then ": ", then explanationTl in grey,
                // built as one span on tvText.
                SpanUtils.with(ItemParaphraseCaseBinding.bind(holder.itemView).tvText)
                    .append(it.ciTl.toString())
                    .setForegroundColor(Color.parseColor("#141414"))
                    .setBold()
                    .append(": ")
                    .append(it.explanationTl.toString())
                    .setForegroundColor(Color.parseColor("#595959"))
                    .create()

            }
        }
    }
}

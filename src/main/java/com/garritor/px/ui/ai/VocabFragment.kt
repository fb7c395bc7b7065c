/*
 * Shows one vocabulary item taken from the fragment arguments. On the first resume it loads the
 * avatars and flags and locks the two sample buttons. It then draws the bias curve and plays the
 * bias audio, does the same for the standard sample, and finally unlocks the buttons and asks the
 * host activity to show its bottom button. The host later calls setData with the user's recording,
 * which reveals the user button and feeds the score getters. Every button tap plays through the
 * shared AudioPlayer and reports an analytics click carrying the item's joined text.
 */
package com.garritor.px.ui.ai

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.JsonObject
import com.garritor.px.R
import com.garritor.px.base.BaseFragment
import com.garritor.px.data.MfccBean
import com.garritor.px.data.PinYinBean
import com.garritor.px.data.PronBiasInitBean
import com.garritor.px.databinding.FragmentSpeechFeatureBinding
import com.garritor.px.databinding.ItemParaphrasePinyinBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.AudioPlayer
import com.garritor.px.utils.ViewClickHelper
import app.remote.CollectListFetcher

class VocabFragment : BaseFragment<FragmentSpeechFeatureBinding, VocabFragment, CollectListFetcher>() {
    private var adapter: BaseQuickAdapter<PinYinBean, QuickViewHolder>? = null

    /**
     * Lazy, so the arguments are read on first access, after newInstance has set them. It is null
     * when the key is missing or holds another type.
     */
    private val dataBean: PronBiasInitBean? by lazy { loadDataArgument() }
    val vocabBean: PronBiasInitBean.VocabBean? by lazy { loadVocabArgument() }
    /**
     * Stays null until setData runs, so both score getters return 0 before that.
     */
    private var mfccData: MfccBean? = null
    /**
     * When null, a tap on the user button still toggles its animation and reports the click, but
     * plays nothing.
     */
    private var audioFilePath: String? = null

    /**
     * Guards onResume so the images and the autoplay chain run once per fragment instance, not
     * each time the page returns to the foreground.
     */
    private var resumed = false

    private val clickPage = "声音偏误"


    override fun initData() {
    }

    override fun initView() {
        initGridFlow()
    }

    override fun initListener() {
        binding.idSpeakLayout.setOnClickListener { onBiasSpeakClick(it) }
        binding.cnSpeakLayout.setOnClickListener { onStndSpeakClick(it) }
        with(ViewClickHelper) {
            // The single-click extension comes into scope only through with(ViewClickHelper); the
            // two sample buttons use plain listeners.
            binding.userSpeakLayout.setOnSingleClickListener {
                onUserSpeakClick(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!resumed) {
            resumed = true

            binding.tvTl.setText(vocabBean?.textTl)

            Glide.with(this).load(dataBean?.avatarBias).into(binding.ivBiasAvartar)
            Glide.with(this).load(dataBean?.avatarStnd).into(binding.ivCnAvartar)
            Glide.with(this).load(dataBean?.flagBias).into(binding.ivBiasFlag)
            Glide.with(this).load(dataBean?.flagStnd).into(binding.ivCnFlag)
            // Locked until the automatic playback has finished
            binding.idSpeakLayout.isClickable = false
            binding.cnSpeakLayout.isClickable = false
            // If activity is null, the chain never starts and both sample buttons stay
            // unclickable.
            activity?.runOnUiThread {
                playBiasThenStnd()
            }
        }
    }

    /**
     * Needs the view binding to exist, so it must be called between view creation and destruction.
     * It also recolours the bias and standard lines that setupBiasCurve and setupStndCurve drew.
     */
    fun setData(ratios: FloatArray, m4aFilePath: String?, data: MfccBean) {
        mfccData = data
        this.audioFilePath = m4aFilePath
        binding.lineUser.setRatios(ratios)
        binding.lineUser.setColor(Color.parseColor("#926EFD"))
        binding.lineUser.setStrokeWidth(2.5f)
        binding.lineUser.startDrawAnimation(700)
        binding.userSpeakLayout.visibility = View.VISIBLE
        binding.lineBias.setColor(Color.parseColor("#E1FAFC"))
        binding.lineCn.setColor(Color.parseColor("#FFD9DD"))
    }

    // Draws and plays the bias sample, then the standard one, then unlocks the buttons
    private fun playBiasThenStnd() {
        setupBiasCurve()
        // The completion callback is what moves the chain on, so the standard sample starts only
        // after the bias audio ends or fails.
        playBiasAudio {
            playStndAfterCurve()
        }
    }

    private fun playStndAfterCurve() {
        setupStndCurve()
        playStndAudio {
            enableSpeakLayouts()
        }
    }

    private fun enableSpeakLayouts() {
        (activity as? SpeechFeatureActivity)?.showBottomButton()
        binding.idSpeakLayout.isClickable = true
        binding.cnSpeakLayout.isClickable = true
    }

    fun playBiasAudio(completeListener: (() -> Unit)? = null) {
        // The check toggles only the animation. playNewAudio below still runs, so a tap during
        // playback stops the wave but restarts the sound. Starting one view stops the other two,
        // so at most one speak view animates.
        if (binding.idSpeakView.isPlaying) {
            binding.idSpeakView.stopAnim()
        } else {
            binding.idSpeakView.startAnim()
            binding.cnSpeakView.stopAnim()
            binding.userSpeakView.stopAnim()
        }

        // With no vocabBean the animation has already started, and completeListener is never
        // called, so the autoplay chain stops here.
        val bean = vocabBean ?: return
        // onComplete goes on only while the activity is alive. onError always stops the animation
        // and calls the listener, so a failed sample still lets the chain reach
        // enableSpeakLayouts.
        AudioPlayer.playNewAudio(bean.audioUrlBias, onComplete = { duration ->
            val act = activity
            if (act != null && !act.isFinishing && !act.isDestroyed) {
                binding.idSpeakView.stopAnim()
                completeListener?.invoke()
            }
        }, onError = { exception ->
            binding.idSpeakView.stopAnim()
            completeListener?.invoke()
        })
    }

    fun playStndAudio(completeListener: (() -> Unit)? = null) {
        if (binding.cnSpeakView.isPlaying) {
            binding.cnSpeakView.stopAnim()
        } else {
            binding.cnSpeakView.startAnim()
            binding.idSpeakView.stopAnim()
            binding.userSpeakView.stopAnim()
        }

        val bean = vocabBean ?: return
        // Mirrors playBiasAudio, using the standard URL and cnSpeakView.
        AudioPlayer.playNewAudio(bean.audioUrlStnd, onComplete = { duration ->
            val act = activity
            if (act != null && !act.isFinishing && !act.isDestroyed) {
                binding.cnSpeakView.stopAnim()
                completeListener?.invoke()
            }
        }, onError = { exception ->
            binding.cnSpeakView.stopAnim()
            completeListener?.invoke()
        })
    }

    fun setupBiasCurve() {
        // Does nothing if vocabBean is null; throws if its mfccBias is null.
        val bean = vocabBean ?: return
        binding.lineBias.setRatios(bean.mfccBias!!.toFloatArray())
        binding.lineBias.setColor(Color.parseColor("#0fcede"))
        binding.lineBias.setStrokeWidth(2.5f)
        binding.lineBias.startDrawAnimation(700)
    }

    fun setupStndCurve() {
        binding.lineCn.setRatios(vocabBean?.mfccStnd!!.toFloatArray())
        binding.lineCn.setColor(Color.parseColor("#f44c5d"))
        binding.lineCn.setStrokeWidth(2.5f)
        binding.lineCn.startDrawAnimation(700)
    }


    private fun initGridFlow() {
        adapter = PinyinAdapter()
        binding.gridFlow.run {
            itemAnimator = null
            val defaultLayoutManager =
                FlexboxLayoutManager(context).apply {
                    flexWrap = FlexWrap.WRAP
                    // In right-to-left layouts the row is reversed and packed to the end, so the
                    // first syllable appears at the right edge.
                    val isRtl = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
                    if (isRtl) {
                        flexDirection = FlexDirection.ROW_REVERSE
                        justifyContent = JustifyContent.FLEX_END
                    } else {
                        flexDirection = FlexDirection.ROW
                        justifyContent = JustifyContent.FLEX_START
                    }
                }
            layoutManager = defaultLayoutManager
            // The label is needed because, inside run, a bare adapter would resolve to the
            // RecyclerView's own property.
            adapter = this@VocabFragment.adapter
        }

        adapter?.submitList(vocabBean?.text)
    }


    private fun loadDataArgument(): PronBiasInitBean? {
        // The value is type-checked rather than cast, so a wrong type yields null instead of
        // throwing.
        val s = arguments?.getSerializable("data")
        return if (s is PronBiasInitBean) s else null
    }


    private fun loadVocabArgument(): PronBiasInitBean.VocabBean? {
        val obj = arguments?.getSerializable("vocab")
        return if (obj is PronBiasInitBean.VocabBean) obj else null
    }

    private fun onBiasSpeakClick(view: View) {
        playBiasAudio()
        // The text field joins every item's text, treating a null text as empty. For example,
        // items with text "ni" and "hao" give "nihao". With no vocabBean the field is an empty
        // string.
        AnalyticsReporter.clickBtn(clickPage, elementName = "发音按钮", ext = JsonObject().apply {
            addProperty("type", "偏误")
            addProperty(
                "text",
                vocabBean?.text?.joinToString("") { it.text ?: "" } ?: "")
        }.toString())
    }

    private fun onStndSpeakClick(view: View) {
        playStndAudio()
        AnalyticsReporter.clickBtn(clickPage, elementName = "发音按钮", ext = JsonObject().apply {
            addProperty("type", "标准")
            addProperty(
                "text",
                vocabBean?.text?.joinToString("") { it.text ?: "" } ?: "")
        }.toString())
    }

    private fun onUserSpeakClick(view: View) {
        if (binding.userSpeakView.isPlaying) {
            binding.userSpeakView.stopAnim()
        } else {
            binding.userSpeakView.startAnim()
            binding.cnSpeakView.stopAnim()
            binding.idSpeakView.stopAnim()
        }
        // Without a recording path, the animation started above keeps running until the button is
        // tapped again.
        audioFilePath?.let { path ->
            AudioPlayer.playNewAudio(path, onComplete = { duration ->
                val act = activity
                if (act != null && !act.isFinishing && !act.isDestroyed) {
                    binding.userSpeakView.stopAnim()
                }
            })
        }
        AnalyticsReporter.clickBtn(clickPage, elementName = "发音按钮", ext = JsonObject().apply {
            addProperty("type", "我")
            addProperty(
                "text",
                vocabBean?.text?.joinToString("") { it.text ?: "" } ?: "")
        }.toString())
    }


    class PinyinAdapter : BaseQuickAdapter<PinYinBean, QuickViewHolder>() {
        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: PinYinBean?
        ) {
            // A null item leaves the recycled view showing whatever it was last bound to.
            if (item == null) return
            val binding = ItemParaphrasePinyinBinding.bind(holder.itemView)
            binding.tvText.text = item.text
            binding.tvPinyin.text = item.pinyin

            val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            // -2dp
            layoutParams.rightMargin = if (position == items.size - 1) 0 else SizeUtils.dp2px(-2.0f)
            holder.itemView.layoutParams = layoutParams
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_paraphrase_pinyin, parent)
        }
    }

    /**
     * Returns 0f before setData or when the bean's field is null.
     */
    fun getScoreBias() = mfccData?.biasScoreBias ?: 0f

    fun getScoreStnd() = mfccData?.biasScoreStnd ?: 0f

    companion object {
        /**
         * bean may be null. The fragment then shows no pinyin tiles, and its play calls return
         * before starting audio.
         */
        fun newInstance(
            data: PronBiasInitBean,
            bean: PronBiasInitBean.VocabBean?
        ): VocabFragment {
            val fragment = VocabFragment()
            val args = Bundle()
            args.putSerializable("data", data)
            args.putSerializable("vocab", bean)
            fragment.arguments = args
            return fragment
        }
    }

    override fun createPresenter(): CollectListFetcher {
        return CollectListFetcher()
    }


}

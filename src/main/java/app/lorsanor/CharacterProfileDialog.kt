/*
 * Shows a bottom sheet listing a character's introduction sentences, each with a wrapped row of
 * pinyin-over-text cells, loaded by the id passed in. The inflated root view is created once and
 * kept, so later view creations reuse it. After the view is created, getCharacterProfile shows a
 * loading animation, calls ApiRequests.characterProfile, and passes the returned list to the outer
 * adapter. Each outer row binds either a title layout or a common layout and fills a nested
 * Flexbox RecyclerView through PinyinAdapter. All nested lists share one recycled view pool, and
 * the host activity must be an RxAppCompatActivity.
 */
package app.lorsanor

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiRequests
import app.network.ResponseObserver
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garritor.px.R
import com.garritor.px.data.BaseBean
import com.garritor.px.data.IntroDTOList
import com.garritor.px.data.PinYinBean
import com.garritor.px.data.SceneIntroBean
import com.garritor.px.databinding.ItemParallelPersonInfoBinding
import com.garritor.px.databinding.ItemPinyinSceneIntroBinding
import com.garritor.px.utils.requestRefreshToken
import com.garritor.px.view.WebPImageView
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class CharacterProfileDialog() : BottomSheetDialogFragment() {

    /**
     * Stores the id in arguments rather than a field, so it survives fragment recreation through
     * the no-argument constructor and is read back by mId.
     */
    constructor(mId: String?) : this() {
        arguments = Bundle().apply { putString("mId", mId) }
    }

    /**
     * Read from arguments on every access, so it is null when the fragment was built without an
     * id; that null is then sent as characterId.
     */
    val mId: String? get() = arguments?.getString("mId")

    private lateinit var introRecycler: RecyclerView
    private lateinit var adapter: BaseQuickAdapter<IntroDTOList, QuickViewHolder>
    /**
     * Kept across onCreateView calls so the same inflated hierarchy, with its adapter and items,
     * is returned again.
     */
    private var rootView: View? = null
    private lateinit var loadingView: WebPImageView
    /**
     * Set only when a response arrives with non-null data, so a failed load leaves it false and
     * the next onViewCreated requests again.
     */
    private var dataLoaded = false

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // With the dim flag cleared, the screen behind the sheet stays undimmed.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        // The sheet container is looked up inside the show listener, when the dialog is being
        // displayed, rather than at creation time.
        dialog.setOnShowListener { _ ->
            val bottomSheet =
                dialog.findViewById<View>(MaterialR.id.design_bottom_sheet)

            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                val screenHeight = resources.displayMetrics.heightPixels
                // For example, a 2400 px screen gives 1608 px, which is used for both the sheet
                // height and the peek height; the expanded state then opens the sheet at that
                // height.
                val targetHeight = (screenHeight * 0.67).toInt()

                val layoutParams = it.layoutParams
                layoutParams.height = targetHeight
                it.layoutParams = layoutParams

                behavior.peekHeight = targetHeight
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_parallel_person_info, container, false)
        } else {
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Once data has loaded, setup and the request are both skipped, because the reused
        // rootView already holds the adapter and its items.
        if (dataLoaded) return
        super.onViewCreated(view, savedInstanceState)
        loadingView = view.findViewById(R.id.ivLoading)
        introRecycler = view.findViewById(R.id.recyclerView)

        setupAdapter()
        // The callback runs only on success with non-null data, so dataLoaded marks a completed
        // load.
        getCharacterProfile(mapOf("characterId" to mId)) {
            adapter.submitList(it)
            dataLoaded = true
        }
    }

    // --- 拼音 FlexboxLayout RecycledViewPool 复用池 ---
    var pinyinRecyclerPool = RecyclerView.RecycledViewPool()

    /**
     * Binds each outer item to a title or common layout and reuses one nested pinyin list per row
     * view.
     */
    private fun setupAdapter() {
        adapter = object : BaseQuickAdapter<IntroDTOList, QuickViewHolder>() {
            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                return QuickViewHolder(R.layout.item_parallel_person_info, parent)
            }

            override fun onBindViewHolder(
                holder: QuickViewHolder, position: Int, item: IntroDTOList?
            ) {
                if (item == null) return
                val binding = ItemParallelPersonInfoBinding.bind(holder.itemView)

                // 根据 type 判断是否是标题语句
                if (item.type == SceneIntroBean.TYPE_TITLE) {
                    // 标题语句
                    setLayoutVisible(binding, showTitle = true)
                    binding.tvTl1.text = item.sentenceTl
                    setPinyinList(binding.flowZh1, item.sentencePinyin, true)
                } else {
                    // 普通语句
                    setLayoutVisible(binding, showCommon = true)
                    // Clears any selected state left on this recycled view from an earlier
                    // binding.
                    binding.tvTl2.isSelected = false
                    binding.tvTl2.text = item.sentenceTl
                    setPinyinList(binding.flowZh2, item.sentencePinyin, false)
                }
            }

            private fun setLayoutVisible(
                binding: ItemParallelPersonInfoBinding,
                showTitle: Boolean = false,
                showCommon: Boolean = false
            ) {
                // Exactly one layout is shown per row when a flag is passed; calling with neither
                // flag hides both.
                binding.llTitle.isVisible = showTitle
                binding.llCommon.isVisible = showCommon
            }

            private fun setPinyinList(
                rv: RecyclerView, list: List<PinYinBean>?, head: Boolean
            ) {
                // Only the first binding of a nested view sets the shared pool, caching, layout
                // manager and adapter. Later bindings of a recycled row only replace the data.
                if (rv.adapter == null) {
                    rv.setRecycledViewPool(pinyinRecyclerPool)
                    rv.setItemViewCacheSize(50)
                    rv.itemAnimator = null

                    val layout = FlexboxLayoutManager(rv.context)
                    layout.flexWrap = FlexWrap.WRAP

                    // Under RTL, ROW_REVERSE with FLEX_END lays cells from the right. Under LTR,
                    // ROW with FLEX_START lays them from the left. Both wrap onto new lines.
                    val isRTL = rv.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
                    if (isRTL) {
                        layout.flexDirection = FlexDirection.ROW_REVERSE
                        layout.justifyContent = JustifyContent.FLEX_END
                    } else {
                        layout.flexDirection = FlexDirection.ROW
                        layout.justifyContent = JustifyContent.FLEX_START
                    }

                    rv.layoutManager = layout

                    rv.adapter = PinyinAdapter().apply {
                        this.isHead = head
                        submitList(list)
                    }
                } else {
                    (rv.adapter as PinyinAdapter).apply {
                        this.isHead = head
                        submitList(list)
                    }
                }
            }
        }
        introRecycler.adapter = adapter
    }

    class PinyinAdapter : BaseQuickAdapter<PinYinBean, QuickViewHolder>() {
        /**
         * Read at bind time, so it is set before submitList to make the newly submitted cells use
         * the matching text size.
         */
        var isHead = false

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
            QuickViewHolder(R.layout.item_pinyin_scene_intro, parent)

        override fun onBindViewHolder(
            holder: QuickViewHolder, position: Int, item: PinYinBean?
        ) {
            item ?: return
            val binding = ItemPinyinSceneIntroBinding.bind(holder.itemView)
            binding.tvPinyin.text = item.pinyin
            binding.tvText.text = item.text
            binding.tvText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (isHead) 16f else 14f)
            binding.tvPinyin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (isHead) 16f else 14f)
        }
    }

    private fun hideLoading() {
        // Skips the work when onViewCreated has not yet assigned loadingView.
        if (::loadingView.isInitialized) {
            loadingView.isVisible = false
            // Any exception from stopping the animation or clearing the drawable is printed and
            // ignored, so the loading view stays hidden.
            try {
                loadingView.pauseAnimation()
                loadingView.setImageDrawable(null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Must run after loadingView is assigned. If the host activity is null or is not an
     * RxAppCompatActivity, the cast throws.
     */
    fun getCharacterProfile(
        params: Map<String, Any?>,
        success: (List<IntroDTOList>) -> Unit
    ) {
        loadingView.isVisible = true
        loadingView.loadWebP(R.drawable.anim_loading)
        ApiRequests.characterProfile(
            activity as RxAppCompatActivity,
            params, object : ResponseObserver<List<IntroDTOList>>() {
                override fun onSuccess(data: BaseBean<List<IntroDTOList>>) {
                    hideLoading()
                    // A success with null data still hides the loading view but skips the
                    // callback, so dataLoaded stays false.
                    data.data?.let { success(it) }
                }

                override fun onRefreshToken() {
                    requestRefreshToken(activity)
                }

                // On failure the outer list is left as it was and dataLoaded stays false, so the
                // request is retried on the next onViewCreated.
                override fun onFailure(code: String?, msg: String?) {
                    hideLoading()
                }
            }
        )
    }
}

package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.ApiRequests
import app.network.ResponseObserver
import base.BaseFragment2
import com.chad.library.adapter4.BaseQuickAdapter
import com.garritor.px.R
import com.garritor.px.data.BaseBean
import com.garritor.px.data.LanguageLevelBean
import com.garritor.px.data.LanguageLevelListBean
import com.garritor.px.databinding.DialogModifyLanguageLevelBinding
import com.garritor.px.ui.ai.LanguageLevelAdapter
import com.garritor.px.utils.close
import com.garritor.px.utils.onClick
import com.garritor.px.utils.requestRefreshToken

/**
 * Language level selection dialog.
 *
 * Displays a list of language levels in a bottom-sheet dialog, highlights the current
 * selection, supports intra-list selection via RecyclerView, and applies the chosen
 * level on confirmation.
 */
class LanguageLevelDialog(
    private val fragment: BaseFragment2,
    private val context: Context,
    private val listener: (Pair<Int, String>) -> Unit = {
        // Default callback does nothing; consumer can override
    }
) : Dialog(context, R.style.bottom_dialog) {

    /** Lazily created ViewBinding for the dialog layout. */
    private val binding: DialogModifyLanguageLevelBinding by lazy { inflateBinding() }

    /** Level list loaded from the backend. */
    private val levels = mutableListOf<LanguageLevelListBean>()

    /** Adapter bound to the RecyclerView; created lazily. */
    private val adapter: LanguageLevelAdapter by lazy { createAdapter() }

    /** Selected level value and its display name. */
    private var selectedLevel = 1
    // Until the list loads, or if the load fails, confirming only closes the dialog. If no level
    // matches cur_level, confirming reports cur_level with an empty name.
    private var selectedName = ""

    /** Whether the level list request has succeeded. */
    private var loaded = false

    init {
        // Dialog behavior
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        setupContent()
        setupWindow()
        loadLevels()
        bindListeners()
    }

    /** Inflate the dialog layout via ViewBinding. */
    private fun inflateBinding() =
        DialogModifyLanguageLevelBinding.inflate(LayoutInflater.from(context))

    /** Cancel and close dialog when tapping the cancel button. */
    private fun onCancelClick(view: View) {
        close(this)
    }

    /** Confirm the selection by invoking callback and closing the dialog. */
    private fun onCompleteClick(view: View) {
        // Unlike the language dialog, the callback fires on every confirm once the list has loaded,
        // even if the selection did not change, and it runs before the dialog closes.
        if (loaded) listener.invoke(selectedLevel to selectedName)
        close(this)
    }

    /**
     * Handle tap on a level item in the RecyclerView.
     *
     * Clears previous selection, tags the clicked item, and updates selected
     * level/name for final confirmation. Also updates the adapter UI.
     */
    private fun onLevelClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (levels.isEmpty()) return
        // Flags are set on levels by adapter position. This relies on the adapter holding the
        // levels in the same order, since it was filled from levels in a single addAll.
        levels.forEachIndexed { index, it ->
            it.isSelected = index == position
        }
        (adapter.getItem(position) as? LanguageLevelListBean)?.let {
            selectedLevel = it.level
            selectedName = it.name
        }
        // A full refresh is needed so the previously selected row also redraws as unselected.
        adapter.notifyDataSetChanged()
    }

    /** Create and configure the adapter. */
    private fun createAdapter(): LanguageLevelAdapter {
        return LanguageLevelAdapter()
    }

    /**
     * Requests the language-level list from the backend.
     * Initializes current selection and highlights matching item in the list.
     */
    private fun requestLevelList() {
        ApiRequests.languageLevelList(fragment, object : ResponseObserver<LanguageLevelBean>() {
            override fun onSuccess(body: BaseBean<LanguageLevelBean>) {
                // cur_level is kept as the selection even when no listed level matches it.
                selectedLevel = body.data.cur_level
                // A null level_list leaves the list empty, so nothing is highlighted and
                // selectedName stays empty.
                levels.addAll(body.data.level_list ?: listOf())
                levels.forEach {
                    it.isSelected = selectedLevel == it.level
                }
                selectedName = levels.firstOrNull { it.isSelected }?.name ?: ""
                adapter.addAll(levels)
                loaded = true
            }

            override fun onRefreshToken() {
                // The list request is not re-issued after the token refresh.
                requestRefreshToken(context)
            }

            // Failures are ignored, and the list stays empty.
            override fun onFailure(msg: String, detail: String) {}
        })
    }

    /** Load level data from the backend. */
    private fun loadLevels() {
        requestLevelList()
    }

    /**
     * Bind click listeners:
     * - Cancel/confirm buttons via onClick
     * - RecyclerView item child click for level selection
     */
    private fun bindListeners() {
        binding.tvCancel.onClick { onCancelClick(it) }
        binding.tvComplete.onClick { onCompleteClick(it) }
        // Only taps on the tv_level_content child select a level, not taps elsewhere on the row.
        adapter.addOnItemChildClickListener(R.id.tv_level_content) { adapter, view, position ->
            onLevelClick(adapter, view, position)
        }
    }

    /** Configure the RecyclerView with a layout manager and adapter. */
    private fun setupRecyclerView() {
        binding.rvLanguageLevel.layoutManager = LinearLayoutManager(context)
        binding.rvLanguageLevel.adapter = adapter
    }

    /** Set content view and initialize list. */
    private fun setupContent() {
        setContentView(binding.root)
        setupRecyclerView()
    }

    /**
     * Configure windows attributes to behave like a bottom-sheet.
     * Use full width and wrap content height, anchored at the bottom.
     */
    private fun setupWindow() {
        window?.apply {
            // Reassigning attributes pushes the changed width and height to the window. Mutating
            // the returned object alone does not.
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // Place the sheet at the bottom
            setGravity(Gravity.BOTTOM)
        }
    }
}

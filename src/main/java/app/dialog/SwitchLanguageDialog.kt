package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.session.UserSession
import com.google.gson.JsonObject
import com.garritor.px.R
import com.garritor.px.databinding.DialogSwitchLanguageBinding
import com.garritor.px.utils.AnalyticsReporter
import com.garritor.px.utils.LanguageManager
import com.garritor.px.utils.close
import com.garritor.px.utils.onClick
import java.util.Locale

/**
 * Language switch dialog.
 *
 * Provides a bottom-sheet picker to select a language from a predefined list,
 * visually highlights the current selection, and persists/applies the new language
 * on confirmation.
 */
class SwitchLanguageDialog(
    private val context: Context,
    private val listener: () -> Unit = {
        // Default callback does nothing; consumer can override
    }
) : Dialog(context, R.style.bottom_dialog) {

    private val binding: DialogSwitchLanguageBinding by lazy {
        inflateBinding()
    }

    /**
     * Supported language presets. The index in this list is the selection index.
     */
    private val items: List<LanguageItem> by lazy { buildItems() }

    /**
     * Initially detected language index (based on saved preferences or system locale).
     * Used to determine selection state when dialog appears and to avoid unnecessary writes.
     */
    private val initialIndex = detectLanguageIndex()

    /**
     * Currently highlighted index in the UI.
     */
    private var selectedIndex = initialIndex

    init {
        // Dialog behavior
        setCancelable(false)
        // The dialog can only be dismissed through the cancel or complete buttons.
        setCanceledOnTouchOutside(false)

        setupContent()
        setupWindow()
        bindListeners()
    }

    /**
     * Inflate the dialog layout via ViewBinding.
     */
    private fun inflateBinding() =
        DialogSwitchLanguageBinding.inflate(LayoutInflater.from(context))

    /**
     * Cancel and close dialog when tapping the cancel button.
     */
    private fun onCancelClick(view: View) {
        close(this)
    }

    /**
     * Confirm the new selection if it differs from the initial state.
     * Persists the new language, updates app locale, reports analytics,
     * closes the dialog, and invokes the callback.
     */
    private fun onCompleteClick(view: View) {
        // No change, just close
        if (selectedIndex == initialIndex) {
            // An unchanged selection writes nothing and skips the listener, so the callback fires
            // only when the language actually changes.
            close(this)
            return
        }

        // The list index is not the saved tag for the first three rows: index 0 saves tag 1, index
        // 1 saves tag 2, and index 2 saves tag 0. From Thai onward the tag equals the index.
        val newTag = items[selectedIndex].tag
        // Persist and apply new language
        UserSession.saveLanguageTag(newTag)
        LanguageManager.apply {
            setAppLanguage(context)
            // Report analytics for language selection
            AnalyticsReporter.clickBtn("语言设置", elementName = "完成",
                ext = JsonObject().also {
                    // This resolves against the LanguageManager receiver and is read after
                    // setAppLanguage has already run.
                    it.addProperty("language", languageCode)
                }.toString())
        }
        
        // Close the dialog and notify the caller
        close(this)
        // The callback runs after the dialog has been closed.
        listener()
    }

    /**
     * Handle tap on an item; updates selection highlighting.
     */
    private fun onItemClick(index: Int, view: View) {
        selectItem(index)
    }

    /**
     * Build language items referencing layout container, TextView, and check ImageView.
     */
    private fun buildItems() = listOf(
        // English
        LanguageItem(1, binding.llEnglish, binding.tvEnglish, binding.ivEnglish),
        // Indonesian
        LanguageItem(2, binding.llIndonesia, binding.tvIndonesia, binding.ivIndonesia),
        // Chinese
        LanguageItem(0, binding.llChinese, binding.tvChinese, binding.ivChinese),
        // Thai
        LanguageItem(3, binding.llThai, binding.tvThai, binding.ivThai),
        // Vietnamese
        LanguageItem(4, binding.llVi, binding.tvVi, binding.ivVi),
        // Arabic
        LanguageItem(5, binding.llAr, binding.tvAr, binding.ivAr),
        // French
        LanguageItem(6, binding.llFr, binding.tvFr, binding.ivFr),
        // Korean
        LanguageItem(7, binding.llKo, binding.tvKo, binding.ivKo),
        // Spanish
        LanguageItem(8, binding.llEs, binding.tvEs, binding.ivEs),
        // Japanese
        LanguageItem(9, binding.llJa, binding.tvJa, binding.ivJa),
        // Portuguese
        LanguageItem(10, binding.llPt, binding.tvPt, binding.ivPt),
        // Russian
        LanguageItem(11, binding.llRu, binding.tvRu, binding.ivRu)
    )

    /**
     * Detect initial language index.
     * Priority: saved preference -> system locale -> default English.
     */
    private fun detectLanguageIndex(): Int {
        val saved = UserSession.languageTag()
        // Saved language tag -> index in the item list
        return when (saved) {
            // This must mirror the row order in buildItems. Saved tag 1 maps to index 0, 2 to 1
            // and 0 to 2, and tags 3 to 11 map to themselves. Reordering the rows without updating
            // this puts the check mark on the wrong language.
            1 -> 0
            2 -> 1
            0 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            6 -> 6
            7 -> 7
            8 -> 8
            9 -> 9
            10 -> 10
            11 -> 11
            else -> {
                // The system locale is consulted only when the saved tag falls outside 0..11.
                val locale = Locale.getDefault().language.lowercase()
                when {
                    locale.startsWith("en") -> 0
                    // Java's Locale can report Indonesian under the legacy code "in", so both
                    // codes map to the Indonesian row.
                    locale.startsWith("id") || locale.startsWith("in") -> 1
                    locale.startsWith("zh") -> 2
                    locale.startsWith("th") -> 3
                    locale.startsWith("vi") -> 4
                    locale.startsWith("ar") -> 5
                    locale.startsWith("fr") -> 6
                    locale.startsWith("ko") -> 7
                    locale.startsWith("es") -> 8
                    locale.startsWith("ja") -> 9
                    locale.startsWith("pt") -> 10
                    locale.startsWith("ru") -> 11
                    else -> 0
                }
            }
        }
    }

    /**
     * Bind click listeners for cancel/confirm and each language item.
     */
    private fun bindListeners() {
        binding.tvCancel.onClick { onCancelClick(it) }
        binding.tvComplete.onClick { onCompleteClick(it) }
        // The captured index is the same selection index used by selectedIndex and initialIndex.
        items.forEachIndexed { index, item ->
            item.container.onClick { v -> onItemClick(index, v) }
        }
    }

    /**
     * Set content view and highlight the initial selection.
     */
    private fun setupContent() {
        setContentView(binding.root)
        // initialIndex is already set here, because property initializers run before the init
        // block. This call also builds items, and through them the binding.
        selectItem(initialIndex)
    }

    /**
     * Configure bottom-sheet style window.
     */
    private fun setupWindow() {
        window?.apply {
            // Full width; wrap content height
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Bottom gravity for sheet-like behavior
            setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * Update selection and refresh check marks; highlight selected text color.
     */
    private fun selectItem(index: Int) {
        selectedIndex = index
        items.forEachIndexed { i, item ->
            item.setSelected(i == index)
        }
    }

    /**
     * Language item metadata and view references.
     * - [tag] language tag saved on confirmation
     * - [container] clickable row container
     * - [tv] label to highlight when selected
     * - [iv] visual indicator (e.g., check mark)
     */
    private data class LanguageItem(
        val tag: Int,
        val container: android.view.View,
        val tv: android.widget.TextView,
        val iv: android.widget.ImageView
    ) {
        /**
         * Apply selected/unselected style.
         */
        fun setSelected(selected: Boolean) {
            tv.isSelected = selected
            // GONE collapses the indicator's space on unselected rows instead of leaving a gap.
            iv.visibility = if (selected) android.view.View.VISIBLE else android.view.View.GONE
        }
    }
}

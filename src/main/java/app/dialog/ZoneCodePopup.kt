/*
 * Shows a popup with a vertical list of zone codes. Picking a row passes that row's zone_code to
 * block and closes the popup. The constructor sets full width, a fixed height of 237dp, focus,
 * outside-touch closing and a transparent background. The list is filled once at construction.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.garritor.px.data.ZoneCodesBean
import com.garritor.px.databinding.LayoutZoneCodeBinding
import com.garritor.px.ui.login.ZoneCodeAdapter
import com.garritor.px.utils.close
import com.garritor.px.utils.dp2px

class ZoneCodePopup(
    private val mContext: Context,
    private val zoneCodes: List<ZoneCodesBean>?,
    private val block: (code: String) -> Unit = {}
) : PopupWindow() {

    private val binding by lazy { LayoutZoneCodeBinding.inflate(LayoutInflater.from(mContext)) }
    private val adapter by lazy { ZoneCodeAdapter() }

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = dp2px(237)
        isTouchable = true
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setupRecycler()
        // A null list leaves the popup empty, and no rows can be picked.
        zoneCodes?.let { adapter.addAll(it) }
        setupClicks()
    }

    private fun setupClicks() {
        adapter.setOnItemClickListener { adapter, _, position ->
            block(adapter.getItem(position)?.zone_code ?: "")
            close()
        }
    }

    private fun setupRecycler() {
        binding.rvZoneCode.run {
            layoutManager = LinearLayoutManager(mContext)
            // The qualified name is needed because inside run an unqualified adapter would resolve
            // to the RecyclerView's own adapter property.
            adapter = this@ZoneCodePopup.adapter
        }
    }
}

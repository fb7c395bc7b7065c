/*
 * Binds a list of ZoneCodesBean records to rows that show each record's zone_code and country, one
 * inflated ItemZoneCodeBinding per created holder.
 */
package com.garritor.px.ui.login

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.garritor.px.data.ZoneCodesBean
import com.garritor.px.databinding.ItemZoneCodeBinding

class ZoneCodeAdapter : BaseQuickAdapter<ZoneCodesBean, ZoneCodeAdapter.ZoneCodeViewHolder>() {

    class ZoneCodeViewHolder(
        parent: ViewGroup,
        val binding: ItemZoneCodeBinding = ItemZoneCodeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * A null item skips both assignments, so a recycled row keeps whatever text it showed before.
     */
    override fun onBindViewHolder(holder: ZoneCodeViewHolder, position: Int, item: ZoneCodesBean?) {
        with(holder.binding) {
            item?.let {
                tvZoneCode.text = it.zone_code
                tvNation.text = it.country
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ZoneCodeViewHolder {
        return ZoneCodeViewHolder(parent)
    }
}

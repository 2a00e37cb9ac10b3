/*
 * Shows country rows (flag, name and mcc) in a RecyclerView and keeps at most one of them marked
 * as selected. submitList swaps the whole backing list and redraws every row. selectItem moves the
 * selection and redraws only the old and new rows. Each bound row's click first reports the
 * country through onItemClicked and then selects it. Each row's selected look is set from
 * selectedCountry on every bind.
 */
package com.fenvevo.designlib.circuitui.components.sumupphoneinput

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.phoneinput.SumUpPhoneInputCountry

internal class MccListAdapter(private val onItemClicked: ((SumUpPhoneInputCountry) -> Unit)) :
    RecyclerView.Adapter<MccListAdapter.MccViewHolder>() {
    /**
     * Kept across submitList calls, so a country can stay selected while a filtered list leaves it
     * out. It shows as selected again once a list containing an equal entry is bound.
     */
    private var selectedCountry: SumUpPhoneInputCountry? = null
    private var countriesList = listOf<SumUpPhoneInputCountry>()

    override fun getItemCount() = countriesList.size

    /**
     * The id is the flag resource value, so two countries sharing a flag get the same id.
     */
    override fun getItemId(position: Int) = countriesList[position].flag.toLong()

    override fun onBindViewHolder(holder: MccViewHolder, position: Int) =
        holder.bind(countriesList[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MccViewHolder =
        MccViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.sumup_phone_number_mcc_picker_item,
                    parent,
                    false
                )!!
        )

    /**
     * Both positions are found with indexOf, which compares by equality against the current list.
     * If the item is absent, for example because a search filtered it out, nothing changes and the
     * old selection stays.
     */
    fun selectItem(item: SumUpPhoneInputCountry) {
        val previouslySelectedItemPosition =
            selectedCountry?.let { countriesList.indexOf(it) } ?: -1
        val newSelectedItemPosition = countriesList.indexOf(item)
        if (newSelectedItemPosition != -1) {
            selectedCountry = item
            notifyItemChanged(previouslySelectedItemPosition)
            notifyItemChanged(newSelectedItemPosition)
        }
    }

    fun submitList(newList: List<SumUpPhoneInputCountry>) {
        countriesList = newList
        // A new list can differ from the old one in any row, so every row is redrawn rather than
        // diffed.
        notifyDataSetChanged()
    }

    inner class MccViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val flagImageView: ImageView = view.findViewById(R.id.flag_icon)
        private val countryName: TextView = view.findViewById(R.id.country_name)
        private val countryCode: TextView = view.findViewById(R.id.country_code)

        fun bind(item: SumUpPhoneInputCountry) {
            flagImageView.setImageResource(item.flag)
            countryName.text = item.getName()
            countryCode.text = item.mcc
            // The listener is set again on each bind because holders are reused for other
            // countries.
            view.setOnClickListener {
                onItemClicked(item)
                this@MccListAdapter.selectItem(item)
            }
            // Set on every bind, so a reused view does not keep another row's selected state.
            view.isSelected = item == selectedCountry
        }
    }
}

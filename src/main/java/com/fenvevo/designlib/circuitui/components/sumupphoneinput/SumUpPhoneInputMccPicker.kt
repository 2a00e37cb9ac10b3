/*
 * Shows a bottom sheet dialog where the user searches and picks a country. The chosen country goes
 * to the parent fragment manager as a fragment result, and the sheet closes. getFragment packs the
 * options into the arguments bundle. Without a countries entry, the built-in list is used, keeping
 * only entries with a non-empty name, sorted by name. The views are found lazily from the
 * fragment's view, and lazy keeps its first result. Reading them before the view exists would
 * therefore cache null for good, so they are first used in onViewCreated.
 */
package com.fenvevo.designlib.circuitui.components.sumupphoneinput

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.SumUpSearchBar
import com.fenvevo.designlib.circuitui.models.phoneinput.CountryCodesList
import com.fenvevo.designlib.circuitui.models.phoneinput.SumUpPhoneInputCountry
import com.fenvevo.designlib.circuitui.utils.ViewUtils

internal class SumUpPhoneInputMccPicker : BottomSheetDialogFragment() {
    private val searchView by lazy {
        view?.findViewById<SumUpSearchBar>(R.id.search_bar)
    }

    private val listRecyclerView by lazy {
        view?.findViewById<RecyclerView>(R.id.mcc_list_RV)
    }

    private val emptyListMessageView by lazy {
        view?.findViewById<TextView>(R.id.empty_list_message)
    }

    /**
     * Runs when a row is clicked, before the adapter records the selection. The result bundle uses
     * REQUEST_KEY both as the request key and as the key of the country entry.
     */
    private val adapter = MccListAdapter {
        parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(REQUEST_KEY to it))
        dialog?.dismiss()
    }

    private val countries by lazy {
        arguments?.getParcelableArrayList<SumUpPhoneInputCountry>(COUNTRIES_KEY)
            ?: CountryCodesList.list.filter { it.getName().isNotEmpty() }.sortedBy { it.getName() }
    }

    private fun expandBottomSheet() {
        // The cast assumes the dialog is a BottomSheetDialog. The bottom sheet container is looked
        // up by the Material library's id and must exist, or the !! throws.
        val dialog = dialog as BottomSheetDialog
        val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun handleSearchView() {
        searchView?.apply {
            arguments?.getString(SEARCH_HINT_KEY)?.let {
                setHint(it)
            }

            // Each change filters the full countries list, not the list shown at that moment, so
            // deleting characters widens the results again. For example, "4" keeps any country
            // whose name or mcc contains "4", ignoring case.
            doAfterTextChanged { text ->
                val listToDisplay = countries.filter {
                    it.getName().contains(text.toString(), ignoreCase = true) ||
                        it.mcc.contains(text.toString(), ignoreCase = true)
                }
                adapter.submitList(listToDisplay)
                emptyListMessageView?.let {
                    ViewUtils.visible(it, listToDisplay.isEmpty())
                }
            }

            // Both parameters are ignored, so the sheet expands when focus is gained and also when
            // it is lost.
            setOnFocusChangeListener { _, _ ->
                expandBottomSheet()
            }

            setOnBackClickedListener {
                dialog?.dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is created, for the style to apply.
        setStyle(STYLE_NORMAL, R.style.SumUpPhoneInputPickerStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.sumup_phone_input_mcc_picker_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listRecyclerView?.layoutManager = LinearLayoutManager(context)
        listRecyclerView?.adapter = adapter
        adapter.submitList(countries)
        emptyListMessageView?.setText(arguments?.getString(EMPTY_LIST_MESSAGE_KEY))
        // Selection runs after the list is submitted, because selectItem only finds countries
        // already in the adapter's list.
        arguments?.getParcelable<SumUpPhoneInputCountry>(SELECTED_COUNTRY_KEY)?.let {
            adapter.selectItem(it)
        }
        handleSearchView()
    }

    companion object {
        const val REQUEST_KEY = "selectedCountry"
        private const val COUNTRIES_KEY = "countries"
        private const val SELECTED_COUNTRY_KEY = "selectedCountry"
        private const val SEARCH_HINT_KEY = "searchHint"
        private const val EMPTY_LIST_MESSAGE_KEY = "emptyListMessage"

        /**
         * Null hint or message values are stored as null, so getString returns null. The hint is
         * then left unchanged, and the empty message text is set to null.
         */
        fun getFragment(
            countries: List<SumUpPhoneInputCountry>? = null,
            selectedCountry: SumUpPhoneInputCountry? = null,
            searchHint: String? = null,
            emptyListMessage: String? = null,
        ): SumUpPhoneInputMccPicker =
            SumUpPhoneInputMccPicker().apply {
                arguments = bundleOf(
                    SELECTED_COUNTRY_KEY to selectedCountry,
                    SEARCH_HINT_KEY to searchHint,
                    EMPTY_LIST_MESSAGE_KEY to emptyListMessage,
                ).also { mBundle ->
                    countries?.let {
                        // Added only when given, so a missing key makes countries fall back to the
                        // built-in list.
                        mBundle.putParcelableArrayList(COUNTRIES_KEY, ArrayList(it))
                    }
                }
            }
    }
}

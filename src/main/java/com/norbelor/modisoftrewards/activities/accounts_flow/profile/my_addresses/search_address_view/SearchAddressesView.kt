/*
 * Keeps the current places list and search text as state. onTextChange records the text and asks
 * GoogleService for matches. When a reply still belongs to the current text, it replaces the list
 * and redraws the adapter. The inner adapter reads that shared list directly, so the list and the
 * notify call must change together. Dragging the list calls onHideKeyboard, and tapping a row
 * builds an MSAddress from its place for onAddressSelect.
 */
package com.norbelor.modisoftrewards.activities.accounts_flow.profile.my_addresses.search_address_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.databinding.LayoutNearbyAddressesListItemViewBinding
import com.norbelor.modisoftrewards.databinding.LayoutSearchAddressesViewBinding
import com.norbelor.modisoftrewards.model.GooglePlace
import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.module.webservices.GoogleService

/**
 * Lists the places Google finds for the search text. Picking one hands an unsaved MSAddress to
 * onAddressSelect.
 */
class SearchAddressesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutSearchAddressesViewBinding.inflate(LayoutInflater.from(context), this, false)
    /**
     * Shared with the adapter, which takes its size and rows from it; it is replaced only through
     * updatePlaces.
     */
    private var places = listOf<GooglePlace>()
    // Only the answer to the latest text is shown; answers to older texts are dropped.
    private var searchText = ""

    private var onAddressSelect: ((MSAddress) -> Unit)? = null
    private var onHideKeyboard: (() -> Unit)? = null

    fun setOnAddressSelect(onAddressSelect: ((MSAddress) -> Unit)?) {
        this.onAddressSelect = onAddressSelect
    }

    fun setOnHideKeyboard(onHideKeyboard: (() -> Unit)?) {
        this.onHideKeyboard = onHideKeyboard
    }

    init {
        addView(binding.root)
        binding.searchAddressesRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.searchAddressesRecyclerView.adapter = SearchAddressesAdapter()
        binding.searchAddressesRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Fires when the user starts dragging, not on every scrolled step, and does
                // nothing until setOnHideKeyboard is called.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) onHideKeyboard?.invoke()
            }
        })
    }

    /**
     * Looks the text up with Google's geocode API. Errors and empty text clear the list.
     */
    fun onTextChange(text: String) {
        // Set before the request so that a reply for an older text fails the comparison below. For
        // example, type "ma" then "main": the reply for "ma" arrives with "ma" != "main" and is
        // dropped.
        searchText = text
        // Whitespace-only text counts as blank too; no request is sent for it.
        if (text.isBlank()) {
            updatePlaces(listOf())
            return
        }
        GoogleService().getAddressesForText(text,
            { places ->
                if (text == searchText) updatePlaces(places)
            },
            {
                // A failure for an older text is dropped as well, so it cannot wipe the results of
                // the current text.
                if (text == searchText) updatePlaces(listOf())
            }
        )
    }

    private fun updatePlaces(places: List<GooglePlace>) {
        this.places = places
        // Redraws the whole list, since the new places share no positions with the old ones.
        binding.searchAddressesRecyclerView.adapter?.notifyDataSetChanged()
    }

    private inner class SearchAddressesAdapter : RecyclerView.Adapter<SearchAddressesAdapter.PlaceViewHolder>() {

        inner class PlaceViewHolder(val vb: LayoutNearbyAddressesListItemViewBinding) : RecyclerView.ViewHolder(vb.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder =
            PlaceViewHolder(LayoutNearbyAddressesListItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
            val place = places[position]
            holder.vb.addressTextView.text = place.formattedAddress
            /**
             * The listener is set again on every bind, so a recycled row always reports the place
             * now at its position.
             */
            holder.itemView.setOnClickListener { onAddressSelect?.invoke(MSAddress(place)) }
        }

        override fun getItemCount(): Int = places.size
    }
}

package com.norbelor.modisoftrewards.activities.menu_flow.sub_category_detail

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.menu_flow.items_filter.AppliedFilterDetail
import com.norbelor.modisoftrewards.activities.menu_flow.items_filter.ItemsFilterViewModel
import com.norbelor.modisoftrewards.activities.menu_flow.store_products.StoreProductsAdapter
import com.norbelor.modisoftrewards.databinding.LayoutSubCategoryDetailViewBinding
import com.norbelor.modisoftrewards.extensions.RecyclerMarginItemDecoration
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.extensions.toItemText
import com.norbelor.modisoftrewards.model.AddToCartRequest
import com.norbelor.modisoftrewards.model.Item
import com.norbelor.modisoftrewards.model.SubCategoriesAndItemsRequest
import com.norbelor.modisoftrewards.model.SubCategoriesAndItemsResponse
import com.norbelor.modisoftrewards.module.cart_utility.CartUtility
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.webservices.ProductService

/**
 * The items of one sub-category, a page at a time: its sub-sub-categories to narrow them, the
 * count with the filters button, and the items grid. The recently viewed sub-category shows the
 * items it came with and loads nothing.
 */
class SubCategoryDetailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutSubCategoryDetailViewBinding.inflate(LayoutInflater.from(context), this, false)
    private var viewModel: SubCategoryDetailViewModel? = null
    private var request: SubCategoriesAndItemsRequest? = null
    private var requestIsInProgress = false
    private var appliedFilterDetail = AppliedFilterDetail()

    private var onItemClick: ((Item) -> Unit)? = null
    private var onPromotionClick: ((Item) -> Unit)? = null
    private var onLoyaltyClick: ((Item) -> Unit)? = null
    private var onFiltersClick: ((ItemsFilterViewModel) -> Unit)? = null

    private val subSubCategoriesListView get() = binding.subSubCategoriesListView
    private val topView get() = binding.topView
    private val headingTextView get() = binding.headingTextView
    private val filtersButton get() = binding.filtersButton
    private val itemsRecyclerView get() = binding.itemsRecyclerView
    private val adapter: StoreProductsAdapter? get() = itemsRecyclerView.adapter as? StoreProductsAdapter
    private val response: SubCategoriesAndItemsResponse? get() = adapter?.subCategoriesAndItemsResponse

    init {
        addView(binding.root)
        ConstraintSet().match(binding.root, this)

        topView.setInvisibleState(true)
        filtersButton.setOnClickListener { filtersButtonClicked() }
        subSubCategoriesListView.updateLeftRightPadding(if (MSResources.isPhone()) 10 else 15)
        subSubCategoriesListView.doInitialConfig(true)
        subSubCategoriesListView.setOnSubSubCategoriesSelect { loadInitialData(appliedFilterDetail) }

        val spanCount = if (MSResources.isPhone()) 2 else 4
        val spacing = MSResources.dimension(R.dimen.item_cell_spacing).toInt()
        itemsRecyclerView.layoutManager = GridLayoutManager(context, spanCount)
        itemsRecyclerView.addItemDecoration(RecyclerMarginItemDecoration(Rect(spacing, 0, 0, spacing), spanCount, true))
        itemsRecyclerView.adapter = StoreProductsAdapter(null, { onItemClick?.invoke(it) }, ::onItemQtyChange,
            { onPromotionClick?.invoke(it) }, { onLoyaltyClick?.invoke(it) })
        // The next page is asked for once the grid is scrolled to its end
        itemsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) {
                    loadNextPageData()
                }
            }
        })
    }

    fun setOnItemClick(onItemClick: (Item) -> Unit) {
        this.onItemClick = onItemClick
    }

    fun setOnPromotionClick(onPromotionClick: (Item) -> Unit) {
        this.onPromotionClick = onPromotionClick
    }

    fun setOnLoyaltyClick(onLoyaltyClick: (Item) -> Unit) {
        this.onLoyaltyClick = onLoyaltyClick
    }

    fun setOnFiltersClick(onFiltersClick: (ItemsFilterViewModel) -> Unit) {
        this.onFiltersClick = onFiltersClick
    }

    fun setViewModel(viewModel: SubCategoryDetailViewModel) {
        this.viewModel = viewModel
        val subCategory = viewModel.subCategory

        subSubCategoriesListView.setGoneState(!subCategory.hasSubSubCategory())
        if (subCategory.hasSubSubCategory()) {
            subSubCategoriesListView.subSubCategories(subCategory.subSubCategories, viewModel.selectedSubSubCategories)
        }

        if (subCategory.isRecentViewSubCategory()) {
            filtersButton.setGoneState(true)
            adapter?.updateResponse(SubCategoriesAndItemsResponse(listOf(), subCategory.items.size.toLong(), listOf(), subCategory.items, listOf()))
            headingTextView.text = subCategory.items.size.toItemText()
            topView.setInvisibleState(false)
        } else {
            loadInitialData(null)
        }
    }

    /**
     * A changed filter starts the list again from its first page.
     */
    fun searchItemOnFilterChange(appliedFilterDetail: AppliedFilterDetail) {
        loadInitialData(appliedFilterDetail)
    }

    private fun filtersButtonClicked() {
        val response = response ?: return
        val currentAppliedFilterDetail = AppliedFilterDetail()
        currentAppliedFilterDetail.appliedFilterData = appliedFilterDetail.appliedFilterData.toMutableMap()
        onFiltersClick?.invoke(ItemsFilterViewModel(currentAppliedFilterDetail, response.filterTypes))
    }

    private fun loadInitialData(appliedFilterDetail: AppliedFilterDetail?) {
        val viewModel = viewModel ?: return
        this.appliedFilterDetail = appliedFilterDetail ?: AppliedFilterDetail()

        adapter?.updateResponse(null)
        requestIsInProgress = false
        topView.setInvisibleState(true)

        request = SubCategoriesAndItemsRequest(
            viewModel.tokenModel,
            page = 0L,
            orderTypeId = viewModel.orderTypeId,
            categoryId = viewModel.subCategory.categoryId,
            subCategoryId = viewModel.subCategory.id,
            subSubCategories = subSubCategoriesListView.getSelectedSubSubCategories(),
            itemFilters = this.appliedFilterDetail.createItemsFilterRequests()
        )
        loadNextPageData()
    }

    private fun loadNextPageData() {
        val request = request ?: return
        if (requestIsInProgress) return
        // Paging stops once every item the server counts is shown
        response?.let { if (it.items.size >= it.count) return }

        requestIsInProgress = true
        request.page += 1

        ProductService().getSubCategoriesAndItems(context, request, {
            if (request !== this@SubCategoryDetailView.request) return@getSubCategoriesAndItems
            requestIsInProgress = false
            it.items = (response?.items ?: emptyList()) + it.items
            adapter?.updateResponse(it)
            if (it.items.isEmpty()) {
                context.showToast(MSResources.string(R.string.items_not_found_message))
            }
            headingTextView.text = it.count.toInt().toItemText()
            topView.setInvisibleState(false)
        }, {
            if (request !== this@SubCategoryDetailView.request) return@getSubCategoriesAndItems
            requestIsInProgress = false
            if (request.page == 1L) {
                context.showToast(it)
            }
            request.page -= 1
        })
    }

    private fun onItemQtyChange(item: Item, qty: Long) {
        val viewModel = viewModel ?: return
        val request = AddToCartRequest(viewModel.tokenModel, item.itemKey, qty, -1, viewModel.msAddress, viewModel.orderTypeId)
        CartUtility().addToCart(context, request) {
            response?.cartItemQtyInfo?.set(item.itemKey, qty)
            adapter?.reloadList()
        }
    }
}

package com.norbelor.modisoftrewards.activities.menu_flow.sub_category_detail

import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.model.SubCategory
import com.norbelor.modisoftrewards.model.TokenModel

/**
 * What the sub-category screen gets under "KeyViewModel": the store's token, address and order
 * type, the store name for the title, the sub-category, and the sub-sub-categories to select
 * first (null for none).
 */
class SubCategoryDetailViewModel(
    val tokenModel: TokenModel,
    val msAddress: MSAddress,
    val orderTypeId: Long,
    val storeName: String,
    val subCategory: SubCategory,
    val selectedSubSubCategories: List<Long>?
)

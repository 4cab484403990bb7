package com.norbelor.modisoftrewards.activities.check_out_flow.cart_detail.item_notes

import com.norbelor.modisoftrewards.model.CartItem

/**
 * The cart line whose notes the notes sheet adds or edits.
 */
class AddEditItemNotesViewModel(val cartItem: CartItem)

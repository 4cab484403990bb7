/*
 * Holds one deal line's item key, quantity and modifiers for ApplyDealRequest.
 */
package com.norbelor.modisoftrewards.model

class ApplyDealItem(var itemKey: Long, var quantity: Long, val modifiers: List<ModifierAddModel>)

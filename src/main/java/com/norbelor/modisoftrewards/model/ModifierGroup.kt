/*
 * Maps a menu modifier group from JSON and tracks what the customer has picked in it. After Gson
 * fills the fields, doInitialConfiguration must run first: it turns the raw type codes into the
 * enum fields that every other method reads, and it recurses into each item. Selection state lives
 * on the ModifierItem objects. It is set either from existing cart lines
 * (loadDetailFromSelectedModifiers) or from preselected defaults (autoSelectPreSelectedItems). The
 * validation, pricing and collection methods then walk items and their nested groups recursively,
 * comparing totalSelected against qty and toQty by customer item type.
 */
package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.module.msconstants.EnumCustomerItemType
import com.norbelor.modisoftrewards.module.msconstants.EnumModifierGroupType
import com.norbelor.modisoftrewards.module.msresources.MSResources

class ModifierGroup(
    @SerializedName("UniqueID")
    val uniqueId:String,

    @SerializedName("GroupId")
    val groupId:Long,

    @SerializedName("GroupName")
    val groupName:String,

    @SerializedName("CustomerItemType")
    var customerItemType:Int,

    @SerializedName("ModifierGroupType")
    var modifierGroupType:Int,

    @SerializedName("IsRequired")
    val isRequired:Boolean,

    @SerializedName("Qty")
    var qty:Long,

    @SerializedName("ToQty")
    var toQty:Long,

    @SerializedName("ModifierGroupItems")
    val modifierItems:List<ModifierItem>
) {

    /**
     * No-arg constructor with empty or zero values, so an instance can be built without arguments
     * and fields missing from the JSON keep these defaults.
     */
    constructor() : this("", 0,"",0,0,false,0,0, emptyList())

    /**
     * Set only by validate, which puts the group-level rule message here when the group fails.
     */
    var errorMsg:String? = null

    /**
     * These defaults hold only until doInitialConfiguration maps the raw Int codes.
     */
    var enumCustomerItemType:EnumCustomerItemType = EnumCustomerItemType.Exactly
    var enumModifierGroupType:EnumModifierGroupType = EnumModifierGroupType.ByQuantity

    fun doInitialConfiguration() {

        // An unknown customer item type code becomes Exactly with qty 1 and toQty 0, meaning
        // "select exactly one".
        val customerItemType = EnumCustomerItemType.get(customerItemType)
        if (customerItemType == null) {
            this.customerItemType = EnumCustomerItemType.Exactly.value
            this.enumCustomerItemType = EnumCustomerItemType.Exactly
            this.qty = 1
            this.toQty = 0
        }
        else{
            this.enumCustomerItemType = customerItemType
        }
        // An unknown group type code falls back to ByQuantity, and the raw field is rewritten to
        // match.
        val modifierGroupType = EnumModifierGroupType.get(modifierGroupType)
        if (modifierGroupType != null ) {
            this.enumModifierGroupType = modifierGroupType
        }
        else{
            this.modifierGroupType = EnumModifierGroupType.ByQuantity.value
            this.enumModifierGroupType = EnumModifierGroupType.ByQuantity
        }
        for (item in modifierItems) {
            item.doInitialConfiguration()
        }
    }

    /**
     * True only for a required group whose limit is one under Exactly or UpTo, such as "pick 1 of
     * required".
     */
    fun isSingleSelection():Boolean{
        return ((enumCustomerItemType == EnumCustomerItemType.Exactly || enumCustomerItemType == EnumCustomerItemType.UpTo)
                && qty == 1L && isRequired)
    }

    fun isQtyTypeGroup():Boolean{
        return (enumModifierGroupType == EnumModifierGroupType.ByQuantity)
    }

    /**
     * For Between, qty is the minimum and toQty the maximum; the other types show only qty.
     */
    val itemSelectMessage: String get() {
        return when (enumCustomerItemType) {
            EnumCustomerItemType.Exactly -> {
                String.format(MSResources.string(R.string.select_value_text), qty.toString())
            }
            EnumCustomerItemType.MoreThan -> {
                String.format(MSResources.string(R.string.select_more_than_value_text), qty.toString())
            }
            EnumCustomerItemType.UpTo -> {
                String.format(MSResources.string(R.string.choose_up_to_value_text), qty.toString())
            }
            EnumCustomerItemType.Between -> {
                String.format(MSResources.string(R.string.select_between_min_and_max_text), qty.toString(), toQty.toString())
            }
        }
    }

    fun groupUniqueId():String{
        return uniqueId
    }

    /**
     * For each item, the first entry stored under its itemUniqueId gives the quantity; an entry of
     * any other type, or no entry, gives 0. Example: parentQty 3 and a cart quantity of 6 give
     * selectedQty 2. Nested groups receive this item's undivided quantity as their own parentQty.
     */
    fun loadDetailFromSelectedModifiers(modifiers: Map<String, List<Any>>, parentQty:Long){
        for(item in modifierItems){
            val modifier = modifiers[item.itemUniqueId()]

            val cartItem = modifier?.firstOrNull()
            var qty = 0L
            if (cartItem is CartItem) {
                qty = cartItem.quantity
            } else if (cartItem is ModifierAddModel) {
                qty = cartItem.quantity
            }

            // Quantity per single unit of the parent item
            item.selectedQty = if (qty >0L) qty/parentQty else  qty
            item.errorMsg = null

            for (group in item.modifierGroups) {
                group.loadDetailFromSelectedModifiers(modifiers,qty)
            }
        }
    }

    fun autoSelectPreSelectedItems() {
        for (item in modifierItems) {
            // Resets selection to exactly one unit for preselected items and none for the rest,
            // clearing errors all the way down.
            item.selectedQty = if (item.isPreselectedModifier) 1 else 0
            item.errorMsg = null

            for (group in item.modifierGroups) {
                group.autoSelectPreSelectedItems()
            }
        }
    }

    /**
     * Numbers items in depth-first pre-order through one shared counter. With two items where the
     * first has one nested item, the numbers are first 1, nested 2, second 3.
     */
    fun updateItemSequenceNo(sequence: IntHolder)
    {
        for (item in modifierItems) {
            item.sequenceNo = ++sequence.value
            for(itemGroup in item.modifierGroups) {
                itemGroup.updateItemSequenceNo(sequence)
            }
        }
    }

    fun totalSelected():Long{
        // Sums selectedQty over selected items of this group only; nested groups are not counted.
        return (modifierItems.filter { it.isSelected }).sumOf { it.selectedQty }
    }

    /**
     * MoreThan has no upper cap; Between is capped by toQty, and Exactly and UpTo by qty.
     */
    fun canAddMoreSelection():Boolean{
        val total = totalSelected()
        return when(enumCustomerItemType){
            EnumCustomerItemType.Exactly ->{
                total < qty
            }
            EnumCustomerItemType.MoreThan ->{
                true
            }
            EnumCustomerItemType.UpTo ->{
                total < qty
            }
            EnumCustomerItemType.Between ->{
                total < toQty
            }
        }
    }

    /**
     * Returns a message when the group's total breaks its rule, or null when it is met. Exactly
     * needs total == qty, MoreThan needs total > qty, UpTo needs 1..qty, and Between needs
     * qty..toQty. Example: Between with qty 2 and toQty 4 and a total of 5 gives "maximum of 4".
     */
    fun isTopLevelValidationError():String?{
        if (!isGroupItemValidationRequired()) return null
        val total = totalSelected()
        return when(enumCustomerItemType){
            EnumCustomerItemType.Exactly ->{
                if(total != qty)
                    MSResources.string(R.string.selection_required_text)
                else null
            }
            EnumCustomerItemType.MoreThan ->{
                if (total <= qty)
                    MSResources.string(R.string.selection_required_text)
                else null
            }
            EnumCustomerItemType.UpTo ->{
                if (total == 0L)
                    MSResources.string(R.string.selection_required_text)
                else{
                    if (total > qty)
                        String.format(MSResources.string(R.string.select_a_maximum_of_text), qty.toString())
                    else null
                }
            }
            EnumCustomerItemType.Between ->{
                if (total < qty)
                    String.format(MSResources.string(R.string.select_a_minimum_of_text), qty.toString())
                else if (total > toQty)
                    String.format(MSResources.string(R.string.select_a_maximum_of_text), toQty.toString())
                else null
            }

        }
    }

    /**
     * An optional group with nothing selected is exempt from every check.
     */
    fun isGroupItemValidationRequired():Boolean{
        return totalSelected() != 0L || isRequired
    }

    /**
     * Returns a generic message as soon as any item reports an error.
     */
    fun isTopLevelItemValidationError():String?{
        if (isGroupItemValidationRequired() == false) return null
        for (item in modifierItems){
            val errorMsg = item.checkForValidationError()
            if (errorMsg != null) {
                return MSResources.string(R.string.selection_required_text)
            }
        }
        return null
    }

    /**
     * Stops at the first error found depth-first, so item errors after it keep their old values.
     */
    fun isInnerLevelValidationError():String?{
        val topLevelError = isTopLevelValidationError()
        if (topLevelError != null) {
            return topLevelError
        }

        for (item in modifierItems){
            item.errorMsg = null

            // Item checks run only when the group itself needs validation.
            if (isGroupItemValidationRequired() && item.checkForValidationError() != null ) {
                return MSResources.string(R.string.required_item_text)
            }

            // Nested groups are only checked for selected items
            for (group in item.modifierGroups) {
                if (!item.isSelected) continue
                val itemError = group.isInnerLevelValidationError()
                if (itemError != null) {
                    return itemError
                }
            }
        }
        return null
    }

    /**
     * A group-level failure returns before any item is touched. Otherwise, unlike
     * isInnerLevelValidationError, this checks every item and marks each failing one, so all
     * errors can be shown at once.
     */
    fun validate():Boolean{
        errorMsg = null
        var error : String?

        error = isTopLevelValidationError()
        if (error != null) {
            errorMsg = error
            return false
        }

        var hasError = false

        for (item in modifierItems){
            item.errorMsg = null

            if (isGroupItemValidationRequired() && item.checkForValidationError() != null ) {
                item.errorMsg = MSResources.string(R.string.required_item_text)
                hasError = true
            }

            for (group in item.modifierGroups) {
                if (!item.isSelected) continue
                val itemError = group.isInnerLevelValidationError()
                if (itemError != null) {
                    item.errorMsg = MSResources.string(R.string.selection_required_text)
                    hasError = true
                }
            }
        }

        return !hasError
    }

    /**
     * Each nested group's total is the price for one unit of the parent item. Example: selectedQty
     * 2 with a nested total of 0.5 adds 1.0.
     */
    val groupSelectedTotal: Double get() {
        var total = 0.0
        for (item in modifierItems){
            if (!item.isSelected) continue

            total += item.selectedQtyItemPrice()

            for (group in item.modifierGroups) {
                total += item.selectedQty * group.groupSelectedTotal
            }
        }
        return total
    }

    /**
     * Flattens this group's selected items together with their nested selections into one list.
     */
    fun  getGroupSelectedItems():List<ModifierItem>{
        val list = arrayListOf<ModifierItem>()

        for (item in modifierItems){
            if (item.isSelected) {
                list.add(item)
            }
            // This is added for every item, whether or not the item itself is selected.
            list.addAll(item.selectedGroupItems)
        }
        return list
    }
}

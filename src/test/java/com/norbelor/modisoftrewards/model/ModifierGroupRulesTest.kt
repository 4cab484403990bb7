/*
 * Each test parses a ModifierGroup from JSON with Gson, initialises it, sets selectedQty on its
 * items and then reads validate, errorMsg and groupSelectedTotal; nested groups come from an
 * item's NewModifiers array.
 */
package com.norbelor.modisoftrewards.model

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rules of an item's modifier groups that the ingredients sheet rests on: what a required, an
 * optional and a nested group accept, and what the chosen modifiers add to the price.
 */
@RunWith(RobolectricTestRunner::class)
class ModifierGroupRulesTest {

    /**
     * Builds one item's JSON; json is pasted into NewModifiers, so an empty string means no nested
     * groups.
     */
    private fun item(json: String, name: String, price: Double) =
        """{"UniqueID": "$name", "ItemKey": 1, "ItemDesc": "$name", "Price": $price, "NewModifiers": [$json]}"""

    /**
     * Qty acts as the group's limit in these tests; each group runs doInitialConfiguration right
     * after parsing, before any selection or check.
     */
    private fun group(required: Boolean, customerItemType: Int, qty: Long, vararg items: String): ModifierGroup =
        Gson().fromJson(
            """{"UniqueID": "g", "GroupName": "g", "CustomerItemType": $customerItemType, "ModifierGroupType": 2,
               "IsRequired": $required, "Qty": $qty, "ToQty": 0, "ModifierGroupItems": [${items.joinToString(",")}]}""",
            ModifierGroup::class.java
        ).also { it.doInitialConfiguration() }

    @Test
    fun aRequiredGroupNeedsItsChoiceAndAnOptionalOneOnlyItsLimit() {
        val required = group(true, 1, 1, item("", "Ginger beer", 1.5), item("", "Club soda", 0.0))
        // With nothing picked, a required group fails and reports that a selection is required.
        assertFalse(required.validate())
        assertEquals("Selection required", required.errorMsg)
        assertTrue(required.isSingleSelection())
        required.modifierItems[1].selectedQty = 1
        assertTrue(required.validate())
        assertNull(required.errorMsg)
        // With a limit of 1 and one pick made, no further pick is allowed.
        assertFalse(required.canAddMoreSelection())

        val optional = group(false, 3, 2, item("", "Lime", 0.25), item("", "Mint", 0.5))
        assertTrue(optional.validate())
        optional.modifierItems[0].selectedQty = 3
        // Picking 3 of one item exceeds the limit of 2, even in an optional group.
        assertFalse(optional.validate())
        assertEquals("Select a maximum of 2", optional.errorMsg)
    }

    @Test
    fun aSelectedChoiceWithANestedRequiredGroupNeedsItsNestedPick() {
        val garnish = """{"UniqueID": "n", "GroupName": "Garnish", "CustomerItemType": 1, "ModifierGroupType": 2, "IsRequired": true, "Qty": 1,
            "ModifierGroupItems": [${item("", "Mint", 0.5)}]}"""
        val mixer = group(true, 1, 1, item(garnish, "Ginger beer", 1.5))
        mixer.modifierItems[0].selectedQty = 1
        assertFalse(mixer.validate())
        // The nested failure is reported on the parent item's errorMsg, and the outer group's
        // validate fails along with it.
        assertEquals("Selection required", mixer.modifierItems[0].errorMsg)

        mixer.modifierItems[0].modifierGroups[0].modifierItems[0].selectedQty = 1
        assertTrue(mixer.validate())
    }

    @Test
    fun theChosenModifiersAndTheirQuantitiesAddToThePrice() {
        val garnish = """{"UniqueID": "n", "GroupName": "Garnish", "CustomerItemType": 1, "ModifierGroupType": 2, "IsRequired": true, "Qty": 1,
            "ModifierGroupItems": [${item("", "Lime", 0.25)}, ${item("", "Mint", 0.5)}]}"""
        val extras = group(false, 3, 4, item(garnish, "Ginger beer", 1.5), item("", "Copper cup", 3.0))
        // With nothing selected, the group adds nothing to the price.
        assertEquals(0.0, extras.groupSelectedTotal, 0.001)

        extras.modifierItems[1].selectedQty = 2
        // Two copper cups at 3.0 each give 6.0.
        assertEquals(6.0, extras.groupSelectedTotal, 0.001)

        // A nested pick counts once for each of its parent choice.
        extras.modifierItems[0].selectedQty = 2
        extras.modifierItems[0].modifierGroups[0].modifierItems[1].selectedQty = 1
        // Worked total: 6.0 for the cups, plus 2 × 1.5 = 3.0 for the ginger beer, plus 2 × 0.5 =
        // 1.0 for the mint, which counts once per parent pick, giving 10.0.
        assertEquals(6.0 + 2 * 1.5 + 2 * 0.5, extras.groupSelectedTotal, 0.001)
    }
}

/*
 * Inflates a generated view binding through a themed inflater, then checks its views and two theme
 * attributes that the code reads.
 */
package com.norbelor.modisoftrewards.databinding

import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.module.app.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {

    @Test
    fun inflatesALayoutThroughItsBindingWithTheAppTheme() {
        val app = RuntimeEnvironment.getApplication() as App
        // The wrapper applies AppTheme so that theme attributes used by the layout can resolve
        // during inflation.
        val themed = ContextThemeWrapper(app, R.style.AppTheme)
        val binding = LayoutTransactionDetailSummaryRowViewBinding.inflate(LayoutInflater.from(themed))

        assertNotNull(binding.headingTextView)
        assertNotNull(binding.valueTextView)
        // The separator must sit directly inside the root view.
        assertEquals(binding.root, binding.separatorView.parent)

        // Every colour the code reads from the theme resolves.
        val value = TypedValue()
        // resolveAttribute returns false when the theme defines no value, so both attributes must
        // be present in AppTheme.
        assertTrue(themed.theme.resolveAttribute(R.attr.theme_primary_color, value, true))
        assertTrue(themed.theme.resolveAttribute(R.attr.checkbox_theme, value, true))
    }
}

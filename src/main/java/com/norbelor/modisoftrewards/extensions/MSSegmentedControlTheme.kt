package com.norbelor.modisoftrewards.extensions

//MARK: - MSSegmentedControl Theme

enum class MSSegmentedControlTheme {
    /**
     * Selects the border colour in applyTheme: First uses the primary colour, Second the border
     * theme colour.
     */
    First,

    Second
}

package com.norbelor.modisoftrewards.activities.start_flow.common_top_bottom_view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The bottom of the start-flow screens, under their content. No screen puts anything in it yet.
 */
class CommonBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)

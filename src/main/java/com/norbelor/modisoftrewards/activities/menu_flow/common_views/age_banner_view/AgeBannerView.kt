package com.norbelor.modisoftrewards.activities.menu_flow.common_views.age_banner_view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.module.msresources.MSResources

/**
 * The age banner on a deal: "21+" for a deal that asks for that age, hidden for a deal that asks
 * for none (age 0).
 */
class AgeBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        setTextColor(MSResources.colorAttribute(context, R.attr.white_color))
        setBackgroundColor(MSResources.colorAttribute(context, R.attr.red_color))
        visibility = GONE
    }

    fun updateAge(age: Long) {
        text = "$age+"
        visibility = if (age > 0) VISIBLE else GONE
    }
}

package com.norbelor.modisoftrewards.extensions

import android.view.ViewGroup

/**
 * Enables or disables the group and every view inside it, at any depth.
 */
fun ViewGroup.enableDisableViewGroup(enable: Boolean) {
    isEnabled = enable
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (child is ViewGroup) child.enableDisableViewGroup(enable) else child.isEnabled = enable
    }
}

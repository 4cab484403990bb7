package com.norbelor.modisoftrewards.extensions

import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

//MARK: - Layout

/**
 * Makes view (already added to parentView) take parentView's full width. In a ConstraintLayout
 * its four sides are pinned to the parent's; a view whose height is not match_parent keeps its
 * own height at the top. Any other parent lays out by the view's own layout params, with the
 * width set to match_parent.
 */
fun ConstraintSet.match(view: View, parentView: ViewGroup) {
    if (parentView is ConstraintLayout) {
        if (view.id == View.NO_ID) view.id = View.generateViewId()
        val fillsHeight = view.layoutParams?.height == ViewGroup.LayoutParams.MATCH_PARENT
        clone(parentView)
        connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        connect(view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constrainWidth(view.id, ConstraintSet.MATCH_CONSTRAINT)
        if (fillsHeight) {
            constrainHeight(view.id, ConstraintSet.MATCH_CONSTRAINT)
        } else {
            setVerticalBias(view.id, 0f)
        }
        applyTo(parentView)
    } else {
        view.layoutParams?.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            view.layoutParams = it
        }
    }
}

/*
 * Bottom sheet dialog that is shown fully expanded and locked in place. The companion factories
 * pick a theme and whether to animate, make the dialog non-cancelable, show the content and set
 * back presses to only clear focus from the content. showSheet sets the content and, once the
 * dialog is shown, looks up the sheet view and its behavior, registers a callback, expands the
 * sheet and disables dragging. The callback is kept in callBack so dismiss can remove it before
 * the dialog closes. onCreate dims the background lightly and drops window animations when
 * withAnimation is false.
 */
package com.norbelor.modisoftrewards.controls.bottom_sheet_example

import android.content.Context
import android.os.Bundle
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norbelor.modisoftrewards.R

class CustomBottomSheetDialog(context: Context, theme: Int, val withAnimation: Boolean) :
    BottomSheetDialog(context, theme) {

    /**
     * Assigned only inside the show listener, so it stays null if the dialog is dismissed before
     * being shown, and dismiss then skips the removal.
     */
    var callBack: BottomSheetBehavior.BottomSheetCallback? = null
    /**
     * Stands in for the default back handling; when it is null, a back press does nothing at all.
     */
    var onBackPressedClick: (() -> Unit)? = null

    companion object {
        fun createAndShowWithAnimation(context: Context, contentView: View)
                : CustomBottomSheetDialog {
            return createAndShow(
                context,
                contentView,
                R.style.CustomBottomSheetDialogTheme,
                true
            )
        }

        fun createAndShowWithOutAnimation(context: Context, contentView: View)
                : CustomBottomSheetDialog {

            return createAndShow(
                context,
                contentView,
                R.style.CustomBottomSheetDialogTheme,
                false
            )
        }

        fun createAndShowWithOutAnimationTheme2(context: Context, contentView: View)
                : CustomBottomSheetDialog {

            return createAndShow(
                context,
                contentView,
                R.style.CustomBottomSheetDialogTheme2,
                false
            )
        }

        private fun createAndShow(
            context: Context,
            contentView: View,
            theme: Int,
            withAnimation: Boolean
        )
                : CustomBottomSheetDialog {
            val customBottomSheetDialog =
                CustomBottomSheetDialog(
                    context,
                    theme,
                    withAnimation
                )
            // Touching outside or pressing back never closes the dialog; it closes only through
            // dismiss or the hidden state.
            customBottomSheetDialog.setCancelable(false)

            customBottomSheetDialog.showSheet(contentView)
            // Back press keeps the sheet open and only drops focus from its content
            customBottomSheetDialog.onBackPressedClick = {
                contentView.clearFocus()
            }
            return customBottomSheetDialog

        }


    }

    private fun getBottomSheet(): View? = findViewById(R.id.design_bottom_sheet)

    private fun getBottomSheetBehavior(): BottomSheetBehavior<View>? {
        // BottomSheetBehavior.from throws if the view's layout params hold no BottomSheetBehavior.
        return getBottomSheet()?.let { view -> BottomSheetBehavior.from(view) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setDimAmount(0.1f)
        if (!withAnimation)
            // This runs only for the factories that pass false; the animated path keeps the
            // theme's window animations.
            window?.setWindowAnimations(-1)

    }

    override fun onBackPressed() {
        // super is not called, so a back press never closes the dialog through this path.
        onBackPressedClick?.invoke()
    }

    fun showSheet(contentView: View) {
        this.setContentView(contentView)
        // The behavior is looked up once the dialog is shown, after the sheet view exists.
        this.setOnShowListener {
            val bottomSheetBehavior = getBottomSheetBehavior()
            bottomSheetBehavior?.let {
                callBack =
                    object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            when (newState) {
                                // Reaching the hidden state dismisses the dialog, which also
                                // removes this callback.
                                BottomSheetBehavior.STATE_HIDDEN -> dismiss()
                                // Any drag that starts snaps the sheet back to expanded, on top of
                                // isDraggable being false.
                                BottomSheetBehavior.STATE_DRAGGING ->
                                    it.state = BottomSheetBehavior.STATE_EXPANDED
                            }
                        }

                        override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        }
                    }
                callBack?.let { sheetCallback -> it.addBottomSheetCallback(sheetCallback) }
                it.state = BottomSheetBehavior.STATE_EXPANDED
                it.isDraggable = false
            }
        }
        // show comes last so the listener is already in place when the dialog appears.
        this.show()
    }


    override fun dismiss() {
        // from returns the behavior stored in the same sheet view's layout params, so the callback
        // is removed from the behavior it was added to.
        callBack?.let {
            getBottomSheetBehavior()?.removeBottomSheetCallback(it)
        }
        super.dismiss()
    }
}

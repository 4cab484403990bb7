/*
 * A form field made of a heading above a bordered text box with an optional right-hand icon, all
 * inflated from one layout binding and driven through public setters. Each edit reaches callers
 * through the onTextChange callback, and getText and getRawText read the current value back.
 * doInitialConfig posts its work onto the text box, so the icon sizing, left padding and rounded
 * border are applied on a later main-thread pass. The border's stroke colour follows the private
 * isError flag each time drawBorder runs.
 */
package com.norbelor.modisoftrewards.controls.text_area

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintSet

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.databinding.LayoutCustomTextAreaViewBinding
import com.norbelor.modisoftrewards.extensions.addDefaultBorder
import com.norbelor.modisoftrewards.extensions.dpToPx
import com.norbelor.modisoftrewards.extensions.isPhone
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.moveCursorAtEnd
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.extensions.setWidthHeight
import com.norbelor.modisoftrewards.extensions.showKeyboard
import com.norbelor.modisoftrewards.extensions.updatePadding
import com.norbelor.modisoftrewards.extensions.updateText
import com.norbelor.modisoftrewards.extensions.updateTypeface
import com.norbelor.modisoftrewards.module.msresources.MSResources

class CustomTextAreaView : LinearLayoutCompat {

    /**
     * Inflated without attaching (false), so the constructor adds the root itself with addView; as
     * a property initializer this runs before the constructor body, so binding is ready there.
     */
    private var binding: LayoutCustomTextAreaViewBinding = LayoutCustomTextAreaViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        false
    )
    /**
     * These getters read through binding on every access rather than caching the child views.
     */
    private val headingTextView: TextView get() = binding.headingTextView
    private val valueEditTextView: EditText get() = binding.valueEditTextView
    private val editTextBackView: LinearLayout get() = binding.editTextBackView
    private val rightIconImageView: ImageView get() = binding.rightIconImageView
    /**
     * drawBorder uses the error colour attribute when this is true and the theme border attribute
     * otherwise; a change only shows once drawBorder runs again.
     */
    private var isError = false

    /**This is listener means from outside onTextChange data will get*/
    var onTextChange: (() -> Unit)? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {

        // The binding was inflated unattached, so this is the only place its root joins the
        // hierarchy, and it must happen before the ConstraintSet call below.
        addView(binding.root)

        val set = ConstraintSet()
        set.match(binding.root, this)

        // Only afterTextChanged forwards, so the callback fires once per edit, after the Editable
        // already holds the new text.
        valueEditTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                onTextChange?.invoke()
            }
        })

        // Returning true consumes Enter and D-pad centre key events, both down and up, so those
        // keys never reach the EditText; every other key returns false and is handled normally.
        valueEditTextView.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
        }

    }

    fun doInitialConfig(leftDrawable: Int?, rightDrawable: Int?) {
        // Posting defers the work until the text box's queued message runs on the main thread,
        // after this call returns; a null rightDrawable leaves the icon as it was.
        valueEditTextView.post {

            rightDrawable?.let {

                // The icon edge is 35 on phones and 45 otherwise, in whatever units setWidthHeight
                // applies.
                rightIconImageView.setWidthHeight(
                    if (context.isPhone()) 35 else 45,
                    if (context.isPhone()) 35 else 45,
                    true
                )
                rightIconImageView.setImageResource(rightDrawable)
                rightIconImageView.setGoneState(false)
            }

            // Left padding is half of form_fields_controls_height_first, truncated by toInt: a
            // value of 51 gives 25.5, then 25.
            valueEditTextView.updatePadding(
                (MSResources.dimension(R.dimen.form_fields_controls_height_first) / 2).toInt(),
                null,
                null,
                null,
                false
            )

            // Drawn inside the same posted block, so the border uses the isError value at the time
            // the block runs.
            drawBorder()
        }
    }

    fun updateHeading(text: String, isMandatory: Boolean) {
        // For example, ("Email", true) shows "Email *".
        headingTextView.text = if (isMandatory) text + " *" else text
    }

    fun updateText(text: String) {
        valueEditTextView.updateText(text)
    }

    /**
     * Trims the raw text: "  abc " returns "abc", and input of only spaces returns "".
     */
    fun getText(): String {
        return getRawText().trim()
    }

    /**
     * orEmpty maps a null Editable to "", so callers never receive null.
     */
    fun getRawText(): String {
        return valueEditTextView.text?.toString().orEmpty()
    }

    fun updatePlaceHolder(hint: String) {
        valueEditTextView.hint = hint
    }

    /**
     * Disables the text box so it stops taking input; nothing in this class turns it back on.
     */
    fun makeNonEditable() {
        valueEditTextView.isEnabled = false
    }

    fun updateTextColor(color: Int) {
        valueEditTextView.setTextColor(color)
    }


    fun updateTextSize(size: Float, bold: Boolean) {
        valueEditTextView.updateTypeface(bold)
        // TextView.textSize is set in sp, after the typeface has been updated.
        valueEditTextView.textSize = size
    }

    fun hideShowHeading(hide: Boolean) {
        // GONE also removes the heading's layout space, unlike INVISIBLE.
        headingTextView.visibility = if (hide) GONE else VISIBLE
    }

    /**this method move cursor at end of EditText*/
    fun moveCursorAtEnd() = valueEditTextView.moveCursorAtEnd()

    /**
     * The field takes focus, then the cursor is made visible, then the cursor moves to the end, so
     * the caret appears after the last character of the existing text.
     */
    fun requestFieldFocus() {
        valueEditTextView.requestFocus()
        valueEditTextView.isCursorVisible = true
        moveCursorAtEnd()
    }

    fun showKeyboard() = valueEditTextView.showKeyboard()

    private fun drawBorder() {
        // The fill comes from controls_background_color, and the corner radius is 15 dp converted
        // to whole pixels by the dpToPx helper below.
        editTextBackView.addDefaultBorder(
            bgColor = MSResources.colorAttribute(
                this.context,
                R.attr.controls_background_color
            ),
            cornerRadius = dpToPx(15).toFloat(),
            strokeColor = MSResources.colorAttribute(
                this.context,
                if (isError) R.attr.border_error_color
                else R.attr.border_theme_color
            )
        )
    }

    /**this method used for convert DP to PX*/
    private fun dpToPx(dp: Int) = this.context.dpToPx(dp).toInt()

}

/*
 * Combines a heading label and a CustomEditText, inflated from one layout, into a single form
 * field, and passes most configuration calls straight to the inner edit text. The init block sets
 * up every listener: a text watcher gated by sendTextChangeCallBack, Enter-key handling, tap
 * detection on the left and right compound drawables, and clearing the text on focus.
 * doInitialConfig waits until the edit text has been laid out, because its padding, icon size and
 * border radius all come from the edit text's height. The border colours are stored as theme
 * attribute ids, so the error and disable methods change that state and then call drawBorder
 * again.
 */
package com.norbelor.modisoftrewards.controls.edittexts

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.databinding.LayoutCustomEditTextViewBinding
import com.norbelor.modisoftrewards.extensions.textColor
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.isPhone
import com.norbelor.modisoftrewards.extensions.dpToPx
import com.norbelor.modisoftrewards.extensions.updatePadding
import com.norbelor.modisoftrewards.extensions.updateText
import com.norbelor.modisoftrewards.extensions.moveCursorAtEnd
import com.norbelor.modisoftrewards.extensions.showKeyboard
import com.norbelor.modisoftrewards.extensions.hideKeyboard
import com.norbelor.modisoftrewards.extensions.enableDisableViewGroup
import com.norbelor.modisoftrewards.extensions.addDefaultBorder
import com.norbelor.modisoftrewards.module.input_filters.InputFilterRegex
import com.norbelor.modisoftrewards.module.msconstants.RegexValidationType
import com.norbelor.modisoftrewards.module.msresources.MSResources

class CustomEditTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    /**
     * When true, the focus listener empties the field each time it gains focus; whether
     * onTextChange fires for that depends on sendTextChangeCallBack.
     */
    var clearOnFocus: Boolean = false
    /**
     * Read in afterTextChanged; the internal methods that set text or switch the input type turn
     * it off around the change and then set it to true, not back to its earlier value.
     */
    var sendTextChangeCallBack: Boolean = true
    var leftDrawableClicked: (() -> Unit)? = null
    var onEnterClick: (() -> Unit)? = null
    /**
     * This and bgColorAttrId hold theme attribute ids, not colours; drawBorder resolves them
     * through MSResources.colorAttribute on every redraw.
     */
    private var strokeColorAttrId: Int = R.attr.border_theme_color
    private var bgColorAttrId: Int = R.attr.controls_background_color
    var onTextChange: (() -> Unit)? = null
    var rightDrawableClicked: (() -> Unit)? = null
    private var isSecureTextEntry: Boolean = false
    /**
     * When true, a tap on the right drawable toggles masking and rightDrawableClicked is not
     * called.
     */
    private var hideShowSecureTextEntry: Boolean = false
    /**
     * While true, drawBorder uses border_error_color for the stroke instead of strokeColorAttrId.
     */
    private var isError: Boolean = false
    /**
     * Inflated with attachToRoot false; the init block adds the root to this layout.
     */
    private var binding: LayoutCustomEditTextViewBinding = LayoutCustomEditTextViewBinding.inflate(LayoutInflater.from(context), this, false)

    private val valueEditTextView: CustomEditText
        get() = binding.valueEditTextView

    private val headingTextView: TextView
        get() = binding.headingTextView

    init {
        //init views
        addView(binding.root)
        val constraintSet = ConstraintSet().apply {
            match(binding.root, this@CustomEditTextView)
        }

        valueEditTextView.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if(sendTextChangeCallBack) onTextChange?.invoke()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // The listener returns isEnterClicked, so both the down and up events of Enter or DPAD
        // centre are consumed, while onEnterClick fires only on ACTION_DOWN, once per press.
        valueEditTextView.setOnKeyListener { _, keyCode, event ->
            val isEnterClicked = keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
            if (isEnterClicked && event.action == KeyEvent.ACTION_DOWN) {
                onEnterClick?.invoke()
            }
            isEnterClicked
        }
        // Detects taps on the left or right compound drawable
        valueEditTextView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (valueEditTextView != null) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        // compoundDrawables is ordered left, top, right, bottom, so index 0 is the
                        // left drawable and index 2 is the right one.
                        if (valueEditTextView.compoundDrawables[0] != null) {
                            // The left hit area runs from the view's own left edge through the left
                            // padding to the right edge of the drawable.
                            if (event.x <= valueEditTextView.paddingLeft + valueEditTextView.compoundDrawables[0].bounds.width()) {
                                leftDrawableClicked?.invoke()
                                return true
                            }
                        }
                        val rightDrawable = valueEditTextView.compoundDrawables[2]
                        if (rightDrawable != null) {
                            // right minus left is the view width in its own coordinates; with
                            // width 300, paddingRight 18 and a 30 px drawable, taps at x ≥ 252
                            // count.
                            val isRightDrawableTapped = event.x >= valueEditTextView.right - valueEditTextView.left - valueEditTextView.paddingRight - rightDrawable.bounds.width()
                            if (isRightDrawableTapped) {
                                if (hideShowSecureTextEntry){
                                    enableDisableSecureTextEntry(!isSecureTextEntry)
                                }
                                else {
                                    rightDrawableClicked?.invoke()
                                }
                                // Consuming the up event stops the edit text from handling that
                                // tap; returning false at the end lets taps elsewhere place the
                                // cursor normally.
                                return true
                            }
                        }
                    }
                }
                return false
            }
        })
        valueEditTextView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && clearOnFocus) {
                valueEditTextView.updateText("")
            }
        }
    }

    /**
     * The attribute ids are stored before the post is queued, so the drawBorder call inside it
     * uses them.
     */
    fun doInitialConfig(leftDrawable: Int?, rightDrawable: Int?, bgColorAttrId: Int, strokeColorAttrId: Int) {
        this.bgColorAttrId = bgColorAttrId
        this.strokeColorAttrId = strokeColorAttrId
        doInitialConfig(leftDrawable, rightDrawable)
    }

    fun doInitialConfig(leftDrawable: Int?, rightDrawable: Int?) {
        // Runs after layout so the field height is known
        valueEditTextView.post {
            // Sets the horizontal padding to half the height; a 48 px tall field gets 24 px on
            // each side.
            valueEditTextView.updatePadding(valueEditTextView.height / 2, null, valueEditTextView.height / 2, null, false)
            if (leftDrawable != null) {
                setLeftRightDrawable(leftDrawable, true)
            }
            if (rightDrawable != null) {
                setLeftRightDrawable(rightDrawable, false)
            }
            // Runs last so the border is drawn with the final height.
            drawBorder()
        }
    }

    fun enableDisableErrorView(enable: Boolean) {
        isError = enable
        drawBorder()
    }

    fun updateHeading(text: String, isMandatory: Boolean) {
        // A mandatory heading "Email" is shown as "Email *".
        headingTextView.text = if (isMandatory) text + " *" else text
    }

    fun updateText(text: String) {
        valueEditTextView.updateText(text)
    }

    /**
     * Suppresses onTextChange for this single update; the flag is true afterwards whatever it was
     * before.
     */
    fun updateTextWithNoTextChangeCallback(text: String) {
        sendTextChangeCallBack = false
        updateText(text)
        sendTextChangeCallBack = true
    }

    fun getText(): String {
        // Returns trimmed text, and "" when the editable is null.
        return valueEditTextView.text?.toString()?.trim() ?: ""
    }

    /**
     * Callers use both forms: text and getText(), setOnTextChange {} and onTextChange = {}.
     */
    @get:JvmName("getTextProperty")
    val text: String
        get() = getText()

    @JvmName("setOnTextChangeCallback")
    fun setOnTextChange(onTextChange: (() -> Unit)?) {
        this.onTextChange = onTextChange
    }

    @JvmName("setOnEnterClickCallback")
    fun setOnEnterClick(onEnterClick: (() -> Unit)?) {
        this.onEnterClick = onEnterClick
    }

    @JvmName("setSendTextChangeCallBackValue")
    fun setSendTextChangeCallBack(sendTextChangeCallBack: Boolean) {
        this.sendTextChangeCallBack = sendTextChangeCallBack
    }

    /**
     * Turns on toggle mode and starts the field masked, with the matching eye icon.
     */
    fun configureForHideShowSecureTextEntry() {
        hideShowSecureTextEntry = true
        enableDisableSecureTextEntry(true)
    }

    fun setInputTypeEmail() {
        valueEditTextView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }

    fun setInputTypePassword() {
        enableDisableSecureTextEntry(true)
    }

    /**
     * Any text change that happens while the input type is switched does not reach onTextChange.
     */
    private fun enableDisableSecureTextEntry(enable: Boolean) {
        sendTextChangeCallBack = false
        isSecureTextEntry = enable
        valueEditTextView.inputType = if (enable) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD else InputType.TYPE_CLASS_TEXT
        // Resets the typeface, because the password variation can switch a TextView to monospace.
        valueEditTextView.typeface = Typeface.DEFAULT
        if (hideShowSecureTextEntry) {
            // Shows eye_2_gray while masked and eye_3_gray while visible; the padding, icon and
            // border are redone in a new post, and setting only the right drawable clears the left
            // slot.
            doInitialConfig(null, MSResources.resourceAttribute(context, if (enable) R.attr.eye_2_gray else R.attr.eye_3_gray))
        }
        sendTextChangeCallBack = true
    }

    fun setInputTypePhone() {
        valueEditTextView.inputType = InputType.TYPE_CLASS_NUMBER
        valueEditTextView.typeface = Typeface.DEFAULT
    }

    fun setInputTypeNumber() {
        valueEditTextView.inputType = InputType.TYPE_CLASS_NUMBER
        valueEditTextView.typeface = Typeface.DEFAULT
    }

    fun setInputTypeNumberWithDecimal() {
        valueEditTextView.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        valueEditTextView.typeface = Typeface.DEFAULT
    }

    fun setInputTypeAlphaNumericSpace() {
        // Assigning filters replaces the whole array, so this and setMaxLength each remove the
        // filter the other one set.
        valueEditTextView.filters = arrayOf<InputFilter>(InputFilterRegex(RegexValidationType.Alpha_Numeric_Space.value))
    }

    fun setMaxLength(length: Int) {
        valueEditTextView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(length))
    }

    fun updatePlaceHolder(hint: String) {
        valueEditTextView.hint = hint
    }

    fun updateTextColor(color: Int) {
        valueEditTextView.setTextColor(color)
    }

    fun updateTextSize(size: Float, bold: Boolean) {
        valueEditTextView.setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
        valueEditTextView.textSize = size
    }

    fun makeCenterTextAlignment() {
        valueEditTextView.gravity = Gravity.CENTER
    }

    fun clearBackground() {
        valueEditTextView.background = null
    }

    fun hideShowHeading(hide: Boolean) {
        headingTextView.visibility = if (hide) View.GONE else View.VISIBLE
    }

    fun canPerformPaste(value: Boolean) {
        // Passes the flag to the CustomEditText property of the same name.
        valueEditTextView.canPerformPaste = value
    }

    fun moveCursorAtEnd() {
        valueEditTextView.moveCursorAtEnd()
    }

    fun requestFieldFocus() {
        valueEditTextView.requestFocus()
        // Makes the cursor visible again before moving it to the end of the text.
        valueEditTextView.isCursorVisible = true
        moveCursorAtEnd()
    }

    fun clearFieldFocus() {
        valueEditTextView.clearFocus()
    }

    fun showKeyboard() {
        valueEditTextView.showKeyboard()
    }

    fun hideKeyboard() {
        valueEditTextView.hideKeyboard(context)
        // Also clears focus, so the field no longer has the cursor after the keyboard hides.
        clearFieldFocus()
    }

    fun clearBackGround() {
        valueEditTextView.background = null
    }

    fun makeTextCenter() {
        valueEditTextView.textAlignment = View.TEXT_ALIGNMENT_CENTER
    }

    fun enableDisableUserInteraction(enable: Boolean) {
        enableDisableViewGroup(enable)
    }

    /**
     * Sets up a single-digit box: one character, centred and numeric, with no heading or
     * background.
     */
    fun configureForTextCode() {
        setMaxLength(1)
        updatePlaceHolder("")
        makeCenterTextAlignment()
        setInputTypeNumber()
        hideShowHeading(true)
        clearBackground()
    }

    fun makeFieldNonClickable() {
        disableClick()
        // An alpha of 170 out of 255 leaves the theme text colour at about two-thirds opacity.
        updateTextColor(ColorUtils.setAlphaComponent(context.textColor(), 170))
    }

    fun makeFieldDisable() {
        disableClick()
        // Only the background attribute changes; the stroke keeps its current attribute or its
        // error colour.
        bgColorAttrId = R.attr.controls_disable_background_color
        drawBorder()
    }

    /**
     * Turning off enabled, clickable and focusable together stops both typing and focus.
     */
    fun disableClick() {
        valueEditTextView.isEnabled = false
        valueEditTextView.isClickable = false
        valueEditTextView.isFocusable = false
    }

    private fun setLeftRightDrawable(drawable: Int, left: Boolean) {
        val image = ContextCompat.getDrawable(context, drawable)
        val phonePadding = 16
        if (image != null) {
            // Fit the drawable inside the field height
            val size = valueEditTextView.height - dpToPx(if (context.isPhone()) 15 else 12)
            image.setBounds(0, 0, size, size)
            if (left) {
                valueEditTextView.setCompoundDrawables(image, null, null, null)
                // The padding values 16, 18 and 25 are passed as raw integers with the last
                // argument set to true, unlike the height-based call in doInitialConfig.
                valueEditTextView.updatePadding(if (!context.isPhone()) 18 else phonePadding, null, null, null, true)
            } else {
                valueEditTextView.setCompoundDrawables(null, null, image, null)
                valueEditTextView.updatePadding(null, null, if (!context.isPhone()) 18 else phonePadding, null, true)
            }
        } else {
            // If ContextCompat returns no drawable, the resource id is set with its intrinsic
            // bounds instead, and only the right padding changes, whichever side was requested.
            valueEditTextView.updatePadding(null, null, if (!context.isPhone()) 25 else phonePadding, null, true)
            if (left) {
                valueEditTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
            } else {
                valueEditTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)
            }
        }
    }

    private fun dpToPx(dp: Int): Int {
        // Truncates the converted value toward zero.
        return context.dpToPx(dp).toInt()
    }

    /**
     * The radius is half of the current height, so a call made before layout, such as an early
     * enableDisableErrorView, draws with radius 0.
     */
    private fun drawBorder() {
        valueEditTextView.addDefaultBorder(
            MSResources.colorAttribute(context, bgColorAttrId),
            valueEditTextView.height / 2f,
            MSResources.colorAttribute(context, if (isError) R.attr.border_error_color else strokeColorAttrId)
        )
    }
}

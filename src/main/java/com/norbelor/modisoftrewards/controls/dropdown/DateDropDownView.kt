/*
 * Shows a rounded, bordered date field with an optional heading. Tapping the value opens a date,
 * date-and-time, time or spinner-style date picker, chosen by enumDateDropDownType, and the picked
 * value is written back through selectedDate. The selectedDate setter formats the text with
 * valuePrefix and displayDateFormat, then notifies delegate, so both must be set before a date is
 * assigned for the text to reflect them. doInitialConfig waits for layout, then sizes the padding,
 * the calendar icon and the border corner radius from the measured height. The error and disabled
 * states change only the colors that drawBorder repaints.
 */
package com.norbelor.modisoftrewards.controls.dropdown

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.databinding.LayoutDateDropDownViewBinding
import com.norbelor.modisoftrewards.extensions.CurrentDate
import com.norbelor.modisoftrewards.extensions.addDefaultBorder
import com.norbelor.modisoftrewards.extensions.dateBySettingHMS
import com.norbelor.modisoftrewards.extensions.dpToPx
import com.norbelor.modisoftrewards.extensions.hours
import com.norbelor.modisoftrewards.extensions.isPhone
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.minutes
import com.norbelor.modisoftrewards.extensions.showDateDialog
import com.norbelor.modisoftrewards.extensions.showDateTimeDialog
import com.norbelor.modisoftrewards.extensions.showTimeDialog
import com.norbelor.modisoftrewards.extensions.toString
import com.norbelor.modisoftrewards.extensions.updatePadding
import com.norbelor.modisoftrewards.module.msconstants.EnumDateFormat
import com.norbelor.modisoftrewards.module.msresources.MSResources
import java.util.Date

class DateDropDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    @Suppress("EnumEntryName")
    enum class EnumDateDropDownType{
        DateAndTime, Date, Time, DateSpinner
    }

    /**
     * Inflated without attaching, so that init can add the root itself.
     */
    private val binding: LayoutDateDropDownViewBinding =
        LayoutDateDropDownViewBinding.inflate(LayoutInflater.from(context), this, false)

    private val headingTextView: TextView
        get() = binding.headingTextView

    private val valueTextView: TextView
        get() = binding.valueTextView

    /**
     * Prepended to the formatted date each time selectedDate is assigned; changing it later does
     * not refresh the text already shown.
     */
    var valuePrefix: String? = null
    var delegate: DateDropDownDelegateInterface? = null

    var displayDateFormat: EnumDateFormat = EnumDateFormat.format2
    var enumDateDropDownType: EnumDateDropDownType = EnumDateDropDownType.Date

    // Callers set these both as properties and through setX functions.
    @JvmName("setDelegateValue")
    fun setDelegate(delegate: DateDropDownDelegateInterface?) {
        this.delegate = delegate
    }

    @JvmName("setDisplayDateFormatValue")
    fun setDisplayDateFormat(displayDateFormat: EnumDateFormat) {
        this.displayDateFormat = displayDateFormat
    }

    @JvmName("setEnumDateDropDownTypeValue")
    fun setEnumDateDropDownType(enumDateDropDownType: EnumDateDropDownType) {
        this.enumDateDropDownType = enumDateDropDownType
    }

    @JvmName("setSelectedDateValue")
    fun setSelectedDate(selectedDate: Date?) {
        this.selectedDate = selectedDate
    }

    /**
     * Makes drawBorder use the error border color instead of the theme border color.
     */
    private var isError = false
    /**
     * Background color attribute used by drawBorder; makeFieldDisable switches it to the disabled
     * color, and nothing here switches it back.
     */
    private var bgColorAttrId: Int = R.attr.controls_background_color

    init {
        addView(binding.root)
        ConstraintSet().match(binding.root, this)
        // Only the value text opens the picker, and disableClick turns this off.
        valueTextView.setOnClickListener { showDateDialog() }
    }

    /**
     * Every assignment rewrites the text and then calls the delegate, even when the value is
     * unchanged or null. This includes assignments from the picker callbacks and from
     * setSelectedDate.
     */
    var selectedDate: Date? = null
        set(value) {
            field = value

            if(value != null){
                valueTextView.text = valuePrefix.orEmpty() + value.toString(displayDateFormat).orEmpty()
            }

            if (value == null) {
                valueTextView.text = ""
            }

            delegate?.onDateDropDownValueChange(this, value)
        }

    // Selected time formatted as HH:mm with seconds fixed to 00
    val selectedDateInHHmmss: String
        get() = selectedDate?.toString(EnumDateFormat.formate16, false)?.let { "$it:00" } ?: ""

    /**
     * Runs inside post because the padding and border radius are taken from the measured height.
     * For example, a field 40px tall gets 20px of left and right padding and a 20px corner radius,
     * which gives it fully rounded ends.
     */
    fun doInitialConfig(leftDrawable: Int?, rightDrawable: Int?, size: Size, rightPadding: Int) {
        valueTextView.post {
            valueTextView.updatePadding(valueTextView.height / 2, null, valueTextView.height / 2, null, false)
            leftDrawable?.let { setLeftRightDrawable(it, true, size, rightPadding) }
            rightDrawable?.let { setLeftRightDrawable(it, false, size, rightPadding) }
            drawBorder()
        }
    }

    /**
     * Default setup with no left icon and a calendar icon on the right.
     */
    fun doInitialConfig() {
        valueTextView.post {
            val height = valueTextView.height
            context.isPhone()
            // Calendar icon is sized to the field height minus 20dp
            val iconSize = height - dpToPx(20)
            val icon = MSResources.resourceAttribute(context, R.attr.calendar_gray)
            // On a 3x density screen, a 120px field gets an icon of 120 - 60 = 60px square; the
            // right padding passed is 23 on non-phones and 20 on phones.
            doInitialConfig(null, icon, Size(iconSize, iconSize), if (!context.isPhone()) 23 else 20)
        }
    }

    /**
     * Repaints the border at once, so the error color appears or clears without waiting for a
     * relayout.
     */
    fun enableDisableErrorView(enable: Boolean) {
        isError = enable
        drawBorder()
    }

    /**
     * Opens the same picker as a tap does, even after disableClick.
     */
    fun performDateDropDownClick() {
        showDateDialog()
    }

    fun updateHeading(text: String, isMandatory: Boolean) {

        // Mandatory headings get a trailing asterisk, so "Birthday" becomes "Birthday *".
        headingTextView.text = if (isMandatory) "$text *" else text
    }

    fun makeTextCenterAlign() {
        valueTextView.gravity = Gravity.CENTER_HORIZONTAL
    }

    fun updatePlaceHolder(hint: String) {
        valueTextView.hint = hint
    }

    fun hideShowHeading(hide: Boolean) {
        headingTextView.visibility = if (hide) View.GONE else View.VISIBLE
    }

    /**
     * Stops tapping and repaints with the disabled background; this change cannot be undone
     * through this class.
     */
    fun makeFieldDisable() {
        disableClick()
        bgColorAttrId = R.attr.controls_disable_background_color
        drawBorder()
    }

    fun disableClick() {
        valueTextView.isEnabled = false
        valueTextView.isClickable = false
        valueTextView.isFocusable = false
    }

    private fun showDateDialog() {
        // Each picker starts from the current selectedDate and writes its result back through the
        // selectedDate setter; an empty lambda is passed as each dialog's other callback.
        when (enumDateDropDownType) {
            EnumDateDropDownType.DateAndTime -> {
                context.showDateTimeDialog(null, selectedDate, false, {}) { selectedDate = it }
            }
            EnumDateDropDownType.Date -> {
                context.showDateDialog(null, selectedDate, {}) { selectedDate = it }
            }
            EnumDateDropDownType.Time -> {
                // Only the hour and minute are kept: the result is today's date at the picked time
                // with seconds set to 0, so any earlier date part is replaced.
                context.showTimeDialog(selectedDate?.hours(), selectedDate?.minutes(), false, {}) { hour, minute ->
                    selectedDate = CurrentDate().dateBySettingHMS(hour, minute, 0)
                }
            }
            EnumDateDropDownType.DateSpinner -> {
                // Works like Date but uses the spinner picker style.
                context.showDateDialog(R.style.SpinnerDatePickerStyle, selectedDate, {}) { selectedDate = it }
            }
        }
    }

    /**
     * A left icon keeps its intrinsic size, while a right icon is scaled to the given size and the
     * right padding is set together with it.
     */
    private fun setLeftRightDrawable(drawable: Int, left: Boolean, size: Size, rightPadding: Int) {
        if (left) {
            valueTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
        } else {
            val rightDrawable = ContextCompat.getDrawable(context, drawable)
            if (rightDrawable != null) {
                rightDrawable.setBounds(0, 0, size.width, size.height)
                valueTextView.setCompoundDrawables(null, null, rightDrawable, null)
                valueTextView.updatePadding(null, null, rightPadding, null, true)
            } else {
                // If the resource cannot be loaded as a drawable, this falls back to fixed padding
                // (16 on phones, 25 otherwise) and places the icon with intrinsic bounds.
                valueTextView.updatePadding(null, null, if (context.isPhone()) 16 else 25, null, true)
                valueTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)
            }
        }
    }

    private fun dpToPx(dp: Int): Int = context.dpToPx(dp).toInt()

    /**
     * The corner radius is half the current height, which matches the side padding set in
     * doInitialConfig.
     */
    private fun drawBorder() {
        valueTextView.addDefaultBorder(
            MSResources.colorAttribute(context, bgColorAttrId),
            valueTextView.height / 2f,
            MSResources.colorAttribute(context, if (isError) R.attr.border_error_color else R.attr.border_theme_color)
        )
    }

    fun configureDropDownClockIcon() {}
}

package com.norbelor.modisoftrewards.extensions

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.widget.Toast

import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.norbelor.modisoftrewards.activities.dashboard.alert_pop_up_view.AlertPopupView

import java.util.Calendar
import java.util.Date

//MARK: - Theme attributes

/**
 * The colour the current theme gives the attribute.
 */
fun Context.getColorFromAttr(
    @AttrRes attrColor: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true
): Int {
    theme.resolveAttribute(attrColor, typedValue, resolveRefs)
    return typedValue.data
}

/**
 * Null when the theme does not set the attribute to a drawable resource.
 */
fun Context.getDrawableFromAttr(
    @AttrRes attrDrawable: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true
): Drawable? {
    theme.resolveAttribute(attrDrawable, typedValue, resolveRefs)
    return if (typedValue.resourceId != 0) ContextCompat.getDrawable(this, typedValue.resourceId) else null
}

/**
 * The resource id the attribute points at, 0 when the theme does not set it.
 */
fun Context.getResourceIdFromAttr(
    @AttrRes attrDrawable: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true
): Int {
    theme.resolveAttribute(attrDrawable, typedValue, resolveRefs)
    return typedValue.resourceId
}

//MARK: - Resources

fun Context.resString(@StringRes resId: Int): String = getString(resId)

fun Resources.resString(@StringRes resId: Int): String = getString(resId)

fun Context.resColorId(@ColorRes resId: Int): Int = ContextCompat.getColor(this, resId)

//MARK: - Sizes

fun Context.dpToPx(dp: Number): Double = dp.toDouble() * resources.displayMetrics.density

// The extension form called with the receiver as first argument; both compile to the same JVM
// signature, hence the own JVM name.
@JvmName("dpToPxIn")
fun dpToPx(context: Context, dp: Number): Double = context.dpToPx(dp)

fun Context.pxToDp(px: Float): Float = px / resources.displayMetrics.density

@Suppress("DEPRECATION")
fun Context.pxToSp(px: Float): Float = px / resources.displayMetrics.scaledDensity

/**
 * Tablets are 600dp wide or more on their shortest side; anything narrower is a phone.
 */
fun Context.isPhone(): Boolean = resources.configuration.smallestScreenWidthDp < 600

//MARK: - Messages

/**
 * A null message shows nothing.
 */
fun Context.showToast(message: String?) {
    message ?: return
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * The message in the app's one-button popup ("OK").
 */
fun Context.showAlert(message: String) {
    AlertPopupView.showAlertPopupTypeForOneButton(this, message, null) { }
}

//MARK: - Date and time pickers

/**
 * Starts on date (today when null); the picked day keeps date's time of day. themeResId null uses
 * the default picker theme.
 */
fun Context.showDateDialog(themeResId: Int?, date: Date?, onCancel: () -> Unit, onDateSelected: (Date) -> Unit) {
    val calendar = Calendar.getInstance()
    date?.let { calendar.time = it }
    val listener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
        calendar.set(year, month, dayOfMonth)
        onDateSelected(calendar.time)
    }
    val year = calendar.get(Calendar.YEAR)
    val month = calendar.get(Calendar.MONTH)
    val day = calendar.get(Calendar.DAY_OF_MONTH)
    val dialog = if (themeResId != null) {
        DatePickerDialog(this, themeResId, listener, year, month, day)
    } else {
        DatePickerDialog(this, listener, year, month, day)
    }
    dialog.setOnCancelListener { onCancel() }
    dialog.show()
}

/**
 * Starts on hour and minute (now when null) and hands back the picked hour (0-23) and minute.
 */
fun Context.showTimeDialog(hour: Int?, minute: Int?, is24HourView: Boolean, onCancel: () -> Unit, onTimeSelected: (Int, Int) -> Unit) {
    val now = Calendar.getInstance()
    val dialog = TimePickerDialog(
        this,
        { _, pickedHour, pickedMinute -> onTimeSelected(pickedHour, pickedMinute) },
        hour ?: now.get(Calendar.HOUR_OF_DAY),
        minute ?: now.get(Calendar.MINUTE),
        is24HourView
    )
    dialog.setOnCancelListener { onCancel() }
    dialog.show()
}

/**
 * The date picker, then the time picker; the picked day at the picked hour and minute (seconds
 * 0). Cancelling either picker calls onCancel.
 */
fun Context.showDateTimeDialog(themeResId: Int?, date: Date?, is24HourView: Boolean, onCancel: () -> Unit, onDateSelected: (Date) -> Unit) {
    showDateDialog(themeResId, date, onCancel) { pickedDate ->
        showTimeDialog(pickedDate.hours(), pickedDate.minutes(), is24HourView, onCancel) { hour, minute ->
            onDateSelected(pickedDate.dateBySettingHMS(hour, minute, 0))
        }
    }
}

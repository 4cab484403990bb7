/*
 * Gives app-wide access to strings, colors, dimensions, fonts, theme attributes and unit
 * conversions through one singleton. Most calls get the application Context from
 * App.applicationContext() at the moment they run and hand the work to Context extension
 * functions. The attribute helpers instead use a Context that the caller passes in. The typeface
 * getters load whichever IDs the font-resource getters return, so changing a font ID there also
 * changes the Typeface that is loaded.
 */
package com.norbelor.modisoftrewards.module.msresources

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.extensions.dpToPx
import com.norbelor.modisoftrewards.extensions.getColorFromAttr
import com.norbelor.modisoftrewards.extensions.getDrawableFromAttr
import com.norbelor.modisoftrewards.extensions.getResourceIdFromAttr
import com.norbelor.modisoftrewards.extensions.isPhone
import com.norbelor.modisoftrewards.extensions.pxToDp
import com.norbelor.modisoftrewards.extensions.pxToSp
import com.norbelor.modisoftrewards.extensions.resColorId
import com.norbelor.modisoftrewards.extensions.resString
import com.norbelor.modisoftrewards.module.app.App

object MSResources {

    /**
     * A null isUpperCase leaves the text unchanged. True or false folds the case with Kotlin's
     * uppercase() or lowercase(), which ignore the device locale.
     */
    fun string(resId: Int, isUpperCase: Boolean? = null): String {
        var resString = context().resString(resId)
        isUpperCase?.let {
            resString = when (it) {
                true -> resString.uppercase()
                false -> resString.lowercase()
            }
        }
        return resString
    }

    fun stringByName(name: String, isUpperCase: Boolean? = null): String {
        // getIdentifier returns 0 when no string resource has this name, and that 0 is passed on
        // to string() unchanged.
        val resId = context().resources.getIdentifier(name, "string", context().packageName)
        return string(resId, isUpperCase)
    }

    fun color(resId: Int): Int {
        return context().resColorId(resId)
    }

    fun dimension(resId: Int): Float {
        return context().resources.getDimension(resId)
    }

    fun isPhone(): Boolean {
        return context().isPhone()
    }

    fun dpToPx(dp: Double): Double {
        return context().dpToPx(dp)
    }

    fun pxToDp(px: Float): Float {
        return context().pxToDp(px)
    }

    fun pxToSp(px: Float): Float {
        return context().pxToSp(px)
    }

    /**
     * The argument is treated as dp even though the name says text size. It is widened to Double
     * for dpToPx and narrowed back to Float, so no sp scaling happens here.
     */
    fun textSizeInPx(dp: Float): Float {
        return dpToPx(dp.toDouble()).toFloat()
    }

    /**
     * Only delegates to pxToDp, so the result does not account for the user's font-scale setting.
     */
    fun textSizeInDp(px: Float): Float {
        return pxToDp(px)
    }

    /**
     * Any null from ResourcesCompat.getFont is returned as is, so callers must handle a missing
     * Typeface.
     */
    fun appRegularTypeface(): Typeface? {
        return ResourcesCompat.getFont(context(), appRegularFontRes())
    }

    fun appSemiBoldTypeface(): Typeface? {
        return ResourcesCompat.getFont(context(), appSemiBoldFontRes())
    }

    fun appBoldTypeface(): Typeface? {
        return ResourcesCompat.getFont(context(), appBoldFontRes())
    }

    /**
     * Each call without a typedValue allocates a new TypedValue. Callers resolving many attributes
     * can pass one TypedValue to reuse it.
     */
    fun colorAttribute(
        context: Context,
        attrColor: Int,
        typedValue: TypedValue = TypedValue(),
        resolveRefs: Boolean = true
    ): Int {
        return context.getColorFromAttr(attrColor, typedValue, resolveRefs)
    }

    fun drawableAttribute(
        context: Context,
        attrDrawable: Int,
        typedValue: TypedValue = TypedValue(),
        resolveRefs: Boolean = true
    ): Drawable? {
        return context.getDrawableFromAttr(attrDrawable, typedValue, resolveRefs)
    }

    fun resourceAttribute(
        context: Context,
        attrDrawable: Int,
        typedValue: TypedValue = TypedValue(),
        resolveRefs: Boolean = true
    ): Int {
        return context.getResourceIdFromAttr(attrDrawable, typedValue, resolveRefs)
    }

    /**
     * The Context is looked up on every call and never stored in this object.
     */
    private fun context(): Context {
        return App.applicationContext()
    }

    fun appRegularFontRes(): Int {
        return R.font.segoeui
    }

    fun appRegularFontStyle(): Int {
        return R.style.AppFontRegular
    }

    fun appSemiBoldFontRes(): Int {
        return R.font.segoeui_semi_bold
    }

    fun appSemiBoldFontStyle(): Int {
        return R.style.AppFontSemiBold
    }

    fun appBoldFontRes(): Int {
        return R.font.segoeui_bold
    }

    fun appBoldFontStyle(): Int {
        return R.style.AppFontBold
    }
}

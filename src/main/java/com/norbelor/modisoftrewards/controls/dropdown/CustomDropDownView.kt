/*
 * Wraps a Spinner in a compound view with a heading, a rounded bordered background and an optional
 * trailing icon, and shows a list of DropDownModel items. An optional hint occupies spinner
 * position 0, so positions and model indices differ by one whenever hintText is set. Touching a
 * spinner that has no real items asks dataSource for data through a callback, loads it with
 * setDropDownData and opens the popup on success. Every selection change is reported to delegate.
 * doInitialConfig posts its work so padding and the border radius use the measured spinner height.
 */
package com.norbelor.modisoftrewards.controls.dropdown

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintSet

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.controls.adapters.customspinneradapter.CustomSpinnerAdapter
import com.norbelor.modisoftrewards.databinding.LayoutCustomDropDownViewBinding
import com.norbelor.modisoftrewards.extensions.controlsDisableBackgroundColor
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.dpToPx
import com.norbelor.modisoftrewards.extensions.isPhone
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.extensions.itemAtIndex
import com.norbelor.modisoftrewards.extensions.addDefaultBorder
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.extensions.setWidthHeight
import com.norbelor.modisoftrewards.extensions.updatePadding
import com.norbelor.modisoftrewards.module.msresources.MSResources

class CustomDropDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutCustomDropDownViewBinding

    private var dataSource: DropDownDataSourceInterface? = null
    private var delegate: DropDownDelegateInterface? = null

    fun setDataSource(dataSource: DropDownDataSourceInterface?) {
        this.dataSource = dataSource
    }

    fun setDelegate(delegate: DropDownDelegateInterface?) {
        this.delegate = delegate
    }

    private var hintText: String? = null
    /**
     * Holds only the real items, never the hint. With a hint, model i sits at spinner position i +
     * 1.
     */
    var models = listOf<DropDownModel>()
        private set
    /**
     * Theme attribute that drawBorder resolves on each call. makeFieldDisable switches it to the
     * disabled color.
     */
    private var bgColorAttrId: Int = R.attr.controls_background_color
    private var isError: Boolean = false

    private val headingTextView: TextView get() = binding.headingTextView
    private val spinnerBackView: LinearLayout get() = binding.spinnerBackView
    private val spinner: Spinner get() = binding.spinner
    private val arrowIconImageView: ImageView get() = binding.arrowIconImageView

    init {
        // Inflated without attaching and then added by hand, so the binding root becomes the
        // single child of this layout.
        binding = LayoutCustomDropDownViewBinding.inflate(LayoutInflater.from(context), this, false)
        this.addView(binding.root)
        ConstraintSet().apply {
            match(binding.root, this@CustomDropDownView)
        }
        // Returning true consumes the touch, so an empty spinner never opens. Only ACTION_DOWN
        // starts a fetch, so the later events of the same tap do not request the data again.
        spinner.setOnTouchListener { _, event ->
            return@setOnTouchListener dropDownClick(event != null && event.action == MotionEvent.ACTION_DOWN)
        }
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // selectedModel is null here when the hint row is the selection.
                delegate?.onDropDownValueChange(this@CustomDropDownView, selectedModel)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * Phones get a 20x20 icon with a 23 dp right margin. Other devices get 25x25 with 25 dp.
     */
    fun doInitialConfigWithArrowDownIcon() {
        if (context.isPhone()) {
            doInitialConfig(
                MSResources.resourceAttribute(
                    context,
                    R.attr.arrow_down_gray
                ), Size(20, 20), 23
            )
        } else {
            doInitialConfig(
                MSResources.resourceAttribute(
                    context,
                    R.attr.arrow_down_gray
                ), Size(25, 25), 25
            )
        }
    }

    /**
     * Uses the same sizes and margins as the arrow variant, with the clock icon instead.
     */
    fun doInitialConfigWithClockIcon() {
        if (context.isPhone()) {
            doInitialConfig(
                MSResources.resourceAttribute(
                    context,
                    R.attr.clock_gray
                ), Size(20, 20), 23
            )
        } else {
            doInitialConfig(
                MSResources.resourceAttribute(
                    context,
                    R.attr.clock_gray
                ), Size(25, 25), 25
            )
        }
    }

    /**
     * Changes only the border color. The background still comes from bgColorAttrId.
     */
    fun enableDisableErrorView(enable: Boolean) {
        isError = enable
        drawBorder()
    }

    fun doInitialConfig(rightDrawable: Int?, size: Size, paddingRight: Int) {
        // Posted because spinner.height is only valid after layout.
        spinnerBackView.post {
            val spinnerHeight = spinner.height
            // For example, a 48 px spinner on a phone at density 2 gives 24 - dpToPx(7) = 24 - 14
            // = 10 px.
            val finalPaddingFromLeft = spinnerHeight / 2
            val GAP_BETWEEN_TEXT_AND_IMAGE = if (context.isPhone()) 7 else 10
            spinner.updatePadding(
                finalPaddingFromLeft - dpToPx(GAP_BETWEEN_TEXT_AND_IMAGE), null, 0, null, false
            )

            // A null drawable hides the icon instead of showing a stale one.
            rightDrawable?.let { icon ->
                arrowIconImageView.setWidthHeight(size.width, size.height, true)
                arrowIconImageView.setImageResource(icon)
                arrowIconImageView.setGoneState(false)
                val params = arrowIconImageView.layoutParams
                // The margin is applied only when the icon sits in a LinearLayout. Other parameter
                // types keep their own margins.
                if (params is LinearLayout.LayoutParams) {
                    params.rightMargin = dpToPx(paddingRight)
                }
            } ?: run {
                arrowIconImageView.setGoneState(true)
            }
            // Drawn last so the radius uses the laid-out height of the background view.
            drawBorder()
        }
    }

    /**
     * Builds a synthetic ACTION_DOWN at the spinner's screen position. Because it goes through the
     * same touch listener, an empty list triggers a fetch.
     */
    fun performDropDownClick() {
        val location = IntArray(2)
        spinner.getLocationOnScreen(location)
        val event = MotionEvent.obtain(
            SystemClock.uptimeMillis(),
            SystemClock.uptimeMillis(),
            MotionEvent.ACTION_DOWN,
            location[0].toFloat(),
            location[1].toFloat(),
            0
        )
        spinner.dispatchTouchEvent(event)
    }

    /**
     * On error the returned data is still loaded, but the popup is not opened and the error is
     * shown as a toast. On success the popup is opened. Both paths clear the selection, which
     * leaves the hint row selected when a hint exists.
     */
    private fun fetchData() {
        dataSource?.getDropDownData(this) { data, error ->
            if (error != null) {
                setDropDownData(
                    data,
                    null,
                    false
                )
                context.showToast(error)
            } else {
                setDropDownData(
                    data,
                    null,
                    true
                )
            }
        }
    }

    fun updateHeading(text: String, isMandatory: Boolean) {
        val headingText = when {
            // Mandatory headings get " *" appended, for example "Store *".
            isMandatory -> "$text *"
            else -> text
        }
        headingTextView.text = headingText
    }

    // Loads the data on touch while the list holds no items besides the hint.
    private fun dropDownClick(isDownAction: Boolean): Boolean {
        // With a hint, a count of 1 means only the hint row is present. For example, a hint plus 3
        // models gives a count of 4, which is greater than 1, so the method returns false and the
        // spinner handles the touch normally.
        return when {
            if (hintText != null) (spinner.adapter?.count ?: 0) > 1
            else (spinner.adapter?.count ?: 0) > 0 -> {
                false
            }
            else -> {
                if (isDownAction) {
                    fetchData()
                }
                true
            }
        }
    }

    /**
     * Converts the spinner position to a model index. With a hint, position 0 maps to null and
     * position 3 maps to 2. Without a hint, position 0 maps to 0. A negative position always maps
     * to null.
     */
    private val selectedIndex: Int?
        get() {
            val selectedItemPosition =  if (spinner.selectedItemPosition < 0) -1
            else if (hintText != null) {
                spinner.selectedItemPosition
            } else  spinner.selectedItemPosition

            return if (hintText == null) {
                if (selectedItemPosition >= 0) selectedItemPosition
                else null
            } else {
                if (selectedItemPosition > 0) selectedItemPosition - 1
                else null
            }
        }

    /**
     * The inverse of selectedIndex. With a hint, model index 2 becomes position 3, and a null or
     * negative index selects the hint row 0. Without a hint, -1 is passed through unchanged.
     */
    private fun setSelectedIndex(index: Int?) {
        val safeIndex = index ?: -1
        if (safeIndex >= 0) {
            val newSafeIndex = if (hintText != null) safeIndex + 1 else safeIndex
            spinner.setSelection(newSafeIndex)
        } else {
            val newSafeIndex = if (hintText != null) 0 else safeIndex
            spinner.setSelection(newSafeIndex)
        }
    }

    var selectedModel: DropDownModel?
        get() {
            return selectedIndex?.let { models.itemAtIndex(it) }
        }
        set(model) = setSelectedIndex(model?.let { models.indexOfFirst { item -> item.itemId == it.itemId } } ?: -1)

    /**
     * Replaces the adapter on every call. selectedPosition is a model index, not a spinner
     * position.
     */
    fun setDropDownData(models: List<DropDownModel>, selectedPosition: Int?, performClick: Boolean) {
        this.models = models

        val itemsString = ArrayList<String>()
        hintText?.let { h ->
            itemsString.add(h)
        }
        for (model in models) {
            itemsString.add(model.itemValue)
        }
        // The last flag tells the adapter whether its first row is the hint.
        spinner.adapter = CustomSpinnerAdapter(context, itemsString.toTypedArray(), null, hintText != null)

        setSelectedIndex(selectedPosition)
        if (performClick) {
            spinner.performClick()
        }
    }

    fun updatePlaceHolder(hint: String) {
        // Read before hintText changes, because selectedIndex depends on it. For example, with no
        // hint and position 2, the index is 2, and after rebuilding with the hint it becomes
        // position 3.
        val index = selectedIndex
        hintText = hint
        setDropDownData(models, index, false)
    }

    fun hideShowHeading(hide: Boolean) {
        headingTextView.visibility = if (hide) GONE else VISIBLE
    }

    fun makeFieldDisable() {
        disableClick()
        bgColorAttrId = R.attr.controls_disable_background_color
        (spinner.adapter as? CustomSpinnerAdapter)?.run {
            bgColor = context.controlsDisableBackgroundColor()
            notifyDataSetChanged()
        }
        drawBorder()
    }

    fun disableClick() {
        spinner.isEnabled = false
        spinner.isClickable = false
        spinner.isFocusable = false
    }

    private fun dpToPx(dp: Int): Int = context.dpToPx(dp).toInt()

    private fun drawBorder() {
        val view = spinnerBackView
        // The error color replaces the theme border color. The radius of half the height gives
        // rounded ends.
        val finalColor = if (isError) {
            R.attr.border_error_color
        } else {
            R.attr.border_theme_color
        }
        view.addDefaultBorder(
            MSResources.colorAttribute(context, bgColorAttrId), view.height / 2f,
            MSResources.colorAttribute(context, finalColor)
        )
    }

}

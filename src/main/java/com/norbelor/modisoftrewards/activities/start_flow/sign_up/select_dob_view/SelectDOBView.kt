/*
 * A scroll view for picking an optional date of birth from a date drop-down, with a button that
 * clears the choice. The init block inflates the layout and configures the drop-down. It also
 * registers this view as the drop-down's delegate, so each value change refreshes the clear
 * button's visibility. loadData locks the field when the customer already has a date of birth.
 * validateDateOfBirth passes the chosen date through an alert popup before handing it to the
 * caller's callback.
 */
package com.norbelor.modisoftrewards.activities.start_flow.sign_up.select_dob_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.dashboard.alert_pop_up_view.AlertPopupView
import com.norbelor.modisoftrewards.controls.dropdown.DateDropDownDelegateInterface
import com.norbelor.modisoftrewards.controls.dropdown.DateDropDownView
import com.norbelor.modisoftrewards.databinding.LayoutSelectDobViewBinding
import com.norbelor.modisoftrewards.extensions.isBeforeCompareDateOnly
import com.norbelor.modisoftrewards.extensions.CurrentDate
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.model.POSCustomerInfo
import com.norbelor.modisoftrewards.module.msconstants.EnumDateFormat
import com.norbelor.modisoftrewards.module.msresources.MSResources
import java.util.Date

class SelectDOBView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr), DateDropDownDelegateInterface {

    // main views
    private val headingTextView: TextView
        get() = binding.headingTextView
    internal val dobDateDropDownView: DateDropDownView
        get() = binding.dobDateDropDownView
    private val dobClearButton: Button
        get() = binding.dobClearButton

    // private view data
    private lateinit var binding: LayoutSelectDobViewBinding

    init {
        // Inflate without attaching, then add the root explicitly, so it becomes the single child
        // a ScrollView allows.
        this.binding = LayoutSelectDobViewBinding.inflate(LayoutInflater.from(context), this, false)
        this.addView(this.binding.root)
        ConstraintSet().also {
            it.match(this.binding.root, this)
        }

        this.headingTextView.text = String.format("%s (%s)", MSResources.string(R.string.date_of_birth_text), MSResources.string(R.string.optional_text))
        this.dobDateDropDownView.updatePlaceHolder(MSResources.string(R.string.select_dob_text))
        this.dobDateDropDownView.doInitialConfig()
        this.dobDateDropDownView.displayDateFormat = EnumDateFormat.formate44
        this.dobDateDropDownView.enumDateDropDownType = DateDropDownView.EnumDateDropDownType.DateSpinner
        // Registering as delegate routes onDateDropDownValueChange back here, keeping the clear
        // button in step with each selection.
        this.dobDateDropDownView.delegate = this

        this.dobClearButton.setOnClickListener {
            this.dobClearButtonClicked()
        }
        // Syncs the button with whatever selection the drop-down holds after its own setup.
        this.updateDOBClearButton()
    }

    // Action and delegate methods
    private fun dobClearButtonClicked() {
        // The button state is refreshed directly here rather than left to the delegate callback.
        this.dobDateDropDownView.selectedDate = null
        this.updateDOBClearButton()
    }

    internal fun updateDOBClearButton() {
        dobClearButton.setInvisibleState(dobDateDropDownView.selectedDate == null)
    }

    // Public
    fun loadData(posCustomer: POSCustomerInfo) {
        posCustomer.dob?.let {
            // A stored date of birth is shown read-only and the clear button is hidden outright,
            // so it cannot be removed. A null dob leaves the field as configured.
            this.dobDateDropDownView.makeFieldDisable()
            this.dobDateDropDownView.selectedDate = it
            this.dobClearButton.setInvisibleState(true)
        }
    }

    /**
     * With no date chosen, onCompletion runs at once with null. A date after today only shows an
     * alert and never reaches onCompletion. Otherwise onCompletion runs only when the confirmation
     * popup reports true, and false clears the selection instead.
     */
    fun validateDateOfBirth(onCompletion: (Date?) -> Unit) {
        val selectedDate = this.dobDateDropDownView.selectedDate
        if (selectedDate == null) {
            onCompletion(selectedDate)
        } else if (CurrentDate().isBeforeCompareDateOnly(selectedDate)) {
            // The empty dismissal handler means validation stops here without calling
            // onCompletion.
            AlertPopupView.showAlertPopupTypeForOneButton(this.context, MSResources.string(R.string.invalid_date_of_birth_message), null) {

            }
        } else {
           AlertPopupView.showAlertPopupTypeForTwoButtons(this.context, MSResources.string(R.string.dob_change_message), MSResources.string(R.string.no_text, true), MSResources.string(R.string.yes_text)) {
               if(it){
                   onCompletion(selectedDate)
               } else {
                   this.dobDateDropDownView.selectedDate = null
                   this.updateDOBClearButton()
               }
           }
        }
    }

    // Delegate
    override fun onDateDropDownValueChange(view: DateDropDownView, value: Date?) {
        this.updateDOBClearButton()
    }
}

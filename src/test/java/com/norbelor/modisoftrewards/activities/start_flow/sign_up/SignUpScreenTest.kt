/*
 * Checks the first step of SignUpActivity as it is laid out: only the send-code part is visible,
 * its parts run top to bottom, the agreement check box draws its two states differently, and the
 * alternative option switches the step from phone to e-mail.
 */
package com.norbelor.modisoftrewards.activities.start_flow.sign_up

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.norbelor.modisoftrewards.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignUpScreenTest {

    @Test
    fun theSignUpScreenOpensOnItsSendCodeStepOnly() {
        val activity = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
        // Idling the main looper lets posted work settle before visibility and layout are read.
        shadowOf(Looper.getMainLooper()).idle()

        val sendCodeView = activity.findViewById<View>(R.id.sign_up_send_code_view)!!
        assertEquals(View.VISIBLE, sendCodeView.visibility)
        // The later steps are INVISIBLE rather than GONE, so they still take up their space in the
        // layout.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.validate_verification_code_view)!!.visibility)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.sign_up_user_detail_view)!!.visibility)

        // The step reads top to bottom, as the screen laid it out: heading, phone field, its button.
        fun top(id: Int) = IntArray(2).also { sendCodeView.findViewById<View>(id)!!.getLocationOnScreen(it) }[1]
        // getLocationOnScreen fills in x and then y; index 1 is the top edge used for the ordering
        // checks.
        assertEquals("Sign up with phone", sendCodeView.findViewById<TextView>(R.id.heading_text_view)!!.text.toString())
        assertTrue(top(R.id.heading_text_view) < top(R.id.email_or_phone_custom_edit_text_view))
        assertTrue(top(R.id.email_or_phone_custom_edit_text_view) < top(R.id.get_code_button))

        // The agreement check box shows, and shows its two states apart.
        val checkBox = sendCodeView.findViewById<ImageView>(R.id.sign_up_phone_messages_image_view)!!
        // A width above zero means the box was laid out, and it starts selected.
        assertTrue(checkBox.width > 0 && checkBox.isSelected)
        val checked = checkBox.drawable.current
        checkBox.isSelected = false
        // assertNotSame compares identity: deselecting must swap the drawable that the box's
        // current state picks.
        assertNotSame(checked, checkBox.drawable.current)

        // The other way to sign up is offered, and switches the step to e-mail.
        val useOtherOption = sendCodeView.findViewById<TextView>(R.id.use_other_option_button)!!
        assertTrue(useOtherOption.isShown)
        useOtherOption.performClick()
        assertEquals("Sign up with email", sendCodeView.findViewById<TextView>(R.id.heading_text_view)!!.text.toString())
        // The call-for-code option disappears entirely in e-mail mode.
        assertEquals(View.GONE, sendCodeView.findViewById<View>(R.id.call_for_code_button)!!.visibility)
    }
}

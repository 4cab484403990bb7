package com.norbelor.modisoftrewards.activities.start_flow.sign_up

import android.view.View
import com.norbelor.modisoftrewards.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignUpScreenTest {

    @Test
    fun theSignUpScreenOpensOnItsSendCodeStepOnly() {
        val activity = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.sign_up_send_code_view)!!.visibility)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.validate_verification_code_view)!!.visibility)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.sign_up_user_detail_view)!!.visibility)
    }
}

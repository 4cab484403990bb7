package com.norbelor.modisoftrewards.module.social_sign_in_helper

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.norbelor.modisoftrewards.activities.base.base_fragment.BaseFragment

/**
 * A screen that signs in with Apple, Facebook or Google through socialSignInHelper. The Google
 * sheet and the Facebook login answer through this fragment's activity results.
 */
open class SocialSignInFragment : BaseFragment() {

    val socialSignInHelper = SocialSignInHelper()

    /** Registered with the fragment, as activity-result launchers must be before it is created. */
    val socialSignInIntentSender: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            socialSignInHelper.onGoogleSignInResult(result, this)
        }

    /** Must run before a Google sign-in starts. */
    fun configureOneTapLogin() {
        val activity = activity ?: return
        socialSignInHelper.configureGoogleOneTapLogin(activity)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        socialSignInHelper.onActivityResult(requestCode, resultCode, data)
    }
}

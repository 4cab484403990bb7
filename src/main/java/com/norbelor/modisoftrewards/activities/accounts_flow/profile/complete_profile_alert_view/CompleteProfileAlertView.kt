package com.norbelor.modisoftrewards.activities.accounts_flow.profile.complete_profile_alert_view

import android.content.Context

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.dashboard.alert_pop_up_view.AlertPopupView
import com.norbelor.modisoftrewards.module.msresources.MSResources

/**
 * Asks a signed-in user whose profile is still pending to complete it now or later.
 */
object CompleteProfileAlertView {
    /**
     * The first button is "ask me next time", the second "complete profile"; the dialog closes
     * before either callback runs.
     */
    fun showCompleteProfileAlertView(
        context: Context,
        onCompleteProfileClick: () -> Unit,
        onAskMeNextTimeClick: () -> Unit
    ) {
        AlertPopupView.showAlertPopupTypeForTwoButtons(
            context,
            MSResources.string(R.string.complete_profile_alert_message),
            MSResources.string(R.string.ask_me_next_time_text),
            MSResources.string(R.string.complete_profile_text)
        ) { completeProfile: Boolean ->
            if (completeProfile) {
                onCompleteProfileClick()
            } else {
                onAskMeNextTimeClick()
            }
        }
    }
}

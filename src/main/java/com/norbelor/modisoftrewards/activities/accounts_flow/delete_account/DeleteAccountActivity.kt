package com.norbelor.modisoftrewards.activities.accounts_flow.delete_account

import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.databinding.ActivityDeleteAccountBinding
import com.norbelor.modisoftrewards.extensions.getUUIDString
import com.norbelor.modisoftrewards.extensions.sendDeleteAccountNotification
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.webservices.DeleteAccountService

/**
 * Deletes the signed-in customer's account: a code goes to the customer's e-mail and phone for a
 * new session, and ValidateVerificationCodeView deletes the account once that code comes back.
 * The dashboard then hears kDeleteAccount, signs out and shows its popup.
 */
class DeleteAccountActivity : BaseActivity() {

    private lateinit var binding: ActivityDeleteAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeleteAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.customNavBarView.apply {
            updateTitle(MSResources.string(R.string.delete_account_text))
            setOnBackClick { finish() }
        }

        val sessionId = getUUIDString()
        binding.validateVerificationCodeView.setOnCodeVerify {
            LocalBroadcastManager.getInstance(this).sendDeleteAccountNotification()
            finish()
        }

        DeleteAccountService().sendDeleteAccountVerificationCode(this, sessionId, {
            if (it.messageIfError != null) {
                showToast(it.messageIfError!!)
            } else {
                binding.validateVerificationCodeView.model = DeleteAccountSendCodeModel(sessionId)
            }
        }, {
            showToast(it)
        })
    }
}

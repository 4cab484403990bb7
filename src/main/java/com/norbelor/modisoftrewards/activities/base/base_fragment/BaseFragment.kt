package com.norbelor.modisoftrewards.activities.base.base_fragment

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.extensions.objectToJsonString
import com.norbelor.modisoftrewards.module.session.AppSession

/**
 * The fragment a screen's layout names. Going back closes the screen's activity.
 */
open class BaseFragment : Fragment() {

    /** Null when the fragment is detached or its activity is not a BaseActivity. */
    fun activity(): BaseActivity? {
        return activity as? BaseActivity
    }

    fun hideKeyboard() {
        activity()?.hideKeyboard()
    }

    /** Closes the screen with no result, which the opener sees as cancelled. */
    open fun goBack() {
        activity?.finish()
    }

    /**
     * Closes the screen with RESULT_OK. A non-null obj goes back as JSON under "KeyViewModel".
     */
    fun goBackWithObject(obj: Any?) {
        val activity = activity ?: return
        val data = Intent()
        obj?.let { data.putExtra("KeyViewModel", it.objectToJsonString()) }
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }

    /**
     * True when no customer is signed in: the login screen is then opened and the caller should
     * not load the customer's data.
     */
    fun checkForReLogin(): Boolean {
        val context = context ?: return false
        return AppSession.handleReLogin(context)
    }

    /** Called when the fragment is on top of its container again, after the one above it left. */
    open fun onFragmentResume() {}
}

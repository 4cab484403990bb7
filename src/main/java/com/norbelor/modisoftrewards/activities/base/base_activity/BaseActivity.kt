package com.norbelor.modisoftrewards.activities.base.base_activity

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity

/**
 * Every screen of the app is one of these. Each screen's layout names its fragment, which does the
 * screen's work.
 */
open class BaseActivity : AppCompatActivity() {

    fun hideKeyboard() {
        val view = currentFocus ?: window.decorView
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

package com.norbelor.modisoftrewards.activities.start_flow.common_top_bottom_view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.module.msresources.MSResources

/**
 * The top of the start-flow screens: the app's version and a skip button, both hidden until the
 * screen asks for them.
 */
class CommonTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var onSkipClick: (() -> Unit)? = null

    private val versionTextView = TextView(context)
    private val skipButton = Button(context)

    init {
        orientation = VERTICAL
        versionTextView.setGoneState(true)
        addView(versionTextView)
        skipButton.setGoneState(true)
        skipButton.text = MSResources.string(R.string.skip_text)
        skipButton.setOnClickListener {
            onSkipClick?.invoke()
        }
        addView(skipButton)
    }

    /**
     * Shows the installed version name, e.g. "v1.55".
     */
    fun showVersionInfo() {
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        versionTextView.text = "v$versionName"
        versionTextView.setGoneState(false)
    }

    fun showSkipButton() {
        skipButton.setGoneState(false)
    }
}

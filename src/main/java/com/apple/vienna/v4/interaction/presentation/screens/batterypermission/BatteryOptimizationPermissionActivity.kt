/*
 * Shows a screen about battery optimization. onCreate inflates the layout, checks each required
 * view in turn and builds the binding, then sets the image, title, HTML subtitle and button label
 * and attaches the next and close click listeners. If a checked view is absent, binding stops and
 * a NullPointerException names the id that failed. Each onResume records a flag in the app
 * container's preferences saying the screen has been shown.
 */
package com.apple.vienna.v4.interaction.presentation.screens.batterypermission

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import unnamed.ViewFinder as k_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.apple.bnd.R
import unnamed.ActivityBatteryOptimizationPermissionBinding
import unnamed.CloseButtonClickListener
import unnamed.NextButtonClickListener
import unnamed.BaseActivity
import unnamed.HtmlTextUtils
import unnamed.AppContainer

class BatteryOptimizationPermissionActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned only after every view check passes, so reading it before onCreate completes throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityBatteryOptimizationPermissionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activityManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val root = layoutInflater.inflate(R.layout.activity_battery_optimization_permission, null, false)
        // Binds the views one by one; the id of the first missing view is reported below
        var missingId = R.id.closeButton
        // run is inline, so return@run leaves only this block and falls through to the throw,
        // while the plain return at the end leaves onCreate.
        run {
            missingId = R.id.closeButton
            // A null result stops binding with missingId still naming this view, and a view of
            // another type makes the cast throw ClassCastException.
            val closeButton = k_2.d(root, missingId) as ImageButton? ?: return@run
            missingId = R.id.deviceImageView
            val deviceImageView = k_2.d(root, missingId) as ImageView? ?: return@run
            missingId = R.id.fragmentRootView
            val fragmentRootView = k_2.d(root, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.guide_button
            val guideButton = k_2.d(root, missingId) as Button? ?: return@run
            missingId = R.id.guide_subtitle
            val guideSubtitle = k_2.d(root, missingId) as TextView? ?: return@run
            missingId = R.id.guide_title
            val guideTitle = k_2.d(root, missingId) as TextView? ?: return@run
            missingId = R.id.guideline10
            // guideline10 and guideline9 must exist but are not kept, because the binding takes
            // only guideline7 and guideline8.
            if (k_2.d(root, missingId) as Guideline? == null) return@run
            missingId = R.id.guideline7
            val guideline7 = k_2.d(root, missingId) as Guideline? ?: return@run
            missingId = R.id.guideline8
            val guideline8 = k_2.d(root, missingId) as Guideline? ?: return@run
            missingId = R.id.guideline9
            if (k_2.d(root, missingId) as Guideline? == null) return@run

            // The inflated root goes to the binding twice, as its root and as its last view
            // argument.
            val rootLayout = root as ConstraintLayout
            binding = ActivityBatteryOptimizationPermissionBinding(
                rootLayout, closeButton, deviceImageView, fragmentRootView, guideButton,
                guideSubtitle, guideTitle, guideline7, guideline8, rootLayout
            )
            // Runs only after the binding is complete, so a partly bound layout is never shown.
            setContentView(rootLayout)
            binding.deviceImageView.setImageResource(R.drawable.battery_optimization_permission_activity_img)

            with(binding) {
                guideTitle.text = getString(R.string.battery_optimization_title)
                // The description string is parsed as HTML markup rather than shown as plain text.
                guideSubtitle.text = HtmlTextUtils.fromHtml(this@BatteryOptimizationPermissionActivity, getString(R.string.battery_optimization_description))
                guideButton.text = getString(R.string.next)
                guideButton.setOnClickListener(NextButtonClickListener(this@BatteryOptimizationPermissionActivity, 2))
                closeButton.setOnClickListener(CloseButtonClickListener(this@BatteryOptimizationPermissionActivity, 3))
            }
            return
        }
        // If guide_title were absent, missingId would hold R.id.guide_title and the message would
        // end with its full resource name.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the flag is true from the first time the
        // screen reaches the foreground.
        AppContainer.getInstance(this).preferences.edit().putBoolean("key_battery_optimization_permission_displayed", true).apply()
    }
}

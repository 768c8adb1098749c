/*
 * Shows the microphone settings screen. onCreate picks a dark or light product style from the
 * connected device, inflates the shared option layout, paints the product background on the
 * container, titles the toolbar from a string resource and adds a MicrophoneFragment on a fresh
 * start. The style is applied before the layout is inflated. The background is held until
 * afterwards, because the container view exists only after setContentView. The app bar's insets
 * listener offsets the toolbar once, and the Up arrow finishes the activity.
 */
package com.apple.vienna.v3.presentation.microphone

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.k
import com.apple.bnd.R
import com.apple.vienna.v3.connection.ConnectionManager
import com.apple.vienna.v3.connection.Device
import com.apple.vienna.v3.connection.DeviceStore
import com.apple.vienna.v3.presentation.base.BaseActivity
import com.apple.vienna.v3.repository.provider.RepositoryProvider
import com.apple.vienna.v3.util.DrawableUtils
import com.google.android.material.appbar.AppBarLayout

class MicrophoneActivity : BaseActivity(), k {

    /**
     * Created on first use to hold views looked up by resource id.
     */
    private var containerViews: HashMap<Int, View?>? = null

    override fun onCreate(instanceState: Bundle?) {
        super.onCreate(instanceState)

        val context: Context = this
        val device = ConnectionManager.getInstance(context).device
        val deviceStore = DeviceStore.getInstance(context)
        // Stays null unless a known device has a drawable and a NONE or DJ type. While it is null,
        // the container keeps its layout background.
        var productBackground: Drawable? = null

        // With no connected or stored device, no theme is set here.
        if (device != null && deviceStore.contains(device.id, device.productId)) {
            val products = RepositoryProvider.getInstance(context)
                .getProduct(device.id.toString(), device.productId)

            val drawable = DrawableUtils.getDrawable(context, products)
            val deviceType = device.type
            val isProductSupported =
                deviceType == Device.DeviceType.NONE || deviceType == Device.DeviceType.DJ

            // A product type of 1 selects the dark theme
            val themeSet = drawable != null && products?.type == 1 && isProductSupported
            // Must run before setContentView below. For example, a drawable with product type 1
            // and device type NONE selects the dark style.
            setTheme(
                if (themeSet) R.style.AppTheme_Dark_ProductSettings
                else R.style.AppTheme_Light_ProductSettings
            )
            if (drawable != null && isProductSupported) {
                productBackground = drawable
            }
        }

        setContentView(R.layout.activity_microphone_option)

        findViewById<AppBarLayout>(R.id.app_bar_layout).apply {
            bringToFront()
            setOnApplyWindowInsetsListener(TopInsetListener(this@MicrophoneActivity))
        }

        productBackground?.let { background ->
            val views = containerViews ?: HashMap<Int, View?>().also { containerViews = it }
            // The cast throws if the container view is not a FrameLayout.
            val container = views.getOrPut(R.id.container) {
                findViewById<View>(R.id.container)
            } as FrameLayout
            container.background = background
        }

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        supportActionBar?.also {
            it.title = getString(R.string.product_settings_microphone_sub_header)
            it.setDisplayHomeAsUpEnabled(true)
            it.show()
            it.setHomeAsUpIndicator(
                DrawableUtils.getDrawable(
                    context,
                    R.drawable.ic_circle_back
                )
            )
        }

        val fragment = MicrophoneFragment()

        // On recreation the fragment manager restores the earlier fragment, so adding only on a
        // fresh start avoids a duplicate.
        if (instanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.container, fragment)
                .commit()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        class TopInsetListener(private val activity: MicrophoneActivity) : View.OnApplyWindowInsetsListener {
            override fun onApplyWindowInsets(
                view: View,
                insets: WindowInsets
            ): WindowInsets {
                val topInset = insets.systemWindowInsetTop
                setToolbarTopMargin(activity, topInset)
                // Removing the listener after the first dispatch sets the margin once.
                view.setOnApplyWindowInsetsListener(null)
                return insets
            }
        }

        fun setToolbarTopMargin(activity: MicrophoneActivity, margin: Int) {
            activity.findViewById<View>(R.id.toolbar).apply {
                // Requires the toolbar's parent to be an AppBarLayout. Reassigning layoutParams
                // makes the view lay out again with the new margin.
                val params = layoutParams as AppBarLayout.LayoutParams
                params.topMargin = margin
                layoutParams = params
            }
        }
    }

    /**
     * Each microphone choice carries a fixed integer code in value.
     */
    enum class Option(val value: Int) {
        AUTOMATICALLY(0), RIGHT(1), LEFT(2)
    }
}

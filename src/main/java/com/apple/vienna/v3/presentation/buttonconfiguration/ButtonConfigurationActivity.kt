/*
 * Shows one button-configuration option screen. onCreate reads the option number from the
 * launching intent and uses it to look up the screen title in the configuration. It then styles
 * the screen from the connected product and hosts a ButtonConfigurationFragment that gets the same
 * number. The theme choice runs before setContentView so the inflated layout takes the style. The
 * app bar's insets listener sets the toolbar's top margin once through the companion helper, and
 * the Up arrow closes the screen.
 */
package com.apple.vienna.v3.presentation.buttonconfiguration

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.k
import com.apple.bnd.R
import com.apple.vienna.v3.configuration.ConfigurationProvider
import com.apple.vienna.v3.connection.ConnectionManager
import com.apple.vienna.v3.connection.Device
import com.apple.vienna.v3.connection.DeviceStore
import com.apple.vienna.v3.presentation.base.BaseActivity
import com.apple.vienna.v3.repository.provider.RepositoryProvider
import com.apple.vienna.v3.ui.config.ConfigKeys
import com.apple.vienna.v3.util.DrawableUtils
import com.google.android.material.appbar.AppBarLayout

class ButtonConfigurationActivity : BaseActivity(), k {
    /**
     * Stays 0 when the intent has no extras; it is both the title lookup key and the fragment
     * argument.
     */
    private var option : Int = 0
    private lateinit var title : String
    /**
     * Created on first use to hold views looked up by resource id.
     */
    private var containerViews: HashMap<Int, View?>? = null

    override fun onCreate(instanceState: Bundle?) {
        super.onCreate(instanceState)

        title = intent?.let {
            it.extras?.let {
                option = it.getInt("OPTION")
            }

            val config = ConfigurationProvider(this).configuration
            // A null lookup result gives an empty title, and so does a missing intent.
            config.getOptions(ConfigKeys.ConfigKey.BUTTON_CONFIGURATION)[option] ?: ""
        } ?: ""

        val context: Context = this
        val device = ConnectionManager.getInstance(context).device
        val deviceStore = DeviceStore.getInstance(context)

        // Product styling happens only for a connected device that the store knows. Otherwise the
        // layout is inflated and no theme is set here.
        if (device != null && deviceStore.contains(device.id, device.productId)) {
            val products = RepositoryProvider.getInstance(context)
                .getProduct(device.id.toString(), device.productId)

            val drawable = DrawableUtils.getDrawable(context, products)
            val deviceType = device.type
            // Only the NONE and DJ device types get the product background or the dark style.
            val isProductSupported =
                deviceType == Device.DeviceType.NONE || deviceType == Device.DeviceType.DJ

            // A product type of 1 selects the dark theme
            val themeSet = drawable != null && products?.type == 1 && isProductSupported
            // Must come before setContentView, since a theme applies only to views inflated
            // afterwards. For example, a drawable, product type 1 and device type DJ give the dark
            // style, while type 2 gives the light one.
            setTheme(
                if (themeSet) R.style.AppTheme_Dark_ProductSettings
                else R.style.AppTheme_Light_ProductSettings
            )
            setContentView(R.layout.activity_microphone_option)
            if (drawable != null && isProductSupported) {
                val views = containerViews ?: HashMap<Int, View?>().also { containerViews = it }
                // The cast throws if the container view is not a FrameLayout.
                val container = views.getOrPut(R.id.container) {
                    findViewById<View>(R.id.container)
                } as FrameLayout
                container.background = drawable
            }
        } else {
            setContentView(R.layout.activity_microphone_option)
        }

        findViewById<AppBarLayout>(R.id.app_bar_layout).apply {
            bringToFront()
            setOnApplyWindowInsetsListener(TopInsetListener(this@ButtonConfigurationActivity))
        }

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        supportActionBar?.also {
            it.title = title
            it.setDisplayHomeAsUpEnabled(true)
            it.show()
            it.setHomeAsUpIndicator(
                DrawableUtils.getDrawable(
                    context,
                    R.drawable.ic_arrow_back
                )
            )
        }

        val fragment = ButtonConfigurationFragment().apply {
            arguments = Bundle().apply {
                putInt("OPTION", option)
            }
        }

        // On recreation the fragment manager restores the earlier fragment, so adding only on a
        // fresh start avoids a second copy. In that case the fragment built above is simply
        // dropped.
        if (instanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.container, fragment)
                .commit()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up closes this screen directly instead of navigating to a parent.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        class TopInsetListener(private val activity: ButtonConfigurationActivity) : View.OnApplyWindowInsetsListener {
            override fun onApplyWindowInsets(
                view: View,
                insets: WindowInsets
            ): WindowInsets {
                val topInset = insets.systemWindowInsetTop
                setToolbarTopMargin(activity, topInset)
                // Detaching after the first dispatch applies the margin once and ignores later
                // insets changes. The insets are passed back unchanged.
                view.setOnApplyWindowInsetsListener(null)
                return insets
            }
        }

        fun setToolbarTopMargin(activity: ButtonConfigurationActivity, margin: Int) {
            activity.findViewById<View>(R.id.toolbar).apply {
                // The cast requires the toolbar's parent to be an AppBarLayout. Assigning
                // layoutParams back makes the view lay out again with the new margin.
                val params = layoutParams as AppBarLayout.LayoutParams
                params.topMargin = margin
                layoutParams = params
            }
        }
    }
}

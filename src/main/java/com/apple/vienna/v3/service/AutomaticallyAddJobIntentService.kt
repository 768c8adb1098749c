/*
 * Adds Bluetooth devices to the app in the background, as queued work. An intent that carries a
 * Bluetooth device leads to one connection attempt for that device. Any other non-null intent asks
 * the A2DP profile for its connected devices and tries them one at a time. The pendingDevices
 * iterator is shared by the profile callback, the listener callbacks and probeNextDevice, so a
 * device that fails or is not supported passes control to the next one. A recognised device either
 * opens SettingsActivity or posts a notification, depending on a feature flag and whether it is
 * the active source.
 */
package com.apple.vienna.v3.service

import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.os.Build
import com.apple.bnd.R
import com.apple.vienna.v3.managers.BeatsDevice
import com.apple.vienna.v3.managers.ConnectionManager
import com.apple.vienna.v3.presentation.settings.SettingsActivity
import com.apple.vienna.v3.ui.components.BatteryLayout
import unnamed.ConnectionListener
import storage.BeatsDeviceStore
import flags.FeatureFlags
import notifications.BeatsNotificationHelper
import probe.DeviceProbeHelper
import channels.NotificationChannelHelper
import permissions.BluetoothPermissionChecker
import z.f_2
import z.b_2
import java.util.Locale

/**
 * Background service that automatically adds Bluetooth devices that are already connected.
 */
class AutomaticallyAddJobIntentService : f_2() {
    /**
     * Holds the A2DP devices still waiting to be tried. Null means no walk is in progress:
     * onServiceConnected sets it, and probeNextDevice clears it once it has no more devices.
     */
    var pendingDevices: Iterator<BluetoothDevice>? = null
    /**
     * Created on the first call to d. onDeviceFound dereferences it with !!, so it relies on d
     * having run before any listener callback.
     */
    var probeHelper: DeviceProbeHelper? = null

    /**
     * Chooses among three paths: a null intent stops the work, a device extra is connected
     * directly, and anything else starts enumerating the A2DP profile.
     */
    override fun d(intent: Intent?) {
        if (probeHelper == null) {
            probeHelper = DeviceProbeHelper(this)
        }

        when {
            intent == null -> stopSelf(JOB_ID)
            // The extra is checked for null here before it is read again, which keeps the device!!
            // below from throwing.
            intent.extras != null && intent.extras!!.getParcelable<BluetoothDevice?>(
                "android.bluetooth.BluetoothDevice"
            ) != null -> {
                val device =
                    intent.extras!!.getParcelable<BluetoothDevice?>("android.bluetooth.BluetoothDevice")
                connectDevice(device!!)
            }
            else -> {
                val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                // The proxy arrives asynchronously in onServiceConnected. If the device has no
                // Bluetooth adapter, the safe call skips enumeration entirely.
                bluetoothAdapter?.getProfileProxy(
                    applicationContext,
                    object : BluetoothProfile.ServiceListener {
                        override fun onServiceConnected(
                            profile: Int,
                            proxy: BluetoothProfile
                        ) {
                            // Below Android 12 the permission check is bypassed. From Android 12
                            // on, connected devices are read only when hasPermission returns true.
                            // The proxy is closed on both branches.
                            if (BluetoothPermissionChecker.hasPermission(applicationContext) || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                                val devices =
                                    proxy.connectedDevices
                                // The device list is read out of the proxy before the proxy is
                                // closed, because the list is used afterwards.
                                bluetoothAdapter.closeProfileProxy(profile, proxy)

                                // An empty list leaves pendingDevices untouched and probes
                                // nothing. With three devices, the first is tried now and the
                                // other two only through later probeNextDevice calls.
                                devices?.size?.takeIf { it > 0 }?.let {
                                    pendingDevices = devices.iterator()
                                    probeNextDevice(this@AutomaticallyAddJobIntentService)
                                    String.format("probing %d devices", devices.size)
                                }
                            } else {
                                bluetoothAdapter.closeProfileProxy(profile, proxy)
                            }
                        }

                        override fun onServiceDisconnected(profile: Int) {
                            String.format("onServiceDisconnected(%d)", profile)
                        }
                    },
                    BluetoothProfile.A2DP
                )
            }
        }
    }

    override fun e() {
    }

    /**
     * Returns without doing anything if the connection manager's connected device already has this
     * address. Otherwise it connects using the store's entries for a known address, or using the
     * raw device for an unknown one.
     */
    fun connectDevice(device: BluetoothDevice) {
        String.format("automatically adding device %s", device.address)

        val connectionListener: ConnectionListener = object : ConnectionListener {
            override fun onDeviceFound(beatsDevice: BeatsDevice) {
                beatsDevice.name

                val context = this@AutomaticallyAddJobIntentService

                val deviceStore = BeatsDeviceStore.getInstance(context.application)

                BeatsNotificationHelper(context).cancelNotification(
                    beatsDevice.bluetoothAddress, "beats_found_tag",
                )

                // Acts only if the address is stored, the product id is not 0x2600, or the probe
                // helper is available. If none of these holds, this callback ends without calling
                // probeNextDevice.
                if (deviceStore.hasDevice(beatsDevice.bluetoothAddress) || beatsDevice.productId != 0x2600 || probeHelper!!.isAvailable()) {
                    // A device that is neither stored nor supported is skipped, and the walk moves
                    // on to the next pending device.
                    if (deviceStore.hasDevice(beatsDevice.bluetoothAddress) || deviceStore.isSupported(beatsDevice)) {

                        // With the flag on and an active source, settings are opened. With the
                        // flag off, a notification is posted. With the flag on but a device that
                        // is not the active source, nothing happens.
                        if (FeatureFlags.enabled && beatsDevice.isActiveSource) {
                            val newIntent = Intent(context, SettingsActivity::class.java)
                            // NEW_TASK is required to start an activity from a service context,
                            // and CLEAR_TASK replaces whatever task was already open.
                            newIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            context.startActivity(
                                newIntent,
                                b_2.b_3
                                    .a(
                                        context,
                                        R.anim.slide_enter_from_right,
                                        R.anim.slide_exit_to_left,
                                    ).toBundle(),
                            )
                        } else {
                            // Otherwise, show a notification for the device
                            if (FeatureFlags.enabled.not()) {
                                // Posts notification type 2, keyed by the device's Bluetooth
                                // address.
                                BeatsNotificationHelper(context).showNotification(
                                    2,
                                    beatsDevice.bluetoothAddress,
                                    beatsDevice, null, null
                                )
                            }
                        }
                    } else {
                        // Go to the next pending device if needed
                        probeNextDevice(context)
                    }
                }
            }

            // Advances the walk first, then cancels the shared timers and the battery notification
            // for the address that failed.
            override fun onError(error: ConnectionListener.ConnectionError) {
                probeNextDevice(this@AutomaticallyAddJobIntentService)

                val context = this@AutomaticallyAddJobIntentService
                val address = device.address
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                NotificationChannelHelper(context)
                BatteryLayout(context)
                val manufacturer = Build.MANUFACTURER
                manufacturer.lowercase(Locale.ROOT) == "samsung"
                if (manufacturer.lowercase(Locale.ROOT) == "xiaomi") {
                    Build.VERSION.SDK_INT
                }

                // Stop pending timers and cancel the battery notification for this device.
                BeatsNotificationHelper.firstTimer?.cancel()
                BeatsNotificationHelper.secondTimer?.cancel()
                BeatsNotificationHelper.thirdTimer?.cancel()
                // Cancels by tag and by the address's hashCode, so only a notification posted with
                // that same tag and id is removed.
                notificationManager.cancel("beats_battery_tag", address.hashCode())
            }
        }

        val connectionManager = ConnectionManager.getInstance(applicationContext)
        val beatsDevice = connectionManager.connectedDevice
        if (beatsDevice == null || device.address != beatsDevice.bluetoothAddress) {
            val store = BeatsDeviceStore.getInstance(applicationContext)
            if (store.hasDevice(device.address)) {
                val beatsDevices = store.getDevices(device.address)
                connectionManager.connectListeners(beatsDevices, connectionListener)
            } else {
                connectionManager.connect(device, connectionListener)
            }
        }
    }

    companion object {
        private const val JOB_ID = 3007

        @JvmStatic
        fun probeNextDevice(service: AutomaticallyAddJobIntentService) {
            // When the iterator is exhausted it is set to null. Because connectDevice ignores an
            // address that is already connected without calling the listener, reaching such a
            // device also ends the walk.
            service.pendingDevices?.takeIf { it.hasNext() }?.let {
                service.connectDevice(it.next())
            } ?: run {
                service.pendingDevices = null
            }
        }

        @JvmStatic
        fun enqueueWork(context: Context, intent: Intent?) {
            // Queues the intent under JOB_ID, the same id that d passes to stopSelf.
            f_2.a(
                context,
                AutomaticallyAddJobIntentService::class.java,
                JOB_ID,
                intent,
            )
        }
    }
}

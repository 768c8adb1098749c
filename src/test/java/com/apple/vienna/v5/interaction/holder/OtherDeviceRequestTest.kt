package com.apple.vienna.v5.interaction.holder

import android.Manifest
import android.app.job.JobScheduler
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v4.interaction.presentation.screens.welcome.WelcomeActivity
import com.apple.vienna.v4.interaction.system.services.AutomaticallyAddJobIntentService
import host.FakeDevices
import host.PhoneProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import unnamed.AppContainer
import unnamed.BeatsConnection
import unnamed.BeatsProperties
import unnamed.RemoteServiceBinder
import unnamed.RemoteServiceClient

/**
 * From the app's start: Welcome's session attaches the app's client to the service; while the
 * service holds one device's connection, the connection handler of another device hearing that
 * device's properties drops the held connection and asks the client for the other device, which
 * the app then takes up through its automatic add. (The handler is the one the service's SPP
 * connect gives the device's protocol client; that client's native adapter can't load here, so
 * the test hands the handler the properties itself.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OtherDeviceRequestTest {
    @After
    fun tearDown() {
        BeatsRemoteService.activeConnection = null
        GlobalContext.stopKoin()
    }

    @Test
    fun anotherDevicesPropertiesDropTheHeldConnectionAndRequestThatDevice() {
        val app = PhoneProcess.start()
        AppContainer.getInstance(app).preferences.edit().putBoolean("key_privacy_policy_accepted", true).putBoolean("key_terms_and_conditions_accepted", true)
            .putBoolean("key_automatically_send_analytics_data_displayed", true).putBoolean("key_location_permission_displayed", true)
            .putBoolean("key_notifications_permission_displayed", true).putBoolean("key_bluetooth_nearby_permission_displayed", true).commit()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        // The system runs the service and hands its binder to the screens that bind it.
        val service = Robolectric.buildService(BeatsRemoteService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, BeatsRemoteService::class.java), RemoteServiceBinder(service))

        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        FakeDevices.idleUntil { service.deviceClient != null }
        assertSame(GlobalContext.get().get<RemoteServiceClient>(RemoteServiceClient::class), service.deviceClient)

        val held = BeatsConnection()
        held.bluetoothDevice = adapter.getRemoteDevice("AA:BB:CC:DD:EE:FF")
        BeatsRemoteService.activeConnection = held
        // The reconnect the handler launches beside it ends by handing the properties on.
        var handedOn = false
        val handler = BeatsRemoteService.createConnectionTask(service, "11:22:33:44:55:66") { _, _ -> handedOn = true }
        val properties = BeatsProperties()
        properties.productId = 8
        properties.name = "Other"
        properties.firmwareVersion = "1.0.0"
        properties.earCushionInfo = IntArray(0)
        val scheduler = app.getSystemService(JobScheduler::class.java)!!
        assertNull(scheduler.getPendingJob(AutomaticallyAddJobIntentService.jobId))
        var failure: Throwable? = null
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failure = e }
        try {
            handler.onDeviceProperties(properties)
            FakeDevices.idleUntil { failure != null || (handedOn && scheduler.getPendingJob(AutomaticallyAddJobIntentService.jobId) != null) }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
        assertNull(failure)
        assertNull(BeatsRemoteService.activeConnection)
        assertEquals(ComponentName(app, AutomaticallyAddJobIntentService::class.java), scheduler.getPendingJob(AutomaticallyAddJobIntentService.jobId)!!.service)
    }
}

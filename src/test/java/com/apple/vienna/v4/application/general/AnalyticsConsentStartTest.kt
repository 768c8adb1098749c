/*
 * Runs a local HTTP server as the app's log endpoint and points the app at it through the
 * vienna.api.base system property. Each round answers the analytics consent screen with one button
 * and then starts the application again. After declining, the server must receive nothing for half
 * a second. After accepting, a body naming INSTALLED and carrying a logs field must arrive within
 * five seconds.
 */
package com.apple.vienna.v4.application.general

import android.os.Looper
import com.apple.bnd.R
import com.apple.vienna.v4.interaction.presentation.screens.analytics.AnalyticsDataPermissionActivity
import com.sun.net.httpserver.HttpServer
import host.PhoneProcess
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import unnamed.ContextualDelegate

/** The consent the onboarding's analytics step records decides whether the app's own start reports its installation to the log endpoint. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AnalyticsConsentStartTest {
    /**
     * Bodies are added on the server's handler thread and polled with timeouts on the test thread,
     * so a blocking queue passes them across.
     */
    private val received = LinkedBlockingQueue<String>()
    private lateinit var server: HttpServer

    @Before
    fun start() {
        // Port 0 lets the system choose a free port, which the base URL below reads back from
        // server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/v3/logs") { exchange ->
            received.add(exchange.requestBody.readBytes().decodeToString())
            // Every request gets 200 with an empty data object, so the app sees its report
            // accepted.
            val answer = "{\"code\":200,\"data\":{}}".toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        System.setProperty("vienna.api.base", "http://127.0.0.1:${server.address.port}/")
        // The delegate's instance is cleared before and after each test, so none left from another
        // test is reused.
        ContextualDelegate.instance = null
    }

    @After
    fun stop() {
        GlobalContext.stopKoin()
        server.stop(0)
        System.clearProperty("vienna.api.base")
        ContextualDelegate.instance = null
    }

    private fun answerConsentAndRestart(app: ViennaApp, button: Int) {
        // setup runs the activity through its lifecycle so the button exists; the click records
        // the consent choice.
        Robolectric.buildActivity(AnalyticsDataPermissionActivity::class.java).setup().get().findViewById<android.view.View>(button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Koin is stopped before onCreate runs again, so the second call starts as a fresh
        // application start in the same process.
        GlobalContext.stopKoin()
        app.onCreate()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theInstallationIsReportedOnlyOnceConsentIsGiven() {
        val app = PhoneProcess.start() as ViennaApp
        answerConsentAndRestart(app, R.id.btn_do_not_send)
        // Nothing arriving within 500 ms counts as no report.
        assertNull(received.poll(500, TimeUnit.MILLISECONDS))

        answerConsentAndRestart(app, R.id.btn_send)
        val body = received.poll(5, TimeUnit.SECONDS)
        assertTrue(body, body!!.contains("INSTALLED") && body.contains("\"logs\""))
    }
}

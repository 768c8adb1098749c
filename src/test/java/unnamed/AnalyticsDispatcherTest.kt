/*
 * Checks in isolation that an analytics event reaches the log endpoint only while the
 * automatic-send preference is true. A JDK HttpServer on a free loopback port handles /v3/logs,
 * queues each request body and answers with a 200 JSON reply. The app finds the server through the
 * "vienna.api.base" property. Koin is started with the test application before each test, then
 * stopped along with the server and the property.
 */
package unnamed

import android.app.Application
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsDispatcherTest {
    /**
     * A blocking queue lets the test thread wait with a timeout while the server's thread adds
     * bodies.
     */
    private val received = LinkedBlockingQueue<String>()
    private lateinit var server: HttpServer

    @Before
    fun start() {
        // Records what reaches the log endpoint.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/v3/logs") { exchange ->
            received.add(exchange.requestBody.readBytes().decodeToString())
            val answer = "{\"code\":200,\"data\":{}}".toByteArray()
            // The exact byte length is sent as the response length, so the client can read the
            // whole reply.
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        System.setProperty("vienna.api.base", "http://127.0.0.1:${server.address.port}/")
        ContextualDelegate.instance = null
        // The plain Application set in Config does not start Koin itself, so the test starts it
        // here with that application.
        startKoin { androidContext(RuntimeEnvironment.getApplication()) }
    }

    @After
    fun stop() {
        stopKoin()
        server.stop(0)
        System.clearProperty("vienna.api.base")
        ContextualDelegate.instance = null
    }

    /**
     * Sends an ACTION event named PERMISSION_ACCEPTED through the builder.
     */
    private fun sendPermissionEvent() = AnalyticsEventBuilder().apply {
        category = ViennaAnalytics.Category.ACTION
        eventName = ViennaAnalytics.Feature.PERMISSION_ACCEPTED
    }.build().send()

    @Test
    fun eventsAreSentOnlyWithConsent() {
        val preferences = AppContainer.getInstance(RuntimeEnvironment.getApplication()).preferences
        preferences.edit().putBoolean("key_automatically_send_analytics_data_accepted", false).commit()
        sendPermissionEvent()
        assertNull(received.poll(300, TimeUnit.MILLISECONDS))

        preferences.edit().putBoolean("key_automatically_send_analytics_data_accepted", true).commit()
        sendPermissionEvent()
        // Waits up to 5 seconds. The body must carry the event name as "subcategory" and include a
        // "logs" field.
        val body = received.poll(5, TimeUnit.SECONDS)
        assertTrue(body, body!!.contains("\"subcategory\":\"PERMISSION_ACCEPTED\"") && body.contains("\"logs\""))
    }
}

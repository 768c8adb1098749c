/*
 * Checks that WelcomeViewModel's session, started before any service is available, attaches the
 * Koin-provided RemoteServiceClient to the BeatsRemoteService once remoteService is set. Koin
 * holds the client as a single, so the view model receives that same instance. The test waits in
 * wall-clock time with sleeps rather than idling the looper, because the session polls on its own
 * schedule.
 */
package unnamed

import android.app.Application
import com.apple.vienna.v5.interaction.holder.BeatsRemoteService
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BeatsRemoteViewModelTest {
    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun theSessionWaitsForTheBoundServiceAndAttachesTheClient() {
        val client = RemoteServiceClient(org.robolectric.RuntimeEnvironment.getApplication())
        startKoin { modules(module { single { client } }) }
        val service = Robolectric.buildService(BeatsRemoteService::class.java).create().get()
        val viewModel = WelcomeViewModel()
        viewModel.startSession()
        // The service is bound after the session started; the session polls for it every 500 ms.
        Thread.sleep(700)
        viewModel.remoteService = service
        // Up to 60 checks, 50 ms apart, give the session about three seconds to attach the client.
        for (i in 0 until 60) {
            if (service.deviceClient != null) break
            Thread.sleep(50)
        }
        assertSame(client, service.deviceClient)
    }
}

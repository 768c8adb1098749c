/*
 * Runs the app update check end to end. An ApiStubServer serves files from stubs/data, and the
 * vienna.api.base system property is set to its URL before PhoneProcess.start brings the app up.
 * An InfoUpdateWorker is built by hand and runs updateVersionInfo on its own thread while the test
 * idles the main looper until AppUpdateReleaseNotesActivity is started. The test then builds the
 * notes screen from that intent and checks its texts, store button, back handling and Continue
 * button. tearDown stops the server and resets the property, both static instances and Koin, so
 * the next test starts clean.
 */
package com.apple.vienna.v4.interaction.presentation.screens.appupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.application.general.worker.InfoUpdateWorker;

import java.nio.file.Paths;
import java.util.Collections;
import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import host.PhoneProcess;
import stubs.ApiStubServer;
import unnamed.ContextualDelegate;
import unnamed.ResourceHelper;

/** The app update: the info update the app schedules at its start finds a newer app version on the web API and shows its release notes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ViennaApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppUpdateReleaseNotesTest {
    /**
     * A field rather than a local so tearDown can stop the server even after an assertion fails.
     */
    private ApiStubServer server;

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("vienna.api.base");
        // Both static instances are nulled so the next test does not reuse ones created during
        // this app's run.
        ContextualDelegate.instance = null;
        ResourceHelper.instance = null;
        // Koin's global context is stopped so the next app start can start it again; starting it
        // while it is still running throws.
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void aNewerAppVersionOpensItsReleaseNotesWithTheStoreLink() throws Exception {
        server = ApiStubServer.start(0, Paths.get("stubs/data"));
        // Set before the app starts so the app sends its requests to the stub and not to a fixed
        // host.
        System.setProperty("vienna.api.base", server.baseUrl());
        // Also cleared before the start, so instances left by a test that ran without this
        // tearDown are not reused.
        ContextualDelegate.instance = null;
        ResourceHelper.instance = null;
        Application app = PhoneProcess.start();
        // the manifest's version is what the check sends; stubs/data/app.json's 5.2.0 is newer
        assertEquals("2.12", app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);

        // Built with empty input, no tags, zero run attempts and generation, and an executor that
        // runs tasks inline; the remaining arguments are null.
        InfoUpdateWorker worker = new InfoUpdateWorker(app, new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run,
                EmptyCoroutineContext.INSTANCE, null, null, null, null));
        // Runs off the main thread, as WorkManager would, so the main looper stays free for the
        // test to idle.
        new Thread(worker::updateVersionInfo).start();

        Intent opened = null;
        // Polls at most 300 times with 20 ms sleeps, about 6 seconds, and idles the main looper
        // each time so posted work runs; any other started activity is removed and ignored.
        for (int i = 0; i < 300 && opened == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && AppUpdateReleaseNotesActivity.class.getName().equals(next.getComponent().getClassName())) opened = next;
        }
        assertNotNull(opened);
        // Built from the captured intent so the screen gets whatever extras the update check put
        // in it.
        AppUpdateReleaseNotesActivity notes = Robolectric.buildActivity(AppUpdateReleaseNotesActivity.class, opened).setup().get();
        assertEquals("Bug fixes and improvements.", ((TextView) notes.findViewById(R.id.app_update_release_notes)).getText().toString());
        // Compared against the string resource formatted with 5.2.0 rather than a literal title.
        assertEquals(app.getString(R.string.app_update_release_notes_title, "5.2.0"), ((TextView) notes.findViewById(R.id.app_update_title)).getText().toString());

        notes.findViewById(R.id.app_update_button).performClick();
        Intent store = shadowOf(notes).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://store.example/app", store.getDataString());

        // back keeps the notes; "Continue" closes them once the card has left
        notes.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(!notes.isFinishing());
        notes.findViewById(R.id.app_update_continue).performClick();
        // Two seconds of looper time let the delayed close run before finishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(notes.isFinishing());
    }
}

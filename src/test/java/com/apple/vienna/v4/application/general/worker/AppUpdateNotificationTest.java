/*
 * Starts a stub API server from stubs/data, points the app at it, and records the Play Store as
 * the app's installer. It then runs the info update worker by hand on its own thread. The store's
 * offer comes from the update library's fake manager, whose success goes to the worker's
 * updateCallback. The test then polls for notification 1002 and checks its channel and the intent
 * it opens. tearDown stops the server and clears the base URL, the delegate and Koin. It also
 * wipes the container's preferences, so no stored value reaches another test.
 */
package com.apple.vienna.v4.application.general.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.interaction.presentation.screens.appsettings.AppSettingsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.appupdate.AppUpdateReleaseNotesActivity;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import androidx.work.Data;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import java.nio.file.Paths;
import java.util.Collections;
import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import host.PhoneProcess;
import stubs.ApiStubServer;
import unnamed.AppContainer;
import unnamed.ContextualDelegate;

/** The app-update notice: the store reports a newer build, the info update the app schedules at start checks it with the web API and posts it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ViennaApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppUpdateNotificationTest {
    private ApiStubServer server;

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("vienna.api.base");
        ContextualDelegate.instance = null;
        GlobalContext.INSTANCE.stopKoin();
        AppContainer.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().clear().commit();
    }

    @Test
    public void storeUpdatePostsTheNoticeThatOpensTheUpdateDialog() throws Exception {
        // Port 0 lets the stub server take a free port, and baseUrl gives the address the app is
        // pointed at.
        server = ApiStubServer.start(0, Paths.get("stubs/data"));
        System.setProperty("vienna.api.base", server.baseUrl());
        ContextualDelegate.instance = null;
        Application app = PhoneProcess.start();
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");

        // the app scheduled the info update at its start; it runs it here, on a worker thread as WorkManager does
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("InfoUpdateWorker").get().size());
        // The parameters carry no input data and no tags, and Runnable::run as the executor runs
        // handed-off work at once on the calling thread.
        InfoUpdateWorker worker = new InfoUpdateWorker(app, new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run,
                EmptyCoroutineContext.INSTANCE, null, null, null, null));
        // doWork runs on a separate thread, so this thread stays free to idle the main looper
        // while the worker's callbacks are delivered.
        new Thread(worker::doWork).start();
        // this machine has no Play Store, so the library's manager the worker asks answers with its
        // error; the store's offer of build 520 comes from the library's fake manager
        FakeAppUpdateManager store = new FakeAppUpdateManager(app);
        store.setUpdateAvailable(520);
        // The listener receives update info offering build 520, which the worker's callback turns
        // into the notice.
        store.getAppUpdateInfo().addOnSuccessListener(worker.updateCallback);

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification posted = null;
        // Polls up to 300 times at 20 ms, about six seconds in all, and idles the main looper each
        // round so work posted to it can run before the check.
        for (int i = 0; i < 300 && posted == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            posted = shadowOf(notifications).getNotification(1002);
        }
        assertNotNull(posted);
        assertEquals("channel_app", posted.getChannelId());
        // The saved intent behind the content PendingIntent shows that a tap opens the app
        // settings screen with the flag set that opens the update dialog.
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(AppSettingsActivity.class.getName(), opens.getComponent().getClassName());
        assertTrue(opens.getBooleanExtra("INTENT_ACTION_OPEN_UPDATE_DIALOG", false));
    }
}

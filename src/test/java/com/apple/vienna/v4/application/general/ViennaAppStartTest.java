/*
 * Checks what the first application start leaves behind. The bundled products file, read back and
 * parsed with Gson, holds two Product entries. The first-use flag in the container's preferences
 * is now false. WorkManager holds exactly one unique work named InfoUpdateWorker.
 */
package com.apple.vienna.v4.application.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.apple.vienna.v4.coreutil.model.data.Product;
import com.google.gson.Gson;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import host.PhoneProcess;
import unnamed.AppContainer;
import unnamed.FileUtils;

/** Starts the app as the phone does: the manifest's Application (ViennaApp) and its onCreate. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ViennaApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ViennaAppStartTest {
    @After
    public void stopContainer() {
        // Koin's container is process-wide and outlives each test's application.
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void firstStartSeedsTheProductsOnceAndSchedulesTheInfoUpdate() throws Exception {
        ViennaApp app = (ViennaApp) PhoneProcess.start();

        Product[] seeded = new Gson().fromJson(FileUtils.readFile(app, "products.json"), Product[].class);
        assertEquals(2, seeded.length);
        // getBoolean falls back to true when the key is missing, so false shows that the start
        // wrote the flag.
        assertFalse(AppContainer.getInstance(app).preferences.getBoolean("key_first_use", true));

        // get() blocks on the future WorkManager returns; a list of exactly one entry means the
        // unique work was enqueued once.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("InfoUpdateWorker").get();
        assertEquals(1, work.size());
    }
}

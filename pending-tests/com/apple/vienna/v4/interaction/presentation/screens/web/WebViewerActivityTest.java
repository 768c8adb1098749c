package com.apple.vienna.v4.interaction.presentation.screens.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.test.core.app.ApplicationProvider;

import com.apple.vienna.v4.interaction.presentation.screens.network.NoNetworkAvailable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Pending: joins src/test/java once NoNetworkAvailable (ViennaViewModel) builds. */
@RunWith(RobolectricTestRunner.class)
public class WebViewerActivityTest {

    @Test
    public void withoutNetworkOpensTheNoNetworkCardAndCloses() {
        Context context = ApplicationProvider.getApplicationContext();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(manager).setActiveNetworkInfo(null);

        WebViewerActivity activity = Robolectric.buildActivity(WebViewerActivity.class).setup().get();

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(NoNetworkAvailable.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}

/*
 * Checks that LicensesActivity lists one row for each entry in the libraries array of the
 * licenses_library.json asset, and that the second row shows that entry's name. It then clicks
 * that row and checks that LicenseDetailActivity shows the same name and loads the entry's
 * description into its web view. The test parses the same asset itself to get the expected count,
 * name and description.
 */
package com.apple.vienna.v4.interaction.presentation.screens.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.apple.bnd.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LicensesActivityTest {
    @Test
    public void listShowsTheDataFileAndOpensOneLicence() throws Exception {
        // AsyncTask work runs inline on the calling thread, so the list has been loaded by the
        // time the main looper is idled below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        LicensesActivity activity = Robolectric.buildActivity(LicensesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.listview_license_items);
        JsonArray libraries = JsonParser.parseReader(new InputStreamReader(activity.getAssets().open("licenses_library.json")))
                .getAsJsonObject().getAsJsonArray("libraries");
        ListAdapter adapter = list.getAdapter();
        assertEquals(libraries.size(), adapter.getCount());
        // Index 1 is the second library, so the asset needs at least two entries. getView with a
        // throwaway FrameLayout parent builds the row without the ListView laying it out.
        TextView row = (TextView) adapter.getView(1, null, new FrameLayout(activity));
        assertEquals(libraries.get(1).getAsJsonObject().get("name").getAsString(), row.getText().toString());

        // The row returned by the adapter handles the click itself, so clicking it starts the
        // detail screen even though the row is not attached to the list.
        row.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        LicenseDetailActivity detail = Robolectric.buildActivity(LicenseDetailActivity.class, opened).setup().get();
        assertEquals(row.getText().toString(), ((TextView) detail.findViewById(R.id.tv_library_name)).getText().toString());
        String shown = shadowOf((WebView) detail.findViewById(R.id.webview_description)).getLastLoadData().data;
        // Unlike the legal text, the description is compared exactly as it was loaded, with no
        // decoding.
        assertEquals(libraries.get(1).getAsJsonObject().get("description").getAsString(), shown);
        // The last-update label must contain the year string the test expects.
        assertTrue(((TextView) activity.findViewById(R.id.tv_licenses_last_update)).getText().toString().contains("2026"));
    }
}

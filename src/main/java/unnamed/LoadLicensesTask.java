/*
 * Loads license entries off the main thread and shows them in a list. doInBackground reads the
 * licenses_library.json asset, takes its libraries array and parses each element with Gson into a
 * Library. onPostExecute then builds a LicenseListAdapter with a ListFilter and attaches it to the
 * activity's list view. activity must be set before execute, and without a callback the result is
 * dropped.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.ListView;

import com.apple.bnd.R;
import com.apple.vienna.v4.coreutil.model.data.Library;
import com.apple.vienna.v4.interaction.presentation.screens.legal.LicensesActivity;

import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.VarHandle;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoadLicensesTask extends AsyncTask {
    public LicensesActivity activity;
    public LicenseLoader callback;

    @Override
    public final Object doInBackground(Object[] params) {
        ArrayList arrayList = new ArrayList();
        InputStream open = null;
        try {
            open = this.activity.getAssets().open("licenses_library.json");
            // Sizes the buffer from available() and reads once; a negative read count gives an
            // empty string, which then fails JSON parsing and lands in the catch.
            byte[] bArr = new byte[open.available()];
            String json = open.read(bArr) >= 0 ? new String(bArr, StandardCharsets.UTF_8) : "";
            JSONArray jSONArray = new JSONObject(json).getJSONArray("libraries");
            Gson analyticsScope = new Gson();
            for (int i = 0; i < jSONArray.length(); i++) {
                arrayList.add(analyticsScope.fromJson(jSONArray.get(i).toString(), Library.class));
            }
        } catch (IOException | JSONException e) {
            int transition = LicensesActivity.TRANSITION_NONE;
            e.getMessage();
        } finally {
            // Closes the stream whether parsing succeeded or not, and a failure while closing is
            // also absorbed.
            if (open != null) {
                try {
                    open.close();
                } catch (IOException e) {
                    int transition = LicensesActivity.TRANSITION_NONE;
                    e.getMessage();
                }
            }
        }
        return arrayList;
    }

    @Override
    public final void onPostExecute(Object obj) {
        List list = (List) obj;
        super.onPostExecute(list);
        LicenseLoader licenseLoader = this.callback;
        if (licenseLoader != null) {
            LicensesActivity licensesActivity = licenseLoader.activity;
            int transition = LicensesActivity.TRANSITION_NONE;
            ListView listView = (ListView) licensesActivity.findViewById(R.id.listview_license_items);
            LicenseListAdapter adapter = new LicenseListAdapter(licensesActivity, R.layout.library_item_layout, list);
            ListFilter listFilter = new ListFilter(6);
            listFilter.adapter = adapter;
            // Each fence orders the field stores above it before the ones that follow, so the
            // filter links to the adapter before the adapter links to the filter.
            VarHandle.storeStoreFence();
            adapter.filter = listFilter;
            adapter.context = licensesActivity;
            adapter.layoutId = R.layout.library_item_layout;
            adapter.items = list;
            VarHandle.storeStoreFence();
            // Item events go to the activity's licenseLoader field.
            adapter.itemListener = licensesActivity.licenseLoader;
            listView.setAdapter(adapter);
        }
    }
}

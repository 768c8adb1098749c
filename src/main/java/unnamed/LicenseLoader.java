package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.apple.vienna.v4.coreutil.model.data.Library;
import com.apple.vienna.v4.interaction.presentation.screens.legal.LicenseDetailActivity;
import com.apple.vienna.v4.interaction.presentation.screens.legal.LicensesActivity;

/**
 * Bound to the licences screen: receives the loaded list and opens a tapped licence's text.
 */
public final class LicenseLoader {
    public LicensesActivity activity;

    /** Opens the licence's detail screen with the library under "instance" in "license_detail_key". */
    public void onLibraryClicked(Library library) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("instance", library);
        Intent intent = new Intent(activity, LicenseDetailActivity.class);
        intent.putExtra("license_detail_key", bundle);
        activity.startActivity(intent);
    }
}

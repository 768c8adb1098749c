package unnamed;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.apple.vienna.mapkit.MapKitView;
import com.apple.vienna.v4.interaction.presentation.screens.findmy.FindMyBeatsActivity;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The Find My map screen's callbacks. Kinds 0, 2 and 3 are the results of the location permission
 * screen and the debug screen: an OK result reloads the map. Kind 1 pads the app bar below the
 * status bar (API 35 and later).
 */
public final class LauncherCallback implements ActivityResultCallback, OnApplyWindowInsetsListener {
    public final int kind;
    public FindMyBeatsActivity activity;

    public LauncherCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        if (((ActivityResult) result).getResultCode() == -1) {
            ((MapKitView) activity.mapView.getValue()).reload();
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The app bar is padded by the status bar only while the status bar is shown; the insets
        // are handed on unconsumed.
        if (insets.isVisible(WindowInsetsCompat.Type.statusBars())) {
            Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            ((AppBarLayout) activity.appBar.getValue()).setPadding(0, statusBars.top, 0, 0);
        }
        return insets;
    }
}

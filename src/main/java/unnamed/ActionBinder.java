package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.apple.vienna.v4.interaction.presentation.screens.localizationcheck.FakeDeviceActivity;

/**
 * The developer-mode entries of the fake device; kind selects which: 9 "Fake Device" (a REDIRECT
 * to the fake device screens), 11 "Persist Fake Device" (a CHECK on the stored flag that
 * ViennaApp reads at start-up). owner must be set before handle is called.
 */
public final class ActionBinder implements DebugActionListener {
    public DebugMenuViewModel owner;
    public final int kind;

    public ActionBinder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void handle(DebugAction action) {
        Context context;
        switch (kind) {
            case 9: {
                final BaseFragment2 fragment = owner.fragment;
                // Like the other redirects: only while the fragment still has an activity context.
                if (fragment != null && (context = fragment.getActivityContext()) != null) {
                    context.startActivity(new Intent(fragment.getAppContext(), FakeDeviceActivity.class));
                }
                return;
            }
            case 11: {
                SharedPreferences preferences = owner.container.preferences;
                boolean persist = !preferences.getBoolean("key_debug_persist_fake_device", false);
                preferences.edit().putBoolean("key_debug_persist_fake_device", persist).apply();
                return;
            }
            default:
                throw new IllegalStateException("kind " + kind + " of ActionBinder has no role");
        }
    }
}

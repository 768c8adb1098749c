package unnamed;

import android.content.Context;
import android.content.Intent;

import com.apple.vienna.v4.interaction.presentation.screens.debug.DebugActivity;
import com.apple.vienna.v4.interaction.presentation.screens.gatttest.GattTestActivity;

import java.lang.invoke.VarHandle;

/**
 * kind selects the debug action. owner must be set before handle is called.
 */
public final class ActionHandler implements DebugActionListener {
    public DebugViewModel owner;
    public final int kind;

    public ActionHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void handle(DebugAction action) {
        Context context;
        switch (kind) {
            case 0: {
                final BaseFragment2 value = owner.fragment;
                // A screen opens only while the fragment still has an activity context. The intent
                // itself is built from the app context.
                if (value != null && (context = value.getActivityContext()) != null) {
                    context.startActivity(new Intent(value.getAppContext(), GattTestActivity.class));
                }
                return;
            }
            case 2:
                owner.finishEvent.setValue(Boolean.TRUE);
                return;
            case 8: {
                DebugViewModel model = owner;
                ObservableValue pair3 = model.analyticsEnabled;
                Boolean first = (Boolean) pair3.getValue();
                // Nothing happens while the flag is still unknown. Otherwise the stored value is
                // flipped and written before the observable is updated.
                if (first != null) {
                    boolean booleanValue = first;
                    AppContainer app = model.preferences;
                    boolean b = !booleanValue;
                    app.preferences.edit().putBoolean("key_vienna_analytics_api", b).apply();
                    pair3.setValue(b);
                }
                return;
            }
            case 5: {
                final BaseFragment2 value3 = owner.fragment;
                if (value3 != null && (context = value3.getActivityContext()) != null) {
                    context.startActivity(new Intent(value3.getAppContext(), DebugActivity.class));
                }
                return;
            }
            case 1: case 3: case 4: case 6: case 7: case 9:
                throw new IllegalStateException("kind " + kind + " of ActionHandler is parked in ActionHandler.2.java");
            default: {
                AppContainer i = owner.preferences;
                // Only ever sets the flag to true; this action never turns it off.
                StringUtils.putBoolean(i.preferences, "key_debug_allow_landscape", true);
            }
        }
    }
}

/*
 * Wraps the composition's current screenWidthDp in a DeviceClass; consuming LocalConfiguration
 * makes the calling composable recompose when the configuration, and so the width, changes.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/** The current screen's DeviceClass, read from the composition's configuration. */
public final class DeviceClassProvider {
    public static DeviceClass current(Composer composer) {
        Configuration configuration = composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
        return new DeviceClass(configuration.screenWidthDp);
    }
}

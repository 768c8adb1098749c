package unnamed;

import java.util.Collections;
import java.util.List;

/** The app-update check's debug settings (DebugScreenUpdater kind 4 reads them before it writes the flag): their keys. */
public final class AppUpdateDefaults {
    public static final List entries = Collections.singletonList("CheckAppUpdateAvailable");
}

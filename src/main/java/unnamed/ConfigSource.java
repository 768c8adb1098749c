/*
 * Exposes one shared ConfigHolder, built once when the interface initializes, whose entries are a
 * read-only view of DefaultConfig.entries. Implementers supply snapshot.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.Collections;
import java.util.Map;

public interface ConfigSource {
    public static final ConfigHolder defaults = createDefaults();

    static ConfigHolder createDefaults() {
        Map mapUnmodifiableMap = Collections.unmodifiableMap(DefaultConfig.entries);
        ConfigHolder prefs = new ConfigHolder();
        prefs.entries = mapUnmodifiableMap;
        VarHandle.storeStoreFence();
        return prefs;
    }

    Map snapshot();
}

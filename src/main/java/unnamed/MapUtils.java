package unnamed;

import kotlin.collections.MapsKt;

/**
 * Kotlin's mapCapacity under the name DeviceTaskCoroutine2 gives it; kept because that Kotlin caller
 * cannot reach mapCapacity, which is internal there.
 */
public final class MapUtils {
    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}

package unnamed;

import kotlin.collections.MapsKt;

/** Kotlin's mapCapacity under the name DeviceTaskCoroutine2 gives it. */
public final class MapUtils {
    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}

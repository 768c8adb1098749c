package unnamed;

import java.util.List;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Marker type that adds nothing beyond List and KMappedMarker.
 */
public interface CommandLog extends List, KMappedMarker {
}

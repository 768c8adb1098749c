package unnamed;

import java.util.List;

/**
 * Marker type that adds nothing beyond List and MappedMarker.
 */
public interface CommandLog extends List, MappedMarker {
}

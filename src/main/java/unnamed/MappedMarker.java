package unnamed;

/**
 * Kotlin's marker for a read-only collection type (kotlin.jvm.internal.markers.KMappedMarker),
 * under the name CommandLog's header uses.
 */
public interface MappedMarker extends kotlin.jvm.internal.markers.KMappedMarker {
}

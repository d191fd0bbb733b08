// Marks a read-only map entry (Kotlin's KMappedMarker).
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Has no members and only tags types as read-only for Kotlin's collection interop.
 */
public interface ReadOnlyMarker extends KMappedMarker {
}

// Stand-in for Kotlin's KMappedMarker (read-only Map marker) under the shrunk build's name.
package ktmarkers;

public interface MappedMarker {
}

package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Map;

/**
 * Combines Map with KMappedMarker and adds a getValue accessor.
 */
public interface ResultMap extends Map, KMappedMarker {
   public Object getValue() ;
}

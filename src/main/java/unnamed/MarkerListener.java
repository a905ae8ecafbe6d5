package unnamed;

import com.briretra.audiorecord.widget.MarkerView;

/**
 * Told what the user does with the start and end markers of a clip wave: touch (onZoomChanged,
 * at the raw x of the press), drag (raw x), let go, focus, and step it by a key.
 */
public interface MarkerListener {
    void onZoomChanged(float x);

    void onMarkerSelected(MarkerView marker, int x);

    void onMarkerPositionChanged(MarkerView marker, float x);

    void onMarkerDragged(MarkerView marker, float x);

    void onMarkerTouchEnd(MarkerView marker);

    void onMarkerTapped(MarkerView marker, int x);
}

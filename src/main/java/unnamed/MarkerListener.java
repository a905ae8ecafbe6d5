package unnamed;

import com.briretra.audiorecord.widget.MarkerView;

/**
 * Told what the user does with the start and end markers of a clip wave: touch, drag (by a
 * distance in pixels), let go, and step it by a key or a tap.
 */
public interface MarkerListener {
    void onMarkerSelected(MarkerView marker, int x);

    void onMarkerPositionChanged(MarkerView marker, float x);

    void onMarkerDragged(MarkerView marker, float x);

    void onMarkerTouchEnd(MarkerView marker);

    void onMarkerTapped(MarkerView marker, int x);
}

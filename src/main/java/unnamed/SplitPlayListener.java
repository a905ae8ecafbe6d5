package unnamed;

/**
 * Listener of the split screens' wave layout: playback of the parts stopped, so the screen's play
 * button shows "play" again.
 */
public interface SplitPlayListener {
    void resetPlayIcon();
}

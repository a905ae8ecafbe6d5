package unnamed;

/**
 * One bar of the "playing" indicator: its current height in pixels.
 */
public final class WaveBar {
    public float value;
}

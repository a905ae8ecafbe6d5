/*
 * Plain mutable playback fields with no logic; callers read and write them directly.
 */
package unnamed;

public final class PlaybackState2 {

    public int position;

    public int speed;

    public int volume;

    public boolean muted;

    public boolean paused;
}

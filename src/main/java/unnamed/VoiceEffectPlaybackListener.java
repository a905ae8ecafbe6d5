/*
 * Receives playback callbacks: started, stopped, and an int while playing.
 */
package unnamed;

public interface VoiceEffectPlaybackListener
{

    public abstract void onPlaying(int i);

    public abstract void onStarted();

    public abstract void onStopped();
}

/*
 * Contract for a player's position, duration, volume level and buffering percentage.
 */
package unnamed;

public interface VolumeController {
    long getCurrentPosition();

    long getDuration();

    int getMaxVolume();

    int getVolume();

    void setVolume(int vol);

    int getBufferPercentage();

}

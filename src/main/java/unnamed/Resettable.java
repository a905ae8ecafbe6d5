package unnamed;

/**
 * Told when the user lets go of the play-speed bar (SpeedSeekBar), after the speed steps.
 */
public interface Resettable {
    void resetState();
}

package unnamed;

/** Told the speed step (0 to 10) a speed bar is set to. */
public interface SpeedStepListener {
    void setSpeed(float progress);
}

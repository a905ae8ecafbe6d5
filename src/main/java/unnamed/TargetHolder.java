package unnamed;

/** Hands a dialog the screen part its answer goes to. */
public final class TargetHolder {
    public final Object target;

    public TargetHolder(Object target) {
        this.target = target;
    }
}

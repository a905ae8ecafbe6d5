package unnamed;

/** Told when a splash countdown has run out. */
public interface CountdownListener {
    void onCountdownEnd();
}

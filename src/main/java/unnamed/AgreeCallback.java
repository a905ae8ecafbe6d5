package unnamed;

/** Told when the user has agreed to the privacy terms, so the app can go on. */
public interface AgreeCallback {
    void onAgreed();
}

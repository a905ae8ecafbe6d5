package unnamed;

/**
 * CallbackTask mode 2 reports progress through extractFail as a percentage.
 */
public interface SynthesisListener {
    void extractFail(int progress, String msg);

    void onResult(String result);

    void onFail();

    void onStart();
}

package unnamed;

/**
 * Told how an export made of several steps goes: start, progress with a status text, the
 * finished file, or failure. CallbackTask mode 2 reports progress as a percentage.
 */
public interface AudioSplitListener {
    void onProgress(int progress, String msg);

    void onFileReady(String path);

    void onFail();

    void onStart();
}

package unnamed;

import java.util.List;

/**
 * The voice-clone screens' texts, one set for the app: the upload tips (instance, a
 * ScreenContentHolder: voiceTips with its mode counter), and for the recording and input screens
 * the sentences to read (recordTexts) and the input examples (cloneExampleTexts), each with the
 * counter of the next one to show.
 */
public final class LoadingTextHolder {
    public static final ScreenContentHolder instance = new ScreenContentHolder();
    public static final LoadingTextHolder screenContent = new LoadingTextHolder();

    public final String[] recordTexts;
    public int recordTextIndex;
    public final String[] cloneExampleTexts;
    public int cloneExampleIndex;

    private LoadingTextHolder() {
        recordTexts = (String[]) ((List) instance.poems).toArray(new String[0]);
        cloneExampleTexts = (String[]) ((List) instance.articles).toArray(new String[0]);
    }
}

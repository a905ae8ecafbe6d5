package unnamed;

/** Takes the six-digit password once it is entered (see MultiTextWatcher). */
public interface InputFinishedListener {
}

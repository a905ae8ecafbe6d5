package unnamed;

/** Told the index letter the user picked on a side bar. */
public interface IndexListener {
    void scrollToLetter(String letter);
}

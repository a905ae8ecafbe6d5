package unnamed;

/**
 * The splitter the split screens share (one export at a time).
 */
public abstract class ExportHolder {
    public static final AudioSplitter splitter = new AudioSplitter();
}

package unnamed;

/**
 * A copy-then-convert job: the file the copy is converted into, and who hears the result.
 */
public final class CopyHost {
    public String targetPath;
    public TaskCallback callback;
}

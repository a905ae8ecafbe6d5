package unnamed;

public enum FileType {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    FileType(String extension) {
        this.extension = extension;
    }

    /**
     * Returns the extension with its dot, such as ".json", so it can be appended to file names.
     */
    @Override
    public final String toString() {
        return extension;
    }
}

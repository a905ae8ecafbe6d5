/*
 * Immutable record linking a source class and a target class to the ResourceTranscoder that
 * converts between them.
 */
package unnamed;

public final class TranscoderEntry {
    public final Class from;
    public final Class to;
    public final ResourceTranscoder converter;

    public TranscoderEntry(Class fromClass, Class toClass, ResourceTranscoder transcoder) {
        this.from = fromClass;
        this.to = toClass;
        this.converter = transcoder;
    }
}

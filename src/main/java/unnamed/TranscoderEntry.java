package unnamed;

public final class TranscoderEntry {
    public final Class from;
    public final Class to;
    public final ResourceTranscoder converter;

    public TranscoderEntry(Class cls, Class cls2, ResourceTranscoder transcoder) {
        this.from = cls;
        this.to = cls2;
        this.converter = transcoder;
    }
}

package unnamed;

public final class ClassBinding2 {
    public final Class from;
    public final Class to;
    public final ResourceTranscoder converter;

    public ClassBinding2(Class cls, Class cls2, ResourceTranscoder transcoder) {
        this.from = cls;
        this.to = cls2;
        this.converter = transcoder;
    }
}

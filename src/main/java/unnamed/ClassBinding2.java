package unnamed;

public final class ClassBinding2 {
    public final Class from;
    public final Class to;
    public final ValueMapper2 converter;

    public ClassBinding2(Class cls, Class cls2, ValueMapper2 valueMapper2) {
        this.from = cls;
        this.to = cls2;
        this.converter = valueMapper2;
    }
}

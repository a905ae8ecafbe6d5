package unnamed;

public abstract class RandomProvider {

    public static final RandomSourceBase PLATFORM_SOURCE;

    public static final SerializationProxy SERIALIZATION_PROXY = new SerializationProxy();

    static {
        Integer num = AndroidVersion.sdkInt;
        // Unknown SDK level or API 34 and above use the thread-local source
        PLATFORM_SOURCE = (num == null || num.intValue() >= 34) ? new ThreadLocalRandomSource() : new RandomSource();
    }

    public RandomProvider() {
    }

    /**
     * The int argument is ignored; both constructors do nothing.
     */
    public RandomProvider(int i) {
    }
}

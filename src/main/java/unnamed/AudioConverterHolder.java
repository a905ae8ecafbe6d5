package unnamed;

/**
 * The converter the compress screen shares.
 */
public abstract class AudioConverterHolder {
    public static final AudioConverter converter = new AudioConverter();
}

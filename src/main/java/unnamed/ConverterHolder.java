package unnamed;

/**
 * The format converter the format and voice-clone screens share.
 */
public abstract class ConverterHolder {
    public static final FormatConverter instance = new FormatConverter();
}

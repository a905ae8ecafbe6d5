package unnamed;

/**
 * The upper-case hex digits that AdHelper2.canonicalize writes after each '%' of a percent-escape.
 */
public final class HexDigits {
    public static final char[] DIGITS = "0123456789ABCDEF".toCharArray();
}

/*
 * Holds ARGB color constants as 32-bit ints; each is fully opaque except translucentGray, and
 * accentColor reuses blue.
 */
package unnamed;

public abstract class ColorPalette {

    public final static int grayLight = 0xFFDDDDDD;

    public final static int blue = 0xFF83CDE6;

    public final static int translucentGray = 0xF0CFCFCF;

    public final static int gray = 0xFFB5B5B5;

    public final static int darkGray = 0xFF666666;

    public final static int accentColor = blue;
}

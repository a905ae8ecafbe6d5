/*
 * Two shared decode options under Glide GIF option keys: the decode format, with a default value,
 * and a disable-animation flag that defaults to false.
 */
package unnamed;

public abstract class GifOptions {
    public static final DecodeOption decodeFormat = DecodeOption.of(DecodeFormatType.defaultFormat, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
    public static final DecodeOption disableAnimation = DecodeOption.of(false, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
}

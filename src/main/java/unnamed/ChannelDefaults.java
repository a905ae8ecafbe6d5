/*
 * Exposes a shared instance and a buffer size read via AppHelper.getLongProperty, narrowed to int.
 */
package unnamed;

public final class ChannelDefaults {
    public static final ChannelDefaults Instance = new ChannelDefaults();
    public static final int defaultBufferSize = (int) AppHelper.getLongProperty("kotlinx.coroutines.channels.defaultBuffer", 64L, 1L, 2147483646L);
}

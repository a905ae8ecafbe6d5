package unnamed;

/**
 * Style handed from the wheel picker to its background drawables. The drawables take their colours
 * from ColorPalette, so it holds no settings of its own yet; they only keep it.
 */
public class DrawableConfig {
}

package unnamed;

/**
 * Common parent of the audio callbacks (AudioCallback, ExtendedCallback). No caller invokes a
 * member through this type, so it declares none.
 */
public interface BaseCallback {
}

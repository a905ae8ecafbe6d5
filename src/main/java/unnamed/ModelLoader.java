/*
 * Checks whether it accepts some data, and decodes that data at a width and height.
 */
package unnamed;

public interface ModelLoader {
    boolean matches(Object data);

    EntryBundle decode(Object data, int width, int height, Options options);
}

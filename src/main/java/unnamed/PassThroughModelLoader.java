/*
 * Matches models and builds load data for them, with kind choosing the behaviour. Kind 0 accepts
 * any model, and kind 1 expects a File. Both kinds key the data on the model itself, and the
 * width, height and options are not used. Any other kind matches nothing, and decode returns null
 * for it.
 */
package unnamed;

import java.io.File;

public final class PassThroughModelLoader implements ModelLoader {
    public static final PassThroughModelLoader defaultInstance;

    public final int kind;

    static {
        // The shared instance uses kind 0, so it accepts any model.
        defaultInstance = new PassThroughModelLoader(0);
    }

    public PassThroughModelLoader(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean matches(Object model) {
        switch (this.kind) {
            case 0:
                return true;
            case 1:
                // A model that is not a File throws ClassCastException here instead of returning
                // false.
                File file = (File) model;
                return true;
            default:
                return false;
        }
    }

    @Override
    public final EntryBundle decode(Object model, int width, int height, Options options) {
        EntryBundle loadData;
        switch (this.kind) {
            case 0 -> {
                // Kind 0 passes 1 to FileLoaderWrapper and kind 1 passes 0, so the two kinds build
                // different loaders.
                loadData = new EntryBundle(new ObjectKey(model), new FileLoaderWrapper(model, 1));
                return loadData;
            }
            case 1 -> {
                File file = (File) model;
                loadData = new EntryBundle(new ObjectKey(file), new FileLoaderWrapper(file, 0));
                return loadData;
            }
            default -> {
                return null;
            }
        }

    }
}

package unnamed;

/**
 * Makes the model loader of one model/data pair; the factory hands in the loaders it already
 * holds, for the pairs this loader builds on.
 */
public interface ModelLoaderFactory {
    ModelLoader build(LoaderFactory factory);
}

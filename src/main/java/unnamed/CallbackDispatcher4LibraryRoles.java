package unnamed;

/**
 * Moved out of CallbackDispatcher4: its model-loader factory role (ModelLoaderFactory.build), Glide's
 * URL model loader factory, which builds the left-out TimeoutModelLoader (Glide's HTTP URL loader
 * with its URL cache and timeout option). Nothing in the app creates CallbackDispatcher4 for it or
 * calls build on it; Glide runs its own. Left out of the build.
 */
final class CallbackDispatcher4LibraryRoles implements ModelLoaderFactory {
    public Object target;

    @Override
    public ModelLoader build(final LoaderFactory factory) {
        return new TimeoutModelLoader((CallbackDispatcher4) target);
    }
}

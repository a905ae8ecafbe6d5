package unnamed;

/**
 * Moved out of AudioTools: its model-loader factory role (ModelLoaderFactory.build), Glide's unit
 * model loader factory, which hands out the shared pass-through loader (PassThroughModelLoader,
 * Glide's unit loader, its defaultInstance). Nothing in the app registers AudioTools as a loader
 * factory; Glide runs its own. Left out of the build.
 */
final class AudioToolsLibraryRoles implements ModelLoaderFactory {
    @Override
    public ModelLoader build(LoaderFactory multiModelLoaderFactory) {
        return PassThroughModelLoader.defaultInstance;
    }
}

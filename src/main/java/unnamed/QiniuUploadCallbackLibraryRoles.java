package unnamed;

/**
 * Moved out of QiniuUploadCallback: its model-loader factory role (ModelLoaderFactory.build), Glide's
 * data-URL stream loader factory (decodeDataUrl's caller) on Glide's internal loader types.
 * Nothing in the app registers QiniuUploadCallback with Glide; Glide runs its own. Left out of
 * the build.
 */
final class QiniuUploadCallbackLibraryRoles implements ModelLoaderFactory {
    @Override
    public ModelLoader build(LoaderFactory registry) {
        return new StreamLoaderFactory(new GenericTypeHandler(4), 0);
    }
}

package unnamed;

public interface ResourceListener {
    boolean onLoadFailed(LoadException loadException, Object model, DrawableTarget target, boolean isFirstResource);

    boolean onResourceReady(Object resource, Object model, DrawableTarget target, DataSource2 dataSource, boolean isFirstResource);
}

/*
 * Load listener with one callback for failure, given the GlideException, and one for success,
 * given the resource and its DataSource; both return a boolean.
 */
package unnamed;

import com.bumptech.glide.load.engine.GlideException;

public interface ResourceListener {
    boolean onLoadFailed(GlideException loadException, Object model, DrawableTarget target, boolean isFirstResource);

    boolean onResourceReady(Object resource, Object model, DrawableTarget target, DataSource dataSource, boolean isFirstResource);
}

/*
 * A context wrapper that bundles the image-loading engine, registry, default request options,
 * target map, array pool and callbacks, so loading code can reach them through one object.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.collection.ArrayMap;

import java.util.List;

public final class GlideContext extends ContextWrapper {

    public static final CloneableBuffer DEFAULT_REQUEST_OPTIONS;

    static {
        CloneableBuffer options = new CloneableBuffer();
        options.source = ColorResources.DEFAULT;
        DEFAULT_REQUEST_OPTIONS = options;
    }

    public final TaskEngine engine;
    public final Registry registry;
    public final List requestOptions;
    public final ArrayMap targetMap;
    public final ArrayPool arrayPool;
    public final AdLoadErrorHandler errorHandler;
    public final SonicConfig config;
    public final CallbackHandler callbackHandler;
    public final int limit;
    /**
     * The constructor leaves this null, and it is the only instance field that can change after
     * construction.
     */
    public DefaultBase defaultBase;

    public GlideContext(Context context, ArrayPool arrayPool, Registry registry, SonicConfig config, AdLoadErrorHandler errorHandler, ArrayMap targetMap, List requestOptions, TaskEngine engine, CallbackHandler callbackHandler) {
        // Wrapping the application context rather than the given one keeps this object from
        // holding an activity.
        super(context.getApplicationContext());
        this.arrayPool = arrayPool;
        this.registry = registry;
        this.config = config;
        this.errorHandler = errorHandler;
        this.requestOptions = requestOptions;
        this.targetMap = targetMap;
        this.engine = engine;
        this.callbackHandler = callbackHandler;
        // limit is fixed at 4 whatever is passed in.
        this.limit = 4;
    }

}

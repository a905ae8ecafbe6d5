package unnamed;

import com.briretra.audiorecord.interfaces.SonicRuntimeImpl;

import java.util.HashMap;

/**
 * The name stands for two holders in the callers:
 * - the web cache engine set up once by MyApplication (init), whose runtime (SonicRuntimeImpl) and
 *   config the session code reads through getInstance()/getSonicManager();
 * - the options of one file upload: progress listener, cancel signal, MIME type, extra parameters
 *   and the network monitor the uploader waits on when offline.
 */
public final class CacheConfig {
    public static CacheConfig instance;

    public final SonicRuntimeImpl runtime;
    public final Object config;

    public final ValueListener listener;
    public final Cancellable cancellable;
    public final String mimeType;
    public final HashMap extraParams;
    public final Object networkMonitor;

    private CacheConfig(SonicRuntimeImpl runtime, Object config) {
        this.runtime = runtime;
        this.config = config;
        this.listener = null;
        this.cancellable = null;
        this.mimeType = null;
        this.extraParams = null;
        this.networkMonitor = null;
    }

    /**
     * Upload options with no extra parameters and the generic binary MIME type. A null listener
     * ignores progress and a null signal never cancels; the network monitor is the engine's
     * config.
     */
    public CacheConfig(ValueListener listener, Cancellable cancellable) {
        this.runtime = null;
        this.config = null;
        this.listener = listener != null ? listener : new IgnoredProgress();
        this.cancellable = cancellable != null ? cancellable : new IgnoredProgress();
        this.mimeType = "application/octet-stream";
        this.extraParams = new HashMap();
        CacheConfig engine = instance;
        this.networkMonitor = engine != null ? engine.config : null;
    }

    /** Creates the engine once; later calls keep the first one. */
    public static synchronized CacheConfig init(SonicRuntimeImpl runtime, Object config) {
        if (instance == null) {
            instance = new CacheConfig(runtime, config);
        }
        return instance;
    }

    public static synchronized CacheConfig getInstance() {
        if (instance == null) {
            throw new IllegalStateException("CacheConfig::init() needs to be called before CacheConfig::getInstance()!");
        }
        return instance;
    }

    public static CacheConfig getSonicManager() {
        return getInstance();
    }

    /** Default listener and signal of the upload options: progress is dropped, never cancelled. */
    static final class IgnoredProgress implements ValueListener, Cancellable {
        @Override
        public void onValue(double value) {
        }

        @Override
        public boolean isCancelled() {
            return false;
        }
    }
}

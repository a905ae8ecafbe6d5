/*
 * Looks up the cache keys in the disk cache, in order, and starts a fetch from the first cached
 * file that some model loader can turn into data with a registered load path. startNextLoad keeps
 * its place across calls in sourceIndex and loadIndex, so a later call resumes with the next
 * loader or the next key. The started fetcher reports back to this object, which forwards success
 * or failure to the sub-resource callback, tagged as disk-cache data.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.io.File;
import java.util.List;

public final class DiskCacheFetcher implements DataFetcherGenerator, DataCallback<Object> {
    public final List<Key> cacheKeys;
    public final LoadOptions2 options;
    public final SubResourceCallback callback;
    public int sourceIndex = -1;
    public List<ModelLoader<File, ?>> modelLoaders;
    public int loadIndex;
    public Key sourceKey;
    public File cacheFile;
    public volatile EntryBundle loadData;

    public DiskCacheFetcher(
            List<Key> cacheKeys, LoadOptions2 options, SubResourceCallback callback) {
        this.cacheKeys = cacheKeys;
        this.options = options;
        this.callback = callback;
    }

    @Override
    public boolean startNextLoad() {
        // Moves on to the next key whose cached file exists. A key with no file leaves the old,
        // exhausted loader list in place, so the loop keeps going; past the last key the method
        // returns false.
        while (modelLoaders == null || !hasNextFetcher()) {
            sourceIndex++;
            if (sourceIndex >= cacheKeys.size()) {
                return false;
            }

            Key sourceId = cacheKeys.get(sourceIndex);
            // Disk cache entries are keyed by the source key combined with the request signature.
            Key originalKey = new DataCacheKey(sourceId, options.signature);
            cacheFile = options.diskCacheProvider.getDiskCache().get(originalKey);
            if (cacheFile != null) {
                this.sourceKey = sourceId;
                modelLoaders = options.context.registry.getModelLoaders(cacheFile);
                loadIndex = 0;
            }
        }

        loadData = null;
        boolean started = false;
        while (!started && hasNextFetcher()) {
            ModelLoader<File, ?> modelLoader = modelLoaders.get(loadIndex++);
            loadData =
                    modelLoader.buildLoadData(cacheFile, options.width, options.height, options.loadOptions);
            // A loader's data counts only if a load path exists for its data class; otherwise the
            // next loader is tried, and started stays false when every loader fails.
            if (loadData != null
                    && options.getLoadPath(
                    loadData.callback.getDataClass())
                    != null) {
                started = true;
                loadData.callback.start(options.priority, this);
            }
        }
        return started;
    }

    private boolean hasNextFetcher() {
        return loadIndex < modelLoaders.size();
    }

    @Override
    public void cancel() {
        // Copied to a local so the null check and the cancel call use the same value of the
        // volatile field.
        EntryBundle local = loadData;
        if (local != null) {
            local.callback.cancel();
        }
    }

    @Override
    public void onSuccess(Object data) {
        // sourceKey is passed both as the key and as the originating key; loadData still refers to
        // the fetcher that was started.
        callback.onSuccess(sourceKey, data, loadData.callback, DataSource.DATA_DISK_CACHE, sourceKey);
    }

    @Override
    public void onError(Exception e) {
        callback.onFailure(sourceKey, e, loadData.callback, DataSource.DATA_DISK_CACHE);
    }
}

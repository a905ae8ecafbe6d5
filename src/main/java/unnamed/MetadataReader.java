package unnamed;

import android.media.MediaMetadataRetriever;

/**
 * Reads metadata through the given retriever. Implementations define the object's role.
 */
public interface MetadataReader {
    void readMetadata(MediaMetadataRetriever mediaMetadataRetriever, Object obj);
}

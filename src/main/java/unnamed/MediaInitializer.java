package unnamed;

import android.media.MediaMetadataRetriever;

/**
 * Gives the retriever its data source (Glide's media initializer); implementations define the source type.
 */
public interface MediaInitializer {
    void initialize(MediaMetadataRetriever mediaMetadataRetriever, Object obj);
}

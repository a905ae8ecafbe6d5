package unnamed;

import com.qiniu.android.storage.UpProgressHandler;

/**
 * Callback that takes a single double value on each call. As the upload SDK's (Qiniu) progress
 * handler it gets the uploaded fraction (0 to 1) of the key's file.
 */
public interface ValueListener extends UpProgressHandler
{
    void onValue(final double value);

    @Override
    default void progress(String key, double percent) {
        onValue(percent);
    }
}

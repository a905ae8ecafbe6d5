/*
 * Adapts a target object to the DataFetcherRequest interface, with singleViewHolder choosing the
 * behaviour: 0 reads the target File into a ByteBuffer through FileUtils.readByteBuffer and
 * reports the ByteBuffer class, while any other value hands the target itself to the callback and
 * reports its runtime class. cleanup and cancel do nothing, and the data source is LOCAL in every
 * mode.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class FileLoaderWrapper implements DataFetcherRequest {
    public final int singleViewHolder;
    public final Object target;

    public FileLoaderWrapper(Object target, int singleViewHolder) {
        this.singleViewHolder = singleViewHolder;
        this.target = target;
    }

    @Override
    public final Class getDataClass() {
        switch (singleViewHolder) {
            case 0:
                return ByteBuffer.class;
            default:
                return target.getClass();
        }
    }

    @Override
    public final void cleanup() {
        int selector = singleViewHolder;
    }

    @Override
    public final void cancel() {
        int selector = singleViewHolder;
    }

    @Override
    public final void loadData(Priority priority, DataCallback resultCallback) {
        switch (singleViewHolder) {
            case 0:
                try {
                    // In mode 0 target must be a File; only IOException is caught, so a target of
                    // another type throws out of loadData instead of reaching onError.
                    resultCallback.onSuccess(FileUtils.readByteBuffer((File) target));
                    return;
                } catch (IOException e) {
                    // The stack trace is logged only when debug logging is enabled for the tag.
                    // onError is called either way.
                    if (Log.isLoggable("ByteBufferFileLoader", Log.DEBUG)) {
                        Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
                    }
                    resultCallback.onError(e);
                    return;
                }
            default:
                resultCallback.onSuccess(target);
                return;
        }
    }

    @Override
    public final DataSource getDataSource() {
        int kind = singleViewHolder;

        return kind == 0 ? DataSource.LOCAL : DataSource.LOCAL;
    }

    private final void onStart() {
    }

    private final void onStop() {
    }

    private final void onResume() {
    }

    private final void onPause() {
    }
}

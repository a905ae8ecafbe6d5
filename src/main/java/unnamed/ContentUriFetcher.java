package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a content or file Uri through a ContentResolver for the image loader. Kind 0 hands on an
 * InputStream, kind 1 a ParcelFileDescriptor, any other kind an AssetFileDescriptor. The opened
 * data is closed by cleanup.
 */
public final class ContentUriFetcher implements DataFetcherRequest {
    public final int kind;
    public final Uri uri;
    public final ContentResolver resolver;
    public Object data;

    public ContentUriFetcher(int kind, Uri uri, ContentResolver resolver) {
        this.kind = kind;
        this.uri = uri;
        this.resolver = resolver;
    }

    @Override
    public final void loadData(Priority priority, DataCallback callback) {
        try {
            Object opened;
            switch (this.kind) {
                case 0:
                    opened = this.resolver.openInputStream(this.uri);
                    break;
                case 1:
                    opened = this.resolver.openFileDescriptor(this.uri, "r");
                    break;
                default:
                    opened = this.resolver.openAssetFileDescriptor(this.uri, "r");
                    break;
            }
            if (opened == null) {
                throw new FileNotFoundException("ContentResolver returned null for " + this.uri);
            }
            this.data = opened;
            callback.onSuccess(opened);
        } catch (FileNotFoundException e) {
            if (Log.isLoggable("LocalUriFetcher", Log.DEBUG)) {
                Log.d("LocalUriFetcher", "Failed to open Uri", e);
            }
            callback.onError(e);
        }
    }

    @Override
    public final Class getDataClass() {
        switch (this.kind) {
            case 0:
                return InputStream.class;
            case 1:
                return ParcelFileDescriptor.class;
            default:
                return AssetFileDescriptor.class;
        }
    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void cleanup() {
        Object opened = this.data;
        if (opened instanceof Closeable) {
            try {
                ((Closeable) opened).close();
            } catch (IOException ignored) {
            }
        }
        this.data = null;
    }
}

/*
 * Opens a read-only descriptor for a content Uri in one of two forms chosen by kind: 0 yields an
 * AssetFileDescriptor, and any other value yields a ParcelFileDescriptor. getDescriptorClass,
 * openDescriptor and closeDescriptor all switch on the same kind, so an instance closes the same
 * type it opened. A null result from the resolver is reported through FileNotFoundUtil with a
 * message naming the Uri.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class FileDescriptorOpener extends BaseDescriptorOpener {

    public final int kind;

    public FileDescriptorOpener(ContentResolver contentResolver, Uri uri, int i) {
        super(1, uri, contentResolver);
        this.kind = i;
    }

    @Override
    public final Class getDescriptorClass() {
        switch (this.kind) {
            case 0:
                return AssetFileDescriptor.class;
            default:
                return ParcelFileDescriptor.class;
        }
    }

    @Override
    public final void closeDescriptor(Object obj) throws IOException {
        switch (this.kind) {
            case 0:
                ((AssetFileDescriptor) obj).close();
                return;
            default:
                ((ParcelFileDescriptor) obj).close();
                return;
        }
    }

    @Override
    public final Object openDescriptor(ContentResolver contentResolver, Uri uri) throws FileNotFoundException {
        switch (this.kind) {
            case 0:
                AssetFileDescriptor assetFileDescriptor0 = contentResolver.openAssetFileDescriptor(uri, "r");
                if (assetFileDescriptor0 != null) {
                    return assetFileDescriptor0;
                }
                // The message is the fixed prefix followed by the Uri text.
                String s = TextBuilderUtil.concatUri("FileDescriptor is null for: ", uri);
                FileNotFoundUtil.throwFileNotFound(s);
                return null;
            default:
                // Other kinds also open through openAssetFileDescriptor. They then return only the
                // inner ParcelFileDescriptor, and closing that closes the underlying file.
                AssetFileDescriptor assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
                if (assetFileDescriptor != null) {
                    return assetFileDescriptor.getParcelFileDescriptor();
                }
                String s1 = TextBuilderUtil.concatUri("FileDescriptor is null for: ", uri);
                FileNotFoundUtil.throwFileNotFound(s1);
                return null;
        }
    }
}

package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Moved out of RecordCallback: its transcoder role (ResourceTranscoder.apply with a CompressFormat and a
 * quality), Glide's bitmap-to-bytes transcoder, which wraps the bytes in Glide's resource copy
 * WrappedResource. Nothing in the app creates RecordCallback with a CompressFormat; Glide runs its
 * own. Left out of the build.
 */
final class RecordCallbackLibraryRoles implements ResourceTranscoder {
    public Object target;
    public int position;

    @Override
    public Resource apply(Resource resource, Options options) {
        // position is the compression quality and target must be a Bitmap.CompressFormat.
        int quality = this.position;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress((Bitmap.CompressFormat) this.target, quality, stream);
        // The bitmap is recycled after compressing; only the byte array survives.
        resource.recycle();
        return new WrappedResource(stream.toByteArray());
    }
}

/*
 * Static wrappers that each make a single platform call: an icon from bytes, a new audio record
 * builder, a service's notification manager, and a media URI set on a description builder.
 */
package unnamed;

import android.app.NotificationManager;
import android.graphics.drawable.Icon;
import android.media.AudioRecord;
import android.media.MediaDescription;
import android.net.Uri;

import com.briretra.audiorecord.service.MediaProjectService;

public abstract class AndroidCompatHelper {
    /**
     * Reads size bytes of the array, starting at offset 0.
     */
    public static Icon createIconFromBytes(byte[] bytes, int size) {
        return Icon.createWithData(bytes, 0, size);
    }

    public static AudioRecord.Builder newAudioRecordBuilder() {
        return new AudioRecord.Builder();
    }

    /**
     * The manager is returned as Object, so callers must cast it to use it.
     */
    public static Object getNotificationManager(MediaProjectService context) {
        return context.getSystemService(NotificationManager.class);
    }

    public static void applyMediaUri(MediaDescription.Builder builder, Uri mediaUri) {
        builder.setMediaUri(mediaUri);
    }
}

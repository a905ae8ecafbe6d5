/*
 * Static one-line wrappers around platform calls: creating and configuring notification channels,
 * making symbolic links, querying content providers, requesting audio focus, seeking a MediaPlayer
 * and starting a foreground service. None of them keeps state, and each passes its arguments
 * straight through.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.briretra.audiorecord.base.activity.BaseActivity;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

public abstract class NotificationHelper3 {

   /**
    * Takes importance first, in a different order from the NotificationChannel constructor.
    */
   public static NotificationChannel createChannel(int importance, String id, String name) {
      return new NotificationChannel(id, name, importance);
   }

   public static NotificationChannel createChannelWithName(String id, CharSequence name) {
      return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
   }

   /**
    * Files.createSymbolicLink throws FileAlreadyExistsException if link already exists, and throws
    * other IOExceptions if the link cannot be made.
    */
   public static void createSymbolicLink(Path link, Path target, FileAttribute[] attributes) throws IOException {
      Files.createSymbolicLink(link, target, attributes);
   }

   /**
    * The id and name are fixed, so repeated calls describe the same channel.
    */
   public static NotificationChannel createVersionChannel() {
      return new NotificationChannel("version_service_id", "version_service_name", 3);
   }

   public static NotificationChannel createVersionChannelHigh() {
      // IMPORTANCE_HIGH, on the same id as createVersionChannel. Once a channel is
      // registered, registering the id again keeps its first importance.
      return new NotificationChannel("version_service_id", "version_service_name", NotificationManager.IMPORTANCE_HIGH);
   }

   public static void disableLights(NotificationChannel channel) {
      channel.enableLights(false);
   }

   public static void disableVibration(NotificationChannel channel) {
      channel.enableVibration(false);
   }

   public static void placeholder() {}

   public static void placeholderVoid() {}

   /**
    * A null projection returns all columns, and a null cancellation signal makes the query
    * impossible to cancel.
    */
   public static Cursor queryContent(ContentResolver resolver, Uri uri, Bundle queryArgs) {
      return resolver.query(uri, null, queryArgs, null);
   }

   /**
    * Queries the shared external images collection with the given query arguments.
    */
   public static Cursor queryImages(ContentResolver resolver, Bundle queryArgs) {
      return resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, queryArgs, null);
   }

   public static void requestAudioFocus(AudioManager manager, AudioFocusRequest request) {
      manager.requestAudioFocus(request);
   }

   public static void seekMediaPlayer(MediaPlayer player, long position) {
      // SEEK_CLOSEST seeks to the exact position in milliseconds rather than to a sync frame.
      player.seekTo(position, MediaPlayer.SEEK_CLOSEST);
   }

   /**
    * The light colour only shows when lights are enabled on the channel.
    */
   public static void setLightColorRed(NotificationChannel channel) {
      channel.setLightColor(Color.RED);
   }

   /**
    * The service started this way must call startForeground soon, or the system stops it.
    */
   public static void startForegroundService(BaseActivity activity, Intent intent) {
      activity.startForegroundService(intent);
   }
}

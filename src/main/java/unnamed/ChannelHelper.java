/*
 * Static helpers that wrap single platform calls. They set up notification channels, register
 * broadcast receivers with the exported flag, wait on a process, seek a media player in each sync
 * mode and start an audio focus request.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;

import com.lorradex.qat.BroadcastReceiverProxy;

import java.util.concurrent.TimeUnit;

public abstract class ChannelHelper {

    /**
     * Each call builds a new channel with a fixed id and name and default importance; it has no
     * effect until it is registered with the notification manager.
     */
    public static NotificationChannel createDownloadChannel() {
        return new NotificationChannel("111111","channel_appdownloader", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void showBadge(NotificationChannel channel){
        channel.setShowBadge(true);
    }

    public static void hideBadge(NotificationChannel channel){
        channel.setShowBadge(false);
    }

    public static void enableBypassDnd(NotificationChannel channel){
        channel.setBypassDnd(true);
    }

    public static void clearSound(NotificationChannel channel){
        // Passing null for both sound and attributes makes the channel's notifications silent.
        channel.setSound(null,null);
    }

    /**
     * Returns after at most 3000 ms whether or not the process has exited; the result of the wait
     * is discarded.
     */
    public static void waitForProcess(Process process) throws InterruptedException{
        process.waitFor(3000, TimeUnit.MILLISECONDS);
    }

    /**
     * With a null receiver nothing is registered; the call returns the current sticky broadcast
     * that matches the filter, or null if there is none.
     */
    public static Intent getStickyIntent(Context context, IntentFilter filter){
        return context.registerReceiver(null, filter,Context.RECEIVER_EXPORTED);
    }

    public static Intent registerExportedReceiver(Context context, BroadcastReceiverProxy receiver, IntentFilter filter){
        return context.registerReceiver(receiver,filter,Context.RECEIVER_EXPORTED);
    }

    /**
     * broadCastScheduler is the permission a sender must hold, and onReceive runs on handler's
     * thread.
     */
    public static  Intent registerExportedReceiverWithHandler(Context context, BroadcastReceiverProxy receiver, IntentFilter filter, String broadCastScheduler, Handler handler){
        return context.registerReceiver(receiver,filter,broadCastScheduler, handler, Context.RECEIVER_EXPORTED);
    }

    /**
     * The platform seekTo takes the position in milliseconds; this mode lands on the first sync
     * frame at or after it.
     */
    public static void seekToNextSync(MediaPlayer player, long timeUs){
        player.seekTo(timeUs, MediaPlayer.SEEK_NEXT_SYNC);
    }

    public static void seekToPreviousSync(MediaPlayer player, long timeUs){
        player.seekTo(timeUs, MediaPlayer.SEEK_PREVIOUS_SYNC);
    }

    public static void seekToClosestSync(MediaPlayer player, long timeUs){
        player.seekTo(timeUs, MediaPlayer.SEEK_CLOSEST_SYNC);
    }

    /**
     * Unlike the sync modes, this mode may land on a frame that is not a sync frame.
     */
    public static void seekToClosest(MediaPlayer player, long timeUs){
        player.seekTo(timeUs, MediaPlayer.SEEK_CLOSEST);
    }

    /**
     * Transient gain asks for focus for a short period; the caller still sets the listener and
     * attributes and builds the request.
     */
    public static AudioFocusRequest.Builder createTransientFocusRequestBuilder(){
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }
}

/*
 * Static wrappers around Android platform calls: audio focus request options, receiver
 * registration with explicit export flags, notification channels and a one-shot vibration
 * waveform. Each method makes one platform call and returns its result, if there is one.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.VibrationEffect;

import com.hihonor.adsdk.base.api.RewardEventReceiver;

public abstract class SystemApiHelper {
    public static AudioFocusRequest.Builder withDelayedFocusGain(AudioFocusRequest.Builder builder) {
        // With delayed gain accepted, a focus request can be granted later instead of failing at
        // once. The platform then requires an OnAudioFocusChangeListener to be set before build().
        return builder.setAcceptsDelayedFocusGain(true);
    }

    /**
     * RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. permission further
     * restricts which senders are accepted.
     */
    public static void registerPermissionReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, String permission) {
        // A null handler delivers onReceive on the main thread.
        context.registerReceiver(broadcastReceiver, intentFilter, permission, null, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * importance takes one of the NotificationManager.IMPORTANCE_* values.
     */
    public static NotificationChannel createChannel(String channelId, CharSequence cs, int importance) {
        return new NotificationChannel(channelId, cs, importance);
    }

    /**
     * The same as createChannel with IMPORTANCE_DEFAULT, using a String name.
     */
    public static NotificationChannel createDefaultChannel(String id,String name) {
        return new NotificationChannel(id,name,NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * Returns null when no sticky broadcast matches the filter.
     */
    public static Intent registerStickyReceiver(Context context, IntentFilter intentFilter) {
        // A null receiver only returns the current sticky intent without registering.
        return context.registerReceiver(null, intentFilter, Context.RECEIVER_EXPORTED);
    }

    public static AudioFocusRequest.Builder withPauseWhenDucked(AudioFocusRequest.Builder builder) {
        // With this set, the system tells the focus listener about a duck instead of lowering the
        // volume itself, so playback must be paused or lowered in the listener.
        return builder.setWillPauseWhenDucked(true);
    }

    /**
     * longArray holds durations in milliseconds and intArray the amplitude for each one, from 0 to
     * 255 or VibrationEffect.DEFAULT_AMPLITUDE. Both arrays must have the same length.
     */
    public static VibrationEffect createWaveform(long[] longArray,int[] intArray) {
        // -1: play once without repeating
        return VibrationEffect.createWaveform(longArray, intArray, -1);
    }

    /**
     * On Android 8.0 and later, a notification is posted only if this id matches a channel that
     * has been created.
     */
    public static void setChannelId(Notification.Builder builder, String channelId) {
        builder.setChannelId(channelId);
    }

    /**
     * Must be set before the channel is passed to createNotificationChannel. Badge changes the app
     * makes after that are not applied.
     */
    public static void hideBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(false);
    }

    public static void registerLocalReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, String permission) {
        // Uses the same flag as registerPermissionReceiver.
        context.registerReceiver(broadcastReceiver, intentFilter, permission, null, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * RECEIVER_EXPORTED lets other apps deliver to this receiver, and with a null permission any
     * sender is accepted.
     */
    public static void registerRewardReceiver(Context context, RewardEventReceiver rewardEventReceiver, IntentFilter intentFilter) {
        // No sender permission is required.
        context.registerReceiver(rewardEventReceiver, intentFilter, null, null, Context.RECEIVER_EXPORTED);
    }

    /**
     * Must be given the same AudioFocusRequest object that was used to request focus.
     */
    public static void abandonFocusRequest(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }
}

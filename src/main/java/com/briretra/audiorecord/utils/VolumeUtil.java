package com.briretra.audiorecord.utils;

import android.media.AudioManager;

/**
 * Phone-call recordings (AMR, 3GP) are much quieter than music: while one plays, the media
 * volume is raised to its maximum, and recoverVolume puts back the user's volume afterwards.
 */
public class VolumeUtil {
    private static final VolumeUtil instance = new VolumeUtil();
    private int savedVolume = -1;

    public static VolumeUtil getInstance() {
        return instance;
    }

    public void resetVolume(String type, AudioManager audioManager) {
        if (!"AMR".equals(type) && !"3GP".equals(type)) {
            return;
        }
        if (savedVolume < 0) {
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
    }

    public void recoverVolume(AudioManager audioManager) {
        if (savedVolume >= 0) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
            savedVolume = -1;
        }
    }
}

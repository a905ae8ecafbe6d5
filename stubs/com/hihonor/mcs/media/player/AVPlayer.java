// Stand-in for an Honor device SDK (not served): AVPlayer, only the members its callers use; it does no work of its own.
package com.hihonor.mcs.media.player;

public class AVPlayer {
    public AVPlayer() {
    }
    public AVPlayer(android.content.Context p0) {
    }
    public void setOnErrorListener(java.lang.Object p0) {
    }
    public void prepare() {
    }
    public void pauseDownload() {
    }
    public void setOnPlaybackStateChangedListener(java.lang.Object p0) {
    }
    public void setOnVideoSizeChanged(java.lang.Object p0) {
    }
    public void setOnVolumeChangedListener(java.lang.Object p0) {
    }
    public void setOnInfoListener(java.lang.Object p0) {
    }
    public int getState() {
        return 0;
    }
    public long getCurrentPosition() {
        return 0L;
    }
    public long getDuration() {
        return 0L;
    }
    public long getDownloadProgress() {
        return 0L;
    }
    public boolean isPlaying() {
        return false;
    }
    public void setVolume(float p0) {
    }
    public void start() {
    }
    public void setAndroidSurfaceDirect(android.view.Surface p0) {
    }
    public void pause() {
    }
    public void stop() {
    }
    public void releaseAsync() {
    }
    public void seekTo(long p0, int p1) {
    }
    public void release() {
    }
    public void setDataSource(com.hihonor.mcs.media.datasource.AVLocalSource p0, android.content.Context p1) {
    }
    public static interface OnErrorListener {
        default void onError(com.hihonor.mcs.media.player.AVPlayer p0, java.lang.String p1, int p2) {
        }
        default void onError(int what, java.lang.String extra) {
        }
    }
    public static interface OnInfoListener {
        void onInfo(int what, java.lang.String extra);
    }
    public static interface OnPlaybackStateChangedListener {
        void onPlaybackStateChanged(int state);
    }
    public static interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }
    public static interface OnVolumeChangedListener {
        void onVolumeChanged(float volume);
    }
}

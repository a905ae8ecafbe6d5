/*
 * Receives ExoPlayer bandwidth samples and ignores every one, as its only method is empty.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class BandwidthListener implements BandwidthMeter.EventListener {

    @Override
    public void onBandwidthSample(int elapsedMs, long bytes, long bitsPerSecond) {
    }
}

package unnamed;

/**
 * Told the wave image's path once it is drawn (onWaveImageReady), or that it could not be made
 * (onWaveImageFailed).
 */
public interface WaveImageListener {
    void onWaveImageFailed();

    void onWaveImageReady(String imagePath);
}

package unnamed;

import com.briretra.audiorecord.utils.MyImageLoader;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.AudioWaveLayout;

/**
 * Result of drawing a wave layout's waveform picture: the finished picture is shown in the
 * layout's wave view; a failure only shows a toast.
 */
public final class WaveCallback implements WaveImageListener {
    public final AudioWaveLayout waveLayout;

    public WaveCallback(AudioWaveLayout waveLayout) {
        this.waveLayout = waveLayout;
    }

    @Override
    public void onWaveImageFailed() {
        ToastUtil.s("波形图加载失败");
    }

    @Override
    public void onWaveImageReady(String path) {
        MyImageLoader.loadImageNormal(path, waveLayout.waveView);
    }
}

package unnamed;

import com.briretra.audiorecord.utils.CopyUtil;

/**
 * Once a file whose name ffmpeg can't take has been copied, turns the copy into the loader's PCM.
 */
public final class PcmCopyListener implements CopyUtil.OnCopyListener {
    public final VoiceBeautifierLoader loader;
    public final String pcmPath;

    public PcmCopyListener(VoiceBeautifierLoader loader, String pcmPath) {
        this.loader = loader;
        this.pcmPath = pcmPath;
    }

    @Override
    public void onCopySingleSuc(String copyPath) {
        loader.resampleWithFfmpeg(copyPath, pcmPath);
    }

    @Override
    public void onCopyTwoSuc(String copyPath, String textPath) {
    }
}

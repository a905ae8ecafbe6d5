package unnamed;

import com.briretra.audiorecord.utils.CopyUtil;

import java.util.Objects;

public final class CopyResultListener implements CopyUtil.OnCopyListener {
    public final String label;
    public final String sourcePath;
    public final String targetPath;

    /**
     * The third argument becomes label, so callers pass source, target, then label.
     */
    public CopyResultListener(String str, String str2, String str3) {
        this.sourcePath = str;
        this.targetPath = str2;
        this.label = str3;
    }

    @Override
    public final void onCopySingleSuc(String str) {
        // A null path throws before any result is handled.
        Objects.requireNonNull(str);
        AudioConverterHolder.converter.compress(this.sourcePath, this.targetPath, this.label);
    }

    @Override
    public final void onCopyTwoSuc(String str, String str2) {
        // Two-file success only checks for nulls and handles nothing else.
        Objects.requireNonNull(str);
        Objects.requireNonNull(str2);
    }
}

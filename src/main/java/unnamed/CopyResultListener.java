/*
 * Reacts to a finished copy: after a single copy succeeds it starts compression with the source,
 * target and label given at construction, not with the copied path it receives.
 */
package unnamed;

import com.briretra.audiorecord.utils.CopyUtil;

import java.util.Objects;

public final class CopyResultListener implements CopyUtil.OnCopyListener {
    public final String label;
    public final String sourcePath;
    public final String targetPath;

    public CopyResultListener(String source, String target, String labelText) {
        this.sourcePath = source;
        this.targetPath = target;
        this.label = labelText;
    }

    @Override
    public final void onCopySingleSuc(String copiedPath) {
        // A null path throws NullPointerException before compression starts.
        Objects.requireNonNull(copiedPath);
        AudioConverterHolder.converter.compress(this.sourcePath, this.targetPath, this.label);
    }

    @Override
    public final void onCopyTwoSuc(String firstPath, String secondPath) {
        Objects.requireNonNull(firstPath);
        Objects.requireNonNull(secondPath);
    }
}

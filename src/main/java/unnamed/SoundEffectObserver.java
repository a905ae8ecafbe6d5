/*
 * Forwards LiveData values to a SoundEffectItemFragment, using one observer instance per stream.
 * The int given at construction picks which bridge method receives each value and what type the
 * value is cast to. Kinds 0 to 7 cover the content list, the load-error and empty messages, the
 * network-error and loading flags, and download progress, failure and success events. Any other
 * kind is treated as a network-error update.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.common.bean.DownloadProgressEvent;
import com.huawei.hms.audioeditor.ui.common.bean.DownloadProgressEvent;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.SoundEffectItemFragment;

import java.util.List;

public final class SoundEffectObserver implements Observer {
    public final int kind;
    public final SoundEffectItemFragment fragment;

    public SoundEffectObserver(SoundEffectItemFragment soundEffectItemFragment, int i) {
        this.kind = i;
        this.fragment = soundEffectItemFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        SoundEffectItemFragment soundEffectItemFragment = this.fragment;
        // A value of the wrong type for the kind throws ClassCastException, so each observer must
        // be registered on a stream of the matching type.
        switch (this.kind) {
            case 0:
                SoundEffectItemFragment.bridgeAppendContents(soundEffectItemFragment, (List) value);
                return;
            case 1:
                SoundEffectItemFragment.bridgeShowLoadError(soundEffectItemFragment, (String) value);
                return;
            case 2:
                SoundEffectItemFragment.bridgeShowEmptyMessage(soundEffectItemFragment, (String) value);
                return;
            case 3:
                SoundEffectItemFragment.bridgeSetNetworkError(soundEffectItemFragment, (Boolean) value);
                return;
            case 4:
                SoundEffectItemFragment.bridgeDownloadUpdate(soundEffectItemFragment, (DownloadProgressEvent) value);
                return;
            case 5:
                SoundEffectItemFragment.bridgeDownloadFailed(soundEffectItemFragment, (DownloadProgressEvent) value);
                return;
            case 6:
                SoundEffectItemFragment.bridgeSetLoading(soundEffectItemFragment, (Boolean) value);
                return;
            case 7:
                SoundEffectItemFragment.bridgeDownloadSuccess(soundEffectItemFragment, (DownloadProgressEvent) value);
                return;
            // Catches every kind outside 0 to 7 and expects a Boolean value.
            default:
                SoundEffectItemFragment.bridgeUpdateNetworkError(soundEffectItemFragment, (Boolean) value);
                return;
        }
    }
}

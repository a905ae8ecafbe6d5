/*
 * Dialog callback that shares one audio item from an adapter. It first tells the adapter's item
 * listener about the share with the item and its position, logs an audio_share event, then shares
 * local items directly; a remote item is shared from a matching local copy found by
 * CompareListUtils, or downloaded when no copy is found.
 */
package unnamed;

import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.adapter.AudioAdapter;
import com.briretra.audiorecord.utils.CompareListUtils;
import com.briretra.audiorecord.utils.DialogUtils;
import com.briretra.audiorecord.utils.TextUtil;

public final class ShareCallback implements DialogUtils.DialogCallback {
    public final AudioAdapter adapter;
    public final AudioBean bean;
    public final int position;

    public ShareCallback(int i, AudioBean audioBean, AudioAdapter audioAdapter) {
        this.bean = audioBean;
        this.position = i;
        this.adapter = audioAdapter;
    }

    @Override
    public final void onExportOrShare() {
        AudioAdapter audioAdapter = this.adapter;
        AudioActionCallback audioActionCallback = audioAdapter.itemListener;
        AudioBean audioBean = this.bean;
        // The listener is optional; sharing still goes ahead when it is null. A RecallItemListener
        // here sets share mode in its fragment before the share starts.
        if (audioActionCallback != null) {
            audioActionCallback.onShareClick(audioBean, this.position);
        }
        NetworkUtils.sendEvent("audio_share");
        // The stored path is used only for local items.
        String filePath = audioBean.getFilePath();
        if (audioBean.isLocal()) {
            audioAdapter.shareAudio(filePath, audioBean.getTitle(), audioBean.getType());
            return;
        }
        // Remote audio is shared from a matching local copy, or downloaded first if none exists.
        String compareLocalPath = CompareListUtils.getInstance().compareLocalPath(audioBean);
        if (TextUtil.isEmpty(compareLocalPath)) {
            audioAdapter.downloadAudio(audioBean);
            return;
        }
        audioAdapter.shareAudio(compareLocalPath, audioBean.getTitle(), audioBean.getType());
    }
}

/*
 * Handles taps on sound search results in the material search panel. Use applies the chosen
 * material through the parent view model and posts an analytics event. Play either moves the
 * preview to a new row or pauses and resumes the player on the current one. Download starts at
 * once when the item has a download URL; otherwise it first asks the cloud manager for one. The
 * adapter's selected position is shared state: play and download both overwrite it, and download
 * passes the old and new values on.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.sdk.hianalytics.impl.HianalyticsEventMaterial;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventMaterialInfo;
import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.MaterialsCloudDataManager;
import com.huawei.hms.audioeditor.sdk.materials.network.request.MaterialsDownLoadEvent;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.SoundEffectAdapter;

/**
 * Handles use, preview play and download for search-result rows. In each callback, position is used as
 * the adapter position and contentIndex as the index into the content list.
 */
class MaterialSearchItemListener implements SoundEffectAdapter.OnItemActionListener {
    final AudioMaterialSearchPanelFragment this_;
    public MaterialSearchItemListener(AudioMaterialSearchPanelFragment audioMaterialSearchPanelFragment) {
        this_ = audioMaterialSearchPanelFragment;
    }

    @Override
    public void onUse(int position, int contentIndex) {
        // The cast assumes that every entry of the fragment's content list is a
        // MaterialsCutContent.
        MaterialsCutContent materialsCutContent = (MaterialsCutContent) AudioMaterialSearchPanelFragment.getContentList(this_).get(contentIndex);
        AudioMaterialSearchPanelFragment.getParentViewModel(this_).applyMaterial(materialsCutContent);
        EventMaterialInfo eventMaterialInfo = new EventMaterialInfo();
        // One clock reading serves as both timestamp and start time, while the end time is read
        // again just before the remaining fields are set.
        long currentTimeMillis = System.currentTimeMillis();
        eventMaterialInfo.setTimeStamp(currentTimeMillis);
        eventMaterialInfo.setStartTime(currentTimeMillis);
        eventMaterialInfo.setColumnId(AudioMaterialSearchPanelFragment.getSearchParams(this_).getContentId());
        eventMaterialInfo.setActionType(2);
        eventMaterialInfo.setMaterialId(materialsCutContent.getContentId());
        eventMaterialInfo.setMaterialDuration(materialsCutContent.getMaterialDuration());
        eventMaterialInfo.setResultDetail("0");
        eventMaterialInfo.setEndTime(System.currentTimeMillis());
        eventMaterialInfo.setMaterialType("sound_section");
        eventMaterialInfo.setInterfaceType("base");
        HianalyticsEventMaterial.postEvent(eventMaterialInfo, true);
    }

    @Override
    public void onPlay(int position, int contentIndex) {
        int previousPosition = AudioMaterialSearchPanelFragment.getSoundEffectAdapter(this_).getSelectedPosition();
        // A tap on a row other than the selected one moves the selection and starts a preview. A
        // tap on the same row falls through to pause or resume.
        if (previousPosition != position) {
            AudioMaterialSearchPanelFragment.getSoundEffectAdapter(this_).setSelectedPosition(position);
            // -1 means there was no previous selection, so in that case only the new row is
            // redrawn.
            if (previousPosition != -1) {
                AudioMaterialSearchPanelFragment.getSoundEffectAdapter(this_).notifyItemChanged(previousPosition);
            }
            AudioMaterialSearchPanelFragment.getSoundEffectAdapter(this_).notifyItemChanged(position);
            AudioMaterialSearchPanelFragment.startPreview(this_, contentIndex,
                    (MaterialsCutContent) AudioMaterialSearchPanelFragment.getContentList(this_).get(contentIndex));
            return;
        }
        // With no player, a tap on the already selected row does nothing.
        if (AudioMaterialSearchPanelFragment.getMediaPlayer(this_) != null) {
            if (AudioMaterialSearchPanelFragment.getMediaPlayer(this_).isPlaying()) {
                AudioMaterialSearchPanelFragment.getMediaPlayer(this_).pause();
                AudioMaterialSearchPanelFragment.showPlayingIndicator(this_, position, false);
                return;
            }
            // Playback resumes only when the fragment's paused flag is false; otherwise the tap
            // leaves the player as it is.
            if (!AudioMaterialSearchPanelFragment.isPaused(this_)) {
                AudioMaterialSearchPanelFragment.getMediaPlayer(this_).start();
                AudioMaterialSearchPanelFragment.showPlayingIndicator(this_, position, true);
            }
        }
    }

    @Override
    public void onDownload(int position, int contentIndex) {
        // The old selection is read before it is overwritten so that both positions can be passed
        // on. For example, old 3 and new 5 both reach either the download call or the URL
        // callback.
        int previousPosition = AudioMaterialSearchPanelFragment.getSoundEffectAdapter(this_).getSelectedPosition();
        AudioMaterialSearchPanelFragment.getSoundEffectAdapter(this_).setSelectedPosition(position);
        MaterialsCutContent materialsCutContent = (MaterialsCutContent) AudioMaterialSearchPanelFragment.getContentList(this_).get(contentIndex);
        // An empty download URL sends the item through DownloadUrlCallback, which receives this
        // listener, the content and both positions. The adapter's downloading mark is added only
        // on the direct path below.
        if (TextUtils.isEmpty(materialsCutContent.getDownloadUrl())) {
            MaterialsDownLoadEvent materialsDownLoadEvent = new MaterialsDownLoadEvent();
            materialsDownLoadEvent.setMaterialsId(materialsCutContent.getContentId());
            materialsDownLoadEvent.setMaterialType("sound_section");
            MaterialsCloudDataManager.setUI(true);
            MaterialsCloudDataManager.getDownLoadUrlById(materialsDownLoadEvent, new DownloadUrlCallback(this, materialsCutContent, previousPosition, position));
            return;
        }
        AudioMaterialSearchPanelFragment.getSoundEffectAdapter(this_).addDownloading(materialsCutContent);
        AudioMaterialSearchPanelFragment.getSearchViewModel(this_).downloadMaterial(previousPosition, position, materialsCutContent);
    }
}

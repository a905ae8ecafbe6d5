/*
 * Handles the sound-effect list adapter's row actions by calling the fragment's static accessors
 * and bridge methods. A plain click applies the tapped material through the parent panel's view
 * model and posts an analytics event. A select either moves the highlight and starts a preview or,
 * on the row already selected, toggles playback. A download starts at once, or first asks the
 * cloud manager for a URL when the item has none.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.MaterialsCloudDataManager;
import com.huawei.hms.audioeditor.sdk.materials.network.request.MaterialsDownLoadEvent;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.SoundEffectAdapter;

class SoundEffectClickListener implements SoundEffectAdapter.ActionListener {

    /**
     * The fragment whose list, adapter and view models every action reads.
     */
    final SoundEffectItemFragment fragment;

    public SoundEffectClickListener(SoundEffectItemFragment soundEffectItemFragment) {
        this.fragment = soundEffectItemFragment;
    }

    @Override
    public void onItemClick(int position, int dataPosition) {
        // dataPosition indexes the fragment's contents list; the adapter position is not used
        // here.
        MaterialsCutContent materialsCutContent = (MaterialsCutContent) SoundEffectItemFragment.getContents(fragment).get(dataPosition);
        SoundEffectItemFragment.getMaterialsViewModel(fragment).applyMaterial(materialsCutContent);
        SoundEffectItemFragment.bridgeReportEvent(fragment, materialsCutContent);
    }

    @Override
    public void onItemSelect(int position, int dataPosition) {
        int oldSelect = SoundEffectItemFragment.getAdapter(fragment).getSelectPosition();
        // Example: with row 2 selected, tapping row 5 selects 5, redraws rows 2 and 5 and starts a
        // preview; tapping 5 again falls through to toggle playback.
        if (oldSelect != position) {
            SoundEffectItemFragment.getAdapter(fragment).setSelectPosition(position);
            // -1 means nothing was selected, so there is no old row to redraw.
            if (oldSelect != -1) {
                SoundEffectItemFragment.getAdapter(fragment).notifyItemChanged(oldSelect);
            }
            SoundEffectItemFragment.getAdapter(fragment).notifyItemChanged(position);
            SoundEffectItemFragment.bridgeUpdateItem(fragment, dataPosition, (MaterialsCutContent) SoundEffectItemFragment.getContents(fragment).get(dataPosition));
            return;
        }
        SoundEffectItemFragment.bridgeTogglePlayback(fragment, position);
    }

    @Override
    public void onItemDownload(int position, int dataPosition) {
        // The old selection is read before the tapped row becomes selected, and it is passed on
        // with the download.
        int lastPosition = SoundEffectItemFragment.getAdapter(fragment).getSelectPosition();
        SoundEffectItemFragment.getAdapter(fragment).setSelectPosition(position);
        MaterialsCutContent cutContent = (MaterialsCutContent) SoundEffectItemFragment.getContents(fragment).get(dataPosition);
        if (TextUtils.isEmpty(cutContent.getDownloadUrl())) {
            // No download URL yet: request it first, the callback then starts the download
            MaterialsDownLoadEvent materialsDownLoadEvent = new MaterialsDownLoadEvent();
            materialsDownLoadEvent.setMaterialsId(cutContent.getContentId());
            materialsDownLoadEvent.setMaterialType("sound_effect");
            MaterialsCloudDataManager.setUI(true);
            MaterialsCloudDataManager.getDownLoadUrlById(materialsDownLoadEvent, new SoundEffectDownloadUrlCallback(this, cutContent, lastPosition, position));
            return;
        }
        // The item is marked as downloading in the adapter before the view model starts the fetch.
        SoundEffectItemFragment.getAdapter(fragment).addDownloading(cutContent);
        SoundEffectItemFragment.getSoundEffectViewModel(fragment).downloadMaterial(lastPosition, position, cutContent);
    }
}

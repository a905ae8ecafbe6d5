/*
 * Starts downloading one track when a music list row's download button is clicked. Without storage
 * permission, the storage permission dialog opens instead. While the adapter's stopped flag is
 * set, a click only shows a toast. Otherwise the row's progress views are handed to the adapter,
 * the download runs on a new thread, and a delayed message is posted to the adapter's handler.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.media.MusicInfo;
import com.briretra.audiorecord.mvp.ui.activity.PermissionDialogActivity;
import com.briretra.audiorecord.mvp.ui.adapter.MusicListAdapter;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.permission.PermissionHelper;
import com.briretra.audiorecord.widget.CircleBarView;

public final class MusicDownloadClickListener implements View.OnClickListener {
    public final MusicInfo music;
    public final BaseViewHolder holder;
    public final MusicListAdapter adapter;

    public MusicDownloadClickListener(MusicListAdapter musicListAdapter, MusicInfo musicInfo, BaseViewHolder baseViewHolder) {
        this.music = musicInfo;
        this.holder = baseViewHolder;
        this.adapter = musicListAdapter;
    }

    @Override
    public void onClick(View view) {
        MusicListAdapter musicListAdapter = adapter;

        if (PermissionHelper.isHasStoragePer(view.getContext())) {

            // Permission is checked before the stopped flag, so without permission the dialog
            // opens even while the flag is set.
            if (musicListAdapter.stopped) {
                ToastUtil.s(view.getContext().getString(R.string.toast_cannot_click_downloading));
                return;
            }

            music.setDownloading(true);
            // The adapter keeps a single set of progress views. Pointing them at this holder's
            // views makes later progress updates draw in the clicked row.
            musicListAdapter.downloadLayout = (RelativeLayout) this.holder.getView(R.id.item_download_bar_layout);
            musicListAdapter.circleBarView = (CircleBarView) this.holder.getView(R.id.item_download_bar);
            musicListAdapter.progressText = (TextView) this.holder.getView(R.id.item_download_text);
            musicListAdapter.statusText = (TextView) this.holder.getView(R.id.item_use);
            ((ImageView) this.holder.getView(R.id.item_download_view)).setVisibility(View.GONE);
            musicListAdapter.circleBarView.setTextView(musicListAdapter.progressText);
            // release runs before playingInfo is replaced, so it acts on whatever track the
            // adapter held before this one.
            musicListAdapter.release();
            musicListAdapter.playingInfo = music;

            // The file is named after the track id, so id 42 is saved as "42.mp3". musicUrl joins
            // the download dir and that name as plain strings.
            String fileName = music.getMusic_id() + ".mp3";
            musicListAdapter.downloadHandler = new DownloadRequest(
                    fileName,
                    AudioPathUtils.getDownloadDir(),
                    music.getMusic_url());

            musicListAdapter.musicUrl = AudioPathUtils.getDownloadDir() + fileName;
            musicListAdapter.downloadLayout.setVisibility(View.VISIBLE);
            musicListAdapter.circleBarView.setMaxNum(100.0F);

            musicListAdapter.playTask = new DownloadRunnable(
                    musicListAdapter.downloadHandler);
            new Thread(musicListAdapter.playTask).start();
            musicListAdapter.handler.sendEmptyMessageDelayed(3, 200L);
            return;
        }

        PermissionDialogActivity.start(
                view.getContext(),
                view.getContext().getString(R.string.per_title_storage),
                view.getContext().getString(R.string.per_title_storage_toast),
                3);
    }
}

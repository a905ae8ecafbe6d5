/*
 * Shows one column of sound-effect materials in a vertical list, loads it page by page through a
 * search view model, downloads items on request and previews downloaded ones with a single
 * MediaPlayer. initViews needs the views found by bindViews and creates the view models, adapter
 * and player that initData and setListeners then use. The contents list is the same instance given
 * to the adapter, so each change to it is followed by an adapter notify call. Page results, errors
 * and download progress come back through observers and enter the fragment through the static
 * bridge methods, which also give other classes in the package access to private state. pageIndex,
 * playingIndex and paused are shared by loading and playback: page 0 means a fresh list, and
 * paused blocks any start of playback.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.common.network.http.ability.util.network.NetworkStartup;
import com.huawei.hms.audioeditor.sdk.hianalytics.impl.HianalyticsEventMaterial;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventMaterialInfo;
import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsDownLoadUrlResp;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder;
import com.huawei.hms.audioeditor.ui.common.bean.DownloadProgressEvent;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;
import com.huawei.hms.audioeditor.ui.common.utils.CustomToast;
import com.huawei.hms.audioeditor.ui.common.utils.DensityUtil;
import com.huawei.hms.audioeditor.ui.common.widget.DividerDecoration;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.SoundEffectAdapter;
import com.huawei.hms.audioeditor.ui.p.LogMessageBuilder;
import com.huawei.hms.audioeditor.ui.viewmodel.ParentPanelViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.SearchViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.MiscHelpers;
import unnamed.MultiTypeHandler;
import unnamed.SoundEffectObserver;

public class SoundEffectItemFragment extends BaseFragment implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    private ConstraintLayout loadingLayout;
    private LoadingIndicatorView loadingIndicator;
    private RecyclerView recyclerView;
    private TextView errorText;
    private ImageView errorImage;
    private RelativeLayout errorLayout;
    /**
     * The column whose materials are listed; filled from the arguments in initViews and replaced
     * by reloadColumn.
     */
    private MaterialsCutContent column = new MaterialsCutContent();
    private ParentPanelViewModel materialsViewModel;
    private SoundEffectAdapter adapter;
    private SearchViewModel soundEffectViewModel;
    private MediaPlayer mediaPlayer;
    /**
     * Index last passed to playContent, or -1 when nothing is prepared; a repeat call with the
     * same index toggles instead of reloading.
     */
    private int playingIndex = -1;
    /**
     * Shared with the adapter, which was built on this same list.
     */
    private List<MaterialsCutContent> contents;
    private boolean networkError = false;
    /**
     * Page to request next; 0 makes appendContents and showLoadError treat a result as the first
     * page.
     */
    private int pageIndex = 0;
    /**
     * Set on pause and when the panel is hidden; while true, onPrepared and togglePlayback do not
     * start the player.
     */
    private boolean paused = false;
    private boolean dataLoading = false;
    /**
     * Set by other classes through setLoadPending and cleared here on pause and destroy.
     */
    private boolean loadPending;
    private SoundEffectNetworkListener networkChangeListener;

    public static void bridgeDownloadUpdate(SoundEffectItemFragment fragment, DownloadProgressEvent event) {
        fragment.onDownloadUpdate(event);
    }

    public static void bridgeSetLoading(SoundEffectItemFragment fragment, Boolean loading) {
        fragment.onVisibilityChanged(loading);
    }

    public static void bridgeSetNetworkError(SoundEffectItemFragment fragment, Boolean error) {
        fragment.setNetworkError(error);
    }

    public static void bridgeShowLoadError(SoundEffectItemFragment fragment, String ex) {
        fragment.showLoadError(ex);
    }

    public static void bridgeAppendContents(SoundEffectItemFragment fragment, List contents) {
        fragment.appendContents(contents);
    }

    public static void bridgeShowEmptyMessage(SoundEffectItemFragment fragment, String message) {
        fragment.showEmptyMessage(message);
    }

    public static void bridgeDownloadFailed(SoundEffectItemFragment fragment, DownloadProgressEvent event) {
        fragment.onDownloadFailed(event);
    }

    public static void bridgeUpdateNetworkError(SoundEffectItemFragment fragment, Boolean error) {
        fragment.updateNetworkError(error);
    }

    public static void bridgeDownloadSuccess(SoundEffectItemFragment fragment, DownloadProgressEvent event) {
        fragment.showProgress(event);
    }

    public static ParentPanelViewModel getMaterialsViewModel(SoundEffectItemFragment fragment) {
        return fragment.materialsViewModel;
    }

    public static boolean isDataLoading(SoundEffectItemFragment fragment) {
        return fragment.dataLoading;
    }

    /**
     * Returns the current page index and then advances it.
     */
    public static int getAndIncrementPageIndex(SoundEffectItemFragment fragment) {
        // Example: with pageIndex 2 the caller gets 2 and the field is left at 3.
        return fragment.pageIndex++;
    }

    public static MaterialsCutContent getColumn(SoundEffectItemFragment fragment) {
        return fragment.column;
    }

    public static boolean isNetworkError(SoundEffectItemFragment fragment) {
        return fragment.networkError;
    }

    public static boolean isLoadPending(SoundEffectItemFragment fragment) {
        return fragment.loadPending;
    }

    public static SearchViewModel getSoundEffectViewModel(SoundEffectItemFragment fragment) {
        return fragment.soundEffectViewModel;
    }

    public static int getPageIndex(SoundEffectItemFragment fragment) {
        return fragment.pageIndex;
    }

    public static FragmentActivity getAttachedActivity(SoundEffectItemFragment fragment) {
        return fragment.activity;
    }

    /**
     * Returns the value it stores, so a caller can set and test the flag in one expression.
     */
    public static boolean setLoadPending(SoundEffectItemFragment fragment, boolean loadPending) {
        fragment.loadPending = loadPending;
        return loadPending;
    }

    public static SoundEffectAdapter getAdapter(SoundEffectItemFragment fragment) {
        return fragment.adapter;
    }

    public static FragmentActivity getHostActivity(SoundEffectItemFragment fragment) {
        return fragment.activity;
    }

    public static void bridgeApplyDownloadUrl(SoundEffectItemFragment fragment, MaterialsDownLoadUrlResp resp,
            MaterialsCutContent content, int pos, int dataPos) {
        fragment.applyDownloadUrl(resp, content, pos, dataPos);
    }

    public static void bridgeReportEvent(SoundEffectItemFragment fragment, MaterialsCutContent content) {
        fragment.reportMaterialEvent(content);
    }

    /**
     * Returns the stored value, like setLoadPending.
     */
    public static boolean setDataLoading(SoundEffectItemFragment fragment, boolean dataLoading) {
        fragment.dataLoading = dataLoading;
        return dataLoading;
    }

    public static void bridgeUpdateItem(SoundEffectItemFragment fragment, int position, MaterialsCutContent content) {
        fragment.playContent(position, content);
    }

    public static void bridgeTogglePlayback(SoundEffectItemFragment fragment, int position) {
        fragment.togglePlayback(position);
    }

    public static FragmentActivity getOwnerActivity(SoundEffectItemFragment fragment) {
        return fragment.activity;
    }

    public static List getContents(SoundEffectItemFragment fragment) {
        return fragment.contents;
    }

    private void showProgress(DownloadProgressEvent event) {
        SmartLog.i("SoundEffectItemFragment", "progress:" + event.getProgress());
        int position = event.getPosition();
        // The content-id check makes sure the row at dataPosition still holds the item the event
        // is about, since the list may have been cleared or reloaded during the download.
        if (position >= 0 && event.getDataPosition() < contents.size() && event.getContentId().equals(contents.get(event.getDataPosition()).getContentId())) {
            // Returns null for rows not on screen, and then nothing is drawn; the adapter rebinds
            // those rows later.
            RViewHolder viewHolder = (RViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder != null) {
                ProgressBar progressBar = viewHolder.itemView.findViewById(R.id.progress_bar);
                TextView progressValueTv = viewHolder.itemView.findViewById(R.id.progress_value_text);
                ProgressBar progressCicle = viewHolder.itemView.findViewById(R.id.progress_bar_cycle);
                // Example: 0 shows the bar and text, 100 hides both, and 45 hides the spinner,
                // sets the bar to 45 and shows "45%".
                if (event.getProgress() == 0) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressValueTv.setVisibility(View.VISIBLE);
                } else if (event.getProgress() == 100) {
                    progressValueTv.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressCicle.setVisibility(View.GONE);
                    progressValueTv.setVisibility(View.VISIBLE);
                    progressBar.setProgress(event.getProgress());
                    progressValueTv.setText(event.getProgress() + "%");
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 下载音效文件更新ui
     */
    private void onDownloadUpdate(DownloadProgressEvent event) {
        // The item leaves the downloading set even when the guard below finds that the list has
        // changed.
        adapter.removeDownloading(event.getContentId());
        int position = event.getPosition();
        if (position >= 0 && event.getDataPosition() < contents.size() && event.getContentId().equals(contents.get(event.getDataPosition()).getContentId())) {
            // The downloaded content replaces the listed item, so it now carries its local file
            // path for playback.
            contents.set(event.getDataPosition(), event.getContent());
            adapter.notifyDataSetChanged();
            // When paused, the download only updates the list; otherwise the preview starts only
            // if the finished row is still the selected one.
            if (paused) {
                pausePlayback();
            } else if (position == adapter.getSelectPosition()) {
                playContent(event.getDataPosition(), event.getContent());
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Playback ended, so the selection and playing marker are cleared, and playingIndex is
        // reset so that the next tap prepares the file again.
        int oldPlayingIndex = adapter.getSelectPosition();
        adapter.setSelectPosition(-1);
        adapter.setPlayingPosition(-1);
        adapter.notifyItemChanged(oldPlayingIndex);
        playingIndex = -1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loadPending = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the listener keeps the network-change callbacks from reaching a fragment
        // without views.
        if (networkChangeListener != null) {
            NetworkStartup.removeNetworkChangeListener(networkChangeListener);
            networkChangeListener = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            // Set to null so later pause or toggle calls skip the player; initViews creates a new
            // one if the view is rebuilt.
            mediaPlayer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            // Clears the playing marker in the adapter for the paused item.
            setPlayingState(playingIndex, false);
        }
        paused = true;
        loadPending = false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // prepareAsync in playContent ends here; if the fragment was paused in the meantime, the
        // prepared file is not started.
        if (mediaPlayer != null && !paused) {
            mediaPlayer.start();
            setPlayingState(playingIndex, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void setListeners() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingIndicator.show();
        // The first page is requested before the observers below are registered.
        soundEffectViewModel.loadMaterials(column, pageIndex);
        // Each observer is built with its own integer code; the same class is used in initData.
        soundEffectViewModel.getDownloadSuccessData().observe(this, new SoundEffectObserver(this, 4));
        soundEffectViewModel.getDownloadFailData().observe(this, new SoundEffectObserver(this, 5));
        materialsViewModel.getPanelVisible().observe(this, new SoundEffectObserver(this, 6));
        soundEffectViewModel.getDownloadProgressData().observe(this, new SoundEffectObserver(this, 7));
        soundEffectViewModel.getNetworkErrorData().observe(this, new SoundEffectObserver(this, 8));
        errorLayout.setOnClickListener(new OnClickRepeatedListener(this::onRetryClick));
        networkChangeListener = new SoundEffectNetworkListener(this);
        NetworkStartup.addNetworkChangeListener(networkChangeListener);
    }

    @Override
    public void initData() {
        recyclerView.addOnScrollListener(new completeButton(this));
        adapter.setActionListener(new SoundEffectClickListener(this));
        // Page, error, empty and network-error results of loadMaterials are observed here.
        soundEffectViewModel.getPageData().observe(this, new SoundEffectObserver(this, 0));
        soundEffectViewModel.getErrorData().observe(this, new SoundEffectObserver(this, 1));
        soundEffectViewModel.getEmptyData().observe(this, new SoundEffectObserver(this, 2));
        soundEffectViewModel.getNetworkErrorData().observe(this, new SoundEffectObserver(this, 3));
    }

    @Override
    public void initViews() {
        // Reads back the argument keys written by newInstance.
        MultiTypeHandler handler = new MultiTypeHandler(getArguments());
        column.setContentId(handler.getString("columnId"));
        column.setLocalPath(handler.getString("columnPath"));
        column.setType(handler.getColumnType());
        column.setContentName(handler.getString("columnName"));
        column.setMaterialMenuId(handler.getString("materialMenuId"));
        // Scoped to the parent fragment, so this view model is shared with the parent panel; the
        // search view model below belongs to this page.
        materialsViewModel = new ViewModelProvider(requireParentFragment(), viewModelFactory).get(ParentPanelViewModel.class);
        soundEffectViewModel = new ViewModelProvider(this, viewModelFactory).get(SearchViewModel.class);
        contents = new ArrayList<>();
        adapter = new SoundEffectAdapter(getContext(), contents, R.layout.audio_adapter_sound_effect_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerDecoration(getContext(),
            LinearLayoutManager.VERTICAL, DensityUtil.dp2px(getContext(), 16.0F),
            ContextCompat.getColor(getContext(), R.color.color_20)));
        // With no item animator, the frequent notifyItemChanged calls for selection and progress
        // redraw rows without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        // One player serves every preview; this fragment gets its prepared and completion
        // callbacks.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
        }
    }

    public void pausePlayback() {
        // The marker is cleared only for an index inside the list; the player is paused only if it
        // is playing.
        if (playingIndex >= 0 && playingIndex < contents.size()) {
            setPlayingState(playingIndex, false);
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void reloadColumn(MaterialsCutContent column) {
        // No loading layout means the views are not bound yet, so the call is ignored.
        if (loadingLayout == null) {
            return;
        }
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        loadingIndicator.show();
        // Resetting to page 0 makes the coming result replace the list rather than add to it, and
        // the old playing index no longer points at a valid item.
        pageIndex = 0;
        playingIndex = -1;
        contents.clear();
        adapter.notifyDataSetChanged();
        this.column = column;
        soundEffectViewModel.loadMaterials(column, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.audio_fragment_add_sound_effect_page;
    }

    private void showLoadError(String ex) {
        // Only a failure on the first page changes the screen; failures on later pages show
        // nothing.
        if (pageIndex == 0) {
            loadingLayout.setVisibility(View.GONE);
            loadingIndicator.hide();
            // The "sound_section" menu shows the no-result panel and empties the list; other menus
            // show the error text in a toast.
            if ("sound_section".equals(column.getMaterialMenuId())) {
                errorLayout.setVisibility(View.VISIBLE);
                errorText.setText(R.string.filter_no_result);
                errorImage.setImageDrawable(getResources().getDrawable(R.drawable.search_no_result));
                contents.clear();
                adapter.notifyDataSetChanged();
            } else {
                CustomToast.makeText(activity, ex, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void setNetworkError(Boolean error) {
        networkError = error;
    }

    private void onRetryClick(View view) {
        String filter_no_result = getResources().getString(R.string.filter_no_result);
        String enter_text = errorText.getText().toString();
        // When the error panel shows the no-result text, a tap does nothing; otherwise the current
        // page is requested again.
        if (filter_no_result.equals(enter_text)) {
            return;
        }
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        soundEffectViewModel.loadMaterials(column, pageIndex);
    }

    private void onDownloadFailed(DownloadProgressEvent event) {
        adapter.removeDownloading(event.getContentId());
        int position = event.getPosition();
        // Despite its name, progress holds the event's data position.
        int progress = event.getDataPosition();
        if (position >= 0 && progress < contents.size() && event.getContentId().equals(contents.get(progress).getContentId())) {
            MaterialsCutContent content = event.getContent();
            // The failed item gets status 0 and is written back, and only its row is redrawn.
            content.setStatus(0);
            contents.set(progress, content);
            adapter.notifyItemChanged(position);
        }
        // The toast depends on whether a network connection is present at the moment of failure.
        if (!NetworkStartup.isNetworkConn()) {
            CustomToast.makeText(activity, getString(R.string.text_to_audio_error_2),
                Toast.LENGTH_SHORT).show();
        } else {
            CustomToast.makeText(activity, getString(R.string.text_to_audio_error_8),
                Toast.LENGTH_SHORT).show();
        }
    }

    private void updateNetworkError(Boolean error) {
        networkError = error;
    }

    private void reportMaterialEvent(MaterialsCutContent content) {
        EventMaterialInfo info = new EventMaterialInfo();
        long time = System.currentTimeMillis();
        info.setTimeStamp(time);
        info.setStartTime(time);
        info.setColumnId(column.getContentId());
        // Reported with action type 2 and result "0"; start and end come from two clock reads, so
        // the end time is never earlier than the start.
        info.setActionType(2);
        info.setMaterialId(content.getContentId());
        info.setMaterialDuration(content.getMaterialDuration());
        info.setResultDetail("0");
        info.setEndTime(System.currentTimeMillis());
        info.setMaterialType("sound_effect");
        info.setInterfaceType("base");
        HianalyticsEventMaterial.postEvent(info, true);
    }

    private void onVisibilityChanged(Boolean visible) {
        // Hiding the panel sets paused; pausePlayback runs either way, and it pauses only when
        // something is playing.
        this.paused = !visible;
        pausePlayback();
    }

    public static SoundEffectItemFragment newInstance(MaterialsCutContent column) {
        Bundle args = new Bundle();
        // These keys must match the ones initViews reads back.
        args.putString("columnId", column.getContentId());
        args.putString("columnPath", column.getLocalPath());
        args.putInt("columnType", column.getType());
        args.putString("columnName", column.getContentName());
        args.putString("materialMenuId", column.getMaterialMenuId());
        SoundEffectItemFragment fragment = new SoundEffectItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void bindViews(View view) {
        loadingLayout = view.findViewById(R.id.loading_layout);
        loadingIndicator = view.findViewById(R.id.indicator);
        errorText = view.findViewById(R.id.error_text);
        errorImage = view.findViewById(R.id.error_image);
        errorLayout = view.findViewById(R.id.error_layout);
        recyclerView = view.findViewById(R.id.pager_recycler_view);
    }

    private void appendContents(List materialsCutContents) {
        // A first-page result clears the list and pauses any preview before the new items are
        // added.
        if (pageIndex == 0) {
            loadingLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            loadingIndicator.hide();
            contents.clear();
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                setPlayingState(playingIndex, false);
            }
        }
        // If every incoming item is already in the list, nothing is added; an empty result always
        // ends in this branch. If any item is new, the whole batch is appended.
        if (!contents.containsAll(materialsCutContents)) {
            SmartLog.i("SoundEffectItemFragment", "materialsCutContents is not exist.");
            contents.addAll(materialsCutContents);
            adapter.notifyDataSetChanged();
        } else {
            SmartLog.i("SoundEffectItemFragment", "materialsCutContents is exist.");
        }
    }

    private void showEmptyMessage(String message) {
        // The message is shown only when it is not empty and the list has no items.
        if (!TextUtils.isEmpty(message) && contents.size() == 0) {
            errorText.setText(message);
            errorLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    private void applyDownloadUrl(MaterialsDownLoadUrlResp materialsDownLoadUrlResp, MaterialsCutContent cutContent, int pos, int dataPos) {
        // Reached after the URL request made by the click listener; after the URL is set, the
        // steps are the same as a direct download.
        cutContent.setDownloadUrl(materialsDownLoadUrlResp.getDownloadUrl());
        adapter.addDownloading(cutContent);
        soundEffectViewModel.downloadMaterial(pos, dataPos, cutContent);
    }

    private void playContent(int position, MaterialsCutContent cutContent) {
        // A new index resets the player and loads the item's local file; prepareAsync returns at
        // once and onPrepared starts playback.
        if (playingIndex != position) {
            String url = cutContent.getLocalPath();
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(url);
                    mediaPlayer.prepareAsync();
                }
            } catch (RuntimeException e) {
                SmartLog.e("SoundEffectItemFragment", "prepare fail RuntimeException");
            } catch (Exception e) {
                MiscHelpers.logExceptionTag(e, LogMessageBuilder.create("prepare fail Exception"), "SoundEffectItemFragment");
            }
            // Set even when preparation threw, so the next call for the same index toggles rather
            // than retries.
            playingIndex = position;
        } else {
            togglePlayback(position);
        }
    }

    private void togglePlayback(int position) {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                setPlayingState(position, false);
            } else if (!paused) {
                mediaPlayer.start();
                setPlayingState(position, true);
            }
        }
    }

    private void setPlayingState(int position, boolean playingState) {
        if (position >= 0 && position < contents.size()) {
            // Only an index inside the list is shown as playing; an index out of range clears the
            // marker.
            adapter.setPlayingPosition(playingState ? position : -1);
        } else {
            adapter.setPlayingPosition(-1);
        }
    }
}

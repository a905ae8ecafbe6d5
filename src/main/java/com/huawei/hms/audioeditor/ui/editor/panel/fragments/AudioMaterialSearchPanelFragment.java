/*
 * Lets the user search the sound-effect material catalogue, page through results in a list,
 * preview a result with one shared MediaPlayer, and add a chosen item as a track. onCreateView
 * runs bindViews, initViews, setListeners and initData in that order, so views exist before the
 * view models and adapter are built, and those exist before observers and click listeners attach.
 * Search results, load state, download progress and use or edit events arrive from SearchViewModel
 * and ParentPanelViewModel through SearchPanelObserver instances and are applied by private
 * methods reached through the public static handle methods. The adapter reads the same
 * contentList, so a change to it shows only after a notify call. pageIndex, isSearching and
 * loadFinished gate paging, while playingPosition and isPaused govern preview playback.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.common.network.NetworkUtil;
import com.huawei.hms.audioeditor.common.network.http.ability.util.network.NetworkStartup;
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
import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.audioeditor.ui.common.widget.ListDividerDecoration;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.SoundEffectAdapter;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.LogMessageBuilder;
import com.huawei.hms.audioeditor.ui.viewmodel.ParentPanelViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.SearchViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ArgDispatchRunnable;
import unnamed.MiscHelpers;
import unnamed.MultiTypeHandler;
import unnamed.SearchPanelObserver;

public class AudioMaterialSearchPanelFragment extends BaseFragment implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    private static final String TAG = "SoundEffectItemFragment";

    /**
     * One player reused for every preview. It is created in initViews only when absent and
     * released and nulled in onDestroyView, so the methods that use it check it for null first.
     */
    private MediaPlayer mediaPlayer;

    private ImageView closeButton;
    private ImageView clearButton;
    private RecyclerView recyclerView;
    /**
     * Built in initViews and handed to the adapter, then mutated in place by search, clear and
     * download handlers.
     */
    private List<MaterialsCutContent> contentList;
    private ConstraintLayout loadingLayout;
    private LoadingIndicatorView loadingIndicator;
    private RelativeLayout errorLayout;
    private SoundEffectAdapter soundEffectAdapter;
    /**
     * Holds the column fields taken from the arguments plus the latest keyword, and is exposed
     * through getSearchParams; searchMaterials sends a separate fresh object for the first page.
     */
    private MaterialsCutContent searchParams = new MaterialsCutContent();
    private ParentPanelViewModel parentViewModel;
    private SearchViewModel searchViewModel;
    private EditorViewModel activityViewModel;
    private boolean loadFinished = false;
    /**
     * Zero means the next results or empty-state event belongs to a fresh search, so the list is
     * cleared and the loading view hidden; incrementPageIndex advances it.
     */
    private int pageIndex = 0;
    /**
     * Data position whose source the player last loaded, or -1 after completion; playPreview
     * compares a tapped position against it to choose between loading a new source and toggling
     * pause.
     */
    private int playingPosition = -1;
    private TextView searchButton;
    private EditText searchEditText;
    /**
     * Cleared whenever the fragment pauses or is destroyed; otherwise changed only through
     * setPlaybackPending.
     */
    private boolean playbackPending;
    private boolean isSearching = false;
    /**
     * Set by onPause, onHiddenChanged and a false playback state, and cleared by onResume and on
     * showing; while set, onPrepared and playPreview do not start the player.
     */
    private boolean isPaused = false;
    private NetworkChangeListener networkChangeListener;

    // Entry points used by the observer, listener and runnable classes of this panel.
    public static void handleDownloadProgress(AudioMaterialSearchPanelFragment fragment, DownloadProgressEvent event) {
        fragment.updateDownloadProgress(event);
    }

    public static void handleDownloadFailed(AudioMaterialSearchPanelFragment fragment, DownloadProgressEvent event) {
        fragment.onDownloadFailed(event);
    }

    public static void handleSearchResults(AudioMaterialSearchPanelFragment fragment, List list) {
        fragment.addSearchResults(list);
    }

    public static void handleLoadFinished(AudioMaterialSearchPanelFragment fragment, Boolean finished) {
        fragment.onLoadFinishedChanged(finished);
    }

    public static void handleEmptyState(AudioMaterialSearchPanelFragment fragment, String message) {
        fragment.showEmptyState(message);
    }

    public static void handleDownloadSuccess(AudioMaterialSearchPanelFragment fragment, DownloadProgressEvent event) {
        fragment.onDownloadSuccess(event);
    }

    public static void handleUseMaterial(AudioMaterialSearchPanelFragment fragment, MaterialsCutContent content) {
        fragment.useMaterial(content);
    }

    public static void handlePlaybackState(AudioMaterialSearchPanelFragment fragment, Boolean stateBinding) {
        fragment.updatePlaybackState(stateBinding);
    }

    public static void handleEditMenu(AudioMaterialSearchPanelFragment fragment, MaterialsCutContent content) {
        fragment.openEditMenu(content);
    }

    public static void handleLoadState(AudioMaterialSearchPanelFragment fragment, Boolean finished) {
        fragment.onLoadStateChanged(finished);
    }

    /**
     * Returns the activity field inherited from BaseFragment; hostActivityOf and
     * attachedActivityOf below return the same field.
     */
    public static FragmentActivity activityOf(AudioMaterialSearchPanelFragment fragment) {
        return fragment.activity;
    }

    public static FragmentActivity hostActivityOf(AudioMaterialSearchPanelFragment fragment) {
        return fragment.activity;
    }

    public static FragmentActivity attachedActivityOf(AudioMaterialSearchPanelFragment fragment) {
        return fragment.activity;
    }

    public static EditText getSearchEditText(AudioMaterialSearchPanelFragment fragment) {
        return fragment.searchEditText;
    }

    public static boolean isSearching(AudioMaterialSearchPanelFragment fragment) {
        return fragment.isSearching;
    }

    /**
     * Returns the stored value so a caller can set and test the flag in one expression.
     */
    public static boolean setSearching(AudioMaterialSearchPanelFragment fragment, boolean searching) {
        fragment.isSearching = searching;
        return searching;
    }

    /**
     * Returns the current page index and then advances it.
     */
    public static int incrementPageIndex(AudioMaterialSearchPanelFragment fragment) {
        // Post-increment: with pageIndex at 2 the caller gets 2 and pageIndex becomes 3.
        return fragment.pageIndex++;
    }

    public static int getPageIndex(AudioMaterialSearchPanelFragment fragment) {
        return fragment.pageIndex;
    }

    public static MaterialsCutContent getSearchParams(AudioMaterialSearchPanelFragment fragment) {
        return fragment.searchParams;
    }

    public static SearchViewModel getSearchViewModel(AudioMaterialSearchPanelFragment fragment) {
        return fragment.searchViewModel;
    }

    public static ParentPanelViewModel getParentViewModel(AudioMaterialSearchPanelFragment fragment) {
        return fragment.parentViewModel;
    }

    public static boolean isLoadFinished(AudioMaterialSearchPanelFragment fragment) {
        return fragment.loadFinished;
    }

    public static boolean isPlaybackPending(AudioMaterialSearchPanelFragment fragment) {
        return fragment.playbackPending;
    }

    public static boolean setPlaybackPending(AudioMaterialSearchPanelFragment fragment, boolean pending) {
        fragment.playbackPending = pending;
        return pending;
    }

    public static SoundEffectAdapter getSoundEffectAdapter(AudioMaterialSearchPanelFragment fragment) {
        return fragment.soundEffectAdapter;
    }

    public static MediaPlayer getMediaPlayer(AudioMaterialSearchPanelFragment fragment) {
        return fragment.mediaPlayer;
    }

    public static boolean isPaused(AudioMaterialSearchPanelFragment fragment) {
        return fragment.isPaused;
    }

    public static List getContentList(AudioMaterialSearchPanelFragment fragment) {
        return fragment.contentList;
    }

    public static void showPlayingIndicator(AudioMaterialSearchPanelFragment fragment, int position, boolean playing) {
        fragment.updatePlayingIndicator(position, playing);
    }

    public static void onDownloadUrlReceived(AudioMaterialSearchPanelFragment fragment, MaterialsDownLoadUrlResp resp,
            MaterialsCutContent content, int posGlobal, int pos) {
        fragment.applyDownloadedMaterial(resp, content, posGlobal, pos);
    }

    public static void startPreview(AudioMaterialSearchPanelFragment fragment, int position, MaterialsCutContent content) {
        fragment.playPreview(position, content);
    }

    private void updateDownloadProgress(DownloadProgressEvent event) {
        SmartLog.i(TAG, LogMessageBuilder.newBuilder("progress:").append(event.getProgress()).toString());
        int position = event.getPosition();
        // The event applies only while the list still holds the same content id at its data
        // position, so an event arriving after a new search or clear leaves the rows alone.
        if (position >= 0 && event.getDataPosition() < contentList.size()
                && event.getContentId().equals(contentList.get(event.getDataPosition()).getContentId())) {
            // Returns null when the row is not laid out, for example scrolled off screen, and the
            // update is then skipped.
            RecyclerView.ViewHolder holder = (RViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                ProgressBar progressBar = holder.itemView.findViewById(R.id.progress_bar);
                ProgressBar cycleProgressBar = holder.itemView.findViewById(R.id.progress_bar_cycle);
                TextView progressText = holder.itemView.findViewById(R.id.progress_value_text);
                // At progress 0 the bar and label are only made visible, and the circular spinner
                // is left as it is.
                if (event.getProgress() == 0) {
                    progressText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    return;
                }
                if (event.getProgress() == 100) {
                    progressBar.setVisibility(View.GONE);
                    progressText.setVisibility(View.GONE);
                    return;
                }
                // For a value between the two ends, say 42, the spinner is hidden, the bar is set
                // to 42 and the label reads 42%.
                cycleProgressBar.setVisibility(View.GONE);
                progressBar.setProgress(event.getProgress());
                progressText.setText(event.getProgress() + "%");
                progressBar.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onDownloadSuccess(DownloadProgressEvent event) {
        // Called before the match check, so it runs even for an event that no longer matches a
        // listed item.
        soundEffectAdapter.removeDownloading(event.getContentId());
        int position = event.getPosition();
        if (position >= 0 && event.getDataPosition() < contentList.size()
                && event.getContentId().equals(contentList.get(event.getDataPosition()).getContentId())) {
            // The event's content replaces the listed item, and a full refresh redraws every row
            // with it.
            contentList.set(event.getDataPosition(), event.getContent());
            soundEffectAdapter.notifyDataSetChanged();
            // While paused, the indicator is cleared and the player paused; otherwise the preview
            // starts by itself when the downloaded row is the one the adapter marks as playing.
            if (isPaused) {
                pausePlayback();
                return;
            }
            if (position == soundEffectAdapter.getPlayingPosition()) {
                playPreview(event.getDataPosition(), event.getContent());
            }
        }
    }

    /**
     * Resets the matching item's status to 0 and redraws that row, then shows a toast in either
     * case: the no-network text when NetworkStartup reports no connection, else the general
     * failure text.
     */
    private void onDownloadFailed(DownloadProgressEvent event) {
        soundEffectAdapter.removeDownloading(event.getContentId());
        int position = event.getPosition();
        int dataPosition = event.getDataPosition();
        if (position >= 0 && dataPosition < contentList.size()
                && event.getContentId().equals(contentList.get(dataPosition).getContentId())) {
            MaterialsCutContent content = event.getContent();
            content.setStatus(0);
            contentList.set(dataPosition, content);
            soundEffectAdapter.notifyItemChanged(position);
        }
        boolean networkConnected = NetworkStartup.isNetworkConn();
        FragmentActivity hostActivity = activity;
        if (!networkConnected) {
            CustomToast.makeText(hostActivity, getString(R.string.text_to_audio_error_2), Toast.LENGTH_SHORT).show();
            return;
        }
        CustomToast.makeText(hostActivity, getString(R.string.text_to_audio_error_8), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void initData() {
        closeButton.setOnClickListener(new OnClickRepeatedListener(this::onBackToMaterialPanel));
        clearButton.setOnClickListener(new OnClickRepeatedListener(this::onClearClicked));
        searchButton.setOnClickListener(new OnClickRepeatedListener(this::onSearchClicked));

        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));

        recyclerView.addOnScrollListener(new AudioMaterialScrollListener(this));
        soundEffectAdapter.setOnItemClickListener(new MaterialSearchItemListener(this));

        // Each observer is given this fragment and an integer code and is bound to the view
        // lifecycle owner, so LiveData stops delivering when the view is destroyed and the next
        // onCreateView registers it again.
        searchViewModel.getSearchResults().observe(getViewLifecycleOwner(), new SearchPanelObserver(this, 2));
        searchViewModel.getLoadFinished().observe(getViewLifecycleOwner(), new SearchPanelObserver(this, 3));
        searchViewModel.getEmptyState().observe(getViewLifecycleOwner(), new SearchPanelObserver(this, 4));
        searchViewModel.getDownloadEvents().observe(getViewLifecycleOwner(), new SearchPanelObserver(this, 5));
        parentViewModel.getUseMaterialEvents().observe(getViewLifecycleOwner(), new SearchPanelObserver(this, 6));
    }

    @Override
    public void initViews() {
        Bundle data = getArguments();
        // Reads the column id, path, type and name from the arguments Bundle; a repeated initViews
        // overwrites the same searchParams fields.
        MultiTypeHandler handler = new MultiTypeHandler(data);

        searchParams.setContentId(handler.getString("columnId"));
        searchParams.setLocalPath(handler.getString("columnPath"));
        searchParams.setType(handler.getColumnType());
        searchParams.setContentName(handler.getString("columnName"));
        searchParams.setMaterialMenuId("sound_section");

        // Three scopes: the parent fragment's model is shared with the enclosing panel, the search
        // model belongs to this fragment, and the editor model to the activity;
        // requireParentFragment throws IllegalStateException when this fragment is not nested in
        // another.
        parentViewModel = new ViewModelProvider(requireParentFragment(), viewModelFactory).get(ParentPanelViewModel.class);
        searchViewModel = new ViewModelProvider(this, viewModelFactory).get(SearchViewModel.class);
        activityViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EditorViewModel.class);

        contentList = new ArrayList<>();
        soundEffectAdapter = new SoundEffectAdapter(getContext(), contentList, R.layout.audio_adapter_sound_effect_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        Context context = getContext();
        recyclerView.addItemDecoration(new ListDividerDecoration(context, RecyclerView.VERTICAL, DensityUtil.dip2px(context, 16f),
            ContextCompat.getColor(context, R.color.color_20)));
        // With no item animator, notifyItemChanged redraws rows for progress and playing state
        // without the default change animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(soundEffectAdapter);
        // onDestroyView releases and nulls the player, so a recreated view gets a fresh one with
        // this fragment as its prepared and completion listener.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();

            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
        }
    }

    /**
     * Starts a fresh search. An empty keyword gets a hint toast and no connection gets the
     * no-network toast; otherwise the loading view appears, paging and the list are reset, and
     * page 0 is requested with an object carrying only the keyword and menu id.
     */
    public void searchMaterials(final String keyWord) {
        if (TextUtils.isEmpty(keyWord)) {
            CustomToast.makeText(activity, activity.getString(R.string.search_hint), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetworkUtil.isNetworkConnected()) {
            CustomToast.makeText(getContext(), getContext().getResources().getString(R.string.text_to_audio_error_2)).show();
            return;
        }
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingIndicator.show();

        // Resetting to 0 makes addSearchResults and showEmptyState treat the next response as a
        // first page.
        pageIndex = 0;
        contentList.clear();
        soundEffectAdapter.notifyDataSetChanged();

        MaterialsCutContent content = new MaterialsCutContent();
        content.setKeyword(keyWord);
        content.setMaterialMenuId("sound_section");
        searchParams.setKeyword(keyWord);
        searchParams.setMaterialMenuId("sound_section");

        searchViewModel.requestSearch(content, 0);
    }

    private void onBackToMaterialPanel(View view) {
        navController.navigate(R.id.audioMaterialPanelFragment);
    }

    public void useMaterial(MaterialsCutContent content) {
        // Passes the item's name and local path to the activity view model.
        activityViewModel.addMaterialTrack(content.getContentName(), content.getLocalPath(), false);
    }

    @Override
    public void setListeners() {
        // Runs before initData inside onCreateView; the network listener registered below is
        // removed in onDestroyView.
        searchViewModel.getLoadPending().observe(getViewLifecycleOwner(), new SearchPanelObserver(this, 7));
        parentViewModel.getEditMenuEvents().observe(getViewLifecycleOwner(), new SearchPanelObserver(this, 8));
        searchViewModel.getErrorMessages().observe(getViewLifecycleOwner(), new SearchPanelObserver(this, 0));
        searchViewModel.getDownloadEvents().observe(getViewLifecycleOwner(), new SearchPanelObserver(this, 1));
        networkChangeListener = new NetworkChangeListener(this);
        NetworkStartup.addNetworkChangeListener(networkChangeListener);
    }

    private void openEditMenu(MaterialsCutContent content) {
        navController.navigate(R.id.audioEditMenuFragment);
        // The ArgDispatchRunnable gets code 4, this fragment and the content, and is posted 100 ms
        // later on the main looper, so it runs on a later pass of the main loop than the navigate
        // call.
        new Handler(Looper.getMainLooper()).postDelayed(new ArgDispatchRunnable(4, this, content), 100L);
    }

    private void showEmptyState(final String message) {
        // Acts only for a first page: the loading view is hidden and the error layout shown when
        // nothing is listed; for later pages the event changes nothing.
        if (pageIndex == 0) {
            loadingLayout.setVisibility(View.GONE);
            loadingIndicator.hide();
            if (contentList.isEmpty()) {
                errorLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onLoadFinishedChanged(Boolean finished) {
        loadFinished = finished;
    }

    private void onLoadStateChanged(Boolean finished) {
        loadFinished = finished;
        // The value is the view model's load-pending state: a page request is in flight until it
        // turns false, so the scroll listener asks for the next page only after that.
        isSearching = finished;
    }

    /**
     * Returns the panel to its pre-search state; searchParams keeps the old keyword.
     */
    private void onClearClicked(View view) {
        pageIndex = 0;
        contentList.clear();
        searchEditText.setText("");
        errorLayout.setVisibility(View.GONE);
        soundEffectAdapter.notifyDataSetChanged();
    }

    private void updatePlaybackState(Boolean stateBinding) {
        // A false value marks the fragment paused. pausePlayback runs in both cases, so a true
        // value also pauses the current preview while allowing later playback.
        isPaused = !stateBinding;
        pausePlayback();
    }

    private void onSearchClicked(View view) {
        searchMaterials(searchEditText.getText().toString());
    }

    private void applyDownloadedMaterial(MaterialsDownLoadUrlResp resp, MaterialsCutContent content, int posGlobal, int pos) {
        // Stores the resolved URL on the item, updates it in the adapter and passes both positions
        // to the view model for saving.
        content.setDownloadUrl(resp.getDownloadUrl());
        soundEffectAdapter.updateContent(content);
        searchViewModel.saveDownloadedMaterial(posGlobal, pos, content);
    }

    /**
     * Plays the preview of the given item, or toggles pause/resume if it is already the current one.
     */
    private void playPreview(int position, MaterialsCutContent content) {
        // For a new position the player is reset, pointed at the item's local path and prepared
        // asynchronously, and playback then starts in onPrepared. playingPosition is set after the
        // try block whether or not setup threw.
        if (playingPosition != position) {
            String localPath = content.getLocalPath();
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(localPath);
                    mediaPlayer.prepareAsync();
                }
            } catch (RuntimeException e) {
                SmartLog.e(TAG, "prepare fail RuntimeException");
            } catch (Exception e) {
                MiscHelpers.logExceptionTag(e, LogMessageBuilder.newBuilder("prepare fail Exception"), TAG);
            }
            playingPosition = position;
            return;
        }
        // Same position: a playing preview is paused, and a paused one resumes from where it
        // stopped unless the fragment is paused.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                updatePlayingIndicator(position, false);
                return;
            }
            if (!isPaused) {
                mediaPlayer.start();
                updatePlayingIndicator(position, true);
            }
        }
    }

    private void updatePlayingIndicator(int position, boolean playing) {
        // Any position outside the list, including -1, clears the indicator. With 5 items, (3,
        // true) marks row 3, while (3, false) or (7, true) clears it.
        if (position >= 0 && position < contentList.size()) {
            soundEffectAdapter.setPlayingIndicator(playing ? position : -1);
            return;
        }
        soundEffectAdapter.setPlayingIndicator(-1);
    }

    public void pausePlayback() {
        // The indicator is cleared only for a valid position, but the player is paused whenever it
        // is playing.
        if (playingPosition >= 0 && playingPosition < contentList.size()) {
            updatePlayingIndicator(playingPosition, false);
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_material_search;
    }

    private void addSearchResults(List<MaterialsCutContent> results) {
        // On the first page the list is cleared and any playing preview is paused before results
        // are added.
        if (pageIndex == 0) {
            loadingLayout.setVisibility(View.GONE);
            loadingIndicator.hide();
            contentList.clear();

            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                updatePlayingIndicator(playingPosition, false);
            }
        }
        // Results are appended only when at least one is not already listed by equals, so an
        // identical repeated page is dropped; a page with some new items is appended whole, and an
        // empty page adds nothing and sends no notify.
        if (!contentList.containsAll(results)) {
            SmartLog.i(TAG, "materialsCutContents is not exist.");
            contentList.addAll(results);
            soundEffectAdapter.notifyDataSetChanged();
        } else {
            SmartLog.i(TAG, "materialsCutContents is exist.");
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Clears the adapter's playing position and indicator, redraws the row that was playing,
        // and resets playingPosition to -1, so the next tap on any row loads its source again.
        int lastPlayingPosition = soundEffectAdapter.getPlayingPosition();
        soundEffectAdapter.setPlayingPosition(-1);
        soundEffectAdapter.setPlayingIndicator(-1);
        soundEffectAdapter.notifyItemChanged(lastPlayingPosition);
        playingPosition = -1;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The root height is fixed to the screen height from DensityUtil rather than taken from
        // the container.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.getScreenHeight(activity)));
        bindViews(view);
        initViews();
        setListeners();
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        playbackPending = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (networkChangeListener != null) {
            NetworkStartup.removeNetworkChangeListener(networkChangeListener);
            networkChangeListener = null;
        }
        // stop, reset and release run in that order, then the field is nulled so later checks see
        // no player.
        if (null != mediaPlayer) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding reuses onPause to pause the preview and set isPaused; showing only clears
        // isPaused and does not resume playback.
        if (hidden) {
            onPause();
        } else {
            isPaused = false;
        }
        SmartLog.i(TAG, "onHiddenChanged value is : ");
    }

    @Override
    public void onPause() {
        super.onPause();
        SmartLog.i(TAG, "onPause value is : ");
        if(mediaPlayer != null) {
            mediaPlayer.pause();
            updatePlayingIndicator(playingPosition, false);
        }
        isPaused = true;
        playbackPending = false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // When the fragment was paused while preparing, the prepared source waits, and a later tap
        // on the same row starts it through playPreview.
        if (mediaPlayer == null || isPaused) return;
        mediaPlayer.start();
        updatePlayingIndicator(playingPosition, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    public void bindViews(View currentView) {
        loadingLayout = currentView.findViewById(R.id.loading_layout);
        loadingIndicator = currentView.findViewById(R.id.indicator);
        errorLayout = currentView.findViewById(R.id.error_layout);
        TextView errorText = currentView.findViewById(R.id.error_text);
        recyclerView = currentView.findViewById(R.id.pager_recycler_view);
        searchEditText = currentView.findViewById(R.id.edt_search);
        closeButton = currentView.findViewById(R.id.iv_close);
        clearButton = currentView.findViewById(R.id.iv_clear);
        searchButton = currentView.findViewById(R.id.tv_search);
        // Upper-cased with Locale.ROOT so the label does not change with the device language's
        // casing rules.
        String tvText = searchButton.getText().toString().toUpperCase(Locale.ROOT);
        searchButton.setText(tvText);
    }
}

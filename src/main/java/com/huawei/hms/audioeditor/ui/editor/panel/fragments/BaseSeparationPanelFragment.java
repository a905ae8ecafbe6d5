/*
 * Drives a separation panel that splits the selected asset's audio into vocal/accompaniment parts
 * or instrument parts, depending on mode. setListeners builds the item list for the mode, and
 * loadSeparationState fills it from the per-path cache kept by SeparationCloudDataManager. The
 * adapter listener collects checked items into selectedBeans. The begin button checks the audio
 * duration and calls startSeparation, which writes the selection into the cache and starts an
 * HAELocalAudioSeparationFile task. SeparationCallback reports back through onSeparationResult and
 * onSeparationError, which update beans and post a UI refresh. Item status is held both in beans
 * and in the cache, and the cancel, error and destroy paths bring the two back in line.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.HAELocalAudioSeparationFile;
import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioUtils;
import com.huawei.hms.audioeditor.sdk.materials.network.SeparationCloudDataManager;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;
import com.huawei.hms.audioeditor.ui.common.utils.CustomToast;
import com.huawei.hms.audioeditor.ui.common.utils.DensityUtil;
import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;
import com.huawei.hms.audioeditor.ui.common.widget.SpaceItemDecoration;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.InstrumentAdapter;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import unnamed.CommonUtils;

/**
 * base audio separation panel fragment
 */
public abstract class BaseSeparationPanelFragment extends BaseFragment {
    protected ImageView sureView;
    protected TextView titleView;
    protected ImageView cancelView;

    protected Button beginButton;
    protected Button cancelButton;
    protected View spaceView;

    protected RecyclerView instrumentList;

    /**
     * Obtained in initSeparationState. setListeners, exportInstrument and the adapter listener
     * dereference it, so initSeparationState must run before them.
     */
    protected EditorViewModel viewModel;
    /**
     * Null until startSeparation assigns the shared instance, so the cancel button does nothing
     * before the first start.
     */
    protected HAELocalAudioSeparationFile separationFile;
    protected InstrumentAdapter adapter;
    protected LinearLayoutManager layoutManager;

    // Panel working mode: 0 vocal/accompaniment separation (one column); 1 instrument separation (two columns)
    protected int mode;

    /**
     * Taken from the view model's selected asset and left unchanged when no asset is selected, so
     * it may be null; every cache read, cancel and task start is keyed by it.
     */
    private String audioPath; // audio path corresponding to the selected asset

    /**
     * Items the user has checked but not yet started. Entries are new beans holding only a file
     * key and an instrument name, and they are matched to beans by that name. The list is emptied
     * when a task starts or is cancelled.
     */
    protected ArrayList<SeparationBean> selectedBeans = new ArrayList<>();
    // item status: 0 idle, 1 separating, 2 separated, 3 failed
    protected List<SeparationBean> beans = new ArrayList<>();

    /**
     * Passed to the adapter created in bindViews; it edits selectedBeans and the begin button
     * through package access.
     */
    private InstrumentAdapter.InstrumentListener instrumentListener = new InstrumentAdapterListener(this);

    private OnClickRepeatedListener clickListener = new OnClickRepeatedListener(view -> {
        if (view.getId() == R.id.begin_extract) {
            // start separation of the selected items
            if (selectedBeans == null || selectedBeans.isEmpty()) {
                return;
            }
            // Both limits are in the units getDurationTime returns. 3600L * 1000 * 1000 is
            // 3,600,000,000; the long literal keeps the product from overflowing int. The toast
            // shows this limit as 60, and the lower limit of 3,000,000 as 3.
            long audioDuration = AudioUtils.getDurationTime(audioPath);
            if (audioDuration >= 3600L * 1000 * 1000) {
                String formatStr = getString(R.string.audio_too_long);
                formatStr = String.format(Locale.ROOT, formatStr, DigitalLocal.format(
                        Integer.parseInt("60")));
                CustomToast.makeText(context, formatStr, Toast.LENGTH_SHORT).show();
                return;
            }
            // The test is <=, so a duration exactly at the lower limit is also rejected.
            if (audioDuration <= 3 * 1000 * 1000) {
                String formatStr = getString(R.string.audio_too_short);
                formatStr = String.format(Locale.ROOT, formatStr, DigitalLocal.format(
                        Integer.parseInt("3")));
                CustomToast.makeText(context, formatStr, Toast.LENGTH_SHORT).show();
                return;
            }
            startSeparation();
        } else if (view.getId() == R.id.cancel_extract) {
            // cancel all tasks of this panel and reset unfinished items
            if (separationFile != null) {
                // Cancels every part name this panel can request, whether or not it was started;
                // the names match the ones setListeners adds for the same mode.
                if (mode == 0) {
                    separationFile.cancel(audioPath, "vocals");
                    separationFile.cancel(audioPath, "leadbackacc");
                    separationFile.cancel(audioPath, "accomp");
                    separationFile.cancel(audioPath, "leadvocals");
                } else {
                    // instrument separation
                    separationFile.cancel(audioPath, "drums");
                    separationFile.cancel(audioPath, "bass");
                    separationFile.cancel(audioPath, "piano");
                    separationFile.cancel(audioPath, "string");
                    separationFile.cancel(audioPath, "brassstring");
                    separationFile.cancel(audioPath, "eguitar");
                    separationFile.cancel(audioPath, "aguitar");
                }

                // Running or failed items go back to idle, and every unfinished item is unchecked;
                // finished items keep status 2 and their check mark.
                for (SeparationBean bean : beans) {
                    if (bean.getStatus() == 1
                        || bean.getStatus() == 3) {
                        bean.setStatus(0);
                    }
                    if (bean.getStatus() != 2) {
                        bean.setChecked(false);
                    }
                }
                selectedBeans.clear();
                // Resets this mode's running or failed cache entries too, so the cache agrees with
                // beans.
                updateSeparationCache(audioPath);
                notifyAdapter();
                updateButtonVisibility();
                markSelectedAsProcessing();
            }
        }
    });

    // initial separation status
    public void initSeparationState() {
        // The provider is scoped to the activity, so any fragment asking the same activity's
        // provider gets this same view model.
        viewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EditorViewModel.class);
        if (viewModel.getSelectedAsset() != null) {
            audioPath = viewModel.getSelectedAsset().getPath();
        }
        updateSeparationCache(audioPath);
    }

    // update cache depending on audio path
    private void updateSeparationCache(String audioPath) {
        // Only entries with status 1 or 3 whose instrument belongs to this panel's mode are reset.
        // For example, in mode 0 a cached "drums" entry with status 1 keeps it, since
        // isOtherInstrument puts it in mode 1. The list is then written back whole.
        List<SeparationBean> cacheList = SeparationCloudDataManager.getSeparationInstruments(audioPath);
        for (int i = 0; i < cacheList.size(); i++) {
            SeparationBean bean = cacheList.get(i);
            if (mode == 0 && !isOtherInstrument(bean.getInstrument())
                && (bean.getStatus() == 1
                || bean.getStatus() == 3)) {
                // vocal panel: reset unfinished vocal/accompaniment tasks
                bean.setStatus(0);
                cacheList.set(i, bean);
            }
            if (mode == 1 && isOtherInstrument(bean.getInstrument())
                && (bean.getStatus() == 1
                || bean.getStatus() == 3)) {
                // instrument panel: reset unfinished instrument tasks
                bean.setStatus(0);
                cacheList.set(i, bean);
            }
        }
        SeparationCloudDataManager.updateSeparationInstruments(audioPath, cacheList);
    }

    /**
     * Any name outside the four vocal/accompaniment names counts as an instrument, so an unknown
     * name is treated as belonging to mode 1.
     */
    private boolean isOtherInstrument(String instrument) {
        List<String> defaultInstrument = new ArrayList<>();
        defaultInstrument.add("vocals");
        defaultInstrument.add("accomp");
        defaultInstrument.add("leadvocals");
        defaultInstrument.add("leadbackacc");
        return !defaultInstrument.contains(instrument);
    }

    // reset the items and restore their state from the cache
    private void loadSeparationState() {
        // With no items built yet there is nothing to restore, and selectedBeans is left
        // untouched.
        if (beans.isEmpty()) {
            return;
        }
        selectedBeans.clear();
        // Starts every item from idle, unchecked and with no paths, so values from a previously
        // selected asset do not carry over.
        for (SeparationBean bean : beans) {
            bean.setOutAudioPath("");
            bean.setInAudioPath("");
            bean.setStatus(0);
            bean.setChecked(false);
        }

        // update with cache data
        List<SeparationBean> cacheList = SeparationCloudDataManager.getSeparationInstruments(audioPath);
        if (cacheList == null || cacheList.isEmpty()) {
            notifyAdapter();
            return;
        }

        // Each item takes its paths and status from the first cache entry with the same
        // instrument, and running entries stay 1. A finished entry whose output file no longer
        // exists is downgraded: status 2 with a deleted file becomes 0 with an empty output path.
        for (SeparationBean bean : beans) {
            for (int i = 0; i < cacheList.size(); i++) {
                if (bean.getInstrument().equals(cacheList.get(i).getInstrument())) {
                    bean.setInAudioPath(cacheList.get(i).getInAudioPath());
                    bean.setOutAudioPath(cacheList.get(i).getOutAudioPath());
                    bean.setStatus(cacheList.get(i).getStatus());
                    if (cacheList.get(i).getStatus() == 2
                        && !TextUtils.isEmpty(cacheList.get(i).getOutAudioPath())) {
                        boolean hasOut = new File(cacheList.get(i).getOutAudioPath()).exists();
                        if (!hasOut) {
                            bean.setStatus(0);
                            bean.setOutAudioPath("");
                        } else {
                            bean.setStatus(cacheList.get(i).getStatus());
                            bean.setOutAudioPath(cacheList.get(i).getOutAudioPath());
                        }
                    }
                    break;
                }
            }
        }
        notifyAdapter();
    }

    // refresh ui
    private void refreshUi() {
        notifyAdapter();
        updateButtonVisibility();
    }

    private void refreshUiAfterChange() {
        notifyAdapter();
        updateButtonVisibility();
    }

    /**
     * The cancel button and its spacer are shown only while at least one item has status 1.
     * spaceView and cancelButton come from bindViews, so this must not run before it.
     */
    private void updateButtonVisibility() {
        boolean exist = false;
        if (beans != null) {
            for (SeparationBean bean : beans) {
                if (bean.getStatus() == 1) {
                    exist = true;
                }
            }
        }
        spaceView.setVisibility(exist ? View.VISIBLE : View.GONE);
        cancelButton.setVisibility(exist ? View.VISIBLE : View.GONE);
    }

    private void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * With an empty selection this changes nothing, not even the begin button. Otherwise it
     * disables the button and marks every item whose instrument is selected as running.
     */
    private void markSelectedAsProcessing() {
        if (selectedBeans == null || selectedBeans.isEmpty()) {
            return;
        }
        beginButton.setEnabled(false);
        for (SeparationBean bean : beans) {
            for (int i = 0; i < selectedBeans.size(); i++) {
                if (bean.getInstrument().equals(selectedBeans.get(i).getInstrument())) {
                    bean.setStatus(1);
                    break;
                }
            }
        }
        notifyAdapter();
        updateButtonVisibility();
    }

    @Override
    public void bindViews(View root) {
        sureView = root.findViewById(R.id.iv_panel_sure);
        sureView.setVisibility(View.GONE);
        titleView = root.findViewById(R.id.tv_panel_nav_title);
        cancelView = root.findViewById(R.id.iv_panel_cancel);
        beginButton = root.findViewById(R.id.begin_extract);
        beginButton.setOnClickListener(clickListener);
        cancelButton = root.findViewById(R.id.cancel_extract);
        cancelButton.setOnClickListener(clickListener);
        spaceView = root.findViewById(R.id.btn_space);
        LoadingIndicatorView indicatorView = root.findViewById(R.id.indicator);

        instrumentList = root.findViewById(R.id.rcv_instrument);
        adapter = new InstrumentAdapter(beans, instrumentListener);

        // vocal separation uses one column, instrument separation two columns
        int spanCount = 1;
        // Mode 0 lists its four items in one column and any other mode lists seven items in two.
        // The same span count goes to the item decoration, so the 15 dp spacing matches the grid.
        if (mode == 0) {
            spanCount = 1;
        } else {
            spanCount = 2;
        }
        layoutManager = new GridLayoutManager(getContext(), spanCount);
        int extDis = DensityUtil.dpToPx(getContext(), 15.0F);
        SpaceItemDecoration dec = new SpaceItemDecoration(extDis, spanCount);
        instrumentList.addItemDecoration(dec);
        instrumentList.setLayoutManager(layoutManager);
        instrumentList.setAdapter(adapter);
    }

    @Override
    public void initViews() {
        // Restores item state from the cache, then marks any items still in selectedBeans as
        // running.
        loadSeparationState();
        markSelectedAsProcessing();
    }

    @Override
    public void initData() {
        cancelView.setOnClickListener(view -> navigateToEditMenu(view));
    }

    @Override
    public void setListeners() {
        // Rereads the asset path, since the selected asset may have changed; onHiddenChanged calls
        // this method again whenever the panel is shown.
        if (viewModel.getSelectedAsset() != null) {
            audioPath = viewModel.getSelectedAsset().getPath();
        }

        // Rebuilds the items in display order for the mode. The names added here are the same ones
        // the cancel branch requests and isOtherInstrument checks.
        beans.clear();
        if (mode == 0) {
            addInstrumentEntry("accomp", R.string.accompaniment);
            addInstrumentEntry("leadbackacc", R.string.separation_leadbackacc);
            addInstrumentEntry("vocals", R.string.vocal);
            addInstrumentEntry("leadvocals", R.string.separation_main);
        } else {
            addInstrumentEntry("drums", R.string.separation_drums);
            addInstrumentEntry("bass", R.string.separation_bass);
            addInstrumentEntry("piano", R.string.separation_piano);
            addInstrumentEntry("string", R.string.separation_string);
            addInstrumentEntry("brassstring", R.string.separation_brass_string);
            addInstrumentEntry("eguitar", R.string.separation_electric_guitar);
            addInstrumentEntry("aguitar", R.string.separation_guitar);
        }
        loadSeparationState();
    }

    private void addInstrumentEntry(String instrumentName, int resId) {
        SeparationBean bean = new SeparationBean();
        bean.setInstrument(instrumentName);
        // getContext() must be non-null here, so items can only be built while the fragment is
        // attached.
        bean.setDesc(getContext().getResources().getString(resId));
        beans.add(bean);
    }

    public void startSeparation() {
        // Runs before selectedBeans is cleared below, so the chosen items show as running.
        markSelectedAsProcessing();
        separationFile = HAELocalAudioSeparationFile.getInstance();
        List<SeparationBean> cacheInstruments = SeparationCloudDataManager.getSeparationInstruments(audioPath);

        for (SeparationBean selected : selectedBeans) {
            selected.setStatus(1);
        }
        // Selected beans, now status 1, go into the set first. HashSet.addAll keeps an element
        // that is already present, so a cached entry equal to a selected one under
        // SeparationBean's equals is dropped in favour of the selection. The merged list then
        // replaces the cache for this path.
        Set<SeparationBean> mergeSet = new HashSet<>(selectedBeans);
        mergeSet.addAll(cacheInstruments);
        List<SeparationBean> mergeBeans = new ArrayList<>(mergeSet);
        SeparationCloudDataManager.updateSeparationInstruments(audioPath, mergeBeans);

        // The callback keeps the path as it is at this moment, so results are filed under it even
        // if audioPath changes before they arrive.
        final String storeKey = audioPath;
        ArrayList<SeparationBean> transferCopy = new ArrayList<>(selectedBeans);
        ArrayList<String> taskSettings = new ArrayList<>();
        for (SeparationBean bean : transferCopy) {
            taskSettings.add(bean.getInstrument());
        }
        // The task runs only the instrument names taken from the copy of the selection. Its inputs
        // are the app cache directory and a name value returned by CommonUtils.appendTimestamp.
        separationFile.setInstruments(taskSettings);
        String cacheDir = FileUtil.getCacheDir(getContext());
        separationFile.startSeparationTask(storeKey, cacheDir,
            CommonUtils.appendTimestamp("", new StringBuilder()), new SeparationCallback(this, storeKey));

        // Clearing the selection and check marks lets the user pick a new set while the task runs;
        // item statuses stay 1 until the callback reports.
        selectedBeans.clear();
        for (SeparationBean bean : beans) {
            bean.setChecked(false);
        }
    }

    public void onSeparationError() {
        // Any item still running becomes failed, and finished items keep status 2. The bean
        // updates happen on the calling thread; only the view refresh is posted to the UI thread,
        // and it is skipped when there is no activity.
        for (int i = 0; i < beans.size(); i++) {
            SeparationBean bean = beans.get(i);
            if (bean.getStatus() == 1) {
                bean.setStatus(3);
            }
        }
        if (activity != null) {
            activity.runOnUiThread(new unnamed.SeparationPanelTask(this, 0));
        }
    }

    public void onSeparationResult(final SeparationBean result) {
        if (result == null) {
            return;
        }
        for (int i = 0; i < beans.size(); i++) {
            SeparationBean bean = beans.get(i);
            // Only the first item with the result's instrument is updated. A result without an
            // output path leaves it running (1), and one with a path marks it finished (2). A
            // result for an instrument not in beans changes no item but still posts the refresh.
            if (bean.getInstrument().equals(result.getInstrument())) {
                bean.setStatus(TextUtils.isEmpty(result.getOutAudioPath()) ? 1 : 2);
                bean.setOutAudioPath(result.getOutAudioPath());
                bean.setInAudioPath(result.getInAudioPath());
                break;
            }
        }
        if (activity != null) {
            activity.runOnUiThread(new unnamed.SeparationPanelTask(this, 1));
        }
    }

    public void exportInstrument(String instrument) {
        if (beans == null || beans.isEmpty()) {
            return;
        }
        // Uses the first item whose instrument matches; if it has no output path, nothing happens.
        // Otherwise the output is passed to viewModel.addAudio under the input file's name plus
        // "-" and the instrument, for example name + "-drums", and the panel navigates to the edit
        // menu.
        String outPath = "";
        String inPath = "";
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).getInstrument().equals(instrument)) {
                outPath = beans.get(i).getOutAudioPath();
                inPath = beans.get(i).getInAudioPath();
                break;
            }
        }
        if (!TextUtils.isEmpty(outPath)) {
            String name = FileUtil.getFileName(inPath);
            viewModel.addAudio(name + "-" + instrument, outPath, false);
            navController.navigate(R.id.audioEditMenuFragment);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every task of the shared separation instance, not only this panel's. It then
        // resets running or failed items to idle and reruns the cache reset for each item's input
        // path.
        HAELocalAudioSeparationFile.getInstance().cancelAllTasks();
        for (SeparationBean bean : beans) {
            if (bean.getStatus() == 1
                || bean.getStatus() == 3) {
                bean.setStatus(0);
            }
            updateSeparationCache(bean.getInAudioPath());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing the panel again rebuilds the items and restores them from the cache, since the
        // selected asset or task results may have changed while it was hidden.
        if (!hidden) {
            setListeners();
            initViews();
            updateButtonVisibility();
        }
    }

    private void addSelectedInstrument(String instrument) {
        // Stores the current audio path as the file key; SeparationCallback compares a result's
        // file key with its own path before caching that result.
        SeparationBean task = new SeparationBean();
        task.setFileKey(audioPath);
        task.setInstrument(instrument);
        selectedBeans.add(task);
    }

    private void navigateToEditMenu(View view) {
        navController.navigate(R.id.audioEditMenuFragment);
    }

    public static void removeSelectedInstrument(BaseSeparationPanelFragment fragment, String instrument) {
        // Removes only the first bean with that instrument. The break right after remove is
        // required, because continuing a for-each over an ArrayList after removing from it throws
        // ConcurrentModificationException.
        for (SeparationBean bean : fragment.selectedBeans) {
            if (bean.getInstrument().equals(instrument)) {
                fragment.selectedBeans.remove(bean);
                break;
            }
        }
    }

    /**
     * These static bridges give InstrumentAdapterListener and SeparationCallback access to private
     * members and to the fragment's context.
     */
    public static void updateSeparationCacheOf(BaseSeparationPanelFragment fragment, String audioPath) {
        fragment.updateSeparationCache(audioPath);
    }

    public static void addSelectedInstrumentOf(BaseSeparationPanelFragment fragment, String instrument) {
        fragment.addSelectedInstrument(instrument);
    }

    public static Context getHostContext(BaseSeparationPanelFragment fragment) {
        return fragment.context;
    }

    public static void refreshPanelViews(BaseSeparationPanelFragment fragment) {
        fragment.refreshUiAfterChange();
    }

    public static void refreshPanelState(BaseSeparationPanelFragment fragment) {
        fragment.refreshUi();
    }
}

/*
 * Runs the audio editor's bottom menu: a horizontal list of feature entries, where each tap
 * becomes a navigation to a panel fragment or a direct edit on the editor. The fragment shares
 * activity-scoped view models. initViews obtains them and gives each one the same EditorViewModel.
 * setListeners then observes the menu stage, the item list and the playback state, so it needs
 * initViews to have run first. A stage change toggles the back button and reloads the items, and
 * each new item list is copied into the adapter. Features that may need a model download first
 * pass a network and Wi-Fi check and may show a confirmation dialog.
 */
package com.huawei.hms.audioeditor.ui.editor.menu;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.common.network.NetworkUtil;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.MenuItemBean;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.utils.CustomToast;
import com.huawei.hms.audioeditor.ui.common.utils.DownloadHelper;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.SoundSeparationTipsDialog;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.editor.clip.ClipEditorViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.ExportViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.TrackViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AudioEditObserver;

/**
 * This class represents the menu where the user can select among the various options present.
 */
public class AudioEditMenuFragment extends BaseFragment implements AudioEditMenuAdapter.OnMenuItemClickListener {
    private ImageView backButton; //back image button
    private RecyclerView menuRecyclerView; //to hold the main list of menu
    private AudioEditMenuAdapter menuAdapter; //Adapter for main menu options
    /**
     * menuStateViewModel and menuViewModel are fetched from the same owner and class, so they
     * refer to one instance.
     */
    private MenuViewModel menuStateViewModel; //to show the menu list
    private MenuViewModel menuViewModel;
    private EditorViewModel editorViewModel; // to hold the viewmodel
    private List<MenuItemBean> menuItems; //to hold the menu items
    private ClipEditorViewModel playbackViewModel;
    private ExportViewModel exportViewModel;
    private TrackViewModel trackViewModel;

    /**
     * Method to return the layout code
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_edit_menu;
    }

    /**
     * Stores the hosting activity.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The fragment must be hosted by AudioClipsActivity; any other host makes this cast throw
        // ClassCastException. onItemClick relies on clipsActivity being set.
        clipsActivity = (AudioClipsActivity) getActivity();
    }

    protected AudioClipsActivity clipsActivity;

    @Override
    public void initData() {
        // backButton must already have been assigned by bindViews when this runs.
        backButton.setOnClickListener(v -> {
            onBackClicked(v);
        });
    }

    /**
     * This method will set the value and bind with the viewmodel for changing the data according to the changed state.
     */
    @Override
    public void initViews() {
        playbackViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
                .get(ClipEditorViewModel.class);
        menuViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(
                MenuViewModel.class);
        ClipEditorViewModel clipViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(
                ClipEditorViewModel.class);
        // menuItems is still null on the first call, so the adapter starts with zero rows until
        // updateMenuItems supplies a list.
        menuAdapter = new AudioEditMenuAdapter(getContext(), menuItems, this);
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        menuRecyclerView.setLayoutManager(lm);
        menuRecyclerView.setAdapter(menuAdapter);
        // Same owner and class as menuViewModel, so ViewModelProvider returns the same object.
        menuStateViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(MenuViewModel.class);
        editorViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EditorViewModel.class);
        exportViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(ExportViewModel.class);
        trackViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(TrackViewModel.class);
        // Each of these view models receives the same EditorViewModel instance.
        playbackViewModel.bindEditor(editorViewModel);
        menuViewModel.bindEditor(editorViewModel);
        exportViewModel.bindEditorViewModel(editorViewModel);
        trackViewModel.bindEditor(editorViewModel);
    }

    /**
     * Method to be called when the view model is ready.
     */
    @Override
    public void onViewModelReady() {
        //nothing needs to be done here
    }

    /**
     * Method to set the back button to the position
     */
    @Override
    public void bindViews(View view) {
        backButton = view.findViewById(R.id.iv_menu_back);
        menuRecyclerView = view.findViewById(R.id.rv_menu_edit);
        RelativeLayout fatherLayout = view.findViewById(R.id.rl_father);
    }

    /**
     * Method to working on different onclick event of the menu item
     */
    @SuppressLint({"WrongConstant", "ShowToast"})
    @Override
    public void onItemClick(MenuItemBean menuItem, int position) {
        // The menu panel is hidden before any code is handled, including codes that then do
        // nothing or are blocked by the lock.
        clipsActivity.hideMenuPanel();
        // Nine codes (100 to 104, 200, 206, 209 and 210) do nothing while editorViewModel is
        // locked, and the other codes ignore the lock.
        switch (menuItem.getMenuCode()) {
            case 100:
                if (editorViewModel.isLocked()) {
                    break;
                }
                if(getActivity() instanceof AudioClipsActivity){
                    ((AudioClipsActivity) getActivity()).startAction();
                }
                break;
            case 101:
                if (editorViewModel.isLocked()) {
                    break;
                }
                // Recording needs RECORD_AUDIO. Without it, permission is requested with request
                // code 100, and navigation waits for onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 100);
                    return;
                }
                navController.navigate(R.id.audioRecorderPanelFragment);
                break;
            case 102:
                if (editorViewModel.isLocked()) {
                    break;
                }
                navController.navigate(R.id.soundEffectPanelFragment);
                break;
            case 104:
                if (editorViewModel.isLocked()) {
                    break;
                }
                navController.navigate(R.id.audioMaterialPanelFragment);
                break;
            case 103:
                // The network is checked before the lock here, so users who are offline get the
                // error toast even while the editor is locked.
                if (!NetworkUtil.isNetworkConnected()) {
                    CustomToast.makeText(getContext(),
                            getContext().getResources().getString(R.string.text_to_audio_error_2)).show();
                    return;
                }
                if (editorViewModel.isLocked()) {
                    break;
                }
                // The model key "text_to_audio" is what DownloadHelper uses to decide whether a
                // download is needed.
                checkNetworkAndNavigate( R.id.audioTextToSpeechPanelFragment, "text_to_audio");
                break;
            case 200:
                if (editorViewModel.isLocked()) {
                    break;
                }
                HAEAsset asset = editorViewModel.getCurrentAsset();
                long currentTime = editorViewModel.getCurrentTime();
                // With no current asset, the case ends without any message.
                if (asset == null) {
                    break;
                }
                // The cursor must sit at least 100 time units inside both edges of the asset. For
                // an asset spanning 0 to 5000, a cursor at 50 gives 50 < 100, so the split is
                // refused with a toast. A cursor at 2500 leaves 2500 on each side, so the split
                // goes ahead.
                if ((currentTime - asset.getStartTime() < 100L) || (asset.getEndTime() - currentTime < 100L)) {
                    CustomToast.makeText(clipsActivity,clipsActivity.getString(R.string.no_split), Toast.LENGTH_SHORT).show();
                    break;
                }
                menuStateViewModel.splitAudioAtCursor();
                break;
            case 201:
                editorViewModel.clearSelection();
                break;
            case 202:
                Bundle bundle = new Bundle();
                // The volume panel opens with isGlobal set to false in its arguments.
                bundle.putBoolean( "isGlobal", false );
                navController.navigate(R.id.audioVolumePanelFragment, bundle);
                break;
            case 203:
                navController.navigate(R.id.audioVolumeSpeedPanelFragment);
                break;
            case 204:
                navController.navigate(R.id.audioBalancePanelFragment);
                break;
            case 205:
                navController.navigate(R.id.audioFadeInOutPanelFragment);
                break;
            case 206:
                if (editorViewModel.isLocked()) {
                    break;
                }
                navController.navigate(R.id.audioCopyPanelFragment);
                break;
            case 207:
                navController.navigate(R.id.audioVoiceChangeFragment);
                break;
            case 208:
                navController.navigate(R.id.audioSpaceRenderPanelFragment);
                break;
            case 209:
                if (editorViewModel.isLocked()) {
                    break;
                }
                navController.navigate(R.id.audioSoundSeparationPanelFragment);
                break;
            case 210:
                if (editorViewModel.isLocked()) {
                    break;
                }
                navController.navigate(R.id.audioAccompanimentSeparation);
                break;
            case 211:
                navController.navigate(R.id.audioEffectFragment);
                break;
            case 212:
                navController.navigate(R.id.audio3dRemixFragment);
                break;
            default:
                break;
        }
    }

    /**
     * Method to set the Listeners
     */
    @Override
    public void setListeners() {
        // Each observer receives this fragment and a distinct code: 0 for the stage, 1 for the
        // items and 2 for the playback state. Because the fragment is the lifecycle owner,
        // LiveData removes the observers when the fragment is destroyed.
        menuStateViewModel.menuStage.observe(this, new AudioEditObserver(this, 0));
        menuStateViewModel.menuItems.observe(this, new AudioEditObserver(this, 1));
        editorViewModel.getPlaybackState().observe(this, new AudioEditObserver(this, 2));
    }

    /**
     * Releases the view models and the menu items.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the references so the fragment no longer holds the view models or the item list
        // once it is destroyed.
        menuStateViewModel = null;
        editorViewModel = null;
        menuItems = null;
    }
    /**
     * Method to do action on back clicked.
     */
    private void onBackClicked(View view) {
        // Clearing the title and returning to FIRST_MAIN puts the menu back at its top level.
        // Hiding the button matches what updateBackButton does for that stage.
        editorViewModel.setEditorTitle("");
        menuStateViewModel.updateMenuItems(MenuItemProvider.MenuStage.FIRST_MAIN);
        backButton.setVisibility(View.GONE);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[]permissions, int[]grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 100 is used only for the single RECORD_AUDIO request, so this loop
        // navigates at most once. After a denial, if the system will no longer show a rationale, a
        // short toast explains that recording is not permitted.
        if (requestCode == 100) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    navController.navigate(R.id.audioRecorderPanelFragment);
                } else {
                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                            getActivity(), permissions[i]);
                    if (!showRationale) {
                        CustomToast.makeText(getContext(),
                                R.string.no_recorder_permission , 0).show();
                    }
                }
            }
        }
    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clears the shared view model's menu items every time instance state is saved.
        menuStateViewModel.clearMenuItems();
    }
    // Entry points used by AudioEditObserver.
    public static void k(AudioEditMenuFragment fragment, MenuItemProvider.MenuStage stage) {
        // These static entry points give outside callers access to the private methods below, and
        // each one only forwards its arguments.
        fragment.updateBackButton(stage);
    }

    public static void P(AudioEditMenuFragment fragment, List<MenuItemBean> items) {
        fragment.updateMenuItems(items);
    }

    public static void N(AudioEditMenuFragment fragment, String title) {
        fragment.resetMenuIfEmpty(title);
    }

    // Entry point used by AdCallbackWrapper (the tips dialog's answer; e is DownloadHelper's minified name).
    public static void Q(AudioEditMenuFragment fragment, com.huawei.hms.audioeditor.ui.common.utils.e downloadHelper,
            String modelPath, int navId, boolean checked, boolean shouldRestart) {
        // Passes the dialog's checked and shouldRestart flags unchanged to applyFeature.
        fragment.applyFeature((DownloadHelper) downloadHelper, modelPath, navId, checked, shouldRestart);
    }

    /**
     * Method to update the back button
     */
    private void updateBackButton(MenuItemProvider.MenuStage stage) {
        // The top-level stage hides the back button. Any deeper stage shows it and, if another
        // destination is on screen, pops one entry off the back stack. The items for the stage are
        // requested in both cases.
        if (stage == MenuItemProvider.MenuStage.FIRST_MAIN) {
            backButton.setVisibility(View.GONE);
        } else {
            backButton.setVisibility(View.VISIBLE);
            if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId()
                    != R.id.audioEditMenuFragment) {
                navController.popBackStack();
            }
        }
        menuStateViewModel.updateMenuItems(stage);
    }
    /**
     * Method to update the menu items using the menuItemList
     */
    private void updateMenuItems(List<MenuItemBean> menuItemList) {
        // The fragment keeps its own list and replaces its contents in place with clear and
        // addAll. The adapter therefore never holds the list passed in, and notifyDataSetChanged
        // triggers a full redraw.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.clear();
        menuItems.addAll(menuItemList);
        menuAdapter.setItems(menuItems);
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Method to reset the menu if editorTitle value is empty
     * @param editorTitle is the value which is checked to be empty or not
     */
    private void resetMenuIfEmpty(String editorTitle) {
        // TextUtils.isEmpty treats both null and an empty string as empty. postValue can be called
        // from any thread and delivers the stage later on the main thread.
        if (TextUtils.isEmpty( editorTitle )) {
            menuStateViewModel.menuStage.postValue( MenuItemProvider.MenuStage.FIRST_MAIN );
        }
    }
    private void checkNetworkAndNavigate(int navId, String modelPath) {
        // With a network connection, the fragment navigates at once if no download is needed or if
        // Wi-Fi is on. If a download is needed on a non-Wi-Fi connection, it shows the dialog and
        // returns, leaving navigation to the user's answer. With no connection, it only shows a
        // toast.
        if (NetworkUtil.isNetworkConnected()) {
            DownloadHelper downloadHelper = DownloadHelper.getInstance();

            if (downloadHelper.needsDownload(getContext(), modelPath)) {
                if (!NetworkUtil.isWIFIConnected()) {
                    SoundSeparationTipsDialog dialog = new SoundSeparationTipsDialog(
                            (checked, shouldRestart) -> {
                                applyFeature(downloadHelper, modelPath, navId, checked, shouldRestart);
                            });
                    dialog.show(getChildFragmentManager(), "SoundSeparationTipsDialog");
                    return;
                }
            }

            navController.navigate(navId);
        } else {
            CustomToast.makeText(getContext(), getContext().getResources().getString(R.string.text_to_audio_error_2)).show();
        }
    }
    private void applyFeature(DownloadHelper downloadHelper, String modelPath, int navId, boolean checked, boolean shouldRestart) {
        // Only a checked answer proceeds: the model key's state is saved with !shouldRestart, and
        // then the fragment navigates. Otherwise nothing happens.
        if(checked) {
            downloadHelper.saveState(getContext(), !shouldRestart, modelPath);
            navController.navigate(navId);
        }
    }
}

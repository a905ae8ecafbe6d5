/*
 * Shows a two-level tab picker of sound materials, with a single SoundEffectItemFragment below it
 * that lists the materials for the chosen tabs. onCreateView runs bindViews, initViews,
 * setListeners and initData in that order. setListeners shows the loading view and requests the
 * sound_section columns, and updateContents applies the result by rebuilding both tab rows and the
 * list fragment. A tab change updates firstIndex or secondIndex and reloads the list with a
 * content id built from both selections. openContent navigates back to the edit menu and then adds
 * the material's audio to the shared editor view model, while load errors show a tappable retry
 * view.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;
import com.huawei.hms.audioeditor.ui.common.utils.DensityUtil;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.audioeditor.ui.common.widget.tab.TabInfo;
import com.huawei.hms.audioeditor.ui.common.widget.tab.TabTopLayout;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.ParentPanelViewModel;
import com.huawei.hms.audioeditor.ui.shared.UiUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.MaterialObserver;
import unnamed.PanelObserver;

/**
 * Audio Material Panel
 */
public class AudioMaterialPanelFragment extends BaseFragment {
    private static final String TAG = "AudioMaterialPanelFragment";
    private ImageView closeButton;
    private ImageView searchButton;
    private TabTopLayout topTabLayout;
    private TabTopLayout secondTabLayout;
    private ViewPager2 viewPager;
    private TextView titleView;
    private RelativeLayout errorLayout;
    private TextView errorTextView;
    private RelativeLayout loadingLayout;
    private LoadingIndicatorView loadingIndicator;

    // Models
    private EditorViewModel sharedViewModel;
    private ParentPanelViewModel materialViewModel;

    private SoundEffectItemFragment soundEffectFragment;
    // Variables
    private List<MaterialsCutContent> firstLevelContents;
    private List<MaterialsCutContent> secondLevelContents;
    /**
     * Positions of the selected tabs. They index firstLevelContents and secondLevelContents
     * directly because each tab list is built in the same order as its content list.
     */
    private int firstIndex;
    private int secondIndex;
    private List<TabInfo<?>> firstTabs;
    private List<TabInfo<?>> secondTabs;
    /**
     * Set once a selection listener is attached, so repeated column deliveries never add a second
     * listener to the same tab layout.
     */
    private boolean firstTabListenerAdded;
    private boolean secondTabListenerAdded;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_material_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewGroup = inflater.inflate(getLayoutId(), container, false);
        // Replaces the inflated params with full width and the fixed panel height from
        // DensityUtil.
        viewGroup.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.getPanelHeight(activity)
        ));
        // The order matters: setListeners and initData use materialViewModel, which initViews
        // creates, and all of them use the views bound first.
        bindViews(viewGroup);
        initViews();
        setListeners();
        initData();
        return viewGroup;
    }

    @Override
    public void bindViews(View view) {
        closeButton = view.findViewById(R.id.iv_close);
        searchButton = view.findViewById(R.id.iv_search);
        topTabLayout = view.findViewById(R.id.tab_top_layout);
        secondTabLayout = view.findViewById(R.id.tab_second_layout);

        // Mirrors both tab rows horizontally in right-to-left layouts.
        if(UiUtils.isRtl()){
            topTabLayout.setScaleX(-1);
            secondTabLayout.setScaleX(-1);
        }else{
            topTabLayout.setScaleX(1);
            secondTabLayout.setScaleX(1);
        }

        viewPager = view.findViewById(R.id.viewpager);
        titleView = view.findViewById(R.id.tv_title);
        errorLayout = view.findViewById(R.id.error_layout);
        errorTextView = view.findViewById(R.id.error_text);
        loadingLayout = view.findViewById(R.id.loading_layout);
        loadingIndicator = view.findViewById(R.id.indicator);

    }

    @Override
    public void setListeners() {
        titleView.setText(R.string.audio_loop);
        titleView.setTextSize(16);
        int firstSelectedColor = ContextCompat.getColor(requireActivity(), R.color.color_fff_86);
        int firstNormalColor = ContextCompat.getColor(requireContext(), R.color.text_color_main);
        int margin = DensityUtil.dp2Px(requireActivity(), 8);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingIndicator.show();
        materialViewModel.loadColumns("sound_section");
        // Observed with the view's lifecycle owner, so the observer goes away with this view.
        materialViewModel.getColumnList().observe(getViewLifecycleOwner(),
                new PanelObserver(this, firstSelectedColor, firstNormalColor, margin, 0));
    }

    @Override
    public void initData() {
        errorLayout.setOnClickListener(new OnClickRepeatedListener(this::onRetry));
        closeButton.setOnClickListener(new OnClickRepeatedListener(this::onCloseClicked));
        searchButton.setOnClickListener(new OnClickRepeatedListener(this::onSearchClicked));
        materialViewModel.getErrorMessage().observe(getViewLifecycleOwner(), new MaterialObserver(this, 1));
        materialViewModel.getSelectedContent().observe(getViewLifecycleOwner(), new MaterialObserver(this, 0));
    }

    @Override
    public void initViews() {
        sharedViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EditorViewModel.class);
        // Unlike the editor view model, this one is scoped to this fragment, so columns, errors
        // and selection belong to this panel.
        materialViewModel = new ViewModelProvider(this, viewModelFactory).get(ParentPanelViewModel.class);
        materialViewModel.setActivity(requireActivity());
        firstLevelContents = new ArrayList<>();
        secondLevelContents = new ArrayList<>();
        firstTabs = new ArrayList<>();
        secondTabs = new ArrayList<>();
        firstTabListenerAdded = false;
        secondTabListenerAdded = false;
    }

    /**
     * Null or empty results only clear the loading and error views, so the previous tabs stay in
     * place.
     */
    // Entry points used by PanelObserver and MaterialObserver.
    public static void updateContents(AudioMaterialPanelFragment fragment, int selectedColor, int normalColor, int margin, List contents) {
        fragment.updateContents(selectedColor, normalColor, margin, contents);
    }

    public static void openContent(AudioMaterialPanelFragment fragment, MaterialsCutContent result) {
        fragment.openContent(result);
    }

    public static void showError(AudioMaterialPanelFragment fragment, String errMsg) {
        fragment.showError(errMsg);
    }

    private void updateContents(int firstSelectedColor, int firstNormalColor, int margin, List<MaterialsCutContent> contents) {
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        loadingIndicator.hide();
        if (contents == null || contents.size() <= 0) {
            return;
        }
        // Old lists and tabs are cleared and both selections reset to position 0 before the
        // children are checked. As a result, a first category without children returns with empty
        // content lists.
        firstLevelContents.clear();
        secondLevelContents.clear();
        firstTabs.clear();
        secondTabs.clear();
        firstIndex = 0;
        secondIndex = 0;
        // Audio panel display materials sub-category all
        List<MaterialsCutContent> childs = contents.get(0).getChildren();
        if (childs == null) {
            return;
        }
        // A synthetic "all" entry carrying the parent's content and menu ids is inserted at index
        // 0 of the delivered children list itself, so tab 0 stands for the whole category.
        MaterialsCutContent all = new MaterialsCutContent();
        all.setContentName(getString(R.string.text_all));
        all.setContentId(contents.get(0).getContentId());
        all.setMaterialMenuId(contents.get(0).getMaterialMenuId());
        childs.add(0, all);
        for (MaterialsCutContent content : childs) {
            SmartLog.i(TAG, content.toString());
            // Every entry, including the synthetic one, is tagged with the sound_section menu id
            // used for the request.
            content.setMaterialMenuId("sound_section");
            TabInfo<MaterialsCutContent> tab = new TabInfo<>(
                    content.getContentName(),
                    false,
                    firstSelectedColor,
                    firstNormalColor,
                    14,
                    14,
                    margin,
                    margin);
            firstTabs.add(tab);
        }
        firstLevelContents.addAll(childs);
        // The second row is built only when a second category with children exists. Otherwise
        // secondLevelContents stays empty and buildSelectedContent uses the first id alone.
        if (contents.size() > 1 && contents.get(1).getChildren() != null) {
            childs = contents.get(1).getChildren();
            all = new MaterialsCutContent();
            all.setContentName(getString(R.string.text_all));
            all.setContentId(contents.get(1).getContentId());
            all.setMaterialMenuId(contents.get(1).getMaterialMenuId());
            childs.add(0, all);
            for (MaterialsCutContent content : childs) {
                content.setMaterialMenuId("sound_section");
                TabInfo<MaterialsCutContent> tab = new TabInfo<>(
                        content.getContentName(),
                        false,
                        firstSelectedColor,
                        firstNormalColor,
                        14,
                        14,
                        margin,
                        margin);
                secondTabs.add(tab);
            }
            secondLevelContents.addAll(childs);
            secondTabLayout.setTabInfos(secondTabs);
            secondTabLayout.setVisibility(View.VISIBLE);
            // On the first delivery the initial tab is selected before the listener is attached, so
            // onSecondTabSelected is not registered during that selection.
            secondTabLayout.selectTab(secondTabs.get(0));
            if (!secondTabListenerAdded) {
                secondTabLayout.addTabSelectedListener(new unnamed.TabSwitchListener(this, 0));
                secondTabListenerAdded = true;
            }
        }

        // The content is built from firstIndex and secondIndex, which were reset above to match the
        // initially selected tabs.
        MaterialsCutContent content = buildSelectedContent();
        // A new list fragment is created on each delivery. The one-page adapter always returns it,
        // and later tab changes call reloadColumn on it instead of replacing the page.
        soundEffectFragment = SoundEffectItemFragment.newInstance(content);
        viewPager.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return soundEffectFragment;
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
        topTabLayout.setTabInfos(firstTabs);
        topTabLayout.selectTab(firstTabs.get(0));
        if (!firstTabListenerAdded) {
            topTabLayout.addTabSelectedListener(new unnamed.TabSwitchListener(this, 1));
            firstTabListenerAdded = true;
        }
    }

    /**
     * Repeats the column request. The result arrives through the observers already registered,
     * which are not added again.
     */
    private void onRetry(View v) {
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingIndicator.show();
        materialViewModel.loadColumns("sound_section");
    }

    /**
     * Joins the selected ids with a comma: first id "a" and second id "b" give "a,b", and with no
     * second level the result is just "a". Expects firstLevelContents to be non-empty and both
     * indices to be in range.
     */
    private MaterialsCutContent buildSelectedContent() {
        MaterialsCutContent content = new MaterialsCutContent();
        MaterialsCutContent firstSelectedContent = firstLevelContents.get(firstIndex);
        String contentId;
        if (!secondLevelContents.isEmpty()) {
            MaterialsCutContent secondSelectedContent = secondLevelContents.get(secondIndex);
            contentId = firstSelectedContent.getContentId() + "," + secondSelectedContent.getContentId();
        } else {
            contentId = firstSelectedContent.getContentId();
        }
        content.setContentId(contentId);
        content.setMaterialMenuId("sound_section"); // sound_section always
        return content;
    }

    private void openContent(MaterialsCutContent result) {
        navController.navigate(R.id.audioEditMenuFragment);
        // applyMaterial is posted to the main looper 100 ms after navigation is requested, so the
        // audio is added after this method returns, not during it.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> applyMaterial(result), 100);
    }

    private void showError(String errMsg) {
        errorLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        loadingIndicator.hide();
        errorTextView.setText(errMsg);
    }

    public void applyMaterial(MaterialsCutContent content) {
        sharedViewModel.addAudio(content.getContentName(), content.getLocalPath(),false);
    }

    public void onFirstTabSelected(int pos, TabInfo<?> oldTab, TabInfo<?> newTab) {
        firstIndex = pos;
        // Combines the new first index with the unchanged second index and reloads the existing
        // list fragment.
        soundEffectFragment.reloadColumn(buildSelectedContent());
    }

    public void onSecondTabSelected(int pos, TabInfo<?> oldTab, TabInfo<?> newTab) {
        secondIndex = pos;
        soundEffectFragment.reloadColumn(buildSelectedContent());
    }

    private void onCloseClicked(View view) {
        navController.navigate(R.id.audioEditMenuFragment);
    }

    private void onSearchClicked(View view) {
        navController.navigate(R.id.audioMaterialSearchPanelFragment);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // postValue delivers the visibility to observers later, on the main thread.
        if (hidden) {
            materialViewModel.getPanelVisible().postValue(false);
        } else {
            materialViewModel.getPanelVisible().postValue(true);
            // Showing the panel again while the error view is up retries the load automatically.
            if (errorLayout.getVisibility() == View.VISIBLE) {
                onRetry(errorLayout);
            }
        }
    }
}

/*
 * Shows the add-sound-effect panel: a title, one tab per sound effect column loaded through the
 * panel view model, and a pager of column pages. onCreateView binds views, obtains view models,
 * starts the column load behind a loading indicator, and then registers listeners and observers,
 * in that order. Column results rebuild the tabs and pager, and errors show a tappable retry
 * layout. A chosen material navigates back to the edit menu and is then added to the editor as
 * audio.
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
import androidx.lifecycle.ViewModelProvider;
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
import com.huawei.hms.audioeditor.ui.viewmodel.LayoutDirectionUtil;
import com.huawei.hms.audioeditor.ui.viewmodel.ParentPanelViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.PanelObserver;

public class SoundEffectPanelFragment extends BaseFragment {
    private TabTopLayout tabTopLayout = null;

    private ImageView certainView = null;

    private ViewPager2 viewPager = null;

    private TextView errorTextView = null;

    private RelativeLayout errorLayout = null;

    private RelativeLayout loadingLayout = null;

    private EditorViewModel materialsViewModel;

    private ParentPanelViewModel panelViewModel;

    /**
     * Holds a copy of the last non-empty column list; tabItems holds one tab per entry in the same
     * order.
     */
    private List<MaterialsCutContent> contentList;

    private TextView tvTitle;

    /**
     * Starts at 0 and is changed only through setSelectedIndex.
     */
    private int selectedIndex = 0;

    private List<TabInfo<?>> tabItems;

    private LoadingIndicatorView loadingIndicator;

    @Override
    public int getLayoutId() {
        return R.layout.audio_fragment_add_sound_effect;
    }

    @Override
    public void initViews() {
        // Activity scope keeps this view model alive after navigateAndApply leaves the panel, when
        // the delayed import uses it.
        materialsViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
                .get(EditorViewModel.class);
        // The panel view model is scoped to this fragment and is given the activity before any
        // load starts.
        panelViewModel = new ViewModelProvider(this, viewModelFactory)
                .get(ParentPanelViewModel.class);
        panelViewModel.setActivity(requireActivity());
        contentList = new ArrayList<>();
        tabItems = new ArrayList<>();
    }

    @Override
    public void bindViews(View view) {
        certainView = view.findViewById(R.id.iv_certain);
        tabTopLayout = view.findViewById(R.id.tab_top_layout);
        // In right-to-left layouts, a negative X scale mirrors the tab strip horizontally.
        if (LayoutDirectionUtil.isRtl()) {
            tabTopLayout.setScaleX(-1);
        } else {
            tabTopLayout.setScaleX(1);
        }
        viewPager = view.findViewById(R.id.viewpager);
        tvTitle = view.findViewById(R.id.tv_title);
        errorLayout = view.findViewById(R.id.error_layout);
        errorTextView = view.findViewById(R.id.error_text);
        loadingLayout = view.findViewById(R.id.loading_layout);
        loadingIndicator = view.findViewById(R.id.indicator);
    }

    @Override
    public void setListeners() {
        tvTitle.setText(R.string.add_sound_effects);
        tvTitle.setTextSize(16);
        int defaultTabTopLayoutUnselectColor = ContextCompat.getColor(requireActivity(), R.color.color_fff_86);
        int textColor = ContextCompat.getColor(requireContext(), R.color.text_color_main);
        // 8 dp is converted to pixels for the device density and passed on with the two colors;
        // populateTabs takes the same three values.
        int size = DensityUtil.dp2Px(requireActivity(), 8);
        // The loading state is shown before the request is made, and populateTabs and showError
        // each hide it again.
        loadingLayout.setVisibility(View.VISIBLE);
        loadingIndicator.show();
        panelViewModel.loadColumns("sound_effect");
        panelViewModel.getColumnList().observe(getViewLifecycleOwner(),
                new PanelObserver(this, defaultTabTopLayoutUnselectColor, textColor, size, 1));
    }

    @Override
    public void initData() {
        errorLayout.setOnClickListener(new OnClickRepeatedListener(this::onErrorLayoutClick));
        certainView.setOnClickListener(new OnClickRepeatedListener(this::onCertainClick));
        tabTopLayout.addTabSelectedListener(new unnamed.TabSwitchListener(this, 2));
        viewPager.registerOnPageChangeCallback(new SoundEffectPageChangeCallback(this));
        panelViewModel.getSelectedContent().observe(getViewLifecycleOwner(), new unnamed.FragmentObserver(this, 0));
        panelViewModel.getErrorMessage().observe(getViewLifecycleOwner(), new unnamed.FragmentObserver(this, 1));
    }

    // Entry points used by FragmentObserver.
    public static void N(SoundEffectPanelFragment fragment, MaterialsCutContent materialsCutContent) {
        fragment.navigateAndApply(materialsCutContent);
    }

    public static void Q(SoundEffectPanelFragment fragment, String message) {
        fragment.showError(message);
    }

    private void showError(String message) {
        errorLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        loadingIndicator.hide();
        errorTextView.setText(message);
    }

    /**
     * Retry swaps the error layout back to the loading state and repeats the same "sound_effect"
     * column request as setListeners.
     */
    private void onErrorLayoutClick(View view) {
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingIndicator.show();
        panelViewModel.loadColumns("sound_effect");
    }

    private void onCertainClick(View view) {
        navController.navigate(R.id.audioEditMenuFragment);
    }

    private void navigateAndApply(MaterialsCutContent materialsCutContent) {
        // Navigation happens first; the import is posted to the main looper 100 ms later and runs
        // with the content captured here.
        navController.navigate(R.id.audioEditMenuFragment);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            importContent(materialsCutContent);
        }, 100);
    }

    public void selectPage(int position, TabInfo<?> oldTab, TabInfo<?> newTab) {
        // The page is changed without animation and only when it differs, so selecting the page
        // already shown makes no call.
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position, false);
        }
    }

    private void importContent(MaterialsCutContent materialsCutContent) {
        // Only the content's name and local path reach the editor view model.
        materialsViewModel.addAudio(materialsCutContent.getContentName(),
                materialsCutContent.getLocalPath(), false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The panel height is 42.5 percent of the screen height, truncated to an int, so a 2000 px
        // screen gives 850 px.
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (DensityUtil.getScreenHeight(activity) * 0.425f)));
        // Views are bound first because setListeners and initData use them, and initViews must run
        // before setListeners because setListeners calls panelViewModel.
        bindViews(view);
        initViews();
        setListeners();
        initData();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            // postValue delivers the visibility change to observers asynchronously on the main
            // thread.
            panelViewModel.getPanelVisible().postValue(false);
        } else {
            panelViewModel.getPanelVisible().postValue(true);
            // Showing the panel again after a failed load retries the column request.
            if (errorLayout.getVisibility() == View.VISIBLE) {
                onErrorLayoutClick(errorLayout);
            }
        }
    }

    /**
     * Hides the loading and error states for any result, including null or empty. Tabs and pages
     * are rebuilt only for a non-empty list, so an empty result leaves the previous tabs in place.
     */
    // Entry point used by PanelObserver.
    public static void populateTabs(SoundEffectPanelFragment fragment, int unselectColor, int selectColor, int padding, List list) {
        fragment.populateTabs(unselectColor, selectColor, padding, list);
    }

    private void populateTabs(int unselectColor, int selectColor, int padding, List list) {
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        loadingIndicator.hide();
        if (list != null && list.size() > 0) {
            // A new list replaces the previous contents rather than adding to them.
            contentList.clear();
            tabItems.clear();
            contentList.addAll(list);
            // Each element must be a MaterialsCutContent, or this loop fails with a class cast.
            for (MaterialsCutContent materialsCutContent : (List<MaterialsCutContent>) list) {
                SmartLog.i("SoundEffectFragment", materialsCutContent.toString());
                // Each tab takes its column's name, the literal 14 twice and the passed padding
                // twice.
                tabItems.add(new TabInfo<>(materialsCutContent.getContentName(),
                        false, unselectColor, selectColor, 14, 14, padding, padding));
            }
            // A new pager adapter is built for every non-empty result and is handed the same list
            // that filled contentList.
            viewPager.setAdapter(new SoundEffectPagerAdapter(this, getChildFragmentManager(), getLifecycle(), list));
            tabTopLayout.setTabInfos(tabItems);
            // The list is non-empty here, so a first tab always exists and is selected after each
            // rebuild.
            tabTopLayout.selectTab(tabItems.get(0));
        }
    }

    // Accessors used by SoundEffectPageChangeCallback
    public static List getTabItems(SoundEffectPanelFragment fragment) {
        return fragment.tabItems;
    }

    public static TabTopLayout getTabTopLayout(SoundEffectPanelFragment fragment) {
        return fragment.tabTopLayout;
    }

    /**
     * Returns the index it stores, so a caller can assign and use it in one expression.
     */
    public static int setSelectedIndex(SoundEffectPanelFragment fragment, int index) {
        fragment.selectedIndex = index;
        return index;
    }

    public static int getSelectedIndex(SoundEffectPanelFragment fragment) {
        return fragment.selectedIndex;
    }
}

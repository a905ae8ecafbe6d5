/*
 * Builds the ordered lists of menu entries for the main level and the edit level of the editor's
 * menu. A static block registers one MenuItemBean per id in two maps that every instance shares,
 * while each instance keeps its own default id order and its own cached result lists. getItems
 * takes the ids from the launch option held by AudioEditorManager, or the defaults when none are
 * configured, and looks each id up in the matching map. It drops ids outside the level's range or
 * without a registered bean, then caches the result until clearCache empties it.
 */
package com.huawei.hms.audioeditor.ui.editor.menu;

import android.content.Context;
import android.os.Build;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.api.AudioEditorLaunchOption;
import com.huawei.hms.audioeditor.ui.bean.MenuItemBean;
import com.huawei.hms.audioeditor.ui.common.AudioEditorManager;
import com.huawei.hms.audioeditor.ui.common.utils.DownloadHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuItemProvider {

    /**
     * 所有额外一级主功能选项集合map
     */
    private static Map<Integer, MenuItemBean> menuItemsMain = new HashMap<>();

    /**
     * 所有额外二级主功能选项集合map
     */
    private static Map<Integer, MenuItemBean> menuItemsEdit = new HashMap<>();

    /**
     * 动态配置的主界面集合缓存
     */
    private List<MenuItemBean> mainItemCache;

    /**
     * 动态配置的edit界面集合缓存
     */
    private List<MenuItemBean> editItemCache;

    /**
     * 默认的主界面集合
     */
    private final List<Integer> defaultMainIds = new ArrayList<>();

    /**
     * 默认的edit界面集合
     */
    private final List<Integer> defaultEditIds = new ArrayList<>();

    private final Context appContext;

    /**
     * Set once in the constructor from DownloadHelper's isSupported result. It decides whether ids
     * 102, 103, 104, 209 and 210 join the default lists; changing it later does not alter the
     * defaults already built.
     */
    public boolean hasAdvancedFeatures = false;

    /**
     * Chooses which id list, id range and bean map getItems works with.
     */
    public enum MenuStage {
        FIRST_MAIN, SECOND_EDIT
    }

    public MenuItemProvider(Context context) {
        this.appContext = context;
        hasAdvancedFeatures = DownloadHelper.getInstance().isSupported(context);

        // List order is display order: when hasAdvancedFeatures is false the main defaults are
        // 100, 101; when true they are 100, 102, 101, 103, 104.
        defaultMainIds.clear();
        defaultMainIds.add(100);
        if (hasAdvancedFeatures) {
            defaultMainIds.add(102);
        }
        defaultMainIds.add(101);
        if (hasAdvancedFeatures) {
            defaultMainIds.add(103);
            defaultMainIds.add(104);
        }

        // Edit defaults follow the same rule. 212 is listed unconditionally, so on a device where
        // its bean is not registered getItems skips it without notice.
        defaultEditIds.clear();
        defaultEditIds.add(200);
        defaultEditIds.add(201);
        defaultEditIds.add(202);
        defaultEditIds.add(203);
        defaultEditIds.add(212);
        defaultEditIds.add(208);
        if (hasAdvancedFeatures) {
            defaultEditIds.add(210);
            defaultEditIds.add(209);
        }
        defaultEditIds.add(204);
        defaultEditIds.add(205);
        defaultEditIds.add(206);
        defaultEditIds.add(207);
        defaultEditIds.add(211);
    }

    /**
     * 根据不同的主菜单层级，获取对应的选项集合；启动参数未配置时使用默认集合
     *
     * @param stage 主菜单层级
     * @return 主界面返回{@link #mainItemCache}，edit界面返回{@link #editItemCache}，其它界面均返回空集合
     */
    public List<MenuItemBean> getItems(MenuStage stage) {
        List<Integer> actualItems = null;
        switch (stage) {
            case FIRST_MAIN:
                // A non-empty cache is returned as the same list object without reading the launch
                // option again, so later option changes only show after clearCache.
                if (mainItemCache != null && !mainItemCache.isEmpty()) {
                    return mainItemCache;
                }
                mainItemCache = new ArrayList<>();
                AudioEditorLaunchOption options = AudioEditorManager.getInstance().getLaunchOption();
                int mainSize = 0;
                // The assignment runs only when options is non-null, so actualItems stays null
                // when there is no launch option; a null or empty configured list falls back to
                // the defaults below.
                if (options != null && (actualItems = options.getMainMenuIds()) != null) {
                    mainSize = actualItems.size();
                }

                if (options == null || actualItems == null || mainSize == 0) {
                    actualItems = defaultMainIds;
                }

                if (actualItems.size() == 0) {
                    return mainItemCache;
                }

                for (int i = 0; i < actualItems.size(); i++) {
                    int id = actualItems.get(i);
                    MenuItemBean bean = menuItemsMain.get(id);
                    // Each id must lie in 100..104 and have a registered bean. Configured ids
                    // [101, 150, 100] yield the beans for 101 then 100, in the configured order.
                    // If nothing survives, the cache stays empty and the next call rebuilds it.
                    if (id < 100 || id > 104 || bean == null) {
                        continue;
                    }
                    mainItemCache.add(bean);
                }

                return mainItemCache;
            case SECOND_EDIT:
                if (editItemCache != null && !editItemCache.isEmpty()) {
                    return editItemCache;
                }

                editItemCache = new ArrayList<>();
                AudioEditorLaunchOption ops = AudioEditorManager.getInstance().getLaunchOption();
                int editSize = 0;
                // Same selection as the main level, but over getEditMenuIds, defaultEditIds and
                // the edit map.
                if (ops != null && (actualItems = ops.getEditMenuIds()) != null) {
                    editSize = actualItems.size();
                }

                if (ops == null || actualItems == null || editSize == 0) {
                    actualItems = defaultEditIds;
                }

                if (actualItems.size() == 0) {
                    return editItemCache;
                }

                for (int i = 0; i < actualItems.size(); i++) {
                    int id = actualItems.get(i);
                    MenuItemBean bean = menuItemsEdit.get(id);
                    // Edit ids must lie in 200..212 and be registered. On a device without 64-bit
                    // ABIs, 209, 210 and 212 have no bean and are dropped here even when
                    // configured.
                    if (id < 200 || id > 212
                            || bean == null) {
                        continue;
                    }
                    editItemCache.add(bean);
                }

                return editItemCache;
            default:
        }

        // Reached only for a stage without a case; a new empty list is returned and neither cache
        // is touched.
        return new ArrayList<>();
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        // Caches are emptied in place rather than set to null, so any list a caller already holds
        // from getItems also becomes empty. The empty cache then makes the next getItems rebuild
        // from the launch option.
        if (mainItemCache != null) {
            mainItemCache.clear();
        }

        if (editItemCache != null) {
            editItemCache.clear();
        }
    }

    static {
        // main
        menuItemsMain.put(100, new MenuItemBean(100, R.string.add_audio,
                "", R.drawable.icon_main_menu_music));
        menuItemsMain.put(102, new MenuItemBean(102, R.string.add_sound_effects,
                "", R.drawable.audio_add_sound_effects));
        menuItemsMain.put(101, new MenuItemBean(101, R.string.recording,
                "", R.drawable.icon_main_menu_recorder));
        menuItemsMain.put(103, new MenuItemBean(103, R.string.text_to_speech,
                "", R.drawable.text_to_speech));
        menuItemsMain.put(104, new MenuItemBean(104, R.string.add_piece,
                "", R.drawable.icon_piece));

        // edit
        menuItemsEdit.put(200, new MenuItemBean(200, R.string._splits,
                "", R.drawable.icon_free_style));
        menuItemsEdit.put(201, new MenuItemBean(201, R.string._delete,
                "", R.drawable.icon_delete));
        menuItemsEdit.put(206, new MenuItemBean(206, R.string._duplicating,
                "", R.drawable.icon_copy));
        menuItemsEdit.put(202, new MenuItemBean(202, R.string.volume,
                "", R.drawable.icon_volume));
        menuItemsEdit.put(203, new MenuItemBean(203, R.string.sonic_pitch,
                "", R.drawable.icon_audio_volume_speed));
        menuItemsEdit.put(208, new MenuItemBean(208, R.string.spatial_orientation,
                "", R.drawable.spatial_orientation));
        // 以下功能仅在支持64位ABI的设备上提供
        boolean supported64Bit = Build.SUPPORTED_64_BIT_ABIS.length > 0;
        // Registration is decided once, when the class loads. Both gates read the same flag, so
        // 209, 210 and 212 are either all present or all absent in the edit map.
        if (supported64Bit) {
            menuItemsEdit.put(210, new MenuItemBean(210,
                    R.string.accompaniment_separation, "", R.drawable.ic_sound_separation));
            menuItemsEdit.put(209, new MenuItemBean(209, R.string.menu_segregated,
                    "", R.drawable.menu_segregated));
        }
        if (supported64Bit) {
            menuItemsEdit.put(212, new MenuItemBean(212,
                    R.string.audio_spatial_effects, "", R.drawable.ico_audio_spacial_effect));
        }
        menuItemsEdit.put(204, new MenuItemBean(204, R.string.equilibrium,
                "", R.drawable.icon_balance));
        menuItemsEdit.put(205, new MenuItemBean(205, R.string.fade_in_and_out,
                "", R.drawable.icon_fade_in_out));
        menuItemsEdit.put(207, new MenuItemBean(207, R.string.change_of_voice,
                "", R.drawable.icon_change_voice));
        menuItemsEdit.put(211, new MenuItemBean(211, R.string.menu_name_effect,
                "", R.drawable.icon_effect));


    }
}

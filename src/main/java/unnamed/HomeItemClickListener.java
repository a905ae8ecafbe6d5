/*
 * Routes a tap on a home grid item to the action for that item's HomeEditType type code. It reads
 * the item list, the expand state and the context from the owning HomeFragment. Each accepted tap
 * is logged through HomeFragment.logEditTypeClick before dispatch. Types 1, 2 and 4 open
 * AudioChooseActivity. Other types start an activity, show a permission or login dialog, or expand
 * and collapse the extra items in place. Several also send analytics events labelled by login and
 * VIP state.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.HomeEditType;
import com.briretra.audiorecord.mvp.ui.activity.AudioChooseActivity;
import com.briretra.audiorecord.mvp.ui.activity.BluetoothActivity;
import com.briretra.audiorecord.mvp.ui.activity.ContainerActivity;
import com.briretra.audiorecord.mvp.ui.activity.EditChooseActivity;
import com.briretra.audiorecord.mvp.ui.activity.NoiseCheckActivity;
import com.briretra.audiorecord.mvp.ui.activity.PeddlingActivity;
import com.briretra.audiorecord.mvp.ui.activity.PermissionDialogActivity;
import com.briretra.audiorecord.mvp.ui.activity.PrivateRecordActivity;
import com.briretra.audiorecord.mvp.ui.activity.RealTimeRecordActivity;
import com.briretra.audiorecord.mvp.ui.activity.VideoChooseActivity;
import com.briretra.audiorecord.mvp.ui.fragment.HomeFragment;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.permission.PermissionHelper;

import java.util.ArrayList;
import java.util.Iterator;

public final class HomeItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final HomeFragment homeFragment;

    public HomeItemClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        int type;
        // When MiscUtils3.allowClick returns true, the tap is dropped before any lookup or
        // logging.
        if (MiscUtils3.allowClick(view)) {
            return;
        }
        HomeFragment homeFragment = this.homeFragment;
        // Position i indexes the fragment's current editTypes list, which type 11 grows and
        // shrinks. So it must match what the adapter currently displays.
        type = ((HomeEditType) homeFragment.editTypes.get(i)).getType();
        HomeFragment.logEditTypeClick(homeFragment, type);
        // Only types 1, 2 and 4 reach the AudioChooseActivity call at the end. Every other branch
        // returns first, including the inner default.
        if (type != 1 && type != 2) {
            if (type == 3) {
                Context context = homeFragment.mContext;
                int defaultType = VideoChooseActivity.DEFAULT_ARG;
                Intent intent = new Intent(context, VideoChooseActivity.class);
                intent.putExtra("home_come_type", 11);
                context.startActivity(intent);
                return;
            }
            if (type != 4) {
                if (type == 23) {
                    HomeFragment.startClone(homeFragment);
                    return;
                }
                if (type == 24) {
                    int defaultMode = RealTimeRecordActivity.DEFAULT_MODE;
                    Context context = homeFragment.mContext;
                    Intent intent = new Intent(context, RealTimeRecordActivity.class);
                    intent.putExtra("is_meeting", true);
                    context.startActivity(intent);
                    return;
                }
                switch (type) {
                    case 10:
                        // Storage permission is required; without it a permission dialog with code
                        // 3 is shown and nothing is launched.
                        if (PermissionHelper.isHasStoragePer(homeFragment.mContext)) {
                            Context context = homeFragment.mContext;
                            int defaultIndex = PeddlingActivity.DEFAULT_INDEX;
                            context.startActivity(new Intent(context, PeddlingActivity.class));
                            return;
                        }
                        PermissionDialogActivity.start(homeFragment.mContext, homeFragment.getString(R.string.per_title_storage), homeFragment.getString(R.string.per_title_storage_toast), 3);
                        return;
                    case 11: {
                        RecyclerView.Adapter editTypeAdapter = homeFragment.editTypeAdapter;
                        // The list counts as collapsed when its size equals editTypeCount.
                        // Expanding inserts all moreTypes before the last entry: with 8 items and
                        // 4 extras, the extras take indices 7 to 10 and the old last item moves to
                        // 11. Collapsing removes every element equal to one in moreTypes. The
                        // type-11 item's icon is switched to match the new state.
                        if (homeFragment.editTypes.size() == homeFragment.editTypeCount) {
                            Iterator it = homeFragment.editTypes.iterator();
                            while (it.hasNext()) {
                                HomeEditType homeEditType = (HomeEditType) it.next();
                                if (homeEditType.getType() == 11) {
                                    homeEditType.setResId(R.drawable.icon_menu_more_close);
                                    break;
                                }
                            }
                            ArrayList arrayList = homeFragment.editTypes;
                            arrayList.addAll(arrayList.size() - 1, homeFragment.moreTypes);
                        } else {
                            Iterator it = homeFragment.editTypes.iterator();
                            while (it.hasNext()) {
                                HomeEditType homeEditType = (HomeEditType) it.next();
                                if (homeEditType.getType() == 11) {
                                    homeEditType.setResId(R.drawable.icon_menu_more_open);
                                    break;
                                }
                            }
                            homeFragment.editTypes.removeAll(homeFragment.moreTypes);
                        }
                        // The whole adapter is refreshed because items were inserted or removed in
                        // bulk. A null adapter leaves the list changed but not redrawn.
                        if (editTypeAdapter != null) {
                            editTypeAdapter.notifyDataSetChanged();
                            return;
                        }
                        return;
                    }
                    case 12: {
                        AppConfig appConfig = AppConfigHolder.defaultConfig;
                        // On this one install channel, a logged-out user gets the login dialog,
                        // and no screen is opened or event sent.
                        if (AppConfig.getChannel(homeFragment.mContext).equals("huawei") && !AppConfig.isUserLoggedIn()) {
                            HomeFragment.showLoginDialog(homeFragment);
                            return;
                        }
                        // After the container screen opens, one plain event is sent, then one
                        // typed event. The typed event's label splits users into VIP, ordinary and
                        // logged-out.
                        ContainerActivity.start(homeFragment.mContext, 9);
                        NetworkUtils.sendEvent("home_dubbing");
                        Context context = homeFragment.mContext;
                        if (AppConfig.isUserLoggedIn()) {
                            if (appConfig.isVip()) {
                                NetworkUtils.sendEventWithType(context, "2021_main_home", "VIP_快速配音");
                                return;
                            } else {
                                NetworkUtils.sendEventWithType(context, "2021_main_home", "普通用户_快速配音");
                                return;
                            }
                        }
                        NetworkUtils.sendEventWithType(context, "2021_main_home", "未登录_快速配音");
                        return;
                    }
                    case 13: {
                        // Same pattern as type 12 but without the login gate: launch first, then
                        // one of three labels by login and VIP state.
                        ContainerActivity.start(homeFragment.mContext, 7);
                        NetworkUtils.sendEvent("home_call");
                        Context context = homeFragment.mContext;
                        AppConfig appConfig = AppConfigHolder.defaultConfig;
                        if (AppConfig.isUserLoggedIn()) {
                            if (appConfig.isVip()) {
                                NetworkUtils.sendEventWithType(context, "2021_main_home", "VIP_电话录音");
                                return;
                            } else {
                                NetworkUtils.sendEventWithType(context, "2021_main_home", "普通用户_电话录音");
                                return;
                            }
                        }
                        NetworkUtils.sendEventWithType(context, "2021_main_home", "未登录_电话录音");
                        return;
                    }
                    case 14: {
                        Context context = homeFragment.mContext;
                        int zeroCode = BluetoothActivity.vipSource;
                        context.startActivity(new Intent(context, BluetoothActivity.class));
                        Context eventContext = homeFragment.mContext;
                        AppConfig appConfig = AppConfigHolder.defaultConfig;
                        // Here the label separates only logged-in users from guests.
                        if (AppConfig.isUserLoggedIn()) {
                            NetworkUtils.sendEventWithType(eventContext, "2022_home_bluetooth", "用户_首页_远程录音_点击");
                            return;
                        } else {
                            NetworkUtils.sendEventWithType(eventContext, "2022_home_bluetooth", "游客_首页_远程录音_点击");
                            return;
                        }
                    }
                    default:
                        switch (type) {
                            case 17: {
                                Context context = homeFragment.mContext;
                                int defaultFlag = PrivateRecordActivity.DEFAULT_FLAG;
                                context.startActivity(new Intent(context, PrivateRecordActivity.class));
                                return;
                            }
                            case 18:
                            case 19:
                                // Types 18 and 19 need API level 24 (Android N) or later; older
                                // devices get a toast instead of the screen.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    EditChooseActivity.start(homeFragment.mContext, type);
                                    return;
                                } else {
                                    ToastUtil.showString(homeFragment.getString(R.string.toast_voice_beautifier_notuse));
                                    return;
                                }
                            case 20: {
                                // Without RECORD_AUDIO, a permission dialog with code 5 is shown
                                // and pendingNoiseCheck is set on the fragment. NoiseCheckActivity
                                // is not started on this tap.
                                if (!PermissionHelper.checkPermission(homeFragment.mContext, "android.permission.RECORD_AUDIO")) {
                                    PermissionDialogActivity.start(homeFragment.mContext, homeFragment.getString(R.string.per_title_noise), homeFragment.getString(R.string.per_title_noise_toast), 5);
                                    homeFragment.pendingNoiseCheck = true;
                                    return;
                                }
                                Context context = homeFragment.mContext;
                                Intent intent = new Intent(context, NoiseCheckActivity.class);
                                // A null context skips the launch silently.
                                if (context != null) {
                                    context.startActivity(intent);
                                    return;
                                }
                                return;
                            }
                            // Any type not matched above, e.g. 5, 15 or 22, goes to
                            // EditChooseActivity with its type code.
                            default:
                                EditChooseActivity.start(homeFragment.mContext, type);
                                return;
                        }
                }
            }
        }
        AudioChooseActivity.start(homeFragment.mContext, type, "");
    }
}

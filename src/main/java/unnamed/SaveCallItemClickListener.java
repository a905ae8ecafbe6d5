/*
 * Handles a tap in the phone list. It marks only the tapped entry as clicked and saves its phone
 * number against the current phone through the default config. It then sets phoneBound on the
 * activity and refreshes the adapter.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.bean.LocalPhoneInfo;
import com.briretra.audiorecord.mvp.ui.activity.SaveCallActivity;

import java.util.ArrayList;

public final class SaveCallItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final SaveCallActivity activity;

    public SaveCallItemClickListener(SaveCallActivity saveCallActivity) {
        this.activity = saveCallActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Every entry is cleared first, so exactly one is flagged afterwards. The position must be
        // a valid index into phoneInfos.
        for (LocalPhoneInfo info : (ArrayList<LocalPhoneInfo>) this.activity.phoneInfos) {
            info.setIsClicked(0);
        }
        LocalPhoneInfo localPhoneInfo = (LocalPhoneInfo) this.activity.phoneInfos.get(i);
        localPhoneInfo.setIsClicked(1);
        AppConfigHolder.defaultConfig.saveSettingPhone(this.activity.currentPhone, localPhoneInfo.getPhone());
        this.activity.phoneBound = true;
        this.activity.phoneAdapter.notifyDataSetChanged();
    }
}

/*
 * Listens to VoiceBeautifierPopup's list and dismissal. An accepted item click marks only that
 * item as selected, refreshes the list and saves the choice in AppConfigHolder.defaultConfig. It
 * then creates the popup's AudioProcessor on first use, applies the chosen effect and sends a
 * statistics event. Dismissing the popup releases the processor.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.base.popuwindow.BasePopWindow;
import com.briretra.audiorecord.bean.VoiceBeautifierInfo;
import com.briretra.audiorecord.utils.LogUtil;

import java.util.ArrayList;
import java.util.Objects;

public final class VoiceBeautifierListener implements BasePopWindow.OnDismissListener, BaseQuickAdapter.OnItemClickListener {
    public final VoiceBeautifierPopup host;

    public VoiceBeautifierListener(VoiceBeautifierPopup host) {
        this.host = host;
    }

    @Override
    public void onDismissListener() {
        AudioProcessor presenter = host.presenter;
        // Null until the first item click, so a popup closed without a selection has nothing to
        // release.
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VoiceBeautifierPopup host = this.host;
        ArrayList voiceInfos = host.voiceInfos;
        // Proceeds only when allowClick returns false.
        if (!MiscUtils3.allowClick(view)) {
            // Clearing every flag before setting one keeps exactly one item selected; position
            // must be a valid index into voiceInfos.
            for (VoiceBeautifierInfo info : (ArrayList<VoiceBeautifierInfo>) voiceInfos) {
                info.setClick(false);
            }
            VoiceBeautifierInfo info = (VoiceBeautifierInfo) voiceInfos.get(position);
            info.setClick(true);
            RecyclerView.Adapter listAdapter = host.adapter;
            if (listAdapter != null) {
                // The whole list is refreshed because every row's flag may have changed.
                listAdapter.notifyDataSetChanged();
            }

            AppConfigHolder.defaultConfig.setVoiceEffect(info.getTypeId(), info.getName());
            LogUtil.e("声音美化.setOnItemClickListener=======");
            if (host.presenter == null) {
                // Created once with the example pcm file name and true; requireNonNull throws if
                // the popup has no context.
                host.presenter = new AudioProcessor(Objects.requireNonNull(host.mContext), "voice_beautifier_example.pcm", true);
            }

            AudioProcessor presenter = host.presenter;
            if (presenter != null) {
                presenter.applyVoiceEffect(info.getVoiceType(), info.getTypeId());
            }

            // The event name is fixed, and the description includes the clicked item's name.
            NetworkUtils.sendEventWithType(host.mContext, "2023_voice_beautifier", "统计用户在声音美化弹窗点击" + info.getName() + "的次数，点击一次，次数+1");
        }
    }
}

/*
 * Bottom popup that lists voice beautifier presets in a four-column grid. getContentViewCus
 * inflates the layout, fills voiceInfos with nine VoiceBeautifierInfo entries and binds them
 * through VoiceBeautifierAdapter. It then wires item clicks and dismissal to
 * VoiceBeautifierListener and the close button to DismissClickListener.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.popuwindow.BasePopWindow;
import com.briretra.audiorecord.bean.VoiceBeautifierInfo;
import com.briretra.audiorecord.mvp.ui.adapter.VoiceBeautifierAdapter;

import java.util.ArrayList;

public final class VoiceBeautifierPopup extends BasePopWindow {

    public View rootView;

    public AudioProcessor presenter;

    public VoiceBeautifierAdapter adapter;

    /**
     * Entries are only ever appended, so each getContentViewCus call adds another nine entries to
     * this same list.
     */
    public final ArrayList voiceInfos = new ArrayList();

    @Override
    public final int getAnimStyleCus() {
        return R.style.anim_menu_bottombar;
    }

    @Override
    public final View getContentViewCus(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.pop_voice_beautifier_layout, null);
        rootView = view;
        RecyclerView voiceList = rootView.findViewById(R.id.voice_list);
        TextView close = rootView.findViewById(R.id.voice_close);
        // Each entry carries two integer codes, a label, an icon and a boolean; the boolean is
        // true only for the clear entry, which is fourth in the list.
        voiceInfos.add(new VoiceBeautifierInfo(1000, 0, mContext.getString(R.string.voice_normal), R.drawable.icon_voice_normal, false));
        voiceInfos.add(new VoiceBeautifierInfo(1002, 5, mContext.getString(R.string.voice_broad), R.drawable.icon_voice_broad, false));
        voiceInfos.add(new VoiceBeautifierInfo(1002, 7, mContext.getString(R.string.voice_listen), R.drawable.icon_voice_listen, false));
        voiceInfos.add(new VoiceBeautifierInfo(1001, 1, mContext.getString(R.string.voice_clear), R.drawable.icon_voice_clear, true));
        voiceInfos.add(new VoiceBeautifierInfo(1001, 2, mContext.getString(R.string.voice_theatre), R.drawable.icon_voice_theatre, false));
        voiceInfos.add(new VoiceBeautifierInfo(1001, 3, mContext.getString(R.string.voice_record), R.drawable.icon_voice_record, false));
        voiceInfos.add(new VoiceBeautifierInfo(1001,4, mContext.getString(R.string.voice_studio), R.drawable.icon_voice_studio, false));
        voiceInfos.add(new VoiceBeautifierInfo(1003, 10, mContext.getString(R.string.voice_receiver), R.drawable.icon_voice_receiver, false));
        voiceInfos.add(new VoiceBeautifierInfo(1003,12, mContext.getString(R.string.voice_phonograph), R.drawable.icon_voice_phonograph, false));
        // With four columns, the nine entries fill rows of 4, 4 and 1.
        voiceList.setLayoutManager(new GridLayoutManager(mContext, 4));
        adapter = new VoiceBeautifierAdapter(R.layout.item_voice_beautifier_layout, voiceInfos);
        voiceList.setAdapter(adapter);
        // Item clicks and dismissal each get their own VoiceBeautifierListener instance built on
        // this popup.
        adapter.setOnItemClickListener(new VoiceBeautifierListener(this));
        // The close button's clicks go to a DismissClickListener built on this popup.
        close.setOnClickListener(new DismissClickListener(this));
        setOnDismissListener(new VoiceBeautifierListener(this));

        return rootView;
    }

    @Override
    public final float getShowAlphaCus() {
        // A fixed alpha of 0.5 is returned whenever the popup is shown.
        return 0.5f;
    }
}

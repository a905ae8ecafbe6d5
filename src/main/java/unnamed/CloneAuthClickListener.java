/*
 * Click handler that records a "2025_home_voice_clone" analytics event, opens CloneRecordActivity
 * with an animation flag set, and then closes the activity's authorization dialog if it exists.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.mvp.ui.activity.CloneAudioActivity;
import com.briretra.audiorecord.mvp.ui.activity.CloneRecordActivity;

public final class CloneAuthClickListener implements View.OnClickListener {
    public final CloneAudioActivity activity;

    public CloneAuthClickListener(CloneAudioActivity cloneAudioActivity) {
        this.activity = cloneAudioActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CloneAudioActivity cloneAudioActivity = this.activity;
        NetworkUtils.sendEventWithType(cloneAudioActivity, "2025_home_voice_clone",
                "\u7edf\u8ba1\u7528\u6237\u4ece\u53bb\u652f\u4ed8\u6210\u529f_\u58f0\u97f3\u786e\u8ba4\uff0c\u70b9\u51fb \u53bb\u786e\u8ba4 \u6309\u94ae\u6b21\u6570\uff0c\u70b9\u51fb\u4e00\u6b21\uff0c\u6b21\u6570+1");
        Intent intent = new Intent(cloneAudioActivity, CloneRecordActivity.class);
        // The "is_need_anim" extra is always true on this path, so the recording screen is asked
        // to animate its entrance.
        intent.putExtra("is_need_anim", true);
        cloneAudioActivity.startActivity(intent);
        // authDialog may be unset when this listener fires, so it is dismissed only when non-null;
        // the new screen is started before the dialog closes.
        BaseDialog dialog = cloneAudioActivity.authDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

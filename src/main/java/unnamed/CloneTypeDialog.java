/*
 * A dialog that offers three ways to start a clone, each opening a different screen, plus a close
 * button. getContentViewCus inflates the layout and routes clicks on all four views to this
 * object. onClick then picks the action by view id and dismisses the dialog after starting the
 * next screen. Importing audio first checks storage permission. Without it, a permission screen
 * opens instead and the dialog stays open.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.mvp.ui.activity.AudioChooseActivity;
import com.briretra.audiorecord.mvp.ui.activity.CloneRecordActivity;
import com.briretra.audiorecord.mvp.ui.activity.PermissionDialogActivity;
import com.briretra.audiorecord.mvp.ui.activity.VideoChooseActivity;
import com.briretra.audiorecord.utils.permission.PermissionHelper;

public final class CloneTypeDialog extends BaseDialog implements View.OnClickListener {
    @Override
    public final View getContentViewCus(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_clone_type, null);
        // The casts only check each view's type, and a view of another type throws
        // ClassCastException. The results are kept as plain View, since only setOnClickListener is
        // needed.
        View recordLayout = (LinearLayout) view.findViewById(R.id.clone_record_layout);
        View videoLayout = (LinearLayout) view.findViewById(R.id.clone_video_layout);
        View importLayout = (LinearLayout) view.findViewById(R.id.clone_import_layout);
        View closeBtn = (ImageView) view.findViewById(R.id.clone_type_close);
        recordLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        importLayout.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The click is handled only when MiscUtils3.allowClickNonNull returns false. Otherwise the
        // tap is ignored.
        if (!MiscUtils3.allowClickNonNull(v)) {
            int vId = v.getId();
            if (vId == R.id.clone_record_layout) {
                Context context = mContext;
                Intent intent = new Intent(context, CloneRecordActivity.class);
                intent.putExtra("is_need_anim", false);
                context.startActivity(intent);
                dismiss();
            } else if (vId == R.id.clone_video_layout) {
                Context context = mContext;
                Intent intent = new Intent(context, VideoChooseActivity.class);
                // The value 16 is also the type passed to AudioChooseActivity.start in the import
                // branch.
                intent.putExtra("home_come_type", 16);
                context.startActivity(intent);
                dismiss();
            } else if (vId == R.id.clone_import_layout) {
                if (PermissionHelper.isHasStoragePer(this.mContext)) {
                    AudioChooseActivity.start(
                            mContext,
                            16,
                            ""
                    );
                    dismiss();
                } else {
                    // dismiss() is not called on this path, so the dialog is still showing when
                    // the user returns from the permission screen.
                    PermissionDialogActivity.start(
                            mContext,
                            mContext.getString(R.string.per_title_music_list),
                            mContext.getString(R.string.per_title_music_list_toast),
                            3
                    );
                }
            } else if (vId == R.id.clone_type_close) {
                dismiss();
            }
        }
    }

    /**
     * The BaseDialog show and dismiss hooks need no action in this dialog.
     */
    @Override
    public final void onDissMissListener() {

    }

    @Override
    public final void onShowListener() {

    }
}

package unnamed;

import android.content.Context;
import android.os.Build;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.PrivacyActivity;
import com.briretra.audiorecord.utils.permission.PermissionHelper;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * One class serving four roles chosen by type: target and listener mean different things in each,
 * so every cast is valid only for its matching type. Types 0 (the image library's connectivity
 * receiver) and 3 (the vivo ad SDK's plugin download listener) are in the left-out
 * DownloadTrackerLibraryRoles.
 */
public final class DownloadTracker implements RefuseDialog.OnRefuseClickListener {
    public final Object listener;
    public boolean paused;
    public static volatile DownloadTracker instance;

    public DownloadTracker(PrivacyActivity privacyActivity, boolean paused, RefuseDialog refuseDialog) {
        this.type = 1;
        this.paused = paused;
        this.target = refuseDialog;
        this.listener = privacyActivity;
    }

    // 0: connectivity monitor, 1: privacy activity holder, 2: request set, 3: plugin download listener
    public final int type;
    public final Object target;

    /**
     * For type 2 only. A null task counts as removed. Both sets are always tried, and the task is
     * cleared only if it was in at least one of them.
     */
    public final boolean removeTask(TaskState taskState) {
        boolean ret = true;
        if (taskState == null) {
            return true;
        }
        boolean remove = ((Set) target).remove(taskState);
        if (!((HashSet) listener).remove(taskState) && !remove) {
            ret = false;
        }
        if (ret) {
            taskState.clear();
        }
        return ret;
    }

    /**
     * Type 1, the privacy screen's refusal dialog, left button: for the terms (paused false) it is
     * "disagree and leave" and closes the screen; for the permissions it goes on without them.
     */
    @Override
    public final void onRefuseCancel() {
        PrivacyActivity activity = (PrivacyActivity) listener;
        if (paused) {
            activity.enterApp();
        } else {
            activity.finish();
        }
    }

    /**
     * Type 1, right button: for the terms it is "think again" (the dialog only closes); for the
     * permissions it asks for them again.
     */
    @Override
    public final void onRefuseOther() {
        if (paused) {
            PrivacyActivity activity = (PrivacyActivity) listener;
            PermissionHelper.reqPermission(activity, new PrivacyPermissionListener(activity), activity.getString(R.string.per_mobile), activity.permissions);
        }
    }

    @Override
    public String toString() {
        switch (type) {
            case 2 :
                // Only type 2 has a set to count. Other types print the plain object string.
                return super.toString() + "{numRequests=" + ((Set) this.target).size() + ", isPaused=" + this.paused + "}";
            default :
                return super.toString();
        }
    }

    public DownloadTracker() {
        this.type = 2;
        // Weak keys let tasks referenced only here be collected. Listener holds its tasks
        // strongly.
        this.target = Collections.newSetFromMap(new WeakHashMap());
        this.listener = new HashSet();
    }
}

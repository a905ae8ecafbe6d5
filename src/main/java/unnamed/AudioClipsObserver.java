/*
 * Forwards each LiveData change to one of the activity's static handlers. The kind code fixed at
 * construction chooses which handler runs and what type the value is cast to, so several instances
 * with different kinds can share one activity.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;

import java.util.List;

public final class AudioClipsObserver implements Observer {
    public final int kind;
    public final AudioClipsActivity activity;

    public AudioClipsObserver(AudioClipsActivity audioClipsActivity, int i) {
        this.kind = i;
        this.activity = audioClipsActivity;
    }

    @Override
    public final void onChanged(Object value) {
        int i = this.kind;
        AudioClipsActivity audioClipsActivity = this.activity;
        switch (i) {
            case 0:
                AudioClipsActivity.V(audioClipsActivity, (String) value);
                return;
            case 1:
                AudioClipsActivity.X(audioClipsActivity, (Long) value);
                return;
            case 2:
                AudioClipsActivity.d0(audioClipsActivity, (Long) value);
                return;
            case 3:
                AudioClipsActivity.Y(audioClipsActivity, (Boolean) value);
                return;
            case 4:
                AudioClipsActivity.o0(audioClipsActivity, (Boolean) value);
                return;
            case 5:
                AudioClipsActivity.W(audioClipsActivity, (Integer) value);
                return;
            case 6:
                AudioClipsActivity.a0(audioClipsActivity, (List) value);
                return;
            case 7:
                AudioClipsActivity.e0(audioClipsActivity, (Boolean) value);
                return;
            // Any kind outside 0 to 7, including negatives, ends here and needs an Integer value;
            // a value of another type throws ClassCastException at the cast.
            default:
                AudioClipsActivity.U(audioClipsActivity, (Integer) value);
                return;
        }
    }
}

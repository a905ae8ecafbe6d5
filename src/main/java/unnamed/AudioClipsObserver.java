package unnamed;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;

import java.util.List;

/**
 * One observer type for nine AudioClipsActivity handlers. The kind picks the handler and the type
 * the value is cast to (String, Long, Boolean, Integer or List), so a kind paired with the wrong
 * LiveData fails with ClassCastException.
 */
public final class AudioClipsObserver implements Observer {
    public final int kind;
    public final AudioClipsActivity activity;

    public AudioClipsObserver(AudioClipsActivity audioClipsActivity, int i) {
        this.kind = i;
        this.activity = audioClipsActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        AudioClipsActivity audioClipsActivity = this.activity;
        switch (i) {
            case 0:
                AudioClipsActivity.V(audioClipsActivity, (String) obj);
                return;
            case 1:
                AudioClipsActivity.X(audioClipsActivity, (Long) obj);
                return;
            case 2:
                AudioClipsActivity.d0(audioClipsActivity, (Long) obj);
                return;
            case 3:
                AudioClipsActivity.Y(audioClipsActivity, (Boolean) obj);
                return;
            case 4:
                AudioClipsActivity.o0(audioClipsActivity, (Boolean) obj);
                return;
            case 5:
                AudioClipsActivity.W(audioClipsActivity, (Integer) obj);
                return;
            case 6:
                AudioClipsActivity.a0(audioClipsActivity, (List) obj);
                return;
            case 7:
                AudioClipsActivity.e0(audioClipsActivity, (Boolean) obj);
                return;
            // Kind 8 and any kind not listed above end up here, with the value cast to Integer.
            default:
                AudioClipsActivity.U(audioClipsActivity, (Integer) obj);
                return;
        }
    }
}

/*
 * Relays observer updates to one of three static methods on AudioEditMenuFragment. The method is
 * picked by the event type fixed at construction, and the observed value is cast to the type that
 * method takes.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.editor.menu.AudioEditMenuFragment;

import java.util.List;

public final class AudioEditObserver implements Observer {
    public final int eventType;
    public final AudioEditMenuFragment fragment;

    public AudioEditObserver(AudioEditMenuFragment audioEditMenuFragment, int i) {
        this.eventType = i;
        this.fragment = audioEditMenuFragment;
    }

    @Override
    public final void onChanged(Object value) {
        int eventType = this.eventType;
        AudioEditMenuFragment fragment = this.fragment;
        // Type 0 expects a MenuStage and type 1 a List; any other type casts the value to String,
        // so a value of some other class throws ClassCastException.
        switch (eventType) {
            case 0:
                AudioEditMenuFragment.k(fragment, (com.huawei.hms.audioeditor.ui.editor.menu.MenuItemProvider.MenuStage) value);
                return;
            case 1:
                AudioEditMenuFragment.P(fragment, (List) value);
                return;
            default:
                AudioEditMenuFragment.N(fragment, (String) value);
                return;
        }
    }
}

package unnamed;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioReduceNoisePanelFragment;

import java.util.List;

public final class NoiseFragmentObserver implements Observer {

    public final int type;
    public final AudioReduceNoisePanelFragment fragment;

    public NoiseFragmentObserver(AudioReduceNoisePanelFragment audioReduceNoisePanelFragment, int i2) {
        this.type = i2;
        this.fragment = audioReduceNoisePanelFragment;
    }

    /**
     * type 0 expects a List and passes it to P. Every other type expects an Integer for k. A
     * payload of the wrong type fails its cast.
     */
    @Override
    public final void onChanged(Object obj) {
        int i2 = this.type;
        AudioReduceNoisePanelFragment audioReduceNoisePanelFragment = this.fragment;
        switch (i2) {
            case 0:
                AudioReduceNoisePanelFragment.P(audioReduceNoisePanelFragment, (List) obj);
                return;
            default:
                AudioReduceNoisePanelFragment.k(audioReduceNoisePanelFragment, (Integer) obj);
                return;
        }
    }
}

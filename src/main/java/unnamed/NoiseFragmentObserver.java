package unnamed;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioReduceNoisePanelFragment;

import java.util.List;

public final class NoiseFragmentObserver implements Observer {

    public final int type;
    public final AudioReduceNoisePanelFragment fragment;

    public NoiseFragmentObserver(AudioReduceNoisePanelFragment audioReduceNoisePanelFragment, int observerType) {
        this.type = observerType;
        this.fragment = audioReduceNoisePanelFragment;
    }

    /**
     * type 0 expects a List for handleNoiseStyles. Every other type expects an Integer for handleNoiseMode. A
     * payload of the wrong type fails its cast.
     */
    @Override
    public final void onChanged(Object value) {
        int observerType = this.type;
        AudioReduceNoisePanelFragment audioReduceNoisePanelFragment = this.fragment;
        switch (observerType) {
            case 0:
                AudioReduceNoisePanelFragment.handleNoiseStyles(audioReduceNoisePanelFragment, (List) value);
                return;
            default:
                AudioReduceNoisePanelFragment.handleNoiseMode(audioReduceNoisePanelFragment, (Integer) value);
                return;
        }
    }
}

package unnamed;

import android.view.View;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.databinding.ActivityMainEditBinding;
import com.briretra.audiorecord.mvp.ui.activity.MainEditActivity;

/** Play button of the edit screen: starts the wave's playback, or stops it while it plays. */
public final class EditPlayClickListener implements View.OnClickListener {
    public final MainEditActivity activity;

    public EditPlayClickListener(MainEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityMainEditBinding binding = (ActivityMainEditBinding) activity.getBinding();
        if (activity.isPlaying) {
            activity.isPlaying = false;
            binding.mAudioWaveLayout.stopPlayback();
            binding.mPlayButton.setImageResource(R.drawable.icon_edit_play);
            return;
        }
        binding.mAudioWaveLayout.startPlayback();
        activity.isPlaying = true;
        binding.mPlayButton.setImageResource(R.drawable.icon_edit_pause);
    }
}

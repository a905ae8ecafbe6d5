// Stand-in for the audio-editor UI kit's text-to-speech (dubbing) panel (not served): the panel and
// the kit's dubbing engine entry are not in the tree, and the dubbing cloud they speak through is a
// stand-in that never answers (see README), so the panel the menu's item 103 opens tells the user
// the service is not available (the kit's own message) and returns to the edit menu.
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.utils.CustomToast;

public class AudioTextToSpeechPanelFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posted, so the menu is shown again after this fragment's transaction has finished.
        view.post(() -> {
            if (isAdded()) {
                CustomToast.makeText(getContext(), getString(R.string.text_to_audio_error_7), Toast.LENGTH_SHORT).show();
                NavHostFragment.findNavController(this).navigate(R.id.audioEditMenuFragment);
            }
        });
    }
}

// Stand-in for the audio-editor UI kit's space-render panel (not served): spatial rendering needs
// the kit's cloud model, which can't be had here (LocalModelManager has none), so the panel asks for
// the model when it opens and RenderDownloadCallback takes the editor back to its menu with the
// kit's message; no rendering controls are shown.
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.huawei.hms.audioeditor.sdk.engine.model.LocalModelManager;
import com.huawei.hms.audioeditor.sdk.engine.model.SpaceRenderModel;

public class AudioSpaceRenderPanelFragment extends Fragment {
    private boolean rendering;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posted, so the answer navigates after this fragment's transaction has finished.
        view.post(() -> {
            if (isAdded()) {
                new LocalModelManager(new SpaceRenderModel()).initEngine(new RenderDownloadCallback(this));
            }
        });
    }

    static Activity getHostActivity(AudioSpaceRenderPanelFragment fragment) {
        return fragment.requireActivity();
    }

    static Activity getClipsActivity(AudioSpaceRenderPanelFragment fragment) {
        return fragment.requireActivity();
    }

    static Activity getEditorActivity(AudioSpaceRenderPanelFragment fragment) {
        return fragment.requireActivity();
    }

    static Activity getRenderActivity(AudioSpaceRenderPanelFragment fragment) {
        return fragment.requireActivity();
    }

    static Context getToastContext(AudioSpaceRenderPanelFragment fragment) {
        return fragment.getContext();
    }

    static NavController getNavController(AudioSpaceRenderPanelFragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    static void setRendering(AudioSpaceRenderPanelFragment fragment, boolean rendering) {
        fragment.rendering = rendering;
    }
}

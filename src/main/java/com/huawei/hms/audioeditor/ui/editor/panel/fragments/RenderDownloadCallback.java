/*
 * Reacts to the render download's start, success and error for the spatial render panel fragment,
 * changing that fragment and its host activity. Start posts a RunnableDispatcher to the UI thread.
 * Success hides the loading view and marks the fragment as rendering. An error hides loading,
 * navigates back to the edit menu, then shows one toast chosen from the error code and network
 * state. All fragment state is reached through AudioSpaceRenderPanelFragment's static accessors.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.widget.Toast;

import com.huawei.hms.audioeditor.common.network.NetworkUtil;
import com.huawei.hms.audioeditor.sdk.DownloadCallback;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.common.utils.CustomToast;

import java.util.Locale;

/**
 * DownloadCallback for render
 *
 */
class RenderDownloadCallback implements DownloadCallback {

    /**
     * Fragment whose activity, navigation and rendering flag this callback changes.
     */
    final AudioSpaceRenderPanelFragment fragment;

    public RenderDownloadCallback(AudioSpaceRenderPanelFragment f) {
        this.fragment = f;
    }

    @Override
    public void onDownloadProgress(int progress) {
    }

    @Override
    public void onDownloadStart() {
        // The work is moved onto the UI thread with runOnUiThread instead of running in this
        // callback.
        AudioSpaceRenderPanelFragment.getHostActivity(fragment).runOnUiThread(new RunnableDispatcher(this, 1));
    }

    @Override
    public void onDownloadSuccess() {
        ((AudioClipsActivity) AudioSpaceRenderPanelFragment.getClipsActivity(fragment)).hideLoading();
        // The rendering flag is set only on success; the error path leaves it unchanged.
        AudioSpaceRenderPanelFragment.setRendering(fragment, true);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        ((AudioClipsActivity) AudioSpaceRenderPanelFragment.getEditorActivity(fragment)).hideLoading();
        // Navigation runs before any toast, so every error branch leaves the panel already closed.
        AudioSpaceRenderPanelFragment.getNavController(fragment).navigate(R.id.audioEditMenuFragment);


        // Only the SDK code 4005 gets its own message, and returning here skips the network check
        // below.
        if (String.valueOf(4005).equals(errorCode)) {
            String newText = String.format(Locale.ROOT,
                    fragment.getString(R.string.text_to_audio_error_7));
            CustomToast.makeText(AudioSpaceRenderPanelFragment.getToastContext(fragment), newText, Toast.LENGTH_SHORT).show();
            return;
        }

        // Other errors are split by connectivity: offline shows error_2, and anything else falls
        // through to error_8.
        if (!NetworkUtil.isNetworkConnected()) {
            CustomToast.makeText(fragment.getContext(),
                fragment.getContext().getResources().getString(R.string.text_to_audio_error_2)).show();
            return;
        }

        CustomToast.makeText(fragment.getContext(),
            fragment.getContext().getResources().getString(R.string.text_to_audio_error_8)).show();

    }

    private void cancelRender() {
        ((AudioClipsActivity) AudioSpaceRenderPanelFragment.getRenderActivity(fragment)).cancelTask();
    }

    // Entry point for the UI-thread runnable.
    public static void dispatchCancelRender(RenderDownloadCallback callback) {
        callback.cancelRender();
    }

}

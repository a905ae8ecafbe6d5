package unnamed;

import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioSpaceRenderPanelFragment;

/**
 * Case 9 of CallbackDispatcher, moved out of it: the audio-editor UI kit's own
 * posted task (space-render panel) on its minified members. Nothing
 * in the app creates this case; left out of the build.
 */
final class CallbackDispatcherLibraryTasks {
    static void run(int action, Object target) {
        switch (action) {
            case 9: {

                Object target6 = target;
                AudioSpaceRenderPanelFragment.P(((AudioSpaceRenderPanelFragment)target6));
                return;
            }
            default:
                return;
        }
    }
}

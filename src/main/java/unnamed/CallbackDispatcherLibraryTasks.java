package unnamed;

import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioSpaceRenderPanelFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.fragment.EditPreviewFragment;

/**
 * Cases 9 and 18 of CallbackDispatcher, moved out of it: the audio-editor UI kit's own
 * posted tasks (space-render panel, edit preview) on its minified members. Nothing
 * in the app creates these cases; left out of the build.
 */
final class CallbackDispatcherLibraryTasks {
    static void run(int action, Object target) {
        switch (action) {
            case 9: {

                Object target6 = target;
                AudioSpaceRenderPanelFragment.P(((AudioSpaceRenderPanelFragment)target6));
                return;
            }
            case 18: {

                Object target18 = target;
                EditPreviewFragment.P(((EditPreviewFragment)target18));
                return;
            }
            default:
                return;
        }
    }
}

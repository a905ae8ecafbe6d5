/*
 * Runnable that captures a panel fragment and three float values at construction and, when run,
 * passes them unchanged to one of two static methods of AudioSpaceRenderPanelFragment. Because the
 * fields are final, every run of a task uses the values it was created with.
 */
package unnamed;

import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioSpaceRenderPanelFragment;

public final class SpaceRenderTask implements Runnable {

    public final AudioSpaceRenderPanelFragment fragment;

    public final float startTime;

    public final float duration;

    public final float offset;

    public final int kind;

    public SpaceRenderTask(AudioSpaceRenderPanelFragment fragment, float startTime, float duration, float offset, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.startTime = startTime;
        this.duration = duration;
        this.offset = offset;
    }


    @Override
    public final void run() {
        float offset = this.offset;
        float duration = this.duration;
        float startTime = this.startTime;
        AudioSpaceRenderPanelFragment fragment = this.fragment;
        // kind 0 selects k. Any other value, such as 1 or -1, selects T, with the same three
        // values in the same order.
        switch (kind) {
            case 0:
                AudioSpaceRenderPanelFragment.k(fragment, startTime, duration, offset);
                break;
            default:
                AudioSpaceRenderPanelFragment.T(fragment, startTime, duration, offset);
                break;
        }
    }
}

/*
 * Keeps everything one sound-effect row needs at bind time, so the click handler needs nothing but
 * the view that was clicked. Every field is final, so a row that is rebound with new data needs a
 * new listener. No state is shared between instances.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder;

/**
 * Captures one item's views and data when it is bound and hands them, together with the clicked
 * view, to the static SoundEffectAdapter.f.
 */
public final class MaterialItemClickListener implements View.OnClickListener {

    public final com.huawei.hms.audioeditor.ui.editor.panel.adapter.SoundEffectAdapter adapter;
    public final FrameLayout container;
    public final ImageView imageView;
    public final MaterialsCutContent material;
    public final ProgressBar progressBar;
    public final RViewHolder holder;
    /**
     * Fixed at construction; if the list shifts after binding, this stays the old adapter
     * position.
     */
    public final int position;
    public final int itemType;

    /**
     * Arguments arrive in the same order f takes them, except that f also receives the clicked
     * view as its third argument.
     */
    public MaterialItemClickListener(int position, int itemType, FrameLayout container, ImageView imageView,
                               ProgressBar progressBar, MaterialsCutContent material, RViewHolder holder,
                               com.huawei.hms.audioeditor.ui.editor.panel.adapter.SoundEffectAdapter adapter) {
        this.adapter = adapter;
        this.holder = holder;
        this.material = material;
        this.container = container;
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.position = position;
        this.itemType = itemType;
    }

    @Override
    public void onClick(View v) {
        // The click is handled entirely by the adapter's static f; this listener keeps no state
        // between clicks.
        com.huawei.hms.audioeditor.ui.editor.panel.adapter.SoundEffectAdapter.f(position, itemType, v, container, imageView, progressBar, material, holder, adapter);
    }
}

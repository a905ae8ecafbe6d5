/*
 * Binds an image view as a load target: it measures the view's usable size, queues size callbacks
 * until layout gives a usable size, and keeps the current request in a view tag under one fixed
 * id. getSize has the SizeHelper compute width and height from view size, layout params and
 * padding; when either is not yet usable the callback is queued once and a pre-draw listener is
 * registered once. getRequest reads the tag that setTransition writes.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.R;

import java.util.ArrayList;

public abstract class ViewTargetBase extends BaseLifecycleTarget {
    public static final int targetTagId = R.id.glide_custom_view_target_tag;
    public final View view;
    public final SizeHelper sizeHelper;

    public ViewTargetBase(ImageView view) {
        CodecUtils.requireNonNull(view, "Argument must not be null");
        this.view = view;
        sizeHelper = new SizeHelper(view);
    }

    @Override
    public final void getSize(kd1 cb) {
        SizeHelper helper = sizeHelper;
        ArrayList callbacks = helper.callbacks;
        View target = helper.view;
        int paddingLeft = target.getPaddingLeft();
        int horizontalPadding = target.getPaddingRight() + paddingLeft;
        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        int paramWidth = layoutParams != null ? layoutParams.width : 0;
        int currentWidth = helper.computeSize(target.getWidth(), paramWidth, horizontalPadding);
        int paddingTop = target.getPaddingTop();
        int verticalPadding = target.getPaddingBottom() + paddingTop;
        ViewGroup.LayoutParams layoutParams1 = target.getLayoutParams();
        int paramHeight = layoutParams1 != null ? layoutParams1.height : 0;
        int currentHeight = helper.computeSize(target.getHeight(), paramHeight, verticalPadding);
        // Integer.MIN_VALUE counts as a valid size; otherwise wait for layout
        if (currentWidth <= 0 && currentWidth != Integer.MIN_VALUE || currentHeight <= 0 && currentHeight != Integer.MIN_VALUE) {
            // The contains check keeps at most one entry per callback across repeated calls before
            // layout.
            if (!callbacks.contains(cb)) {
                callbacks.add(cb);
            }
            if (helper.preDrawListener == null) {
                helper.preDrawListener = new PreDrawListenerLibraryKind(helper);
                target.getViewTreeObserver().addOnPreDrawListener(helper.preDrawListener);
            }
            return;
        }
        cb.onSizeKnown(currentWidth, currentHeight);
    }

    @Override
    public final void removeCallback(kd1 cb) {
        sizeHelper.callbacks.remove(cb);
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(view);
        StringBuilder sb = new StringBuilder();
        sb.append("Target for: ").append(valueOf);
        return sb.toString();
    }

    @Override
    public final TaskState getRequest() {
        Object tag = view.getTag(targetTagId);
        if (tag == null) {
            return null;
        }
        if (tag instanceof TaskState) {
            return (TaskState) tag;
        }
        // Any other tag object under this id is treated as misuse and reported through
        // ErrorUtils.fail; null is returned if that call returns.
        ErrorUtils.fail("You must not call setTag() on a view Glide is targeting");
        return null;
    }

    @Override
    public final void setTransition(TaskState transition) {
        view.setTag(targetTagId, transition);
    }
}

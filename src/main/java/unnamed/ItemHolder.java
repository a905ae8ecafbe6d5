package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one row of the drop-down list, kept as the row's tag.
 */
public final class ItemHolder {
    public TextView textView;
    public LinearLayout container;
}

/*
 * Holds the text view and image view of one list item.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViews {
    public TextView textView;
    public ImageView imageView;
}

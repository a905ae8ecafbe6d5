package unnamed;

import android.view.View;

/**
 * position is the adapter position of the clicked row.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}

package unnamed;

import android.view.View;

/**
 * A row tap of a SwipeRecyclerView list; position is the adapter position of the clicked row.
 */
public interface ItemClickListener extends com.yanzhenjie.recyclerview.OnItemClickListener {
    @Override
    void onItemClick(View view, int position);
}

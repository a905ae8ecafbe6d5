package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** One row of the file picker list; PathAdapter fills the views after inflating the row. */
public final class FileItemHolder extends RecyclerView.ViewHolder {
    public ImageView typeIcon;
    public RelativeLayout itemRoot;
    public TextView nameText;
    public TextView detailText;
    public ImageView chooseBox;

    public FileItemHolder(View itemView) {
        super(itemView);
    }
}

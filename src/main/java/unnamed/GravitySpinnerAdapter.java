/*
 * Supplies spinner rows built from HzBean items. Each row shows the item's name in the configured
 * colour. A check marker appears only for checked items. The text is aligned by the ordinal of the
 * alignment setting. Items are read through the adapter field of TrimmedListAdapter, so getView
 * works only when this object is that subclass.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.HzBean;

/**
 * Base spinner adapter that draws each item with one fixed text colour and an alignment chosen by
 * the PopUpTextAlignment ordinal.
 */
public abstract class GravitySpinnerAdapter extends BaseAdapter {

    public final int textColor;
    public final PopUpTextAlignment gravity;

    public GravitySpinnerAdapter(int textColor, PopUpTextAlignment gravity) {
        this.textColor = textColor;
        this.gravity = gravity;
    }

    @Override
    public final long getItemId(int i) {
        // The row position itself is returned as the ID.
        return (long) i;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        // the items are held by the concrete subclass
        HzBean item = (HzBean) ((TrimmedListAdapter) this).adapter.getItem(i);
        ItemViews holder;
        View view;
        // A new row is inflated only when no recycled view is offered; its two child views are
        // cached in a tag holder so that recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ItemViews();
            view = View.inflate(context, R.layout.spinner_list_item, null);
            holder.textView = view.findViewById(R.id.text_view_spinner);
            holder.imageView = view.findViewById(R.id.item_click_view);
            view.setTag(holder);
        } else {
            // A recycled view is expected to carry the ItemViews tag set when it was inflated.
            holder = (ItemViews) convertView.getTag();
            view = convertView;
        }
        holder.textView.setText(item.getName());
        holder.textView.setTextColor(textColor);
        // GONE rather than INVISIBLE, so unchecked rows do not keep room for the marker.
        if (item.isChecked()) {
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }
        TextView textView = holder.textView;
        // Ordinals 0, 1 and 2 map to start, end and horizontal centre. Any other ordinal leaves
        // the gravity the view already had, which for a recycled row is the one last set on it.
        switch (gravity.ordinal()) {
            case 0:
                textView.setGravity(Gravity.START);
                break;
            case 1:
                textView.setGravity(Gravity.END);
                break;
            case 2:
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
        }
        return view;
    }

}

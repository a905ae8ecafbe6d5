/*
 * Supplies the rows of an XCDropDownListView from a list of strings. Each row is inflated once and
 * its views are cached in an ItemHolder tag. On every bind the row shows the string at its
 * position and gets a DropDownItemClickListener carrying the adapter and that string.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.widget.XCDropDownListView;

import java.util.ArrayList;

public final class DropDownAdapter extends BaseAdapter {
    public final XCDropDownListView dropDownListView;
    public final ArrayList items;
    public final LayoutInflater inflater;

    public DropDownAdapter(XCDropDownListView dropDownListView, Context context, ArrayList arrayList) {
        this.dropDownListView = dropDownListView;
        this.items = arrayList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Rows read items directly, so getItem returns null for every position.
        return null;
    }

    @Override
    public final long getItemId(int id) {
        // The id is the position itself, e.g. position 3 has id 3.
        return id;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.dropdown_list_item, null);
            holder = new ItemHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.tv);
            holder.container = (LinearLayout) convertView.findViewById(R.id.layout_container);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        ItemHolder itemHolder = holder;
        // Items must be Strings; any other element type fails the cast.
        itemHolder.textView.setText(((String) this.items.get(position)).toString());
        final String value = ((String) this.items.get(position)).toString();
        // A new listener is set on each bind, so a recycled row reports the string of its current
        // position rather than the one it showed before.
        itemHolder.container.setOnClickListener(new DropDownItemClickListener(this, value));
        return convertView;
    }
}

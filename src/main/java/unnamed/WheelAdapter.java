package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the wheel lists' adapters: a list adapter over items whose rows the subclass builds in
 * getItemView (reusing the given convertView when there is one).
 */
public abstract class WheelAdapter extends BaseAdapter {
    public List items;

    public abstract View getItemView(int index, View convertView);

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView);
    }
}

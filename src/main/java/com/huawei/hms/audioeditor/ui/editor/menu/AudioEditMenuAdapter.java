/*
 * Shows a list of MenuItemBean entries as icons with labels and reports each tap to a listener,
 * passing the tapped item and its position. The list is held by reference rather than copied.
 * Changes made through setItems or to the list itself therefore appear only after the caller
 * notifies the adapter. A null list counts as empty.
 */
package com.huawei.hms.audioeditor.ui.editor.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.MenuItemBean;

import java.util.List;

/**
 * Adapter to Load the options list
 */
public class AudioEditMenuAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<MenuItemBean> items;
    private OnMenuItemClickListener listener;

    /**
     * Constructor
     */
    public AudioEditMenuAdapter(Context context, List<MenuItemBean> items, OnMenuItemClickListener listener) {
        this.context = context;
        // The list is stored by reference, so the caller keeps ownership and may change it later.
        this.items = items;
        this.listener = listener;
    }
    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AudioEditMenuAdapter.AudioEditMenuViewHolder viewHolder = (AudioEditMenuAdapter.AudioEditMenuViewHolder) holder;
        viewHolder.mMenuItemTv.setText(items.get(position).getMenuName());
        // getMenuIndex is used as a drawable resource id and drawn in the top slot, above the
        // label.
        viewHolder.mMenuItemTv.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(items.get(position).getMenuIndex()), null, null);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_audio_edit_menu, parent, false);
        return new AudioEditMenuViewHolder(view);
    }
    /**
     * set the item to the adapter
     */
    public void setItems(List<MenuItemBean> items) {
        // This does not call notifyDataSetChanged. Callers must do that themselves, as
        // AudioEditMenuFragment.updateMenuItems does.
        this.items = items;
    }

    /**
     * The viewholder class
     */
    public class AudioEditMenuViewHolder extends RecyclerView.ViewHolder {
        private TextView mMenuItemTv;
        /**
         * Constructor
         * @param itemView is the view of the holder
         */
        public AudioEditMenuViewHolder(@NonNull View itemView) {
            super(itemView);
            mMenuItemTv = itemView.findViewById(R.id.tv_menu_item);
            mMenuItemTv.setOnClickListener(v -> {
                onItemClicked(v);
            });
        }

        private void onItemClicked(View v) {
            // getAdapterPosition returns -1 while a row is being removed or has not been laid out
            // yet, and such taps are dropped. Because the holder is an inner class, it reads the
            // adapter's current items and listener at click time.
            if (listener != null && getAdapterPosition() >= 0) {
                listener.onItemClick(items.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }

    /**
     * Interface to handle the click event of the menu item
     */
    public interface OnMenuItemClickListener {
        /**
         * Method to do the action on item click
         */
        void onItemClick(MenuItemBean menuItem, int position);
    }

}

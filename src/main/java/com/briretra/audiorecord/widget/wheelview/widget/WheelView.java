package com.briretra.audiorecord.widget.wheelview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import unnamed.DrawableConfig;
import unnamed.GlobalLayoutHandler;
import unnamed.MessageHandler;
import unnamed.ThemeStyle;
import unnamed.WheelItemClickListener;
import unnamed.WheelScrollListener;

/**
 * A wheel picker on a ListView: wheelSize rows show at once and the middle one is the selection.
 * Rows snap into place when scrolling stops; in loop mode the items repeat endlessly, otherwise
 * empty rows pad both ends so the first and last items can reach the middle. On a change of
 * selection its handler tells the selection listener.
 */
public class WheelView extends ListView {
    public static final String TAG = "com.wx.wheelview";
    public static int selectedIndex = -1;
    public int itemHeight;
    public int wheelSize = 3;
    public boolean loop;
    public List items;
    public ThemeStyle themeStyle = ThemeStyle.None;
    public DrawableConfig drawableConfig = new DrawableConfig();
    public Object selectedListener;
    public int currentPosition = -1;
    public final MessageHandler handler;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new MessageHandler(this, 3);
        setTag(TAG);
        setVerticalScrollBarEnabled(false);
        setScrollingCacheEnabled(false);
        setCacheColorHint(Color.TRANSPARENT);
        setFadingEdgeLength(0);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setDividerHeight(0);
        setOnItemClickListener(new WheelItemClickListener(this));
        setOnScrollListener(new WheelScrollListener(this));
        getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutHandler(this, 5));
        setAdapter(new WheelAdapter());
    }

    private int itemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * The index in items of the selected (middle) row, -1 before the first layout.
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    public Object getSelectionItem() {
        int count = itemCount();
        if (count == 0 || currentPosition < 0) {
            return null;
        }
        return items.get(currentPosition % count);
    }

    /**
     * Marks the middle row (curPosition) as selected and dims the others, offset rows each side.
     */
    public void refreshVisibleItems(int firstPosition, int curPosition, int offset) {
        for (int i = curPosition - offset; i <= curPosition + offset; i++) {
            View child = getChildAt(i - firstPosition);
            if (child != null) {
                child.setAlpha(i == curPosition ? 1f : 0.4f);
                child.setSelected(i == curPosition);
            }
        }
    }

    /**
     * Finds the row that sits in the middle and, when it differs from the last one (or join is
     * true), selects it and tells the handler.
     */
    public static void setScrollable(WheelView wheel, boolean join) {
        View first = wheel.getChildAt(0);
        int count = wheel.itemCount();
        if (first == null || wheel.itemHeight == 0 || count == 0) {
            return;
        }
        int firstPosition = wheel.getFirstVisiblePosition();
        int position = Math.abs(first.getY()) <= wheel.itemHeight / 2f ? firstPosition : firstPosition + 1;
        int half = wheel.wheelSize / 2;
        wheel.refreshVisibleItems(firstPosition, position + half, half);
        int selected = wheel.loop ? (position + half) % count : Math.min(position, count - 1);
        if (selected == wheel.currentPosition && !join) {
            return;
        }
        wheel.currentPosition = selected;
        selectedIndex = selected;
        wheel.handler.sendEmptyMessage(0x100);
    }

    /**
     * The step of the snap scroll for the distance left: the whole of it when tiny, otherwise a
     * part, so the row eases into place.
     */
    public static int computeOffset(WheelView wheel, float distance) {
        if (Math.abs(distance) <= 2) {
            return (int) distance;
        }
        if (Math.abs(distance) <= 12) {
            return distance > 0 ? 2 : -2;
        }
        return (int) (distance / 6);
    }

    public static void scrollToIndex(WheelView wheel, int index) {
        wheel.setSelection(index);
    }

    private class WheelAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            int count = itemCount();
            if (count == 0) {
                return 0;
            }
            return loop ? Integer.MAX_VALUE : count + (wheelSize / 2) * 2;
        }

        @Override
        public Object getItem(int position) {
            int count = itemCount();
            if (loop) {
                return items.get(position % count);
            }
            int index = position - wheelSize / 2;
            return index < 0 || index >= count ? null : items.get(index);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER);
            row.setPadding(0, 20, 0, 20);
            row.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            Object item = getItem(position);
            row.setText(item == null ? "" : item.toString());
            return row;
        }
    }
}

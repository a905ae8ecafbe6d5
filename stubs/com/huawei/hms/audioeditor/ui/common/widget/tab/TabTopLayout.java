// Replacement for the audio-editor UI kit's top tab strip (not served): a scrolling row of text
// tabs; tapping or selecting one colours it as selected and tells the listeners its position, the
// tab left and the tab chosen.
package com.huawei.hms.audioeditor.ui.common.widget.tab;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabTopLayout extends HorizontalScrollView {
    /** Told when another tab is selected. */
    public interface OnTabSelectedListener<D> {
        void onTabSelected(int position, D oldTab, D newTab);
    }

    private final LinearLayout row;
    private final List<TabInfo<?>> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener<TabInfo<?>>> listeners = new ArrayList<>();
    private TabInfo<?> selected;

    public TabTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setTabInfos(List<TabInfo<?>> infos) {
        tabs.clear();
        tabs.addAll(infos);
        selected = null;
        row.removeAllViews();
        for (TabInfo<?> info : infos) {
            TextView view = new TextView(getContext());
            view.setText(info.name);
            view.setGravity(Gravity.CENTER);
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            view.setPadding(0, padding, 0, padding);
            view.setOnClickListener(v -> selectTab(info));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMarginStart(info.marginStart);
            params.setMarginEnd(info.marginEnd);
            row.addView(view, params);
            if (info.selectedAtStart && selected == null) {
                selected = info;
            }
        }
        refresh();
    }

    public void addTabSelectedListener(OnTabSelectedListener<TabInfo<?>> listener) {
        listeners.add(listener);
    }

    public void selectTab(TabInfo<?> info) {
        int position = tabs.indexOf(info);
        if (position < 0 || info == selected) {
            return;
        }
        TabInfo<?> old = selected;
        selected = info;
        refresh();
        TextView view = (TextView) row.getChildAt(position);
        smoothScrollTo(Math.max(0, view.getLeft() - (getWidth() - view.getWidth()) / 2), 0);
        for (OnTabSelectedListener<TabInfo<?>> listener : new ArrayList<>(listeners)) {
            listener.onTabSelected(position, old, info);
        }
    }

    private void refresh() {
        for (int i = 0; i < tabs.size(); i++) {
            TabInfo<?> info = tabs.get(i);
            TextView view = (TextView) row.getChildAt(i);
            boolean on = info == selected;
            view.setTextColor(on ? info.selectedColor : info.normalColor);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, on ? info.selectedTextSize : info.normalTextSize);
            view.setTypeface(on ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            view.setSelected(on);
        }
    }
}

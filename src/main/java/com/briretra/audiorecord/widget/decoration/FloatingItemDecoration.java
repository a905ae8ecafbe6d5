/*
 * Draws section headers for a vertical linear list. titles maps adapter positions to header text;
 * getItemOffsets reserves headerHeight above a titled position and dividerHeight above the rest,
 * and onDraw fills that reserved space with either the divider drawable or a background bar plus
 * text. onDrawOver then paints a sticky header for the section of the first visible item over the
 * list, sliding it up as the next section's first item arrives. Drawing depends on paints and
 * context set by initPaints, which only the Context constructor calls.
 */
package com.briretra.audiorecord.widget.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;

import java.util.HashMap;

public class FloatingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Theme attribute whose drawable becomes the default divider; it is read at index 0 of the
     * TypedArray.
     */
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    public Drawable divider;//item分割线
    public int dividerHeight;//分割线高度
    public Paint textPaint;//字体画笔
    public Paint bgPaint;//悬浮栏画笔
    public Context context;
    public float textHeight;
    public float textDescent;
    /**
     * Keys are adapter positions and values header strings; positions without a key belong to the
     * section of the nearest lower key.
     */
    public HashMap titles;
    public boolean sticky;//是否绘制悬浮在顶部的标题栏
    /**
     * Defaults to 0, in which case titled items get no reserved space and their headers are drawn
     * with zero height.
     */
    public int headerHeight;

    public FloatingItemDecoration(Context context) {
        titles = new HashMap<>();
        sticky = true;

        //获取默认的分割线
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        // Assumes the theme supplies a listDivider drawable; its intrinsic height becomes the gap
        // above each untitled item.
        dividerHeight = divider.getIntrinsicHeight();
        divider.getIntrinsicWidth();

        initPaints(context);
    }

    /**
     * Leaves titles, divider, paints and context unset, so they must be assigned before
     * RecyclerView calls any callback.
     */
    public FloatingItemDecoration() {
    }

    /**
     * 获取title，从当前位置向前查找
     */
    public final String getTitle(int parentPosition) {
        // Walks backward to the nearest key: with titles at 0 and 5, position 7 yields the title
        // at 5, and a position below every key yields null.
        for (int i = parentPosition; i >= 0; i--) {
            if (titles.containsKey(i)) {
                return (String) titles.get(i);
            }
        }
        return null;
    }

    /**
     * 初始化画笔
     */
    public final void initPaints(Context context) {
        this.context = context;
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));
        textPaint.setColor(ContextCompat.getColor(context, R.color.color_font_999));

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Full line height from top to bottom metrics, used to centre the text inside
        // headerHeight.
        textHeight = fontMetrics.bottom - fontMetrics.top;
        // Distance below the baseline; subtracting it from a line's bottom edge gives that line's
        // baseline.
        textDescent = fontMetrics.bottom;

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(ContextCompat.getColor(context, R.color.color_white));
    }

    /**
     * 需要重写的父类方法1,通过outRect
     */
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildViewHolder(view).getAdapterPosition();
        //这里就多加一个padding
        if (titles.containsKey(pos)) {
            // The space reserved here is exactly what onDraw paints into, so both must use the
            // same heights.
            outRect.set(0, this.headerHeight, 0, 0);
        } else {
            outRect.set(0, this.dividerHeight, 0, 0);
        }
    }

    /**
     * 需要重写的父类方法2,通过canvas
     */
    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        Drawable divider = this.divider;
        HashMap titles = this.titles;
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        //多加的一个padding
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int parentPosition = params.getViewLayoutPosition();
            if (!titles.containsKey(parentPosition)) {
                // The divider occupies the dividerHeight strip reserved just above the child,
                // measured outside its top margin.
                int top = child.getTop() - params.topMargin - dividerHeight;
                int bottom = top + dividerHeight;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            } else {
                int top = child.getTop() - params.topMargin - headerHeight;
                int bottom = top + headerHeight;
                // Baseline = bottom - (headerHeight - textHeight) / 2 - textDescent centres the
                // line; with bottom 100, header 60, text 40, descent 10 it is 80.
                c.drawRect(left, top, right, bottom, bgPaint);
                //15dp为文字的左边距
                c.drawText((String) titles.get(params.getViewLayoutPosition()), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics()), bottom - (headerHeight - textHeight) / 2 - textDescent, textPaint);
            }
        }
    }

    /**
     * 重写的父类方法3，重绘制canvas
     */
    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (sticky) {
            // The cast requires a LinearLayoutManager; any other layout manager throws
            // ClassCastException.
            LinearLayoutManager manager = ((LinearLayoutManager) parent.getLayoutManager());
            int first = manager.findFirstVisibleItemPosition();
            // -1 means no item is visible, for example in an empty list.
            if (first != -1) {
                String curTag = getTitle(first);
                if (!TextUtils.isEmpty(curTag)) {
                    boolean isClip = false;
                    // When the next position begins another section, the first visible item is its
                    // section's last, so its bottom edge may push the sticky header up.
                    if ((getTitle(first + 1) != null) && (!curTag.equals(getTitle(first + 1)))) {
                        RecyclerView.ViewHolder childViewHolder = parent.findViewHolderForAdapterPosition(first);
                        View view = childViewHolder.itemView;
                        // With headerHeight 60, an item top of -30 and height 70 give bottom 40,
                        // below 60, so the canvas shifts by -20 and the header slides up 20
                        // pixels.
                        if ((view.getTop() + view.getMeasuredHeight()) < headerHeight) {
                            // The save and restore pair confines the translation to this header,
                            // leaving later drawing unshifted.
                            c.save();
                            isClip = true;
                            c.translate(0, view.getTop() + view.getMeasuredHeight() - headerHeight);
                        }
                    }
                    //这里是用来调节画笔的位置，布局的padding以及多加的一个padding
                    int left = parent.getPaddingLeft();
                    int right = parent.getWidth() - parent.getPaddingRight();
                    // The header is pinned below the list's top padding, regardless of where the
                    // section's own header scrolled.
                    int top = parent.getPaddingTop(); //下一个的top延长到这里来结束
                    int bottom = top + headerHeight;
                    c.drawRect(left, top, right, bottom, bgPaint);
                    c.drawText(curTag, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics()), bottom - (headerHeight - textHeight) / 2 - textDescent, textPaint);
                    if (isClip) {
                        c.restore();
                    }
                }
            }
        }
    }
}

/*
 * A text span that draws its text without an underline and passes taps to a ClickListener. The
 * one-argument constructor leaves pressed true, so the fixed link color is used. The two-argument
 * constructor sets pressed false, so the caller's normalColor is used instead.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.briretra.audiorecord.utils.LogUtil;

public final class ClickableLinkSpan extends ClickableSpan {
    // 链接被点击的监听事件
    public final ClickListener listener;
    // 标识：是否显示链接颜色
    public boolean pressed = true;
    /**
     * 普通文字颜色
     */
    public int normalColor = Color.parseColor("#2D3432");
    /**
     * 链接颜色
     */
    public final int linkColor = Color.parseColor("#21A0F5");

    @Override
    public void onClick(View widget) {

        // With a null listener, a tap does nothing.
        if (listener != null) {
            listener.onClick();
        }
    }

    /**
     * 改变文字颜色，去掉下划线，上面两个颜色就是我们普通文字颜色和链接文字颜色
     * 去掉下划线，主要通过设置TextPaint 的 setUnderlineText 方法
     */
    @Override
    public final void updateDrawState(TextPaint ds) {
        // super applies ClickableSpan's default link color and underline first. The lines below
        // then override both.
        super.updateDrawState(ds);
        LogUtil.e("MyClickText===222222222,"+pressed);
        if (pressed) {
            ds.setColor(linkColor);
        } else {
            ds.setColor(normalColor);
        }
        ds.setUnderlineText(false);

    }
    public ClickableLinkSpan(ClickListener listener1) {
        listener = listener1;
    }

    /**
     * This constructor fixes the span to normalColor, because pressed is set false and nothing
     * shown sets it back.
     */
    public ClickableLinkSpan(int normalColor, ClickListener listener) {
        pressed = false;
        LogUtil.e("MyClickText===111111111111,"+pressed);
        this.listener = listener;
        this.normalColor = normalColor;
    }
}

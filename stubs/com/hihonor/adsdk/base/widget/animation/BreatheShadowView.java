// Stand-in for the Honor ad SDK (not served): BreatheShadowView, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.widget.animation;

public class BreatheShadowView extends android.widget.FrameLayout {
    public BreatheShadowView(android.content.Context p0) {
        super(p0);
    }
    public void setShadowWidth(float p0) {
    }
    public void setBorderWidth(float p0) {
    }
    public void setShadowColor(int p0) {
    }
    public void setBorderColor(int p0) {
    }
    public void setBreatheDuration(int p0) {
    }
    public void setBreathe(boolean p0) {
    }
    public void setBorder(boolean p0) {
    }
    public void setShadow(boolean p0) {
    }
    public void setStartDelay(long p0) {
    }
    public void setTopLeftRadius(float p0) {
    }
    public void setTopRightRadius(float p0) {
    }
    public void setBottomLeftRadius(float p0) {
    }
    public void setBottomRightRadius(float p0) {
    }
    public void startShadowAnimation() {
    }
}

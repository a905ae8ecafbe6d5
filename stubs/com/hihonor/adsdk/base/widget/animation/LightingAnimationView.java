// Stand-in for the Honor ad SDK (not served): LightingAnimationView, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.widget.animation;

public class LightingAnimationView extends android.widget.FrameLayout {
    public LightingAnimationView(android.content.Context p0) {
        super(p0);
    }
    public void setVisibility(int p0) {
    }
    public android.view.ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }
    public void setLayoutParams(android.view.ViewGroup.LayoutParams p0) {
    }
    public static com.hihonor.adsdk.base.widget.animation.LightingAnimationView a(com.hihonor.adsdk.base.widget.animation.LightingAnimationView p0, android.animation.ValueAnimator p1) {
        return null;
    }
}

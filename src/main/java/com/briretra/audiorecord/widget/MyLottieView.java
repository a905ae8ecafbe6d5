/*
 * Subclasses LottieAnimationView without adding behaviour; each constructor passes its arguments
 * straight to the matching superclass constructor.
 */
package com.briretra.audiorecord.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

public class MyLottieView extends LottieAnimationView {

    public MyLottieView(Context context) {
        super(context);
    }

    public MyLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}

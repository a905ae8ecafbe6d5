/*
 * Lottie animation view that works as a Checkable: checking plays the animation forward,
 * unchecking plays it backward, and toggle flips the state through setChecked.
 */
package com.briretra.audiorecord.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import com.airbnb.lottie.LottieAnimationView;

public class AnimationRadioView extends LottieAnimationView implements Checkable {
    public boolean checked;

    public AnimationRadioView(Context context) {
        this(context, null);
    }

    public AnimationRadioView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public AnimationRadioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        try{
            // Setting the same state again does nothing, so the animation does not replay; a
            // running animation is cancelled before playing in the new direction.
            if(this.checked != checked){
                this.checked = checked;
                if (isAnimating()){
                    cancelAnimation();
                }
                if(checked){
                    // The speed's sign is flipped whenever getSpeed() has the wrong sign
                    // for the new state.
                    if(getSpeed() < 0){
                        reverseAnimationSpeed();
                    }
                    playAnimation();
                }else{
                    if( getSpeed() > 0 ){
                        reverseAnimationSpeed();
                    }
                    playAnimation();
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public final void toggle() {
        setChecked(!checked);
    }
}

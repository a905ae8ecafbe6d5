/*
 * Animates a SliderView thumb along its track. Each message measures the travel since startTime
 * under constant velocity and acceleration, turns it into the fraction of distance still left, and
 * moves the thumb to the matching point. Once that fraction runs out, the shared FlingState
 * supplies a shrinking decay step and a keyframe list that make the thumb swing between values.
 * After a first message is posted, the handler reposts message 0 every 16 ms while motion
 * continues, and it calls finishMove once nothing is left queued.
 */
package com.zk.adengine.lk_sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.zk.adengine.lk_unlock.SliderView;

public final class FlingHandler extends Handler {
    public final long startTime;
    public final float distance;
    public final float velocity;
    public final float acceleration;
    public final SliderView sliderView;
    /**
     * Mutable across messages: decayValue, decayStep, keyframeIndex and accumulatedOffset advance
     * on each frame past the end.
     */
    public final FlingState state;

    public FlingHandler(FlingState state, Looper looper, long startTime, float distance, float velocity, float acceleration, SliderView sliderView) {
        super(looper);
        this.state = state;
        this.startTime = startTime;
        this.distance = distance;
        this.velocity = velocity;
        this.acceleration = acceleration;
        this.sliderView = sliderView;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        long currentTime = SystemClock.uptimeMillis();
        // Elapsed seconds on the uptime clock, the same clock Handler scheduling uses.
        float elapsed = (currentTime - this.startTime) / 1000.0f;
        float displacement = (this.velocity * elapsed) + ((this.acceleration * elapsed * elapsed) / 2.0f);
        float distance = this.distance;
        // Fraction of distance still to cover; for example distance 200, velocity 400 and
        // acceleration 0 at 0.25 s give displacement 100 and progress 0.5.
        float progress = (distance - displacement) / distance;
        FlingState state = this.state;

        // 越过终点后按逐渐减小的步长继续衰减
        if (progress < 0.0f) {
            float decayStep = state.decayStep;
            progress = state.decayValue - decayStep;
            state.decayValue = progress;
            state.decayStep = decayStep - state.stepDecrement;
            // The floor of 0.01 keeps each later frame moving by at least that much.
            if (state.decayStep < 0.01f) {
                state.decayStep = 0.01f;
            }
        }

        if (!(progress > 0.0f)) {
            // 在关键帧之间来回弹动
            float target = state.keyframes[state.keyframeIndex];
            // Keyframe mode reads the previous entry, so keyframeIndex must be at least 1 here.
            float previous = state.keyframes[state.keyframeIndex - 1];
            float offset = state.accumulatedOffset;
            if (target >= previous) {
                progress = previous - progress - offset;
                if (progress >= target) {
                    state.accumulatedOffset = Math.abs(state.keyframes[state.keyframeIndex - 1]) + Math.abs(target) + offset;
                    state.keyframeIndex++;
                    progress = target;
                }
                // No repost after the last keyframe, which lets the hasMessages check below call
                // finishMove.
                if (state.keyframeIndex < state.keyframes.length) {
                    sendEmptyMessageDelayed(0, 16);
                }
            } else {
                progress = previous + progress + offset;
                if (progress <= target) {
                    state.accumulatedOffset = Math.abs(state.keyframes[state.keyframeIndex - 1]) + Math.abs(target) + offset;
                    state.keyframeIndex++;
                    progress = target;
                }
                if (state.keyframeIndex < state.keyframes.length) {
                    sendEmptyMessageDelayed(0, 16);
                }
            }
        } else {
            sendEmptyMessageDelayed(0, 16);
        }

        float position = distance * progress;
        SliderView sliderView = this.sliderView;
        float ratio = position / sliderView.trackLength;
        // Projects the scalar position onto the track, starting at startX and startY and following
        // the slider's direction.
        float x = sliderView.directionX * ratio + sliderView.startX;
        float y = sliderView.directionY * ratio + sliderView.startY;
        sliderView.thumb.moveTo(x, y, true);
        if (!hasMessages(0)) {
            sliderView.thumb.finishMove();
        }
    }
}

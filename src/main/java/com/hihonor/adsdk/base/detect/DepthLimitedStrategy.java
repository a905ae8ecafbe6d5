/*
 * Decides whether the current click handling is genuine by inspecting the calling thread's stack
 * within a configurable number of frames. It searches for Handler.handleCallback, takes the frame
 * just above it and treats the click as real only when that frame belongs to android.view. Each
 * outcome yields a DetectResult tagged with strategy code 1, carrying the reason, the truncated
 * stack text and the elapsed milliseconds. The class keeps no state, so reset does nothing.
 */
package com.hihonor.adsdk.base.detect;

import com.hihonor.adsdk.base.AdConfig;
import com.hihonor.adsdk.common.log.Logger;

public class DepthLimitedStrategy implements ClickStrategy {

    private static final String TAG = "DepthLimitedStrategy";
    private static final String HANDLE_CALLBACK_FRAME = "android.os.Handler.handleCallback";
    private static final String VIEW_PACKAGE = "android.view";

    @Override
    public DetectResult detect() {
        long start = System.currentTimeMillis();
        // Index 0 holds the most recent call, so scanning upward walks from this method toward the
        // thread's entry point.
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        if (stack == null || stack.length == 0) {
            return new DetectResult(false, "Stack trace is empty", "", 1,
                    System.currentTimeMillis() - start);
        }

        // 深度限制：最多检查 N 帧
        int depthLimit = AdConfig.FAKE_CLICK_STACK_DEPTH.getValue().intValue();
        // Caps both the search and the stack text; with 40 frames and a configured depth of 20,
        // only frames 0 to 19 are examined, and a depth of zero or less skips the search and
        // reports "not found" with an empty trace.
        int limit = Math.min(stack.length, depthLimit);

        // 查找 handleCallback 位置
        int handleCallbackIndex = -1;
        for (int i = 0; i < limit; i++) {
            String frame = stack[i].toString();
            if (frame.startsWith(HANDLE_CALLBACK_FRAME)) {
                handleCallbackIndex = i;
                break;
            }
        }

        // No Handler.handleCallback within the window means the click did not arrive as a posted
        // Runnable close enough to this call, so it is flagged as fake.
        if (handleCallbackIndex == -1) {
            String stackTrace = buildStackTrace(stack, limit);
            return new DetectResult(true, "Handler.handleCallback not found", stackTrace, 1,
                    System.currentTimeMillis() - start);
        }

        int prevIndex = handleCallbackIndex - 1;
        if (prevIndex < 0) {
            String stackTrace = buildStackTrace(stack, limit);
            return new DetectResult(false, "No previous frame", stackTrace, 1,
                    System.currentTimeMillis() - start);
        }

        // This is the frame Handler.handleCallback invoked, normally the Runnable's run method; a
        // click posted by the view system has its class in android.view.
        String prevFrame = stack[prevIndex].toString();
        boolean isFake = !prevFrame.startsWith(VIEW_PACKAGE);
        String reason = isFake ? "Previous frame is not android.view: " + prevFrame
                : "Valid real click from: " + prevFrame;

        String stackTrace = buildStackTrace(stack, limit);
        long cost = System.currentTimeMillis() - start;
        Logger.debug(TAG, (Object) ("DepthLimitedStrategy detect cost: " + cost + "ms"));
        // Code 1 matches FakeClickDetector.STRATEGY_DEPTH_LIMITED.
        return new DetectResult(isFake, reason, stackTrace, 1, cost);
    }

    @Override
    public void reset() {
        // 无需状态
    }

    private String buildStackTrace(StackTraceElement[] stack, int limit) {
        StringBuilder sb = new StringBuilder();
        // Re-clamping keeps the loop in bounds even when limit exceeds the array length.
        int end = Math.min(stack.length, limit);
        for (int i = 0; i < end; i++) {
            sb.append(stack[i].toString()).append(System.lineSeparator());
        }
        return sb.toString();
    }
}

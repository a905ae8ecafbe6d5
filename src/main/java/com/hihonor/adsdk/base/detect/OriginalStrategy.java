/*
 * Judges whether a click is genuine by scanning the whole current thread stack for
 * Handler.handleCallback and checking that the frame just above it lies in android.view. Missing
 * handleCallback is reported as fake, while a found one yields fake or real depending on that
 * preceding frame. Every result carries strategy code 0, a reason, the full stack text and the
 * elapsed milliseconds; the class holds no state.
 */
package com.hihonor.adsdk.base.detect;

import com.hihonor.adsdk.common.log.Logger;

public class OriginalStrategy implements ClickStrategy {

    private static final String TAG = "OriginalStrategy";
    private static final String HANDLE_CALLBACK_FRAME = "android.os.Handler.handleCallback";
    private static final String VIEW_PACKAGE = "android.view";

    @Override
    public DetectResult detect() {
        long start = System.currentTimeMillis();
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        if (stack == null || stack.length == 0) {
            return new DetectResult(false, "Stack trace is empty", "", 0,
                    System.currentTimeMillis() - start);
        }

        // 查找 handleCallback 位置（遍历整个栈）
        int handleCallbackIndex = -1;
        // The whole stack is scanned, so the cost grows with call depth, unlike the depth-limited
        // variant.
        for (int i = 0; i < stack.length; i++) {
            String frame = stack[i].toString();
            if (frame.startsWith(HANDLE_CALLBACK_FRAME)) {
                handleCallbackIndex = i;
                break;
            }
        }

        if (handleCallbackIndex == -1) {
            // 没有找到 handleCallback，使用整个栈构建堆栈文本
            String stackTrace = buildStackTrace(stack);
            // Reported as fake because the click was not dispatched through a posted Runnable.
            return new DetectResult(true, "Handler.handleCallback not found", stackTrace, 0,
                    System.currentTimeMillis() - start);
        }

        int prevIndex = handleCallbackIndex - 1;
        if (prevIndex < 0) {
            String stackTrace = buildStackTrace(stack);
            return new DetectResult(false, "No previous frame", stackTrace, 0,
                    System.currentTimeMillis() - start);
        }

        String prevFrame = stack[prevIndex].toString();
        // A prefix check, so any class whose name starts with android.view, including nested view
        // classes, counts as a real click source.
        boolean isFake = !prevFrame.startsWith(VIEW_PACKAGE);
        String reason = isFake ? "Previous frame is not android.view: " + prevFrame
                : "Valid real click from: " + prevFrame;

        // 构建堆栈文本（整个栈）
        String stackTrace = buildStackTrace(stack);
        long cost = System.currentTimeMillis() - start;
        Logger.debug(TAG, (Object) ("OriginalStrategy detect cost: " + cost + "ms"));
        // Code 0 matches FakeClickDetector.STRATEGY_ORIGINAL.
        return new DetectResult(isFake, reason, stackTrace, 0, cost);
    }

    @Override
    public void reset() {
        // 本策略无状态，无需重置
    }

    private String buildStackTrace(StackTraceElement[] stack) {
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement element : stack) {
            sb.append(element.toString()).append(System.lineSeparator());
        }
        return sb.toString();
    }
}

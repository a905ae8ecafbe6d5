/*
 * Serves two unrelated roles through the same four fields, and the constructor decides which role
 * applies. Built from a List, it tracks which Keyframe covers a progress value: isValueChanged
 * moves currentKeyframe with findKeyframe, and isCachedValueEnabled remembers the last keyframe
 * and progress pair. Built from a RecordModel, path, value and callback, it is a conversion
 * listener: onMessage starts a SoundTouchTask, and onStart and onConvertCanceled report through
 * the callback. Calling a method of one role on an instance built for the other throws
 * ClassCastException.
 */
package unnamed;

import java.util.List;

public final class KeyframeProvider implements KeyframeSet, ConvertProgressCallback {
    public static KeyframeProvider instance;

    public final Object keyframes;
    public Object currentKeyframe;
    public Object previousKeyframe;
    public float progress;

    /**
     * Lazily creates one shared instance whose keyframes field holds a PcmSampleConverter and
     * whose currentKeyframe is null.
     */
    public static KeyframeProvider getInstance() {
        if (instance == null) {
            PcmSampleConverter value = new PcmSampleConverter();
            instance = new KeyframeProvider(new GenericTypeHandler(16), value);
        }
        return instance;
    }

    @Override
    public boolean isCachedValueEnabled(float progress) {
        // Returns true when neither the keyframe nor the progress has changed since the last call.
        // For example, two calls at 0.5 on the same keyframe return false, then true.
        if ((Keyframe) previousKeyframe == (Keyframe) currentKeyframe && this.progress == progress) {
            return true;
        }
        this.previousKeyframe = currentKeyframe;
        this.progress = progress;
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean isValueChanged(float progress) {
        Keyframe keyframe = (Keyframe) currentKeyframe;
        // Within [start, end) the keyframe is kept, and the result says whether it has
        // interpolators. Outside that range a new keyframe is looked up and a change is reported.
        if (progress >= keyframe.getStartProgress() && progress < keyframe.getEndProgress()) {
            return !((Keyframe) currentKeyframe).hasNoInterpolators();
        } else {
            currentKeyframe = findKeyframe(progress);
            return true;
        }
    }

    @Override
    public float getStartProgress() {
        return ((Keyframe) ((List) keyframes).get(0)).getStartProgress();
    }

    @Override
    public float getEndProgress() {
        return ((Keyframe) MiscUtils3.fromEnd(1, (List) keyframes)).getEndProgress();
    }

    @Override
    public Keyframe getCurrentKeyframe() {
        return (Keyframe) currentKeyframe;
    }

    public KeyframeProvider(List keyframes) {
        previousKeyframe = null;
        // Starts at −1 so the first isCachedValueEnabled call with a real progress returns false.
        progress = -1f;
        this.keyframes = keyframes;
        currentKeyframe = findKeyframe(0f);
    }

    /**
     * Checks the entry returned by MiscUtils3.fromEnd(1, ...) first, then scans indices size−2
     * down to 1, skipping currentKeyframe, and falls back to index 0. The skip loses nothing for
     * isValueChanged, because it calls this only when progress lies outside the current keyframe.
     * Example: if that first entry starts at 0.6 and index 1 covers [0.3, 0.6), progress 0.4
     * returns index 1.
     */
    public Keyframe findKeyframe(float progress) {
        List keyframes = (List) this.keyframes;
        Keyframe lastKeyframe = (Keyframe) MiscUtils3.fromEnd(1, keyframes);
        if (progress >= lastKeyframe.getStartProgress()) {
            return lastKeyframe;
        }
        for (int i = keyframes.size() - 2; i >= 1; i--) {
            Keyframe keyframe = (Keyframe) keyframes.get(i);
            if ((Keyframe) currentKeyframe != keyframe && progress >= keyframe.getStartProgress() && progress < keyframe.getEndProgress()) {
                return keyframe;
            }
        }
        return (Keyframe) keyframes.get(0);
    }

    /**
     * Reports a fixed message string through the callback stored in currentKeyframe.
     */
    @Override
    public void onStart() {
        ((ActionDispatcher2) currentKeyframe).showMessage("转码失败");
    }

    @Override
    public void onProgress(int time) {
    }


    @Override
    public void onConvertCanceled() {
        ((ActionDispatcher2) currentKeyframe).showMessage("取消");
    }

    /**
     * Needs the four-argument constructor. model.getClass() throws if no model was given, and the
     * stored path, value and callback go with the received string into a new SoundTouchTask.
     */
    @Override
    public void onMessage(String s) {
        RecordModel model = (RecordModel) previousKeyframe;
        String path = (String) keyframes;
        float value = progress;
        ActionDispatcher2 callback = (ActionDispatcher2) currentKeyframe;
        model.getClass();
        new SoundTouchTask(value, s, path, callback).execute(new Void[0]);
    }

    /**
     * Keeps the conversion inputs in the keyframe fields: the path in keyframes, the callback in
     * currentKeyframe and the model in previousKeyframe.
     */
    public KeyframeProvider(RecordModel model, String path, float value, ActionDispatcher2 callback) {
        this.keyframes = path;
        this.progress = value;
        this.currentKeyframe = callback;
        this.previousKeyframe = model;
    }

    /**
     * Used by getInstance; the handler argument is not stored.
     */
    public KeyframeProvider(GenericTypeHandler handler, PcmSampleConverter converter) {
        this.progress = 0.0f;
        this.keyframes = converter;
    }
}

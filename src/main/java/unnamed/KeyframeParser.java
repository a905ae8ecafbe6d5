/*
 * Reads the keyframes of an animated property from a JSON reader, then links each keyframe to the
 * next. parseKeyframes enters an object, skips every name except k, and passes the k content to
 * InterpolatorUtils.parseKeyframe. That content can be a single value, an array handed over whole,
 * or one keyframe per array element. setupKeyframeLinks then sets each keyframe's end from its
 * successor.
 */
package unnamed;

import java.util.ArrayList;

public abstract class KeyframeParser {
    public static final MultiTaskCallback KEY_K = MultiTaskCallback.ofStrings("k");

    public static ArrayList parseKeyframes(JsonTokenReader jsonReader, Composition composition, float scale, ValueParser pathInterpolatorCompat, boolean multiDimensional) {
        JsonTokenReader jsonReader2 = jsonReader;
        Composition composition2 = composition;
        ValueParser pathInterpolatorCompat2 = pathInterpolatorCompat;
        ArrayList arrayList = new ArrayList();
        // A token of kind 6 at the start is reported as an unsupported expression. The empty list
        // is returned and the value is not read.
        if (jsonReader.peek() == 6) {
            composition2.addWarning("Lottie doesn't support expressions.");
            return arrayList;
        }
        jsonReader2.beginObject();
        while (jsonReader.hasNext()) {
            // selectName returns 0 only for the name k, so every other name has its value skipped.
            if (jsonReader2.selectName(KEY_K) != 0) {
                jsonReader.skipValue();
            } else if (jsonReader.peek() == 1) {
                jsonReader2.beginArray();
                // If the token after the array start is of kind 7, the array's contents go to a
                // single parseKeyframe call with false. Otherwise each element becomes its own
                // keyframe, parsed with true.
                if (jsonReader.peek() == 7) {
                    arrayList.add(InterpolatorUtils.parseKeyframe(jsonReader2, composition2, scale, pathInterpolatorCompat2, false, multiDimensional));
                } else {
                    while (jsonReader.hasNext()) {
                        arrayList.add(InterpolatorUtils.parseKeyframe(jsonReader2, composition2, scale, pathInterpolatorCompat2, true, multiDimensional));
                    }
                }
                jsonReader.endArray();
            } else {
                arrayList.add(InterpolatorUtils.parseKeyframe(jsonReader2, composition2, scale, pathInterpolatorCompat2, false, multiDimensional));
            }
        }
        jsonReader.endObject();
        setupKeyframeLinks(arrayList);
        return arrayList;
    }

    /**
     * Works on neighbouring pairs. For [a, b, c], a.endFrame takes b.startFrame and b.endFrame
     * takes c.startFrame. A missing endValue is filled from the next startValue, and a
     * ConnectorPathShape then rebuilds its path.
     */
    public static void setupKeyframeLinks(ArrayList list) {
        int size = list.size();
        int i = 0;
        while (i < size - 1) {
            Keyframe keyframe = (Keyframe) list.get(i);
            i++;
            Keyframe keyframe2 = (Keyframe) list.get(i);
            keyframe.endFrame = keyframe2.startFrame;
            if (keyframe.endValue == null && (keyframe2.startValue) != null) {
                keyframe.endValue = keyframe2.startValue;
                if (keyframe instanceof ConnectorPathShape) {
                    ((ConnectorPathShape) keyframe).buildPath();
                }
            }
        }
        // An empty list has no trailing keyframe to check.
        if (size == 0) {
            return;
        }
        Keyframe keyframe3 = (Keyframe) list.get(size - 1);
        // The last keyframe is removed if it lacks a start or end value, but never when it is the
        // only one in the list.
        if ((keyframe3.startValue == null || keyframe3.endValue == null) && list.size() > 1) {
            list.remove(keyframe3);
        }
    }
}

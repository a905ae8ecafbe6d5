/*
 * Parses an animated point or position from a JSON token stream. parseAnimatableValue reads one
 * object: key "k" is handed to parseKeyframes, while "x" and "y" each become a separate float
 * animation. parseKeyframes accepts either an array of keyframes or a single static point and
 * wraps the resulting list. A string under "x" or "y" is an expression; it is skipped and adds a
 * warning to the composition.
 */
package unnamed;

import java.util.ArrayList;

public abstract class AnimatablePathParser {
    /**
     * selectName returns the index into these names: 0 for "k", 1 for "x" and 2 for "y". Any other
     * result goes to the default branch, which skips both the name and its value.
     */
    public static final MultiTaskCallback PROPERTY_KEYS = MultiTaskCallback.ofStrings("k", "x", "y");

    public static ActionDispatcher5 parseKeyframes(
            JsonTokenReader reader, Composition composition) {
        ArrayList keyframes = new ArrayList<>();

        // token 1: the value is an array of keyframes
        if (reader.peek() == 1) {
            reader.beginArray();
            while (reader.hasNext()) {
                // token 3: the keyframe is an object
                boolean isVectorAnimation = reader.peek() == 3;
                // isVectorAnimation is true only when the keyframe arrives as an object (token 3).
                Keyframe keyframe = InterpolatorUtils.parseKeyframe(reader, composition, PathBuilder.scale(),
                        EdgeEffectReflective.INSTANCE, isVectorAnimation, false);
                keyframes.add(new PathKeyframeEntry(composition, keyframe));
            }
            reader.endArray();

            // Links are set only after the whole array has been read, so this step sees every
            // keyframe in the list.
            KeyframeParser.setupKeyframeLinks(keyframes);
        } else {
            // a single static point
            keyframes.add(new Keyframe(JsonParseUtils.readPoint(reader, PathBuilder.scale())));
        }
        return new ActionDispatcher5(keyframes, 1);
    }

    public static AnimatableValue parseAnimatableValue(
            JsonTokenReader reader, Composition composition) {
        ActionDispatcher5 keyframeAnimation = null;
        AnimatableFloat pointAnimation = null;
        AnimatableFloat yAnimation = null;

        boolean hasExpression = false;

        reader.beginObject();
        // token 4 ends the object, token 6 is a string (an expression)
        while (reader.peek() != 4) {
            switch (reader.selectName(PROPERTY_KEYS)) {
                case 0:
                    keyframeAnimation = parseKeyframes(reader, composition);
                    break;
                case 1:
                    if (reader.peek() == 6) {
                        reader.skipValue();
                        hasExpression = true;
                    } else {
                        pointAnimation = ConverterHolder.parseFloat(reader, composition, true);
                    }
                    break;
                case 2:
                    if (reader.peek() == 6) {
                        reader.skipValue();
                        hasExpression = true;
                    } else {
                        yAnimation = ConverterHolder.parseFloat(reader, composition, true);
                    }
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        if (hasExpression) {
            composition.addWarning("Lottie doesn't support expressions.");
        }
        // When "k" was present its keyframes win, and any "x" or "y" animations that were read are
        // dropped.
        if (keyframeAnimation != null) {
            return keyframeAnimation;
        }
        // If none of the three keys appeared, both dimensions reach this constructor as null.
        return new AnimatableSplitDimensionValue(pointAnimation, yAnimation);
    }
}

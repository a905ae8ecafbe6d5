/*
 * Parses Lottie animation JSON through its moshi-style JsonReader. Colors are arrays of 0..1
 * doubles. Points come as arrays, as {x, y} objects or as two bare numbers, and point lists as
 * arrays of arrays. Floats come as a number or as an array whose first entry is used. readPoint
 * uses readFloat for object fields, readPoints calls readPoint once per inner array, and any
 * unexpected token is passed to ErrorUtils.throwIllegalArgument with the token's name.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

import java.util.ArrayList;

public abstract class JsonParseUtils {
    /**
     * Lets selectName map "x" to index 0 and "y" to index 1 without comparing strings each time.
     */
    public static final JsonReader.Options POINT_NAMES = JsonReader.Options.of("x", "y");

    public static int readColor(JsonReader reader) throws IOException {
        reader.beginArray();
        // Each channel is scaled from 0..1 and truncated, so 0.5 gives 127. Extra entries such as
        // alpha are skipped, and the result always has full alpha.
        int r = (int) (reader.nextDouble() * 255.0);
        int g = (int) (reader.nextDouble() * 255.0);
        int b = (int) (reader.nextDouble() * 255.0);
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return Color.argb(255, r, g, b);
    }

    public static PointF readPoint(JsonReader reader, float scale) throws IOException {
        PointF pointF;
        // The ordinals follow JsonReader.Token's order: 0 is BEGIN_ARRAY, 2 is BEGIN_OBJECT and 6
        // is NUMBER.
        switch (reader.peek().ordinal()) {
            case 0:
                float x = 0.0F;
                float y = 0.0F;
                reader.beginArray();
                x = (float) reader.nextDouble();
                y = (float) reader.nextDouble();

                while (reader.peek() != JsonReader.Token.END_ARRAY) {
                    reader.skipValue();
                }

                reader.endArray();
                return new PointF(x * scale, y * scale);
            case 2:
                reader.beginObject();
                // A missing key leaves its coordinate at 0, so {"y": 2} with scale 1.5 yields (0,
                // 3).
                x = 0.0F;
                y = 0.0F;

                while (reader.hasNext()) {
                    switch (reader.selectName(POINT_NAMES)) {
                        case 0:
                            x = readFloat(reader);
                            break;
                        case 1:
                            y = readFloat(reader);
                            break;
                        default:
                            // An unknown name must be skipped together with its value to keep the
                            // reader aligned.
                            reader.skipName();
                            reader.skipValue();
                    }
                }

                reader.endObject();
                pointF = new PointF(x * scale, y * scale);
                break;
            case 6:
                // This case reads two numbers from an array the caller has already opened, as
                // readPoints does, and leaves closing that array to the caller.
                x = (float) reader.nextDouble();
                y = (float) reader.nextDouble();

                while (reader.hasNext()) {
                    reader.skipValue();
                }

                return new PointF(x * scale, y * scale);
            default:
                String message = "Unknown point starts with ";
                // tokenTypeName receives the one-based ordinal, the same value readFloat passes.
                String tokenName = CommonUtils3.tokenTypeName(reader.peek().ordinal() + 1);
                ErrorUtils.throwIllegalArgument(message.concat(tokenName));
                return null;

        }
        return pointF;
    }

    public static ArrayList readPoints(JsonReader reader, float scale) throws IOException {
        ArrayList list = new ArrayList();
        reader.beginArray();
        // Loops while the next element is itself an array. For example, [[1,2],[3,4]] with scale 2
        // gives (2,4) and (6,8).
        while (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            list.add(readPoint(reader, scale));
            reader.endArray();
        }
        reader.endArray();
        return list;
    }

    public static float readFloat(JsonReader reader) throws IOException {
        float value = 0.0F;
        // token is the one-based ordinal, so case 0 below is BEGIN_ARRAY and case 6 is NUMBER.
        // From an array only the first entry counts: [0.7, 9] gives 0.7.
        int token = reader.peek().ordinal() + 1;
        switch (token - 1) {
            case 0:
                value = 0.0F;
                reader.beginArray();
                value = (float) reader.nextDouble();

                while (reader.hasNext()) {
                    reader.skipValue();
                }

                reader.endArray();
                break;
            case 6:
                value = (float) reader.nextDouble();
                break;
            default:
                String message = "Unknown value for token of type ";
                String tokenName = CommonUtils3.tokenTypeName(token);
                ErrorUtils.throwIllegalArgument(message.concat(tokenName));
        }

        return value;
    }
}

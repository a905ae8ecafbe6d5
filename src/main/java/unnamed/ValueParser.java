/*
 * Contract that reads one value from a Lottie JSON reader, given a float argument.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public interface ValueParser {
    Object interpolate(JsonReader jsonReader, float f) throws IOException;
}

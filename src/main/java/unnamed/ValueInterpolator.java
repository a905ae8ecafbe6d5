package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public interface ValueInterpolator {
    Object interpolate(JsonReader jsonReader, float f);
}

/*
 * Array order sets each name's index: "nm" is 0, "hd" is 4.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class JsonKeys {
    public static final  JsonReader.Options NAMES = JsonReader.Options.of(new String[]{"nm", "p", "s", "r", "hd"});
}

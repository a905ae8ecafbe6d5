/*
 * Reads one JSON object into a PathData. Each name is matched against FIELD_NAMES by index and
 * fills one local variable. Fields that are missing keep their defaults: null, zero, 3 for "j" and
 * true for "of". Unknown names are skipped together with their values, which keeps the reader
 * aligned with the next name. The float argument is not used.
 */
package unnamed;

public final class DocumentDataParser implements ValueParser {
    public static final DocumentDataParser INSTANCE = new DocumentDataParser();
    /**
     * The order matters because each name's position is its case number in interpolate's switch.
     * For example, "fc" is index 7 and is read as a colour.
     */
    public static final MultiTaskCallback FIELD_NAMES = MultiTaskCallback.ofStrings("t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of");

    @Override
    public final Object interpolate(JsonStreamReader jsonReader, float f) {
        jsonReader.beginObject();
        String text = null;
        int i = 3;
        String str = null;
        float f2 = 0.0f;
        int i2 = 0;
        float f3 = 0.0f;
        float f4 = 0.0f;
        int i3 = 0;
        int i4 = 0;
        float f5 = 0.0f;
        boolean z = true;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(FIELD_NAMES)) {
                case 0:
                    text = jsonReader.nextString();
                    break;
                case 1:
                    str = jsonReader.nextString();
                    break;
                case 2:
                    f2 = (float) jsonReader.nextDouble();
                    break;
                case 3:
                    int z2 = jsonReader.nextInt();
                    // Only the values 0 to 2 index the array returned by MiscUtils3.copyPrefix(3).
                    // For example, 1 takes element 1, while -1 or 5 fall back to 3, the same value
                    // an absent field gets.
                    if (z2 <= 2 && z2 >= 0) {
                        i = MiscUtils3.copyPrefix(3)[z2];
                        break;
                    } else {
                        i = 3;
                        break;
                    }
                case 4:
                    i2 = jsonReader.nextInt();
                    break;
                case 5:
                    f3 = (float) jsonReader.nextDouble();
                    break;
                case 6:
                    f4 = (float) jsonReader.nextDouble();
                    break;
                case 7:
                    i3 = JsonParseUtils.readColor(jsonReader);
                    break;
                case 8:
                    i4 = JsonParseUtils.readColor(jsonReader);
                    break;
                case 9:
                    f5 = (float) jsonReader.nextDouble();
                    break;
                case 10:
                    z = jsonReader.nextBoolean();
                    break;
                default:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return new PathData(text, str, f2, i, i2, f3, f4, i3, i4, f5, z);
    }
}

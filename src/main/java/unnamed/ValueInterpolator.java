package unnamed;

public interface ValueInterpolator {
    Object interpolate(JsonTokenReader jsonReader, float f);
}

package unnamed;

/**
 * A role that the dispatchers declare; nothing calls a member through this type.
 */
public interface ImageSizeProbe {
}

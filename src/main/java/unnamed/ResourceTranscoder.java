package unnamed;

/**
 * Maps one Resource to another under the given Options.
 */
public interface ResourceTranscoder {
    Resource apply(Resource resource, Options options);
}

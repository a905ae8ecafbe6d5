package unnamed;

/**
 * Maps one Resource to another under the given Options.
 */
public interface ValueMapper2 {
    Resource apply(Resource resource, Options options2);
}

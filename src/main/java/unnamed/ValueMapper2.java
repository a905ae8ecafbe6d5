package unnamed;

/**
 * Maps one Resource to another under the given Options2.
 */
public interface ValueMapper2 {
    Resource apply(Resource resource, Options2 options2);
}

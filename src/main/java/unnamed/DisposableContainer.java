package unnamed;

/**
 * Holds disposables: remove also disposes the removed one, delete only takes it out.
 */
public interface DisposableContainer {
    boolean add(Disposable disposable);

    boolean remove(Disposable disposable);

    boolean delete(Disposable disposable);
}

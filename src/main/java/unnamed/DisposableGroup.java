package unnamed;

import java.util.LinkedList;

/**
 * A list of disposables disposed together; once disposed, every later add disposes its argument.
 */
public final class DisposableGroup implements Disposable, DisposableContainer {
    public LinkedList<Disposable> resources;
    public volatile boolean disposed;

    @Override
    public boolean add(Disposable disposable) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    if (resources == null) {
                        resources = new LinkedList<>();
                    }
                    resources.add(disposable);
                    return true;
                }
            }
        }
        disposable.dispose();
        return false;
    }

    @Override
    public boolean remove(Disposable disposable) {
        if (delete(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean delete(Disposable disposable) {
        if (disposed) {
            return false;
        }
        synchronized (this) {
            return !disposed && resources != null && resources.remove(disposable);
        }
    }

    @Override
    public void dispose() {
        LinkedList<Disposable> list;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            list = resources;
            resources = null;
        }
        if (list != null) {
            for (Disposable d : list) {
                try {
                    d.dispose();
                } catch (Throwable e) {
                    CipherHelper.reportError(e);
                }
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}

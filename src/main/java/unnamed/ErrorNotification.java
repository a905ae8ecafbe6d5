/*
 * Serializable wrapper that carries a Throwable as a value: it compares by the wrapped throwable,
 * takes its hash from it, and prints it inside a NotificationLite.Error label.
 */
package unnamed;

import java.io.Serializable;

public final class ErrorNotification implements Serializable {

    public final Throwable throwable;
    private static final long serialVersionUID = -8759979445933046293L;

    public ErrorNotification(Throwable e) {
        super();
        this.throwable = e;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ErrorNotification) {
            Object e = ((ErrorNotification) o).throwable;
            // The same reference, including both being null, counts as equal; otherwise the
            // wrapped throwable's own equals decides.
            return this.throwable == e || (this.throwable != null && this.throwable.equals(e));
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.throwable.hashCode();
    }

    @Override
    public String toString() {
        return "NotificationLite.Error[" + this.throwable + "]";
    }
}

/*
 * Calls init on AdManagerHolder.instance once, the first time this class is initialised.
 */
package unnamed;

public final class ReactiveStarter {

    static {
        AdManagerHolder.instance.init();
    }
}

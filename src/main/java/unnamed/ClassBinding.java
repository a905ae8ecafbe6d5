/*
 * Pairs a Class with the Evaluator that handles it.
 */
package unnamed;

public final class ClassBinding {
    public final Class type;
    public final Evaluator handler;

    public ClassBinding(Class type, Evaluator handler) {
        this.type = type;
        this.handler = handler;
    }
}

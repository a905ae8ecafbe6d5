/*
 * Extends EvaluatorBase with a single method mapping an Options value to an int.
 */
package unnamed;

public interface Evaluator extends EvaluatorBase {
    int evaluate(Options keys);
}

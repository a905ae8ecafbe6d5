package unnamed;

/**
 * Base type of Evaluator; its users call nothing on it directly.
 */
public interface EvaluatorBase {
}

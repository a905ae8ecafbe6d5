package unnamed;

/**
 * Base type of Evaluator under its shortened name; its users call nothing on it directly.
 */
public interface uz {
}

package unnamed;

/**
 * Hands out the model loader registered for a model class and a data class.
 */
public interface LoaderFactory {
    ModelLoader build(Class modelClass, Class dataClass);
}

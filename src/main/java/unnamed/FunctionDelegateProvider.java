package unnamed;

public interface FunctionDelegateProvider {
    /**
     * Returns the Callable2 delegate supplied by the implementing object.
     */
    Callable2 getFunctionDelegate();
}

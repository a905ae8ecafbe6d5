package unnamed;

/**
 * Modifier flags of a function declaration. isSuspend overrides a supertype declaration.
 */
public interface FunctionDescriptor extends FunctionMarker, Callable2 {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}

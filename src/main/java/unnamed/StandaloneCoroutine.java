package unnamed;

// Hands the exception to the handler of this context and reports it as handled
public class StandaloneCoroutine extends AbstractCoroutineState {
    @Override
    public final boolean handleException(Throwable throwable) {
        AppUtils4LibraryCode.handleCoroutineException(context, throwable);
        return true;
    }

    public StandaloneCoroutine(CoroutineContext element, boolean active) {
        super(element, active);
    }
}

package unnamed;

import kotlin.Function;

public interface FunctionDelegateProvider {
    /**
     * Returns the Function delegate supplied by the implementing object.
     */
    Function getFunctionDelegate();
}

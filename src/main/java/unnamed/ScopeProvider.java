/*
 * A single-method contract for objects that supply a ReleasableGuard scope.
 */
package unnamed;

public interface ScopeProvider {

    ReleasableGuard getScope();
}

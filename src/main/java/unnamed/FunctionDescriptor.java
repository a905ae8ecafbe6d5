/*
 * Boolean queries on a Kotlin Function for the external, infix, inline, operator and suspend
 * modifiers.
 */
package unnamed;

import kotlin.Function;

public interface FunctionDescriptor extends FunctionMarker, Function {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}

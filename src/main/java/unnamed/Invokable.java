package unnamed;

import kotlin.Function;

public interface Invokable extends Function {
    Object invoke(Object arg);
}

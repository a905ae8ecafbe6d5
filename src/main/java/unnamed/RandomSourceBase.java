/*
 * Base for sources that create a Random. It passes 0 to its superclass.
 */
package unnamed;

import java.util.Random;

public abstract class RandomSourceBase extends PlatformDispatcherHolder {
    public abstract Random createRandom();

    public RandomSourceBase() {
        super(0);
    }
}

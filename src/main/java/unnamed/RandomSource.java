/*
 * Returns the Random held by a ThreadLocalFactory created with code 1. The getClass() call turns a
 * null result into a NullPointerException before the cast.
 */
package unnamed;

import java.util.Random;

public final class RandomSource extends RandomSourceBase {
    public final ThreadLocalFactory randomHolder = new ThreadLocalFactory(1);

    @Override
    public final Random createRandom() {
        Object obj = this.randomHolder.get();
        obj.getClass();
        return (Random) obj;
    }
}

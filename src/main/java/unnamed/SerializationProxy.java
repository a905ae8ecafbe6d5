/*
 * Serializable that never restores from a stream: readObject always throws, and writeReplace
 * writes the AsyncEXecutor singleton in its place.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class SerializationProxy extends PlatformDispatcherHolder implements Serializable {
    private final void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    private final Object writeReplace() {
        return AsyncEXecutor.INSTANCE;
    }

    public SerializationProxy() {
        super(0);
    }
}

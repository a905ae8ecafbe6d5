/*
 * Shares one INSTANCE; any deserialized copy is replaced by
 * PlatformDispatcherHolder.fallbackDispatcher.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableSingleton implements Serializable {

  private static final long serialVersionUID = 0;

   public static final SerializableSingleton INSTANCE = new SerializableSingleton();

  /** Deserializes as the shared fallback instance. */
  private Object readResolve() {




	  return  PlatformDispatcherHolder.fallbackDispatcher;
  }
}

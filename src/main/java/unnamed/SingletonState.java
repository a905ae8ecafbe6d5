/*
 * Holds one shared pair of start and end times, created lazily on the first getInstance call.
 */
package unnamed;

public final class SingletonState {
    public long startTime;
    public long endTime;

    public static volatile SingletonState instance;

    public static SingletonState getInstance() {
       // Double-checked locking: the volatile field and the second null check inside the lock make
       // only one object even when first calls happen at the same time.
       if (instance == null) {
           synchronized(SingletonState.class) {
               if (instance == null) {
                   SingletonState state = new SingletonState();
                   state.startTime = 0L;
                   state.endTime = 0L;
                   instance = state;
               }
           }
       }

       return instance;
    }
}

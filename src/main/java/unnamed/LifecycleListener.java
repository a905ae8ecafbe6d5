package unnamed;

/**
 * A load that follows its host's lifecycle: started, stopped and destroyed with it.
 */
public interface LifecycleListener {
    void onStart();

    void onStop();

    void onDestroy();
}

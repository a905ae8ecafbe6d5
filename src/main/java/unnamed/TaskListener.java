package unnamed;

public interface TaskListener {
    void onStart(SonicRequest sonicRequest);

    void onStop(SonicRequest sonicRequest);
}

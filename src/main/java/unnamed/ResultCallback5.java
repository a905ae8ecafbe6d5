package unnamed;

/**
 * Reports success with a name, or failure with no details.
 */
public interface ResultCallback5 {
    void onSuccess(String name);

    void onError();
}

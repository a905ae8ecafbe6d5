package unnamed;

/**
 * Receives either a result through onSuccess or a failure through onError.
 */
public interface DataCallback {

   void onSuccess(Object data);

   void onError(Exception exception);

}

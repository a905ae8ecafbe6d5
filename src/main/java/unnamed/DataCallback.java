package unnamed;

/**
 * Receives either a result through onSuccess or a failure through onError2.
 */
public interface DataCallback {

   void onSuccess(Object data);

   void onError2(Exception exception);

}

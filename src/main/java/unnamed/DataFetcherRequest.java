/*
 * Contract for a cancellable data load that reports through a callback.
 */
package unnamed;

public interface DataFetcherRequest {

    void loadData(Priority priority, DataCallback callback);


    Class getDataClass();

    DataSource getDataSource();

    void cancel();

    void cleanup();
}

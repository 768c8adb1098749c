/*
 * Contract for loading data for a request and delivering it to a callback, with cancel and cleanup
 * hooks.
 */
package unnamed;

public interface DataFetcher {
    Class getDataClass();

    void cleanup();

    void cancel();

    void loadData(final DataRequest request, final DataCallback callback);

    DataSource getDataSource();

}

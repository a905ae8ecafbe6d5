/*
 * A DataSource.Factory whose createDataSource returns null rather than a data source.
 */
package unnamed;

import androidx.media3.datasource.DataSource;

public final class MediaDataSourceFactory implements DataSource.Factory {

    @Override
    public DataSource createDataSource() {
        return null;
    }
}

package unnamed;

/**
 * Builds the data source for a model, and runs a volume change of an audio file into an output
 * file.
 */
public interface DataSourceFactory {
    AssetDataSource createDataSource(SourceRegistry registry);

    void changeVolume(String inputPath, String outputPath, String volume);
}

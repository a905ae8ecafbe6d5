/*
 * Stores and fetches SourceInfo entries by string key.
 */
package unnamed;

public interface StorageComponent {
	SourceInfo get(String key);
	void put(String key, SourceInfo sourceInfo);
}

/*
 * Adapts FileManager.acceptImageFile to the FilenameFilter interface for directory listings.
 */
package unnamed;

import com.briretra.audiorecord.utils.FileManager;

import java.io.File;
import java.io.FilenameFilter;

public final class FileNameFilterAdapter implements FilenameFilter {
	@Override
	public final boolean accept(File file, String name) {
		return FileManager.acceptImageFile(file, name);
	}
}

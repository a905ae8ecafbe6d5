/*
 * Accepts every directory. A file is accepted when extensions is null or empty, or when its name
 * ends with some entry in all-lowercase or all-uppercase form.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

public final class ExtensionFileFilter implements FileFilter
{
	/**
	 * 自己设定过滤条件
	 */
	public String[] extensions;

	@Override
	public final boolean accept(File file)
	{
		if (file.isDirectory()) {
			return true; // 这里定义是如果是目录，返回true
		}
		// Example with extensions {"mp3"}: "a.mp3" and "A.MP3" match but "a.Mp3" does not; no dot
		// is required, so "xmp3" also matches.
		if (extensions != null && extensions.length > 0) {
			int count = 0;
			for (; count < extensions.length; count++) {
				// 文件名以过滤条件的小写或大写形式结尾即匹配
				if (file.getName().endsWith(extensions[count].toLowerCase())
						|| file.getName().endsWith(
								extensions[count].toUpperCase())) {
					return true;// 如果与过滤条件相同返回true
				}
			}
			return false;
		} else {
			return true;
		}
	}
}

package org.selreza.com.cn.utils;

import java.io.File;
import java.util.Locale;

/**
 * 文件工具: a directory's size as text ("12.5Kb", "3.2Mb") and deleting a file or a whole directory.
 */
public class FileUtil {

	public static String getDirSizeStr(File dir) {
		double kb = getDirSize(dir) / 1024.0;
		return kb < 1024 ? String.format(Locale.ROOT, "%.1fKb", kb) : String.format(Locale.ROOT, "%.1fMb", kb / 1024);
	}

	private static long getDirSize(File file) {
		File[] children = file.listFiles();
		if (children == null) {
			return file.length();
		}
		long size = 0;
		for (File child : children) {
			size += getDirSize(child);
		}
		return size;
	}

	public static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}

/*
 * Measures and empties the app's cache folders. The size is found by walking the tree, summing
 * file lengths, and then formatting the byte count with a unit. Cleaning deletes the contents of a
 * cache folder but keeps the folder itself.
 */
package com.example.mycar.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存的大小和清除
 */
public class DataCleanManager {

	/**
	 * 缓存目录的大小, 如 "12.5KB"
	 */
	public static String getCacheSize(File file) throws Exception {
		return getFormatSize(getFolderSize(file));
	}

	// 清除 /data/data/包名/cache
	public static void cleanInternalCache(Context context) {
		deleteFilesIn(context.getCacheDir());
	}

	// 清除外部存储上的 Android/data/包名/cache
	public static void cleanExternalCache(Context context) {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			deleteFilesIn(context.getExternalCacheDir());
		}
	}

	private static long getFolderSize(File file) {
		// A missing folder counts as zero bytes rather than failing.
		if (file == null || !file.exists()) {
			return 0;
		}
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		for (File child : file.listFiles()) {
			size += getFolderSize(child);
		}
		return size;
	}

	private static void deleteFilesIn(File directory) {
		if (directory == null || !directory.isDirectory()) {
			return;
		}
		for (File child : directory.listFiles()) {
			deleteFilesIn(child);
			child.delete();
		}
	}

	private static String getFormatSize(double size) {
		String[] units = { "B", "KB", "MB", "GB" };
		int unit = 0;
		// Divides by 1024 until the value is under 1024 or the unit reaches GB: 12800 bytes gives
		// 12.5 with unit KB, printed as "12.50KB"; plain bytes keep no decimals, as in "500B".
		while (size >= 1024 && unit < units.length - 1) {
			size /= 1024;
			unit++;
		}
		return new BigDecimal(size).setScale(unit == 0 ? 0 : 2, BigDecimal.ROUND_HALF_UP)
				.toPlainString() + units[unit];
	}
}

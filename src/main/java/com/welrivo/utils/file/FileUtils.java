/*
 * Static helpers for app paths, whole-file text reading and writing, and zipping. Both readers
 * share readText, which buffers the whole stream before decoding it. Every stream is closed in a
 * finally block whether or not the work succeeds. Errors never propagate: reads give null or "",
 * and writes print the stack trace.
 */
package com.welrivo.utils.file;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Text files are read and written as UTF-8.
 */
public final class FileUtils {

	// paths ============================================
	/**
	 * The app's private files directory with a trailing "/", e.g. "/data/user/0/<pkg>/files/".
	 */
	public static String getDataDirPath(Context context) {
		return context.getFilesDir().getAbsolutePath() + "/";
	}

	/**
	 * The same folder as getDataDirPath.
	 */
	public static String getStoragePath(Context context) {
		return getDataDirPath(context);
	}

	/**
	 * Root of the shared external storage, without a trailing "/".
	 */
	public static String getExternalStoragePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * Creates the directory and any missing parents.
	 */
	public static void makeDirectory(String path) {
		File dir = new File(path);
		// mkdirs reports failure only through its return value, which is ignored here, so a
		// directory that could not be made shows up only when a later write fails.
		if (!dir.exists())
			dir.mkdirs();
	}

	/**
	 * Text after the last '.', e.g. "png" for "a.b.png"; "" when there is none.
	 */
	public static String getFileExtension(String fileName) {
		// Only the last dot counts, so "archive.tar.gz" gives "gz", and a name ending in '.' gives
		// "".
		int dot = fileName.lastIndexOf('.');
		if (dot < 0)
			return "";
		return fileName.substring(dot + 1);
	}

	// reading ==========================================
	/**
	 * Returns null when the file is missing or cannot be read.
	 */
	public static String readFile(String path) {
		// A missing file throws FileNotFoundException, which is an IOException, so it also ends in
		// null here.
		try {
			InputStream is = new FileInputStream(path);
			try {
				return readText(is);
			} finally {
				is.close();
			}
		} catch (IOException e) {
			// Returning null lets callers tell a missing file from an empty one, which gives "".
			return null;
		}
	}

	/**
	 * Returns "" when the asset is missing or cannot be read.
	 */
	public static String readAsset(String name, AssetManager assets) {
		try {
			InputStream is = assets.open(name);
			try {
				return readText(is);
			} finally {
				is.close();
			}
		} catch (IOException e) {
			// Unlike readFile, a failure here looks the same as an empty asset.
			return "";
		}
	}

	// writing ==========================================
	/**
	 * Replaces the file with text. Failures are printed, not reported.
	 */
	public static void writeString(String path, String text) {
		try {
			// FileOutputStream truncates an existing file, so no old content longer than text
			// survives.
			FileOutputStream out = new FileOutputStream(path);
			try {
				out.write(text.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes text to fileName in the data directory only when that file does not exist yet, so
	 * the first value written is kept.
	 */
	public static void copyAssetIfAbsent(String fileName, String text, Context context) {
		String path = getDataDirPath(context) + fileName;
		// An existing file, even an empty one, is never overwritten.
		if (new File(path).exists())
			return;
		writeString(path, text);
	}

	/**
	 * Packs the files into a new zip at zipPath, each entry named by its file name without the
	 * folder. Failures are printed, not reported.
	 */
	public static void zipFiles(String[] paths, String zipPath) {
		try {
			ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipPath));
			try {
				byte[] buffer = new byte[4096];
				for (int i = 0; i < paths.length; i++) {
					File file = new File(paths[i]);
					// Only the file name is used, so two paths with the same name make
					// putNextEntry throw a ZipException. The catch prints it, and the zip keeps
					// the entries written before it.
					zip.putNextEntry(new ZipEntry(file.getName()));
					InputStream is = new FileInputStream(file);
					try {
						int length;
						while ((length = is.read(buffer)) > 0) {
							zip.write(buffer, 0, length);
						}
					} finally {
						is.close();
					}
					zip.closeEntry();
				}
			} finally {
				zip.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// private ==========================================
	private static String readText(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int length;
		// read returns -1 at the end of the stream; it can return 0 only for an empty buffer,
		// which a 4096-byte buffer never is.
		while ((length = is.read(buffer)) > 0) {
			out.write(buffer, 0, length);
		}
		// Because decoding happens once, after all the bytes are in, a multi-byte character split
		// across two reads still decodes correctly.
		return out.toString("UTF-8");
	}
}

/*
 * Manages an SQLite database shipped as an app asset and copied into one directory per version
 * name, under /data/data/<package>/databases followed by that name. The directory and file name
 * are static, shared by every instance, overwritten by each constructor and resolved lazily from
 * resources when empty. getInstance must run before prepareDatabase, which otherwise sees an empty
 * name and returns. prepareDatabase must create the current file before upgradeDatabase, which
 * does nothing without it.
 */
package com.welrivo.utils.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.welrivo.StringResources;
import com.welrivo.utils.font.FontUtils;
import com.welrivo.utils.file.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@SuppressLint("SdCardPath")
public final class DatabaseHelper extends SQLiteOpenHelper {

	private static String         dbDirectory = "";
	private static String         dbName = "";
	protected Context             context;
	protected SQLiteDatabase      database;
	protected volatile static DatabaseHelper instance;

	public static void prepareDatabase(Context context) {
		if (dbName == null) return;
		if (dbName.length() <= 0) return;
		try {
			// When the remembered directory has no file, the current version's directory becomes
			// the target. An existing copy there ends the call; otherwise the asset is copied.
			final String currentDirectory = buildDirectory(context);
			if (!(new File(dbDirectory + dbName).exists())) {
				dbDirectory = currentDirectory;
			}
			if (new File(currentDirectory + dbName).exists()) return;
			DatabaseHelper dbHelper = new DatabaseHelper(context, dbDirectory, dbName);
			dbHelper.copyDatabase();
		} catch (Exception ex) {
			// On any failure a helper is rebuilt, and the asset is copied only if the file cannot
			// be opened read-write. A failed copy ends in an Error.
			final DatabaseHelper dbHelper = new DatabaseHelper(context, dbDirectory, dbName);
			try {
				// never taken; keeps the IOException handler below valid for the compiler
				if (false) throw new IOException();
				if (!dbHelper.canOpen()) {
					dbHelper.getReadableDatabase();
					try {
						dbHelper.copyDatabase();
					} catch (IOException e) {
						throw new Error("Error copying database");
					}
				}
			} catch (IOException e) {
				throw new Error("Unable to create database");
			}
		}
	}

	/**
	 * A new app version gets a fresh copy of the bundled database in its own directory. Settings
	 * still empty there are carried over from the newest copy of an earlier version, so the user's
	 * id, token and choices survive the update.
	 */
	public static void upgradeDatabase(Context context) {
		// Versioned directories are siblings. For /data/data/p/databases3/name the grandparent is
		// /data/data/p, and each subdirectory starting with databases that holds the same file
		// name is a candidate; the most recently modified one wins.
		File current = new File(buildDirectory(context) + getInstance(context).getDbName());
		File[] dirs = current.getParentFile().getParentFile().listFiles();
		File previous = null;
		for (int i = 0; dirs != null && i < dirs.length; i++) {
			File candidate = new File(dirs[i], current.getName());
			if (dirs[i].getName().startsWith("databases") && candidate.exists() && !candidate.equals(current)
					&& (previous == null || candidate.lastModified() > previous.lastModified()))
				previous = candidate;
		}
		if (previous == null || !current.exists())
			return;
		SQLiteDatabase db = SQLiteDatabase.openDatabase(current.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		try {
			db.execSQL("ATTACH DATABASE ? AS previous", new Object[] { previous.getPath() });
			// INSERT OR IGNORE keeps rows already in the current file, which relies on id being
			// unique in settings. Only missing ids are copied.
			db.execSQL("INSERT OR IGNORE INTO settings(id, value) SELECT id, value FROM previous.settings");
			db.execSQL("DETACH DATABASE previous");
		} finally {
			db.close();
		}
	}

	private static String buildDirectory(Context context) {
		// With package p and version name 3 this yields /data/data/p/databases3/; the trailing
		// slash lets callers append the file name directly.
		String currentVersionDirectory = "/data/data/" + context.getPackageName() + "/databases";
		String packageVersion = context.getString(StringResources.db_version_name);
		if (packageVersion == null || packageVersion.length() <= 0) packageVersion = FontUtils.getVersionName(context);
		currentVersionDirectory += packageVersion + "/";
		return currentVersionDirectory;
	}

	public static DatabaseHelper getInstance(Context context) {
		// Each call with a context replaces the stored one. The directory starts empty, so
		// getDbDirectory builds it on first use.
		if (instance == null) instance = new DatabaseHelper(context, "", context.getResources().getString(StringResources.db_name));
		if(context != null) instance.context = context;
		return instance;
	}

	/**
	 * Both hooks are empty and the version is fixed at 1, so the schema comes only from the copied
	 * asset.
	 */
	@Override
	public final void onCreate(SQLiteDatabase db) {
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	private DatabaseHelper(Context context, String directory, String filename) {
		super(context, filename, null, 1);
		dbDirectory = directory;
		dbName = filename;
		this.context = context;
	}

	private boolean canOpen() {
		SQLiteDatabase checkDB = null;
		try {
			checkDB = SQLiteDatabase.openDatabase(getDbDirectory() + getDbName(), null, SQLiteDatabase.OPEN_READWRITE);
			checkDB.close();
		} catch (SQLiteException e) {
		}
		if (checkDB != null) checkDB.close();
		return checkDB != null ? true : false;
	}

	private void copyDatabase() throws IOException {
		final String dbName = getDbName();
		// The asset must have the same name as the database file. It is streamed in 512-byte
		// chunks after the target directory is created.
		final InputStream myInput = context.getAssets().open(dbName);
		FileUtils.makeDirectory(getDbDirectory());
		final String outFileName = getDbDirectory() + getDbName();
		final OutputStream myOutput = new FileOutputStream(outFileName);
		final byte[] buffer = new byte[512];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.flush();
		myOutput.close();
		myInput.close();
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public final String getDbDirectory() {
		if (dbDirectory == null || dbDirectory.length() == 0) {
			dbDirectory = buildDirectory(context);
		}
		return dbDirectory;
	}

	public final String getDbName() {
		if (dbName == null || dbName.length() == 0) {
			dbName = context.getResources().getString(StringResources.db_name);
		}
		return dbName;
	}

	@Override
	public final synchronized void close() {
		if (database != null) database.close();
		super.close();
	}
}

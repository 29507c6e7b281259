/*
 * Reads a prepackaged SQLite file of questions, responses, response codes and switches for
 * BlitaTest. On the first open2 the file is copied out of the app assets into the helper's
 * database directory, and it is opened from there. Every lookup first points the inherited
 * tableName field at its own table and then calls the inherited query, so the table a call reads
 * is whichever one was set last. Lookups on one instance should therefore not run at the same
 * time. Most lookups call the inherited close() as soon as they have read their row.
 */
package com.mimerex.components;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.welrivo.utils.db.DatabaseHelper;
import com.welrivo.utils.db.DatabaseTable;
import com.welrivo.utils.log.Logger;
import com.welrivo.utils.string.PersianTextUtils;

final class BlitaTestDatabase extends DatabaseTable {
	final BlitaTest blitaTest;
	/**
	 * The same name is used for the asset and for the copy on disk.
	 */
	private String databaseFileName = "blitaTest.sqlite";
	private String databasePath;

	public BlitaTestDatabase(BlitaTest blitaTest) {
		super(blitaTest.activity);
		this.blitaTest = blitaTest;
		tableName = "blitaTest";
		keyColumn = "id";
		// This is the path of the on-disk copy: the helper's database directory plus the file
		// name. It is computed once and used by both the existence check in open2 and the copy.
		databasePath = DatabaseHelper.getInstance(context).getDbDirectory()
				+ "/" + databaseFileName;
	}

	/**
	 * Streams the asset to databasePath in 1024-byte chunks. On an IOException the partly written
	 * file is deleted before the exception is rethrown, so the next open2 finds no file and copies
	 * again instead of opening a truncated database. The finally block closes the input stream on
	 * both paths.
	 */
	private void copyDatabaseFromAssets() throws IOException {
		InputStream myInput = blitaTest.activity.getAssets().open(
				databaseFileName);
		OutputStream myOutput = null;
		try {
			myOutput = new FileOutputStream(databasePath);
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer)) > 0)
				myOutput.write(buffer, 0, length);
			myOutput.flush();
			myOutput.close();
			// Cleared after a successful close so the catch block cannot close the stream a second
			// time.
			myOutput = null;
		} catch (IOException e) {
			if (myOutput != null) {
				try {
					myOutput.close();
				} catch (IOException ignored) {
				}
			}
			new File(databasePath).delete();
			throw e;
		} finally {
			myInput.close();
		}
	}

	@Override
	protected int fillValues(ContentValues values,
			Object item) {
		// Puts nothing into values and reports 0.
		return 0;
	}

	@Override
	public DatabaseTable open2() {
		try {
			// Any earlier handle is closed first, so repeated calls do not pile up connections;
			// errors from that close are ignored.
			if (db != null) {
				try {
					db.close();
				} catch (Exception ignored) {
				}
			}
			if (context == null)
				Logger.log("DBM : context is null");
			// The copy happens only when the file is missing, so a copy already on disk is kept
			// across opens.
			if (!new File(databasePath).exists())
				copyDatabaseFromAssets();
			db = SQLiteDatabase.openDatabase(databasePath, null,
					SQLiteDatabase.CREATE_IF_NECESSARY);
			return this;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Columns come back in the order title, description, parentId, key, which is why callers read
	 * index 0 for the title and index 1 for the description.
	 */
	protected final Cursor queryResponses(String where) {
		tableName = "responses";
		return super.query("title,description,parentId,key", where, "");
	}
	
	/**
	 * Returns "" when no question has this id.
	 */
	protected final String getQuestionTitle(int questionId) {
		tableName = "questions";
		Cursor cursor = super.query("title", "id=" + questionId, "");
		String result = "";
		if (cursor.moveToNext()) {
			result = cursor.getString(0);
		}
		close();
		return result;
	}

	public final String getDescriptionByParentAndKey(int parentId, String key) {
		// The key goes through String.valueOf and is quoted by sqlEscapeString, so a null key
		// becomes the text null. For example, parentId 3 and key a give parentId=3 AND key='a'.
		Cursor cursor = queryResponses("parentId=" + parentId + " AND key="
				+ DatabaseUtils.sqlEscapeString(String.valueOf(key)));
		String description = "";
		if (cursor.moveToNext()) {
			// Only the first matching row is used.
			description = cursor.getString(1);
			cursor.close();
			this.close();
		}
		return description;
	}

	public final String getTitleByParentAndKey(int parentId, String key) {
		Cursor cursor = queryResponses("parentId=" + parentId + " AND key="
				+ DatabaseUtils.sqlEscapeString(String.valueOf(key)));
		String responseTitle = "";
		if (cursor.moveToNext()) {
			responseTitle = cursor.getString(0);
			cursor.close();
			this.close();
		}
		return responseTitle;
	}

	public final String getTitleAndDescriptionByParentAndKey(int parentId,
			String key) {
		Cursor cursor = queryResponses("parentId=" + parentId + " AND key="
				+ DatabaseUtils.sqlEscapeString(String.valueOf(key)));
		String responseTitle = "";
		if (cursor.moveToNext()) {
			// Gives the title, a newline, then the texts of the description's codes.
			responseTitle = cursor.getString(0) + "\n";
			String responseDescription = cursor.getString(1);
			cursor.close();
			this.close();
			responseTitle += getDescriptionsByCodes(responseDescription);
		}
		return responseTitle;
	}
	
	/**
	 * Builds one OR clause per comma-separated code, then joins the descriptions of every matching
	 * row, each followed by a newline. For codes "x,y" the clause becomes " title='x'OR title='y'"
	 * once the leading OR is removed.
	 */
	protected final String getDescriptionsByCodes(String codes) {
		String[] splittedCodes = PersianTextUtils.splitTokens(codes, ",");
		StringBuilder builder = new StringBuilder();
		for (String code : splittedCodes) {
			builder.append("OR title="
					+ DatabaseUtils.sqlEscapeString(String.valueOf(code)));
		}
		// drop the leading "OR"
		builder.delete(0, 2);
		tableName = "responsesCode";
		Cursor cousrsoresult = super.query("title,description",
				builder.toString(), "");
		StringBuilder returnValue = new StringBuilder();
		while (cousrsoresult.moveToNext()) {
			returnValue.append(cousrsoresult.getString(1) + "\n");
		}
		cousrsoresult.close();
		close();
		return returnValue.toString();
	}
	protected final Cursor getSwitches(int questionId) {
		// Uses the table name exactly as spelled here. Returns key and text for the question's
		// switches, and the cursor is left open for the caller.
		tableName = "swithces";
		return super.query("key,text", "questionId=" + questionId, "");
	}

}

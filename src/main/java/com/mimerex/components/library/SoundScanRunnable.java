/*
 * Builds the downloadable sound list in the background. The run method turns each matching search
 * record into a cached .lib File or a bare file name. parseSoundFiles reads each one, finds its
 * first playSound object, pulls out its attributes and adds a SoundItem. Progress goes to the
 * loading dialog, and a loaded flag set by a cancel ends the loop early.
 */
package com.mimerex.components.library;

import com.welrivo.utils.db.DbRecord;
import com.mimerex.storage.SearchRecord;
import com.mimerex.storage.SearchTable;
import com.mimerex.style.ResourceUtils;

import java.io.File;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

final class SoundScanRunnable implements Runnable
{
	final SoundScanStarter parent;

	SoundScanRunnable(SoundScanStarter parent)
	{
		this.parent = parent;
	}

	/**
	 * Returns the sound's file name, following one level of indirection when the name is itself a
	 * .lib whose JSON holds the real fileName. It returns an empty string on JSON errors.
	 */
	private String getFileName(JSONObject obj)
	{
		try
		{
			String fileName = obj.getString("fileName");
			if (!fileName.endsWith(".lib")) return fileName;
			String text = ResourceUtils.readFileText(fileName, parent.listView.page);
			JSONObject tmp = new JSONObject(text);
			fileName = tmp.getString("fileName");
			return fileName;
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return "";
	}

	private void parseSoundFiles(Vector files)
	{
		// The dialog maximum is the number of files, and the progress is set before each file is
		// read.
		parent.listView.loadingDialog.setMax(files.size());
		int index = 0;
		String fileName;
		String text;
		for (Object obj : files)
		{
			// Set to true by DownloadCancelListener when the loading dialog is cancelled.
			if (parent.listView.loaded) break;
			parent.listView.loadingDialog.setProgress(index);
			index++;
			Class<?> type = obj.getClass();
			// Cached files are decoded from their names. Names with the "download:" prefix are
			// decoded after the prefix is stripped, and the rest are read from assets or files.
			if (File.class == type)
			{
				File file = (File) obj;
				fileName = file.getName();
				text = ResourceUtils.readDecodedFile(fileName, parent.listView.page);
			} else
			{
				fileName = obj.toString();
				if (fileName.startsWith("download:"))
				{
					text = ResourceUtils.readDecodedFile(fileName.replace("download:", ""), parent.listView.page);
				} else
					text = ResourceUtils.readAssetOrFile(fileName, parent.listView.page);

			}
			// Files that could not be read are skipped.
			if (text == null) continue;

			// Only the first playSound marker in a file is used; files without one add nothing.
			int index1 = text.indexOf("\"type\":\"playSound\"");
			if (index1 < 0) continue;
			// walk back to the opening brace of the object that holds the marker
			int pos = index1;
			// Walks back counting braces: a } raises the count and a { lowers it. The loop ends
			// after the { that drops the count below zero, which is the brace enclosing the
			// marker. Example: in {"x":{"b":1},"type":"playSound", the inner pair cancels out and
			// the first { ends the walk.
			int count = 0;
			char peek;
			do
			{
				peek = text.charAt(pos);
				if (peek == '}') count++;
				else if (peek == '{') count--;
				pos--;
			} while (count >= 0);
			// Undoes the last decrement so pos points at the enclosing brace.
			pos += 1;
			// Cuts from that brace through the marker and closes it with }, so attributs must
			// appear before type in the object to be found.
			String leftText = text.substring(pos, index1 + "\"type\":\"playSound\"".length());
			leftText += "}";
			JSONObject jObj;
			try
			{
				jObj = new JSONObject(leftText);
				jObj = jObj.getJSONObject("attributs");
			} catch (JSONException e)
			{
				e.printStackTrace();
				continue;
			}
			SoundItem item = new SoundItem(parent.listView, (byte) 0);
			item.updateLink = ResourceUtils.getStringOr(jObj, "updateLink", "");
			// Entries without an updateLink are dropped because there is nothing to download.
			if (item.updateLink == null || item.updateLink.length() == 0) continue;
			item.url = item.updateLink;
			item.head = ResourceUtils.getStringOr(jObj, "head", "");
			item.sectionTitle = item.head;
			item.title = ResourceUtils.getStringOr(jObj, "title", "");
			// Example: a file named "lesson.lib" gives the item name "lesson".
			item.name = fileName.replace(".lib", "");
			item.fileName = getFileName(jObj);
			BookSoundDownloadListView.addItem(parent.listView, item);
		}
		parent.listView.loadingDialog.dismiss();

		parent.listView.page.runOnUiThread(new LoadingDoneRunnable(this));
	}

	public final void run()
	{
		Vector files = new Vector();
		// Reset so a cancel from an earlier scan does not stop this one.
		parent.listView.loaded = false;
		SearchTable table = SearchTable.getInstance(parent.listView.page);
		// Matches any key that ends with the category prefix followed by the page's launch count.
		String where = "fieldKey like '%" + SearchRecord.CATEGORY_PREFIX + parent.listView.page.launchCount + "'";
		Vector<DbRecord> records = table.queryWhere(where);
		File file;
		String fileName;
		String path = ResourceUtils.getCacheDirectory(parent.listView.page);
		for (DbRecord record : records)
		{
			SearchRecord searchRecord = (SearchRecord) record;
			fileName = searchRecord.searchId + ".lib";
			file = new File(path + fileName);
			// Existing cached copies are passed as File objects, and other records as bare names
			// for the asset or file lookup.
			if (file.exists()) files.addElement(file);
			else files.addElement(fileName);
		}
		parseSoundFiles(files);
		parent.listView.page.runOnUiThread(new LoadingDoneRunnable(this));
	}
}

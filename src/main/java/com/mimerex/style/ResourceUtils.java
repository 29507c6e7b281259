/*
 * Static helpers for reading app content and for small UI and JSON tasks. A file is looked up
 * first in a per-app cache directory and otherwise in the bundled assets. Unless isSpecialLocale
 * is true, the bytes go through decodeStream before use; in the special locale they are read as
 * plain text through FileUtils. getCacheDirectory builds the cache path on its first call and
 * stores it in a static field, which every later lookup reuses. The JSON getters return defaults
 * instead of throwing. The UI helpers post toasts and prompts to the UI thread, and the login
 * check reads SettingsStore.
 */
package com.mimerex.style;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.support.v4.app.Fragment;
import android.webkit.SslErrorHandler;

import com.welrivo.utils.common.BitmapUtils;
import com.welrivo.utils.file.FileUtils;
import com.welrivo.utils.font.FontUtils;
import com.welrivo.utils.db.SettingsStore;
import com.welrivo.utils.string.PersianTextUtils;
import com.mimerex.FirstPage;
import com.mimerex.StringIds;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResourceUtils
{
	/**
	 * Holds the cache path that getCacheDirectory fills on first use; it ends in "/" so file names
	 * can be appended directly.
	 */
	private static String cachePath;
	
	/**
	 * Scans forward and returns the index of the first CR or LF, or of the first space met after
	 * indentChars spaces have been passed; otherwise it returns text.length(). Example: "a b c"
	 * from 0 with indentChars 1 passes the space at 1 and returns 3.
	 */
	public static int findLineEnd(String text, int start, int indentChars)
	{
		for (int i = start, l = text.length(); i < l; i++)
		{
			char ch = text.charAt(i);
			if (ch == ' ')
			{
				if (indentChars <= 0)
				{
					return i;
				}
				else indentChars--;
			}
			if (ch == '\r') return i;
			if (ch == '\n') return i;
		}

		return text.length();
	}

	/**
	 * Scans backward from start, inclusive, and returns the index just after the nearest space, CR
	 * or LF, or 0 if there is none; start must be below text.length(). Example: "ab cd" from 4
	 * returns 3.
	 */
	public static int findLineStart(String text, int start)
	{
		for (int i = start; i >= 0; i--)
		{
			char ch = text.charAt(i);
			if (ch == ' ') return i + 1;
			if (ch == '\r') return i + 1;
			if (ch == '\n') return i + 1;
		}

		return 0;
	}

	/**
	 * Returns null for a null or empty name; a copy in the cache directory takes priority over the
	 * bundled asset of the same name.
	 */
	public static Bitmap loadBitmap(String fileName, Context context)
	{
		if (fileName == null || fileName.length() <= 0)
		{
			return null;
		}

		File cacheFile = new File(getCacheDirectory(context) + fileName);
		if(cacheFile.exists()== true)
		{
			return BitmapUtils.loadFromFile(cacheFile.getPath());
		}
		else
		{
			return BitmapUtils.loadFromAssets(fileName, context);
		}

	}
		
	/**
	 * Returns a path ending in "/" under external storage, creating the folder and any parents
	 * when it is absent.
	 */
	public static String getFilesDirectory()
	{
		String dir = FileUtils.getExternalStoragePath() + "/MimerexFiles/";
		File fileDir = new File(dir);
		if (fileDir.exists() == false)
		{
			fileDir.mkdirs();
		}
		return dir;
	}

	/**
	 * Decodes a cached file when one exists. If that file cannot be opened, it returns null
	 * without trying the asset. If decoding throws an IOException, control falls through to the
	 * asset copy.
	 */
	private static String readFileOrAsset(Context context, String fileName)
	{
		File cacheFile = new File(getCacheDirectory(context) + fileName);
		if(cacheFile.exists())
		{
			FileInputStream fis;
			try
			{
				fis = new FileInputStream(cacheFile.getPath());
				try
				{
					return decodeStream(fis);
				}
				catch(IOException e)
				{
					e.printStackTrace();
				}
			}
			catch(FileNotFoundException e)
			{
				return null;
			}
		}
		
		return readAsset(fileName, context);
	}

	// Decodes 16-bit little-endian units whose lowest bit is flipped; a control
	// unit before each run gives the run length (value mod 43, at least 1).
	public static String decodeStream(InputStream is) throws IOException
	{
		// Reads up to 8 bytes at a time, which is up to four 16-bit units per read.
		byte[] buffer = new byte[8];
		StringBuffer resultbuffer = new StringBuffer();
		// Marks the very first unit of the stream as the initial control value; that unit is never
		// appended to the output.
		boolean first = true;
		int mustCharactersCount = 0;
		
		for(int readLen = 0; (readLen = is.read(buffer)) != -1;)
		{
			int i = 0;
			if(first)
			{
				// Worked example: bytes 0x2C, 0x00 give 44; flipping the low bit gives 45; 45 % 43
				// is 2, so the next two units are appended.
				int firstTwoChars = getUnsignedByte(buffer[1]) * 256 + getUnsignedByte(buffer[0]);
				if(firstTwoChars % 2 == 0)
					firstTwoChars += 1;
				else
					firstTwoChars -= 1;
				mustCharactersCount = firstTwoChars % 43;
				if(mustCharactersCount == 0)
					mustCharactersCount = 1;
				i+=2;
				first = false;
			}
			for(; i < readLen; i+=2)
			{
				char current = (char) (getUnsignedByte(buffer[i + 1]) * 256 + getUnsignedByte(buffer[i]));
				// Even values gain 1 and odd values lose 1, which flips the lowest bit.
				if(current % 2 == 0)
					current += 1;
				else
					current -= 1;					
				// Each unit lowers the counter. Once the counter drops below zero, that unit
				// becomes the next control value instead of output; with a count of 2, units one
				// and two are appended and unit three is control.
				mustCharactersCount--;
				if(mustCharactersCount < 0)
				{
					mustCharactersCount = current % 43;
					if(mustCharactersCount == 0)
						mustCharactersCount = 1;
				}
				else
					resultbuffer.append(current);
			}
		}
		// The method closes the stream itself, so callers must not reuse it afterwards.
		is.close();
		return resultbuffer.toString();
	}

	/**
	 * Masks to 0-255 so bytes of 0x80 and above are not sign-extended; for example, (byte)0xFF
	 * gives 255, not -1.
	 */
	private static int getUnsignedByte (byte data){      //unsigned byte to int
		return (int)data&0xff;
	}

	/**
	 * Returns def when obj is null or when getString throws a JSONException, for example for a
	 * missing key.
	 */
	public static String getStringOr(JSONObject obj, String name,
			String def) {
		
		String res;
		
		if(obj != null)
		{
			try {
				res = obj.getString(name);
			} catch (JSONException e) {
				res = def;
			}			
		}
		else
			res = def;
		
		return res;
	}

	/**
	 * Returns null when the index is out of range or the element is not an object; the array
	 * itself must not be null.
	 */
	public static JSONObject getObjectAt(JSONArray array, int i) {
		
		JSONObject obj = null;
		try {
			obj = array.getJSONObject(i);
		} catch (JSONException e) {
			obj = null;
		}
		
		return obj;
	}

	/**
	 * Posts the toast to the UI thread, so it can be called from a background thread.
	 */
	public static void showToast(Activity activity, String msg)
	{
		activity.runOnUiThread(new ToastTask(activity, msg));
	}

	/**
	 * The message combines a line chosen by the primary error code with a fixed suffix. Both
	 * buttons get a SslCancelListener, so this dialog only ever cancels the handler.
	 */
	public static void showSslErrorDialog(SslError error, SslErrorHandler handler, Context context)
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		String msg;
		switch(error.getPrimaryError())
		{
			case SslError.SSL_NOTYETVALID:
				msg = "The certificate is not yet valid.";
				break;
			case SslError.SSL_EXPIRED:
				msg = "The certificate has expired.";
				break;
			case SslError.SSL_IDMISMATCH:
				msg = "The certificate Hostname mismatch.";
				break;
			case SslError.SSL_UNTRUSTED:
				msg = "The certificate authority is not trusted.";
				break;
			default:
				msg = "SSL Certificate error.";
				break;
		}
		msg += " The connection cannot continue.";
		alert.setTitle("SSL Certificate Error");
		alert.setMessage(msg);
		alert.setPositiveButton("ok", new SslCancelListener(handler));
		alert.setNegativeButton("cancel", new SslCancelListener(handler));
		alert.create().show();
	}

	/**
	 * Loads the JSON of the page stored under LAST_LOGIN_PAGE, replaces every quoted "key" token
	 * with x, then adds the page fragment to the calling activity.
	 */
	public static void openLastLoginPage(FirstPage callingActivity)
	{
		SettingsStore store = SettingsStore.getInstance(callingActivity); 	
		String pageName = store.getString("LAST_LOGIN_PAGE");

		com.mimerex.fragment.PageFragment frag = new com.mimerex.fragment.PageFragment(pageName, callingActivity);
		frag.jsonContent = frag.loadPageJson();
		frag.jsonContent = frag.jsonContent.replace("\"key\"", "x");
		callingActivity.addFragment((Fragment) frag);
	}

	/**
	 * Returns at once with no completion signal; each call writes on its own new thread.
	 */
	public static void saveFileAsync(String fileName, String fileData)
	{
		Thread thread = new Thread(new FileSaveTask(fileName, fileData));
		thread.start();
	}

	/**
	 * Only A-Z and a-z count as letters; accented and non-Latin letters return false.
	 */
	private static boolean isAsciiLetter(int c)
	{
		if (c >= (int)'a' && c <= (int)'z' ||
			c >= (int)'A' && c <= (int)'Z') return true;
		return false;
	}

	/**
	 * A non-empty stored "password" value counts as logged in. When notifyUser is true, a missing
	 * value posts LoginPromptTask to the UI thread, and false is returned without waiting for the
	 * dialog.
	 */
	public static boolean checkLoggedIn(Activity activity, boolean notifyUser)
	{
		SettingsStore settings = new SettingsStore(activity);
		String usercode = settings.getString("password");
		if (usercode == null || usercode.length() <= 0)
		{
			if (notifyUser)
			{
				activity.runOnUiThread(new LoginPromptTask(activity));
			}
			return false;
		}

		return true;
	}

	/**
	 * True only when string resource ed equals "11" exactly. When true, the readers return text
	 * through FileUtils without decodeStream.
	 */
	public static boolean isSpecialLocale(Context context)
	{
		String localeCode = context.getResources().getString(StringIds.ed);
		return localeCode.compareTo("11") == 0;
	}

	public static boolean isHttpUrl(String text)
	{
		if (text == null) return false;
		if (text.startsWith("http://")) return true;
		return false;
	}

	/**
	 * Returns false for a missing or non-boolean value; obj must not be null.
	 */
	public static boolean getBooleanOr(JSONObject obj, String name)
	{
		boolean res;
		try {
			res = obj.getBoolean(name);
		} catch (JSONException e) {
			res = false;
		}
		return res;
	}

	/**
	 * Returns -1 by default, so a stored -1 cannot be told apart from a missing key; obj must not
	 * be null.
	 */
	public static int getIntOr (JSONObject obj, String name)
	{
		int res;
		try
		{
			res = obj.getInt(name);
		}
		catch (JSONException e)
		{
			res = -1;
		}
		
		return res;
	}

	/**
	 * Computes the path once (data dir, FontUtils folder name, "/") and creates the folder. Later
	 * calls return the stored string whatever Context they pass.
	 */
	public static String getCacheDirectory(Context context)
	{
		if(cachePath == null || cachePath.length() <= 0)
		{
			cachePath = FileUtils.getDataDirPath(context) + FontUtils.getFolderName(context) + "/";
			File cacheDir = new File(cachePath);
			if(cacheDir.exists() == false)
			{
				cacheDir.mkdirs();
			}
		}
		return cachePath;
	}
	
	/**
	 * Runs the named asset through decodeStream; any IOException, including a missing asset, gives
	 * null.
	 */
	private static String readAsset(String fileName, Context context)
	{
		AssetManager assetManager = context.getAssets();
		try
		{
			InputStream is = assetManager.open(fileName);
			return decodeStream(is);
		}
		catch (IOException e1)
		{
			return null;
		}
	}

	/**
	 * Maps launchCount 1, 2 and 3 to "ar", "us" and "fr"; 0 and any other count give an empty
	 * string.
	 */
	public static String getLanguageCode(FirstPage context)
	{
		final String ret = "";
		
		if(context.launchCount == 0)
		{
			return ret;
		}

		if(context.launchCount == 1)
		{
			return "ar";
		}

		if(context.launchCount == 2)
		{
			return "us";
		}
		
		if(context.launchCount == 3)
		{
			return "fr";
		}

		return ret;
		
	}

	/**
	 * In the special locale, it returns the cache file or the asset text as it is; otherwise
	 * readFileOrAsset does the lookup and decoding.
	 */
	public static String readFileText(String fileName, Context context)
	{
		if (isSpecialLocale(context))
		{
			File cacheFile = new File(getCacheDirectory(context) + fileName);
			if(cacheFile.exists() == true)
			{
				return FileUtils.readFile(cacheFile.getPath());
			}
			else
			{
				return FileUtils.readAsset(fileName, context.getAssets());
			}
		}
		return readFileOrAsset(context, fileName);
	}

	/**
	 * Rejects null, empty text and text whose untrimmed first char is '.'. After trimming, the
	 * first char must be at most 255, and the result is true if any of the first four chars is an
	 * ASCII letter. Example: "12ab" is true, but "1234x" is false.
	 */
	public static boolean isLikelyWord(String text)
	{
		if (text == null) return false;

		int len = text.length();

		if (len <= 0) return false;
		if (text.charAt(0) == '.') return false;

		text = text.trim();
		len = text.length();

		if (len <= 0) return false;

		if (text.charAt(0) > 255) return false;

		if (isAsciiLetter(text.charAt(0))) return true;

		if (len > 1 && isAsciiLetter(text.charAt(1)))
		{
			return true;
		}

		if (len > 2 && isAsciiLetter(text.charAt(2)))
		{
			return true;
		}

		if (len > 3 && isAsciiLetter(text.charAt(3)))
		{
			return true;
		}

		return false;
	}
	
	/**
	 * Unifies yeh forms through PersianTextUtils, then form-encodes as UTF-8, so a space becomes
	 * "+". If encoding throws, the unified text is returned unencoded.
	 */
	public static String urlEncode(String url)
	{
		try
		{
			return URLEncoder.encode(PersianTextUtils.unifyYeh(url), "utf-8");
		}
		catch(UnsupportedEncodingException e)
		{
			return PersianTextUtils.unifyYeh(url);
		}
	}

	/**
	 * Returns null when the key is missing or its value is not an array; obj must not be null.
	 */
	public static JSONArray getJSONArrayOr(JSONObject obj, String name)
	{
		JSONArray value = null;
		try
		{
			value = obj.getJSONArray(name);
		}
		catch (JSONException e)
		{
			value = null;
		}
		return value;
	}

	/**
	 * A cache file counts at once. Otherwise the whole asset is read, and only non-empty text
	 * counts as existing.
	 */
	public static boolean fileExists(String name, Context context)
	{
		File file = new File(getCacheDirectory(context) + name);
		if (file.exists() == true)
		{
			return true;
		}
		
		String fileText = FileUtils.readAsset(name, context.getAssets());
		return fileText.compareTo("") != 0;
	}

	/**
	 * Reads only from the cache directory, never from assets. It returns raw text in the special
	 * locale and decoded text otherwise, and null if the file is missing or decoding throws.
	 */
	public static String readDecodedFile(String fileName, Context context)
	{
		if(isSpecialLocale(context))
		{
			return FileUtils.readFile(getCacheDirectory(context) + fileName);
		}
		
		FileInputStream fis;
		try
		{
			fis = new FileInputStream(getCacheDirectory(context) + fileName);
			try
			{
				return decodeStream(fis);
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
		}
		catch(FileNotFoundException e)
		{
			return null;
		}
		return null;
	}

	/**
	 * Returns null when the key is missing or its value is not an object; obj must not be null.
	 */
	public static JSONObject getJSONObjectOr (JSONObject obj, String name)
	{
		JSONObject retVal = null;
		try
		{
			retVal = obj.getJSONObject(name);
		}
		catch (JSONException e)
		{
			retVal = null;
		}
		return retVal;
	}

	/**
	 * Both branches read only the bundled asset: raw in the special locale, decoded through
	 * decodeStream otherwise.
	 */
	public static String readAssetOrFile(String fileName, Context context)
	{
		if(isSpecialLocale(context))
		{
			return FileUtils.readAsset(fileName, context.getAssets());
		}
		return readAsset(fileName, context);
	}
	
}

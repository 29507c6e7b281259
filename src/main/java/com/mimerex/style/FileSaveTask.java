/*
 * Runnable that writes the given string to the named file through FileUtils, so that saveFileAsync
 * can do the write on a background thread.
 */
package com.mimerex.style;

import com.welrivo.utils.file.FileUtils;

final class FileSaveTask
implements Runnable
{
	final String fileName;
	final String data;
	
	FileSaveTask(String fileName, String data)
	{
		super();
		this.fileName = fileName;
		this.data = data;
	}

	@Override
	public void run()
	{
		FileUtils.writeString(fileName, data);
	}
}

package com.mimerex.components.library;

/**
 * One row of the book sound download list: a sound found in a downloaded page, or (isSection) the
 * header of the sounds under one head.
 */
final class SoundItem
{
	final BookSoundDownloadListView listView;
	boolean isSection;
	String sectionTitle;
	String updateLink;
	String url;
	String title;
	String head;
	String name;
	String fileName;

	SoundItem(BookSoundDownloadListView listView, byte unused)
	{
		this.listView = listView;
	}

	final SoundItem copy()
	{
		SoundItem item = new SoundItem(listView, (byte) 0);
		item.isSection = isSection;
		item.sectionTitle = sectionTitle;
		item.updateLink = updateLink;
		item.url = url;
		item.title = title;
		item.head = head;
		item.name = name;
		item.fileName = fileName;
		return item;
	}
}

package com.mimerex.components.rss;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Makes RssItems back from a Parcel (RssItem.CREATOR).
 */
final class RssItemCreator implements Parcelable.Creator {

	@Override
	public RssItem createFromParcel(Parcel in) {
		return new RssItem(in);
	}

	@Override
	public RssItem[] newArray(int size) {
		return new RssItem[size];
	}
}

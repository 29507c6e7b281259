package com.mimerex.components.rss;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The items of one feed, in document order, as RssReader read them.
 */
public final class RssFeed implements Parcelable {

	private ArrayList rssItems = new ArrayList();

	public ArrayList getRssItems() {
		return rssItems;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeList(rssItems);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		@Override
		public RssFeed createFromParcel(Parcel in) {
			RssFeed feed = new RssFeed();
			in.readList(feed.rssItems, RssItem.class.getClassLoader());
			return feed;
		}

		@Override
		public RssFeed[] newArray(int size) {
			return new RssFeed[size];
		}
	};
}

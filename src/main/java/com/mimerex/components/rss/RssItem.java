/*
 * Holds one parsed feed entry. Items order by publication date and compare as equal when either
 * date is missing. They are parcelled as a single Bundle, whose keys must match between
 * writeToParcel and the Parcel constructor. getImageLink derives an absolute image URL from the
 * first img tag in the raw description.
 */
package com.mimerex.components.rss;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RssItem implements Parcelable, Comparable {
	private String title;
	private String link;
	private String description;
	private String imageLink;
	private Date pubDate;
	private String content;

	private RssFeed feed;

	public RssItem() {
	}

	public RssItem(Parcel in) {
		Bundle b = in.readBundle(RssItem.class.getClassLoader());

		title = b.getString("title");
		link = b.getString("link");
		pubDate = (Date) b.getSerializable("pubDate");
		description = b.getString("description");
		content = b.getString("content");
		feed = (RssFeed) b.getParcelable("feed");
		imageLink = b.getString("imageLink");

	}

	public int compareTo(RssItem arg0) {
		if (getPubDate() != null && arg0.getPubDate() != null) {
			return getPubDate().compareTo(arg0.getPubDate());
		} else {
			return 0;
		}
	}

	@Override
	public int compareTo(Object another) {
		return compareTo((RssItem) another);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getContent() {
		return content;
	}

	/**
	 * Converts the HTML to plain text on each call. A null description is stored as an empty
	 * string and returned.
	 */
	public String getDescription() {
		if (description != null) {
			return Html.fromHtml(description).toString();
		}
		if (description == null) {
			description = "";
		}
		return description;
	}

	public RssFeed getFeed() {
		return feed;
	}

	/**
	 * Extracts the first png or jpg image link from the description.
	 */
	public String getImageLink() {
		try {
			// Match images
			Pattern imagePattern = Pattern
					.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>");
			StringBuffer image = new StringBuffer();

			// A null description makes the matcher throw; the catch then returns the current
			// imageLink.
			Matcher imageMatcher = imagePattern.matcher(description);

			if (imageMatcher.find()) {
				image.append(imageMatcher.group());
			}

			// image link
			if (image.length() > 0) {
				String imgStr = image.toString();
				// Cuts the link after the first '.png', or else '.jpg', keeping the 4-character
				// extension. For example, '<img src="/a/b.jpg">' yields '/a/b.jpg'. With neither
				// extension, substring throws and the stored imageLink is returned.
				int endIndex = imgStr.indexOf(".png");
				if (endIndex == -1) {
					endIndex = imgStr.indexOf(".jpg");
				}
				int stringLength = 4;
				imgStr = imgStr.substring(imgStr.indexOf("src=\"") + 5,
						endIndex + stringLength);
				// check if relative url
				if (imgStr.contains("../") || imgStr.startsWith("/")) {
					String rssLink = RSSListView._RSSURL;
					int startIndex = rssLink.indexOf("http://");
					rssLink = rssLink.substring(startIndex + 7,
							rssLink.length());
					imgStr = imgStr.replace("../", "");
					if (imgStr.startsWith("/")) {
						endIndex = rssLink.indexOf("/");
						imgStr = rssLink.substring(0, endIndex) + imgStr;
					} else {
						endIndex = rssLink.indexOf("/");
						imgStr = rssLink.substring(0, endIndex) + "/" + imgStr;
					}
				}
				// Adds the http scheme when neither scheme is present, which covers links resolved
				// against the host.
				if (imgStr.contains("http://") == false
						&& imgStr.contains("https://") == false) {
					imgStr = "http://" + imgStr;
				}
				// Strips any leftover 'src=' and single quotes, which remain when the tag quotes
				// src with single quotes.
				imgStr = imgStr.replace("src=", "");
				imgStr = imgStr.replace("'", "");
				imageLink = imgStr;
			}

		} catch (Exception e) {
		}
		return imageLink;
	}

	public String getLink() {
		return link;
	}

	public Date getPubDate() {
		return pubDate;
	}

	public String getTitle() {
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFeed(RssFeed feed) {
		this.feed = feed;
	}

	public void setImageLink(String imageLink) {
		this.imageLink = imageLink;
	}

	public void setLink(String link) {
		this.link = link;
	}

	/**
	 * Tries three English-locale formats in turn: weekday with zone, weekday without zone, then no
	 * weekday. If all three fail, pubDate keeps its previous value.
	 */
	public void setPubDate(String pubDate) {
		SimpleDateFormat formatter = new SimpleDateFormat(
				"EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
		SimpleDateFormat formatter2 = new SimpleDateFormat(
				"EEE, dd MMM yyyy HH:mm:ss", Locale.ENGLISH);
		SimpleDateFormat formatter3 = new SimpleDateFormat(
				"dd MMM yyyy HH:mm:ss", Locale.ENGLISH);
		try {
			this.pubDate = formatter.parse(pubDate);
		} catch (ParseException e) {
			try {
				this.pubDate = formatter2.parse(pubDate);
			} catch (ParseException e1) {
				try {
					this.pubDate = formatter3.parse(pubDate);
				} catch (ParseException e2) {
					e1.printStackTrace();
				}
			}
		}
	}

	public void setPubDate(Date pubDate) {
		this.pubDate = pubDate;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public static final Parcelable.Creator CREATOR = new RssItemCreator();

	public void writeToParcel(Parcel out, int arg1) {
		Bundle bundle = new Bundle();

		bundle.putString("title", title);
		bundle.putString("link", link);
		bundle.putSerializable("pubDate", pubDate);
		bundle.putString("description", description);
		bundle.putString("content", content);
		bundle.putString("imageLink", imageLink);
		bundle.putParcelable("feed", feed);

		out.writeBundle(bundle);
	}
}

/*
 * Builds a vertical RecyclerView gallery from JSON attributes and opens a details page when a row
 * is tapped. The constructor reads the styles and links, sets up GalleryAdapter and starts a
 * BaseDownloadTask on updateLink, whose GalleryListLoader fills items and refreshes the adapter.
 * openDetails passes the tapped item to the fragment's host as a new "galleryVideoListDetails"
 * page.
 */
package com.mimerex.components;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrivo.utils.common.CommonUtils;
import com.mimerex.FirstPage;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.StyleManager;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GalleryVideoList {
    String activeLink;
    ElementStyle dateStyle;
    FirstPage activity;
    /**
     * The row width in dp; GalleryAdapter converts it to pixels for each row.
     */
    final double itemWidth;
    GalleryAdapter adapter;
    private LinearLayoutManager layoutManager;
    private String link;
    private JSONObject config, attributes;
    /**
     * Null until the first download or cached file has been parsed.
     */
    protected JSONArray items;
    private RecyclerView recyclerView;
    PageFragment2 fragment;
    ElementStyle titleStyle;
    private String updateLink;

    public GalleryVideoList(final FirstPage activity, final JSONObject config, final JSONObject attributes, final PageFragment2 fragment, int itemWidth) {
        this.activity = activity;
        this.config = config;
        this.attributes = attributes;
        this.fragment = fragment;
        this.itemWidth = itemWidth;

        this.titleStyle = StyleManager.getInstance(activity).getStyle(ResourceUtils.getStringOr(attributes, "style", ""));
        this.dateStyle = StyleManager.getInstance(activity).getStyle(ResourceUtils.getStringOr(attributes, "playstyle", ""));
        this.updateLink = ResourceUtils.getStringOr(this.attributes, "updateLink", "");
        this.link = ResourceUtils.getStringOr(this.attributes, "link", "");
        // activeLink is the prefix that GalleryAdapter puts before each item's image path.
        this.activeLink = ResourceUtils.getStringOr(this.attributes, "activeLink", "");

        recyclerView = new RecyclerView(activity);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSmoothScrollbarEnabled(true);
        // 5 dp of top and bottom padding converted to pixels; left and right padding stay 0.
        int padding = CommonUtils.dpToPx(5, activity);
        recyclerView.setPadding(0, padding, 0, padding);
        recyclerView.setAnimationCacheEnabled(false);

        adapter = new GalleryAdapter(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
        recyclerView.setAdapter(adapter);

        // The list stays empty until the loader callback sets items, so the view can be shown
        // before the data arrives.
        BaseDownloadTask baseDownloadTask = new BaseDownloadTask(updateLink, this.activity, new GalleryListLoader(this));
        baseDownloadTask.prepare();
        baseDownloadTask.start();
    }

    public final View getView() {
        return recyclerView;
    }

    public final void openDetails(final int index) {
        // detailsConfig carries the type and the full attributes; the tapped item travels
        // separately in data under "key".
        JSONObject detailsConfig = new JSONObject(), detailsValue = new JSONObject();
        try {
            detailsValue.put("style", ResourceUtils.getStringOr(attributes, "style", ""));
            detailsConfig.put("type", "galleryVideoListDetails");
            detailsConfig.put("attributs", attributes);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }

        JSONObject item = null;
        try {
            // index is the adapter position that GalleryAdapter stored in the row tag.
            item = items.getJSONObject(index);
        } catch (JSONException e1) {
        }
        Hashtable<String, JSONObject> data = new Hashtable<String, JSONObject>();
        data.put("key", item);
        // Any earlier jsonContent on the host is dropped, so the details page is built from the
        // page file.
        fragment.getHost().jsonContent = null;
        fragment.getHost().pushItem(detailsConfig, data);
    }
}

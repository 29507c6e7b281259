/*
 * Sets up the gallery list page. The constructor reads styles and links from the page attributes,
 * builds a vertical RecyclerView with a GalleryListAdapter, and immediately starts downloading
 * updateLink. GalleryListCallback fills items later. openDetail is called on a row tap, or
 * directly when the list holds one item. It pushes a "galleryListDetails" page onto the host,
 * passes the chosen item in the params under "key", and reuses the same attributes.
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

public final class GalleryListView {
    FirstPage activity;
    ElementStyle titleStyle;
    ElementStyle dateStyle;
    GalleryListAdapter adapter;
    protected JSONArray items;
    private JSONObject section;
    private JSONObject attributes;
    PageFragment2 fragment;
    private String link;
    private String updateLink;
    String activeLink;
    /**
     * Kept in dp; the adapter converts it to pixels for each row.
     */
    final double itemWidth;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    public GalleryListView(FirstPage activity, JSONObject section, JSONObject attributes, PageFragment2 fragment, int itemWidth) {
        this.activity = activity;
        this.section = section;
        this.attributes = attributes;
        this.fragment = fragment;
        this.itemWidth = (double)itemWidth;
        this.titleStyle = StyleManager.getInstance(this.activity).getStyle(ResourceUtils.getStringOr(attributes, "style", ""));
        this.dateStyle = StyleManager.getInstance(this.activity).getStyle(ResourceUtils.getStringOr(attributes, "playstyle", ""));
        this.updateLink = ResourceUtils.getStringOr(this.attributes, "updateLink", "");
        this.link = ResourceUtils.getStringOr(this.attributes, "link", "");
        this.activeLink = ResourceUtils.getStringOr(this.attributes, "activeLink", "");
        this.recyclerView = new RecyclerView(this.activity);
        // 1 is the vertical orientation, and items are not laid out in reverse.
        this.layoutManager = new LinearLayoutManager(this.activity, 1, false);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.layoutManager.setSmoothScrollbarEnabled(true);
        int padding = CommonUtils.dpToPx(5, this.activity);
        this.recyclerView.setPadding(0, padding, 0, padding);
        this.recyclerView.setAnimationCacheEnabled(false);
        this.adapter = new GalleryListAdapter(this, (byte)0);
        this.recyclerView.setHasFixedSize(true);
        // 1 is View.SCROLLBAR_POSITION_LEFT.
        this.recyclerView.setVerticalScrollbarPosition(1);
        this.recyclerView.setAdapter(this.adapter);
        // The task is started at construction, so items is null and the list empty until the
        // callback runs.
        BaseDownloadTask task = new BaseDownloadTask(this.updateLink, this.activity, new GalleryListCallback(this));
        task.showProgress();
        task.start();
    }

    public final View getRecyclerView() {
        return this.recyclerView;
    }

    public final void openDetail(int index) {
        JSONObject page = new JSONObject();
        JSONObject style = new JSONObject();

        JSONObject item;
        try {
            style.put("style", ResourceUtils.getStringOr(this.attributes, "style", ""));
            page.put("type", "galleryListDetails");
            // The detail page receives the same attributes object, so it reads the same "style",
            // "playstyle" and links.
            page.put("attributs", this.attributes);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        item = null;

        try {
            item = this.items.getJSONObject(index);
            // Makes sure the item has an "i" key, set to "" when missing. The change is made on
            // the shared object in items.
            item.put("i", ResourceUtils.getStringOr(item, "i", ""));
        } catch (JSONException e) {
            ;
        }

        Hashtable params = new Hashtable();
        // GallerySection, the galleryListDetails view, reads this item back under "key".
        params.put("key", item);
        // Drops the host's jsonContent, so the detail page is built from the page file.
        this.fragment.getHost().jsonContent = null;
        // The jsonContent must be cleared before this push for the comment above to hold.
        this.fragment.getHost().pushItem(page, params);
    }
}

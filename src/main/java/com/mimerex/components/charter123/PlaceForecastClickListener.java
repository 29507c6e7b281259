/*
 * Opens a new page when the weather view is tapped. It takes the host page's JSON, either the
 * in-memory jsonContent or a "<pageId>.lib" file, and replaces every "tci2020" with "osmMap". It
 * then adds a "playstyle" object with two search images to the first header item's "attributs" and
 * pushes a PageFragment built from the result, with place parameters taken from the fragment's
 * location args.
 */
package com.mimerex.components.charter123;

import android.support.v4.app.Fragment;
import android.view.View;

import java.util.Hashtable;

import com.mimerex.fragment.PageFragment;
import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class PlaceForecastClickListener implements View.OnClickListener {
    /**
     * The fields used here (page id, activity, JSON content and location args) are read when the
     * click happens, not when the listener is created.
     */
    final WeatherFragment host;

    PlaceForecastClickListener(WeatherFragment weatherHost) {
        this.host = weatherHost;
    }

    @Override
    public final void onClick(View view) {
        // The host's jsonContent wins, and the .lib file is read only when it is null. The replace
        // runs on the raw text before parsing, so it hits keys and values alike.
        String jsonText = (this.host.pageHost.getHost().jsonContent != null ? this.host.pageHost.getHost().jsonContent : ResourceUtils.readFileText(this.host.pageHost.getPageId() + ".lib", this.host.activity)).replace("tci2020", "osmMap");
        JSONObject page = null;
        try {
            page = new JSONObject(jsonText);
            JSONObject attributes = page.getJSONObject("header").getJSONArray("items").getJSONObject(0).getJSONObject("attributs");
            JSONObject playStyle = new JSONObject();
            playStyle.put("backgroungImage", "charter123/search-1.png");
            playStyle.put("pressBackgroungImage", "charter123/search-2.png");
            attributes.put("playstyle", playStyle);
        } catch (JSONException e) {
            // If parsing fails, page is still null and nothing opens. If parsing succeeds but the
            // header lookup or a put fails, the parsed page still opens, just without the
            // playstyle entry.
            if (page == null) {
                return;
            }
        }
        PageFragment pageFragment = new PageFragment(this.host.pageHost.getPageId(), this.host.activity);
        Hashtable hashtable = new Hashtable();
        // Both params come from the "location" arg, "place" with a fixed prefix and "place2" bare.
        // A missing key gives an empty string, so "place" is then the prefix alone.
        hashtable.put("place", "فرودگاه " + ResourceUtils.getStringOr(this.host.locationArgs, "location", ""));
        hashtable.put("place2", "" + ResourceUtils.getStringOr(this.host.locationArgs, "location", ""));
        pageFragment.params = hashtable;
        pageFragment.jsonContent = page.toString();
        this.host.activity.addFragment((Fragment) pageFragment);
    }
}

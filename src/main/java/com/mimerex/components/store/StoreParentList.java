/*
 * Shows the child categories of a store category as a grid and opens the next level when one is
 * tapped. The constructor reads the "link", "ws_key", "mode" and "key" settings, builds the
 * categories query URL, and lays out an optional StoreState view above the grid. requestCategories
 * downloads the list, and CategoriesCallback gets the reply and fills items and the adapter.
 * onItemClick reads the tapped entry from items and pushes a new item definition, carrying the
 * same settings and the entry's id, onto the fragment's host.
 */
package com.mimerex.components.store;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.welrivo.utils.common.CommonUtils;
import com.mimerex.FirstPage;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.download.ResultCallback;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreParentList extends LinearLayout implements
        AdapterView.OnItemClickListener {
    static final Object lock = new Object();

    private String wsKey;

    /**
     * Shopping style
     **/
    com.mimerex.style.ElementStyle style;
    com.mimerex.style.ElementStyle backgroundStyle;
    protected JSONArray items;
    String baseLink;
    /**
     * "" means advanced list mode, which adds a StoreState view; "simple" gives a one-column grid.
     */
    private String mode = "";
    int borderWidth;
    private int maxWidth;
    private int gridSpacing;

    int[] colors = {-892638, -16732435, -1701992, -12929717};

    int itemHeight;

    private JSONObject settings;
    private int width;
    FirstPage page;

    GridView grid;

    StoreListAdapter adapter;
    private String categoriesUrl;
    String categoryId;

    private com.mimerex.fragment.PageFragment2 fragment;

    public StoreParentList(FirstPage page2, JSONObject json,
                           com.mimerex.style.ElementStyle style2, com.mimerex.fragment.PageFragment2 fragment2, int width2,
                           int height) {
        super(page2);

        page = page2;
        width = width2;
        borderWidth = CommonUtils.dpToPx(1, page);
        // Item height is 41% of the width in dp: width 360 gives 147 dp, then converted to pixels.
        itemHeight = CommonUtils.dpToPx(
                (int) (width * 0.41), page);

        settings = json;

        final String mode = com.mimerex.style.ResourceUtils.getStringOr(json, "mode", "");
        if (mode != null) {
            // "advancedAsPay" is folded into "advancedNoneBasket"; a value containing "simple"
            // wins over both.
            if (mode.indexOf("simple") >= 0)
                this.mode = "simple";
            else if (mode.indexOf("advancedNoneBasket") >= 0
                    || mode.indexOf("advancedAsPay") >= 0)
                this.mode = "advancedNoneBasket";
        }

        style = style2;
        fragment = fragment2;

        baseLink = com.mimerex.style.ResourceUtils.getStringOr(settings, "link", "");
        wsKey = com.mimerex.style.ResourceUtils.getStringOr(settings, "ws_key", "");

        // the style pack is read from this item's playstyle by the page (PageFragment2) first
        backgroundStyle = StoreBasket.getProduct("category_bg");

        // maxWidth is 80% of the width in pixels; gridSpacing is 10% of the height in pixels,
        // rounded down by integer division.
        maxWidth = (int) (CommonUtils.dpToPx(width, page) * 0.8);
        gridSpacing = CommonUtils.dpToPx(height, page) * 10 / 100;

        Hashtable params = fragment.getHost().params;
        // A "key" in the host's params, such as one pushed by onItemClick, overrides the "key"
        // setting as the parent category id.
        if (params != null && params.get("key") != null) {
            categoryId = params.get("key").toString();
            categoriesUrl = baseLink
                    + "api/categories&output_format=JSON&display=full&filter[is_root_category]=0&filter[active]=1&filter[id_parent]="
                    + categoryId;
        } else {
            categoriesUrl = baseLink
                    + "api/categories&output_format=JSON&display=full&filter[is_root_category]=0&filter[active]=1&filter[id_parent]="
                    + com.mimerex.style.ResourceUtils.getStringOr(settings, "key", "");
        }
        if (this.mode.compareTo("") == 0) {// advanced list mode
            StoreState storeState = new StoreState(page, json, fragment2,
                    width2, height);
            this.addView(storeState);
        }

        this.setOrientation(VERTICAL);

        grid = new GridView(page);
        int verticalSpacing = CommonUtils.dpToPx(10, page);
        grid.setVerticalSpacing(verticalSpacing);
        // One column in simple mode, two otherwise, including advancedNoneBasket.
        if (this.mode.compareTo("simple") == 0)
            grid.setNumColumns(1);
        else
            grid.setNumColumns(2);
        this.addView(grid);

        adapter = new StoreListAdapter(this);

        grid.setScrollingCacheEnabled(false);
        grid.setAnimationCacheEnabled(false);
        grid.setSmoothScrollbarEnabled(true);
        grid.setOnScrollListener(new ImageScrollListener(this));
        grid.setOnItemClickListener(this);
        grid.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
        // A transparent selector means no highlight is drawn on tapped items.
        grid.setSelector(new ColorDrawable(0x00000000));
        grid.setPadding(0, 0, 0, verticalSpacing);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        lp.topMargin = verticalSpacing;
        grid.setLayoutParams(lp);

        this.setGravity(Gravity.CENTER);
        grid.setGravity(Gravity.CENTER);
    }

    private ResultCallback callback = new CategoriesCallback(this);

    /**
     * Must run after construction; CategoriesCallback gets the reply, and items stays unset until
     * then.
     */
    public final void requestCategories() {
        BaseDownloadTask downloadTask = new BaseDownloadTask(categoriesUrl,
                page, callback);
        downloadTask.wsKey = wsKey;
        downloadTask.showProgress();
        downloadTask.start();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {

        // A bad position or a non-object entry leaves itemDef null.
        JSONObject itemDef = null;
        try {
            itemDef = items.getJSONObject(position);
        } catch (JSONException e) {
        }

        Hashtable<String, String> map = new Hashtable();
        // The tapped category id is sent under "key", the same name the constructor reads from the
        // host params as the parent id.
        map.put("key", com.mimerex.style.ResourceUtils.getStringOr(itemDef, "id", ""));

        JSONObject attibs = new JSONObject();
        JSONObject iDef = new JSONObject();
        try {
            attibs.put("width", "100%");

            try {
                JSONObject associations = itemDef
                        .getJSONObject("associations");
                // An entry with an associations object holding a categories array opens as
                // "store"; a missing key throws and opens "storeChildList".
                if (associations != null
                        && associations.getJSONArray("categories") != null)
                    iDef.put("type", "store");
                else
                    iDef.put("type", "storeChildList");
            } catch (JSONException e) {
                iDef.put("type", "storeChildList");
            }

            // The same settings object is passed on, so the next view uses the same link, ws_key
            // and mode.
            iDef.put("attributs", settings);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fragment.getHost().pushItem(iDef, map);
    }
}

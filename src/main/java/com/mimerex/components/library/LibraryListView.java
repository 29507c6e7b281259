/*
 * A sectioned list of library items held in a JSON "items" array, backed by BookDownloadDao
 * records. bind reads the style and behaviour attributes, then either renders at once through
 * resetTouch or first shows an organization-code dialog whose listeners take over. resetTouch
 * rewrites "items" with fillItems and then renders with SectionListView's bind. For "download"
 * lists, fillItems hides items already recorded; for other lists, it saves the page's items to the
 * store on the first visit and appends the stored records. createItemView wires each row to one of
 * the click listener classes according to list type, stored state, price and autoPlay.
 */
package com.mimerex.components.library;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.welrivo.UI.widget.dialog.EditTextDialog;
import com.welrivo.utils.db.DbRecord;
import com.welrivo.utils.db.SettingsStore;
import com.welrivo.utils.font.FontUtils;
import com.mimerex.FirstPage;
import com.mimerex.StringIds;
import com.mimerex.components.SectionListView;
import com.mimerex.download.DialogZipDownloader;
import com.mimerex.fragment.PageFragment;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.storage.BookDownload;
import com.mimerex.storage.BookDownloadDao;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.StyleManager;

import java.util.Iterator;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LibraryListView extends SectionListView {
    /**
     * Holds the "autoPlay" attribute; fillItems, startDownload and createItemView compare it with
     * "true", so bind must set it first.
     */
    String autoPlay;
    /**
     * Set by fillItems on the non-download path to the view that filled it last.
     */
    static LibraryListView currentView;
    String downloadGroups;
    protected String listType;
    /**
     * One listener instance is shared by every row and all its descendants through
     * setTagRecursive.
     */
    private View.OnLongClickListener longClickListener = new LibraryListLongClickListener(this);
    /**
     * Set by startDownload to the tapped row before the download begins.
     */
    protected int position;
    ElementStyle priceStyle;
    ElementStyle noneStyle;
    String itemStyle2 = "";
    String itemStyleAlter = "";

    public LibraryListView(FirstPage firstPage, String str) {
        super(firstPage);
        this.listType = str;
    }

    /**
     * Rows alternate styles by index, e.g. index 0 gets itemStyle and index 1 gets itemStyleAlter;
     * an item without "attributs" is left unchanged.
     */
    private void applyStyle(int index, JSONObject item) {
        try {
            JSONObject attr = item.getJSONObject("attributs");
            String style = (index % 2 == 0) ? this.itemStyle2 : this.itemStyleAlter;
            attr.put("style", style);
            item.put("attributs", attr);
        } catch (JSONException ignored) {
        }
    }

    /**
     * The listener is set on every descendant so a tap on any child view reaches it; a null
     * listener clears the existing ones.
     */
    private void setClickListenerRecursive(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
        if (ViewGroup.class.isAssignableFrom(view.getClass())) {
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                setClickListenerRecursive(group.getChildAt(i), listener);
            }
        }
    }

    /**
     * Every descendant gets the row's index as its tag and the shared long-click listener, so the
     * index can be read from whichever view was pressed.
     */
    private void setTagRecursive(View view, String tag) {
        view.setOnLongClickListener(this.longClickListener);
        view.setTag(tag);
        if (ViewGroup.class.isAssignableFrom(view.getClass())) {
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                setTagRecursive(group.getChildAt(i), tag);
            }
        }
    }

    static void fillItemsOf(LibraryListView view, JSONObject data, PageFragment2 fragment, JSONObject attr) {
        view.fillItems(data, fragment, attr);
    }

    private void fillItems(JSONObject data, PageFragment2 fragment, JSONObject attr) {
        super.fragment = fragment;
        JSONArray mergedItems = new JSONArray();
        // The stored children are read before anything is saved below, so on a first visit this
        // vector is empty.
        String sectionKey = getPageKey();
        BookDownloadDao downloadDao = BookDownloadDao.getInstance(this.page);
        Vector<DbRecord> children = downloadDao.findChildren(sectionKey);
        JSONArray jSONArray = null;

        // Download lists are filtered against the store and are never written to it.
        if (this.listType != null && this.listType.compareTo("download") == 0) {
            try {
                jSONArray = data.getJSONArray("items");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jSONArray != null) {
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject item = null;
                    try {
                        item = jSONArray.getJSONObject(i);
                    } catch (JSONException ignored) {
                    }
                    String isSection = ResourceUtils.getStringOr(item, "isSection", "");
                    // Sections are always kept; a non-section item already stored is dropped
                    // unless autoPlay is "true".
                    if (isSection == null || isSection.compareTo("true") != 0) {
                        BookDownload downloadEntry = (BookDownload) downloadDao.findByKey(getItemKey(item));
                        if (downloadEntry != null && this.autoPlay.compareTo("true") != 0) {
                            continue;
                        }
                        if (!isSectionObject(item)) {
                            // The style index is the position in the filtered list, so with A
                            // dropped, B gets itemStyle and C gets itemStyleAlter.
                            applyStyle(mergedItems.length(), item);
                        }
                    }
                    mergedItems.put(item);
                }
                try {
                    data.put("items", mergedItems);
                } catch (JSONException ignored) {
                }
            }
        } else {
            // The incoming items are saved only when nothing is stored yet under the page key.
            if (children.size() <= 0) {
                try {
                    mergedItems = data.getJSONArray("items");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (mergedItems == null) {
                    mergedItems = new JSONArray();
                }
                if (mergedItems.length() > 0) {
                    downloadDao = BookDownloadDao.getInstance(this.page);
                    String lastSectionKey = getPageKey();
                    for (int i = 0; i < mergedItems.length(); i++) {
                        JSONObject jSONObject;
                        try {
                            jSONObject = mergedItems.getJSONObject(i);
                        } catch (JSONException e2) {
                            continue;
                        }
                        String isSection = ResourceUtils.getStringOr(jSONObject, "isSection", "");
                        BookDownload record = new BookDownload();
                        // Non-section rows are styled before being stored, so the saved content
                        // carries a style.
                        if (isSection == null || isSection.compareTo("true") != 0) {
                            // An item is filed under the last section seen above it, or under the
                            // page key if no section came first.
                            record.parentKey = lastSectionKey;
                            record.key = getItemKey(jSONObject);
                            // This counts positions in the full array, sections included.
                            applyStyle(i, jSONObject);
                        } else {
                            // Sections always hang under the page key. For example, [S1, a, b, S2,
                            // c] stores a and b under S1's key and c under S2's key.
                            record.parentKey = getPageKey();
                            record.key = getItemKey(jSONObject);
                            lastSectionKey = record.key;
                        }
                        record.content = jSONObject.toString();
                        downloadDao.save(record);
                    }
                }
            }
            // On later visits, mergedItems is still the empty array created above, so the list
            // comes entirely from the stored records.
            Iterator<DbRecord> it = children.iterator();
            while (it.hasNext()) {
                BookDownload downloadEntry = (BookDownload) it.next();
                try {
                    JSONObject jSONObject2 = new JSONObject(downloadEntry.content);
                    if (!isSectionObject(jSONObject2)) {
                        // Stored rows are restyled by their final position, replacing the style
                        // saved in their content.
                        applyStyle(mergedItems.length(), jSONObject2);
                    }
                    mergedItems.put(jSONObject2);
                } catch (JSONException ignored) {
                }
            }
            try {
                data.put("items", mergedItems);
            } catch (JSONException ignored) {
            }
            currentView = this;
            // With nothing local, the page is fetched from the "updateLink" attribute and the
            // "nextPageId" attribute.
            if (mergedItems == null || mergedItems.length() <= 0) {
                fragment.loadRemote(ResourceUtils.getStringOr(attr, "updateLink", ""), ResourceUtils.getStringOr(attr, "nextPageId", ""), false, "");
            }
        }
    }

    /**
     * Only the exact string "true" marks a section; a missing flag reads as "".
     */
    private static boolean isSectionObject(JSONObject object) {
        String isSection = ResourceUtils.getStringOr(object, "isSection", "");
        return isSection != null && isSection.compareTo("true") == 0;
    }

    /**
     * Returns "" when "attributs" or "key" is missing, so all such items share the key "" in store
     * lookups.
     */
    private static String getItemKey(JSONObject object) {
        JSONObject attr = null;
        try {
            attr = object.getJSONObject("attributs");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            return attr == null ? "" : attr.getString("key");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    // Opens the item's book when its file is already present and autoplay is on, otherwise starts the download.
    static void startDownload(LibraryListView view, int position) {
        view.position = position;
        JSONObject object = null;
        try {
            object = view.items.getJSONObject(position);
        } catch (JSONException ignored) {
        }
        // If the row has no "attributs", object stays the row itself, and the key and link are
        // read from its top level.
        try {
            object = object.getJSONObject("attributs");
        } catch (JSONException ignored) {
        }
        // The key, and with it task.data (the page the download callback opens), is filled in only
        // when autoPlay is "true". Otherwise it stays "".
        String key = "";
        if (view.autoPlay.compareTo("true") == 0) {
            key = ResourceUtils.getStringOr(object, "key", "");
            // For a key "book7", the local file checked is "book7.lib".
            if (ResourceUtils.fileExists(key + ".lib", view.page)) {
                view.page.showFragment((Fragment) new PageFragment(key, view.page));
                return;
            }
        }
        SettingsStore settings = new SettingsStore(view.page);
        // The link is the row's "updateLink" followed by "&did=" with the device id and "&uid="
        // with the stored user id read as a string.
        String link = ResourceUtils.getStringOr(object, "updateLink", "") + "&did=" + FontUtils.getDeviceId(view.page)
                + "&uid=" + settings.getString("userID");
        DialogZipDownloader task = new DialogZipDownloader(link, view.page, new LibraryListDownloadCallback(view));
        task.data = key;
        task.prepare();
        task.start();
    }

    /**
     * fillItems must rewrite data's "items" before SectionListView's bind renders them.
     */
    final void resetTouch() {
        fillItems(this.data, this.fragment, this.attributes);
        super.bind(this.fragment, this.data, this.itemWidth, this.itemHeight, this.attributes);
    }

    /**
     * A row with a non-empty "price" is not visible; a row that cannot be read counts as visible.
     */
    private boolean isVisibleItem(int index) {
        try {
            JSONObject item = this.items.getJSONObject(index);
            JSONObject attr = item.getJSONObject("attributs");
            String price = ResourceUtils.getStringOr(attr, "price", "");
            if (price != null && price.length() > 0) {
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * The host's params pageID takes precedence over the fragment's page id. For example,
     * "updateBooks12" becomes "12_0".
     */
    final String getPageKey() {
        String pageId = fragment.getPageId();
        if (super.fragment.getHost().params != null) {
            pageId = super.fragment.getHost().params.get("pageID").toString();
        }
        return pageId.replace("updateBooks", "") + "_0";
    }

    /**
     * Returns "" for an index that cannot be read.
     */
    final String getKeyAt(int index) {
        try {
            return getItemKey(this.items.getJSONObject(index));
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void bind(PageFragment2 fragment, JSONObject data, int itemWidth, int itemHeight, JSONObject attr) {
        // Every field is stored before resetTouch, because fillItems and createItemView read them.
        this.fragment = fragment;
        this.data = data;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.attributes = attr;
        this.itemStyle2 = ResourceUtils.getStringOr(attr, "itemStyle", "");
        this.itemStyleAlter = ResourceUtils.getStringOr(attr, "itemStyleAlter", "");
        this.autoPlay = ResourceUtils.getStringOr(attr, "autoPlay", "");
        this.priceStyle = StyleManager.getInstance(this.page).getStyle(ResourceUtils.getStringOr(attr, "priceStyle", ""));
        this.noneStyle = StyleManager.getInstance(this.page).getStyle(ResourceUtils.getStringOr(attr, "noneStyle", ""));
        this.downloadGroups = ResourceUtils.getStringOr(attr, "downloadGroups", "");

        // An empty library_use_code string means no code is required, and the list renders
        // immediately.
        if (this.page.getString(StringIds.library_use_code).length() <= 0) {
            resetTouch();
            return;
        }
        String otherParams = SettingsStore.getInstance(this.page).getString("other_params");
        // Without "libcode" in other_params, the code dialog is shown, and resetTouch is not
        // called here.
        if (otherParams == null || otherParams.indexOf("libcode") < 0) {
            new EditTextDialog(this.page,
                    "",
                    this.page.getString(StringIds.msg_insert_organization_code),
                    new LibraryListCodeDialogListener(this),
                    new LibraryListCancelListener(this)).show();
        } else {
            resetTouch();
        }
    }

    @Override
    protected final View createItemView(int index) {
        View itemView = super.createItemView(index);
        itemView.setClickable(true);
        itemView.setTag(String.valueOf(index));

        // Non-download lists give sections no click listener and other rows the section click
        // listener; all rows get the index tag and the long-click listener.
        if (this.listType == null || this.listType.compareTo("download") != 0) {
            setClickListenerRecursive(itemView, isSectionItem(index) ? null : new LibraryListSectionClickListener(this));
            setTagRecursive(itemView, String.valueOf(index));
            return itemView;
        }

        // A row counts as visible when it is already stored or has no price.
        BookDownload record = (BookDownload) BookDownloadDao.getInstance(this.page).findByKey(getKeyAt(index));
        boolean visible = record != null || isVisibleItem(index);

        View.OnClickListener listener;
        // A priced row that is not stored gets the item click listener.
        if (!visible) {
            listener = new LibraryListItemClickListener(this);
        } else {
            boolean isSection = isSectionItem(index);
            // For sections the flag is true when autoPlay is "true", and for items when it is not;
            // a stored row with the flag set gets a fixed background and no click listener.
            boolean showControls = isSection ? this.autoPlay.compareTo("true") == 0 : this.autoPlay.compareTo("true") != 0;
            if (record != null && showControls) {
                itemView.setBackgroundColor(-3487030);
                return itemView;
            }
            listener = new LibraryListDownloadClickListener(this);
        }
        itemView.setOnClickListener(listener);
        return itemView;
    }

    @Override
    protected final boolean isSectionItem(int index) {
        JSONObject item = null;
        try {
            item = this.items.getJSONObject(index);
        } catch (JSONException e2) {
        }
        return isSectionObject(item);
    }
}

/*
 * A library list of type "download" whose filter text becomes an online search. bind stores the
 * "updateLinkOnline" attribute, setTextFilter turns each filter string into a request on that
 * link, and onResult hands any non-empty response body to the UI thread through a
 * LibraryListResponseRunnable.
 */
package com.mimerex.components.library;

import com.welrivo.network.NetworkResponse;
import com.welrivo.utils.db.SettingsStore;
import com.welrivo.utils.font.FontUtils;
import com.mimerex.FirstPage;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.download.ResultCallback;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ResourceUtils;

import org.json.JSONObject;

public class LibraryListOnineView extends LibraryListView implements ResultCallback {
    private String onlineLink;

    public LibraryListOnineView(FirstPage page) {
        // The "download" list type selects the download branch in fillItems and createItemView.
        super(page, "download");
    }

    // Binds through LibraryListView's implementation, bypassing this class's override.
    static void bindParent(LibraryListOnineView view, PageFragment2 fragment, JSONObject data, int itemWidth,
            int itemHeight, JSONObject attributes) {
        view.superBind(fragment, data, itemWidth, itemHeight, attributes);
    }

    /**
     * The response is closed before the body is checked, so it is closed even when the body is
     * null or empty.
     */
    @Override
    public final void onResult(NetworkResponse networkResponse, String str) {
        networkResponse.close();
        if (str != null) {
            if (str.length() <= 0) {
                return;
            }
            this.page.runOnUiThread(new LibraryListResponseRunnable(this, str));
        }
    }

    @Override
    public final void bind(PageFragment2 pageFragment2, JSONObject jSONObject, int i, int i2, JSONObject jSONObject2) {
        super.bind(pageFragment2, jSONObject, i, i2, jSONObject2);
        // setTextFilter builds its URL from this value, so bind must run before filtering; a
        // missing attribute gives "".
        this.onlineLink = ResourceUtils.getStringOr(this.attributes, "updateLinkOnline", "");
    }

    @Override
    public void setTextFilter(String str) {
        String urlEncode = ResourceUtils.urlEncode(str);
        // The filter is URL-encoded and appended with the device id and the integer user id, as in
        // onlineLink + "&s=ab%20c&did=<id>&uid=7".
        String str2 = (this.onlineLink + "&s=" + urlEncode) + "&did=" + FontUtils.getDeviceId(this.page) + "&uid=" + SettingsStore.getInstance(this.page).getInt("userID");
        BaseDownloadTask baseDownloadTask = new BaseDownloadTask(str2, this.page, this);
        baseDownloadTask.prepare();
        baseDownloadTask.start();
    }

    private void superBind(PageFragment2 fragment, JSONObject data, int itemWidth, int itemHeight,
            JSONObject attributes) {
        super.bind(fragment, data, itemWidth, itemHeight, attributes);
    }
}

/*
 * Creates the store's SearchView and styles its query text from the element style named by the
 * config's "style" key. Focus changes go to SearchFocusListener, which widens the search view and
 * collapses the header around it using savedWidths. Submitted queries go to SearchQueryListener,
 * which opens a product list for the query. getView returns the view so the host can place it.
 */
package com.mimerex.components.store;

import android.content.Context;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import com.mimerex.FirstPage;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.StyleManager;

import java.util.Hashtable;

import org.json.JSONObject;

public final class SearchBar {
    /**
     * Width of each header view before collapsing, keyed by view. It is filled when focus is
     * gained and written back when focus is lost.
     */
    Hashtable<View, Integer> savedWidths = new Hashtable<>();
    FirstPage page;
    JSONObject config;
    PageFragment2 host;
    SearchView searchView;

    public SearchBar(FirstPage firstPage, JSONObject jSONObject, PageFragment2 pageFragment2) {
        this.page = firstPage;
        this.config = jSONObject;
        this.host = pageFragment2;
        this.searchView = new SearchView(this.page);
        ElementStyle elementStyle = StyleManager.getInstance(this.page).getStyle(ResourceUtils.getStringOr(this.config, "style", ""));
        // The query field is found by its resource name because SearchView offers no public
        // accessor for it.
        int n = this.searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView)this.searchView.findViewById(n);
        textView.setTextColor(elementStyle.textColorValue);
        textView.setTypeface(elementStyle.getTypeface((Context)this.page));
        this.searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(this));
        this.searchView.setOnQueryTextListener(new SearchQueryListener(this, textView));
    }

    public final View getView() {
        return this.searchView;
    }
}

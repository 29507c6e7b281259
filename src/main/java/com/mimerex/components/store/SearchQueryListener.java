/*
 * Handles a submitted search. It hides the soft keyboard using the query field's window token,
 * then opens a child product list for the query with the search bar's config, host and page. Text
 * changes return false, leaving them to SearchView's default handling, while returning true from
 * submit marks that event as handled.
 */
package com.mimerex.components.store;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;
import android.widget.TextView;

final class SearchQueryListener
implements SearchView.OnQueryTextListener {
    final SearchBar owner;
    final TextView searchText;

    SearchQueryListener(SearchBar searchBar, TextView textView) {
        this.owner = searchBar;
        this.searchText = textView;
    }

    @Override
    public final boolean onQueryTextChange(String string2) {
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        View view = this.searchText;
        Activity activity = this.owner.page;
        if (view != null) {
            ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        StoreBasket.openChildList(this.owner.config, this.owner.host, this.owner.page, query);
        return true;
    }
}

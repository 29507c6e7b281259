/*
 * Base for search adapters: an ArrayAdapter on the page context with a multiple-choice row layout
 * that holds the owning SearchView.
 */
package com.mimerex.components;

import android.widget.ArrayAdapter;

import com.mimerex.FirstPage;

class SearchAdapterBase extends ArrayAdapter {
    final SearchView view;

    public SearchAdapterBase(SearchView searchView, FirstPage context) {
        super(context, android.R.layout.simple_list_item_multiple_choice);
        view = searchView;
    }
}

package com.mimerex.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.mimerex.components.SearchResult;

final class ItemClickListener implements AdapterView.OnItemClickListener {

     final PageFragment2 owner;

    ItemClickListener(PageFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(final AdapterView parent, final View view, int position, long id)
    {
        // Each row's tag must be a SearchResult. Its bookFile opens a new PageFragment, which
        // receives the result as its scroll listener.
        final SearchResult result = (SearchResult) view.getTag();
        final PageFragment pageFragment = new PageFragment(result.bookFile, this.owner.firstPage);

        pageFragment.setScrollListener(result);

        this.owner.firstPage.addFragment((Fragment) pageFragment);
    }
}

/*
 * Starts a search. It checks that the query has at least two characters, shows a cancelable
 * progress dialog, installs a fresh search result adapter and runs SearchTask on a new thread. The
 * view argument is unused, so the editor action and tab listeners call it with null.
 */
package com.mimerex.components;

import android.view.View;

import com.welrivo.UI.widget.dialog.ProgressDialog2;
import com.mimerex.StringIds;

import java.util.Vector;

final class SearchClickListener implements View.OnClickListener
{
    final SearchView owner;

    /**
     * Reset to false at every new search and set by SearchCancelListener.
     */
    boolean cancelled = false;

    SearchClickListener(SearchView searchView)
    {
        owner = searchView;
    }

    public final void onClick(final View view)
    {
        // Results are cleared before the length check, so a query that is too short still empties
        // them.
        owner.results = new Vector<>();

        cancelled = false;
        final String searchString = owner.getSearchText();
        final int length = searchString.length();

        if (length < 2)
        {
            owner.page.showMessage(owner.getResources().getString(StringIds.minimum_search_message));
            return;
        }
        final ProgressDialog2 d = new ProgressDialog2(owner.page, owner.page.getString(StringIds.please_wait));
        d.setCancelable(true);
        d.setOnCancelListener(new SearchCancelListener(this));
        d.show();

        // Since results was just replaced by an empty vector, this stores 0.
        owner.searchMode = owner.results.size();
        owner.searchCallback = SearchView.createSearchCallback(owner);
        owner.resultList.setAdapter(owner.searchCallback);

        final SearchTask searchTask = new SearchTask(this, searchString, d, length);
        new Thread(searchTask).start();
    }
}

/*
 * Runs a search when the keyboard's search action is pressed in the search field.
 */
package com.mimerex.components;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener
{
    final SearchView owner;

    SearchEditorActionListener(SearchView searchView) {owner = searchView;
    }

    @Override
    public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent)
    {
        // Returning true consumes the search action; any other action returns false, so the
        // default editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH)
        {
            owner.searchClickListener.onClick(null);
            return true;
        }
        return false;
    }

}

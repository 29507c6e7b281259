/*
 * Makes the tapped tab the only one selected among all, content and title. It reruns the search
 * when the field holds at least two characters, which matches SearchClickListener's minimum.
 */
package com.mimerex.components;

import android.view.View;

final class SearchTabClickListener implements View.OnClickListener
{
    final SearchView owner;

    SearchTabClickListener(SearchView searchView) { owner = searchView;
    }

    public final void onClick(final View view)
    {
        owner.allRadio.setSelected(false);
        owner.contentRadio.setSelected(false);
        owner.titleRadio.setSelected(false);

        view.setSelected(true);

        if (owner.searchInput.getText().length() > 1)
        {
            owner.searchClickListener.onClick(null);
        }
    }
}

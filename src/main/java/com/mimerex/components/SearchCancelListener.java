/*
 * Marks the current search as cancelled when the user cancels its progress dialog. SearchTask
 * holds the click listener, so it can read this flag.
 */
package com.mimerex.components;

import android.content.DialogInterface;

final class SearchCancelListener implements DialogInterface.OnCancelListener
{

    final SearchClickListener owner;

    SearchCancelListener(SearchClickListener searchClickListener) { owner = searchClickListener; }

    @Override
    public final void onCancel(final DialogInterface dialogInterface)
    {
        owner.cancelled = true;
    }
}

/*
 * Asks for confirmation before a passenger row is deleted; the removal itself happens in the
 * callback.
 */
package com.mimerex.components.travel;

import android.view.View;

import com.welrivo.UI.widget.dialog.ConfirmDialog;
import com.mimerex.StringIds;

final class DeletePassengerListener implements View.OnClickListener
{
    final PassengerAdapter adapter;
    DeletePassengerListener(PassengerAdapter a)
    {
        adapter = a;
    }
    @Override
    public final void onClick(final View view) 
    {
        // The clicked view is passed on because its tag carries the row position the callback
        // removes.
        new ConfirmDialog(adapter.fragment.activity, adapter.fragment.activity.getString(StringIds.delete), 
                adapter.fragment.activity.getString(StringIds.confirm_delete), 
                new DeleteConfirmCallback(this, view)).show();
    }
}

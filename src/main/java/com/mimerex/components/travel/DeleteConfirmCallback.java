/*
 * After the user confirms deletion, removes the tapped passenger from the fragment's list and
 * refreshes the list view.
 */
package com.mimerex.components.travel;

import android.app.Dialog;
import android.view.View;

import com.welrivo.UI.widget.dialog.DialogCallback;

final class DeleteConfirmCallback implements DialogCallback 
{
    final DeletePassengerListener listener;
    final View view;
    
    DeleteConfirmCallback(DeletePassengerListener l, View v)
    {
        listener = l;
        view = v;
    }
    @Override
    public final void onConfirm(Dialog dialog) 
    {
        // The tag is the row position set by the adapter; unboxing it to int makes remove delete
        // by index rather than by object.
        int position = (Integer)view.getTag();
        listener.adapter.fragment.passengers.remove(position);
        listener.adapter.fragment.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}

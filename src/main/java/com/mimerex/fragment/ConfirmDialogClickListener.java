/*
 * Shows a MessageDialog with a fixed title and empty text on the fragment's firstPage;
 * DismissDialogListener closes it on confirm.
 */
package com.mimerex.fragment;

import android.view.View;

import com.mimerex.components.MessageDialog;

final class ConfirmDialogClickListener implements View.OnClickListener {

    final PageFragment2 owner;

    ConfirmDialogClickListener(PageFragment2 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        new MessageDialog(this.owner.firstPage, "سامانه بلوط", "", new DismissDialogListener(this)).show();
    }
}

/*
 * Asks the user to confirm sharing with a ConfirmDialog that uses the msg_share text and the share
 * layout; confirming leads to shareContent and cancelling to cancelShare, both on the UI thread.
 */
package com.mimerex.fragment;

import android.view.View;

import com.welrivo.UI.widget.dialog.ConfirmDialog;
import com.mimerex.Layout2;
import com.mimerex.StringIds;

final class ShareClickListener implements View.OnClickListener {

    final PageFragment2 owner;

    ShareClickListener(PageFragment2 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view)
    {
        ConfirmDialog confirmDialog = new ConfirmDialog(
                this.owner.firstPage,
                this.owner.firstPage.getString(StringIds.msg_share),
                "",
                new ShareConfirmListener(this),
                new ShareCancelListener(this),
                Layout2.dialog_confirm_share);
        confirmDialog.show();
    }
}

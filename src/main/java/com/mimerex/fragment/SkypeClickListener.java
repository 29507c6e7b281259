/*
 * Opens a skype: URI for the user name held in the clicked view's tag.
 */
package com.mimerex.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class SkypeClickListener implements View.OnClickListener {

    final PageFragment2 owner;

    SkypeClickListener(PageFragment2 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            String usernameToCall = view.getTag().toString();
            i.setData(Uri.parse("skype:" + usernameToCall));
            this.owner.firstPage.startActivity(i);
        }catch (Exception e){
            this.owner.firstPage.showMessage("Skype not exists");
        }
    }
}

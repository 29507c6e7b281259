/*
 * Starts a phone call to the number held in the clicked view's tag, choosing the intent by whether
 * the CALL_PHONE permission is granted.
 */
package com.mimerex.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welrivo.utils.message.MessageUtils;

final class CallPhoneClickListener implements View.OnClickListener {

    final PageFragment2 owner;

    CallPhoneClickListener(PageFragment2 owner)
    {
        this.owner = owner;
    }

    @Override
    @SuppressLint("MissingPermission")
    public final void onClick(final View view)
    {
        // With the permission, the privileged call action is tried first; any exception from
        // starting it, such as no activity handling it, falls back to the plain ACTION_CALL.
        if (MessageUtils.hasPermission(this.owner.firstPage, Manifest.permission.CALL_PHONE)) {
            try {
                Intent callIntent = new Intent("android.intent.action.CALL_PRIVILEGED");
                callIntent.setData(Uri.parse("tel:" + view.getTag().toString()));
                this.owner.firstPage.startActivity(callIntent);
            } catch (Exception e) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + view.getTag().toString()));
                this.owner.firstPage.startActivity(callIntent);
            }
        } else {
            // Without the permission, ACTION_VIEW on the tel: URI opens the dialer with the number
            // filled in rather than placing the call.
            Intent callIntent = new Intent(Intent.ACTION_VIEW);
            callIntent.setData(Uri.parse("tel:" + view.getTag().toString()));
            this.owner.firstPage.startActivity(callIntent);
        }
    }
}

/*
 * Handles the captcha dialog's confirm button: it reads the typed captcha, mobile number and
 * email, then swaps the reservation screen for a payment fragment built from the owner's data and
 * passenger list.
 */
package com.mimerex.components.travel;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import java.util.Vector;

import com.mimerex.ViewIds;

final class CaptchaConfirmListener implements View.OnClickListener
{
    final CaptchaDialog dialog;
    
    CaptchaConfirmListener(CaptchaDialog d)
    {
        dialog = d;
    }
    @Override
    public final void onClick(View view) 
    {
        // Dismissing does not clear the edit fields, so the reads below still see the typed
        // values.
        dialog.dismiss();
        String captcha = dialog.captchaEdit.getText().toString();
        String mobile = dialog.mobileEdit.getText().toString();
        String email = dialog.emailEdit.getText().toString();
        CaptchaDialog captchaDialog = dialog;
        Vector passengers = dialog.owner.passengers;
        FragmentTransaction fragmentTransaction = captchaDialog.owner.fragmentManager.beginTransaction();
        PaymentFragment paymentFragment = new PaymentFragment(captchaDialog.owner.activity, 
                captchaDialog.owner.json, passengers, captcha, mobile, email, captchaDialog.owner.code, fragmentTransaction);
        fragmentTransaction.replace(ViewIds.container, paymentFragment).commit();
        // The new fragment is also pushed onto the shared fragment stack, so it is tracked
        // alongside the fragments already placed there.
        captchaDialog.owner.fragmentStack.addElement(paymentFragment);
    }
}

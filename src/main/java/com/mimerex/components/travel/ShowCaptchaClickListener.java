/*
 * Opens a captcha dialog for the reservation fragment, giving it the fragment's activity and the
 * current captcha bitmap.
 */
package com.mimerex.components.travel;

import android.view.View;

final class ShowCaptchaClickListener implements View.OnClickListener
{
    final ReserveFlightFragment fragment;
    
    ShowCaptchaClickListener(ReserveFlightFragment f)
    {
        fragment = f;
    }
    @Override
    public final void onClick(View v) 
    {
        // Builds a new dialog per click, using captchaBitmap as it is at that moment.
        CaptchaDialog cd = new CaptchaDialog(fragment, fragment.activity, fragment.captchaBitmap);
        cd.show();
    }
}

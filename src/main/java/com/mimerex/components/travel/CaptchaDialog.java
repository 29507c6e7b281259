/*
 * Shows a captcha image plus fields for the captcha answer, mobile number and email in an untitled
 * dialog with a transparent background that tapping outside cannot close. The owning reservation
 * fragment is kept so the confirm listener can reach its passengers, code and fragment manager,
 * and the three edit fields are package-visible for the same reason.
 */
package com.mimerex.components.travel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrivo.utils.font.FontUtils;
import com.mimerex.Layout2;
import com.mimerex.StyleIds;
import com.mimerex.ViewIds;

final class CaptchaDialog extends Dialog 
{
    final ReserveFlightFragment owner;
    EditText captchaEdit;
    EditText mobileEdit;
    EditText emailEdit;
    /**
     * Both listeners are built during field initialisation, before owner and the edit fields are
     * assigned, so they can only use those fields once clicked.
     */
    View.OnClickListener confirmListener = new CaptchaConfirmListener(this);
    
    View.OnClickListener cancelListener = new CaptchaCancelListener(this);

    public CaptchaDialog(ReserveFlightFragment f, Context ctx, Bitmap captchaBitmap)
    {
        super(ctx);
        owner = f;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(Layout2.reserve_flight_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        getWindow().getAttributes().windowAnimations = StyleIds.PauseDialogAnimation;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); 
        FontUtils.applyFont(this);
        
        LinearLayout l = (LinearLayout)findViewById(ViewIds.layout);
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The content is sized to 70% of the screen width, for example 756 pixels on a
        // 1080-pixel-wide screen; the cast drops any fraction.
        p.width = (int)(FontUtils.getScreenWidth(f.activity) * 0.7);
        p.height = LayoutParams.WRAP_CONTENT;
        l.setLayoutParams(p);
        
        // These lookups rely on setContentView having run above; before it, findViewById finds
        // nothing.
        ImageView captcha = (ImageView)findViewById(ViewIds.captcha);
        captchaEdit = (EditText)findViewById(ViewIds.captchaValue);
        mobileEdit = (EditText)findViewById(ViewIds.mobile);
        emailEdit = (EditText)findViewById(ViewIds.email);
        Button confirm = (Button)findViewById(ViewIds.confirm);
        Button cancel = (Button)findViewById(ViewIds.cancel);
        
        confirm.setOnClickListener(confirmListener);
        cancel.setOnClickListener(cancelListener);
        captcha.setImageBitmap(captchaBitmap);
    }
    
}

/*
 * A message dialog with no title and a single OK button on a transparent window. The constructor
 * inflates the layout and applies the app typeface and a scaled text size. It wires the OK button
 * to ConfirmClickListener when a callback is given, or to DismissClickListener otherwise. Neither
 * a touch outside nor the back key closes the dialog.
 */
package com.mimerex.components;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.welrivo.IdResources;
import com.welrivo.LayoutResources;
import com.welrivo.UI.widget.dialog.DialogCallback;
import com.welrivo.utils.font.FontUtils;

public final class MessageDialog extends Dialog {
    private Context context;
    protected DialogCallback confirmListener;
    public TextView messageView;
    public Button okButton;
    protected String title;
    protected String message;

    private int textSizeOverride = 0;
    private Typeface typeface = null;

    public MessageDialog(Context context, String message, String title, final DialogCallback confirmListener) {
        this(context, message, title, confirmListener, LayoutResources.dialog_message2);
    }

    private MessageDialog(Context c, String message, String title, final DialogCallback confirmListener, int layoutResId) {
        super(c);
        this.context = c;
        this.textSizeOverride = 0;
        this.typeface = null;
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.message = message;
        this.title = title;
        this.confirmListener = confirmListener;

        setContentView(layoutResId);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.messageView = ((TextView) findViewById(IdResources.lblConfirmText));
        this.okButton = ((Button) findViewById(IdResources.btnConfirmOk));

        FontUtils.applyTypeface((ViewGroup) findViewById(IdResources.llConfirm), this.typeface == null ? FontUtils.getTypeface(getContext()) : this.typeface);

        Activity activity = null;
        // A context that is not an Activity leaves activity null for the font scale lookup.
        if (Activity.class.isAssignableFrom(this.context.getClass())) {
            activity = (Activity) context;
        }
        float fontSize = FontUtils.getFontScale(activity);

        // A textSizeOverride of 0 means the base size times the font scale, in pixels; any other
        // value is used directly.
        fontSize = this.textSizeOverride == 0 ? FontUtils.baseFontSize * fontSize : this.textSizeOverride;
        this.messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        this.okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

        if (this.confirmListener != null) {
            this.okButton.setOnClickListener(new ConfirmClickListener(this));

        } else {
            this.okButton.setOnClickListener(new DismissClickListener(this));

        }

        this.messageView.setText(this.message);
        setCanceledOnTouchOutside(false);
        FontUtils.applyDefaultFonts(this);
    }

    /**
     * Left empty so that the back key does not dismiss the dialog.
     */
    @Override
    public final void onBackPressed() {
    }
}

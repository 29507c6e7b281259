/*
 * Shows a title and a message with a single OK button in an untitled dialog with a transparent
 * window background, its content sized to 80% of the screen width. The constructor stores its
 * arguments, inflates the layout and sizes the content root. initViews then finds the views and
 * sets their typeface and pixel text sizes, and after that the OK listener and the texts are
 * bound. When a callback is given, OK hands the dialog to it; without one, OK dismisses the
 * dialog.
 */
package com.welrivo.UI.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.welrivo.IdResources;
import com.welrivo.LayoutResources;
import com.welrivo.utils.font.FontUtils;

public class MessageDialog extends Dialog {
    /**
     * Read by MessageDialogOkListener at click time; whether it is null at construction decides
     * which OK listener is installed.
     */
    protected DialogCallback callback;
    protected String message;
    protected String title;
    public Button okButton;
    public TextView titleView, messageView;
    private Context context;
    /**
     * When nonzero, initViews uses this value directly as the pixel size instead of the scaled
     * base size.
     */
    private int fixedTextSize = 0;
    private Typeface typeface = null;

    // region Constructor(s)

    /* Main Constructor */
    public MessageDialog(Context context, String message, String title, DialogCallback callback) {
        this(context, message, title, callback, LayoutResources.dialog_message);
    }

    public MessageDialog(Context context, String message, String title, DialogCallback callback, byte type) {
        this(context, message, title, callback, LayoutResources.dialog_message);
    }

    public MessageDialog(Context context, String message, String title, DialogCallback callback, int layoutId) {
        super(context);

        this.context = context;

        // Set before the constructor calls initViews, which reads both fields.
        fixedTextSize = 0;
        typeface = null;

        // To Hide Header
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.message = message;
        this.title = title;
        this.callback = callback;

        this.setContentView(layoutId);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The content is 80% of the screen width; for example, 1080 px gives 864 px. The height
        // stays WRAP_CONTENT.
        int width = (int) (FontUtils.getScreenWidth(this.context) * 0.8f);
        params.width = width;
        ((LinearLayout) findViewById(IdResources.llConfirm)).setLayoutParams(params);

        // set background to transparent
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // Find Views
        this.initViews();

        // add listener to Ok button
        okButton.setOnClickListener(this.callback != null ? new MessageDialogOkListener(this) : new MessageDialogDismissListener(this));

        titleView.setText(title);
        messageView.setText(message);

        // Finish up
        this.setCanceledOnTouchOutside(false);

        FontUtils.styleDialog(this);
    }

    // endregion

    // region Initializer(s)

    protected void initViews() {
        // Any layout passed to the constructor, including the one MessageImageDialog uses, must
        // provide these ids.
        this.okButton = (Button) findViewById(IdResources.btnConfirmOk);
        this.titleView = (TextView) findViewById(IdResources.lblConfirmHeader);
        this.messageView = (TextView) findViewById(IdResources.lblConfirmText);

        ViewGroup contentLayout = (ViewGroup) findViewById(IdResources.llConfirm);
        Typeface to = typeface == null ? FontUtils.getTypeface(getContext()) : typeface;

        FontUtils.applyTypeface(contentLayout, to);

        // Contexts that are not an Activity pass null to getTextScale.
        float textScale = FontUtils.getTextScale(Activity.class.isAssignableFrom(context.getClass()) ? (Activity) context : null);

        // A fixed size replaces the scale outright. Otherwise the size is the scale times the
        // base; for example, 1.0 × 20 gives 20 px.
        if (fixedTextSize != 0)
            textScale = fixedTextSize;
        else
            textScale *= FontUtils.baseTextSize;

        // The title is 1.3 times the message size; for example, 20 px becomes 26 px.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (textScale * 1.3));

        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale);
        okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale);
    }

    // endregion

}

/*
 * Shows a title and a message with OK and Cancel buttons in an untitled dialog with a transparent
 * window background. The constructor inflates the given layout, then findViews looks up the views
 * and applies typeface and text size, and bindContent wires the buttons and fills in the texts, so
 * subclasses overriding these hooks inherit that order. Each button's listener reads its callback
 * when clicked: it passes the dialog to the callback, or dismisses the dialog when that callback
 * is null. Touches outside the dialog do not close it.
 */
package com.welrivo.UI.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import com.welrivo.IdResources;
import com.welrivo.LayoutResources;
import com.welrivo.StyleResources;

/**
 * Simple dialog which shows a message with OK and Cancel buttons.
 */
public class ConfirmDialog extends Dialog {
    protected String message;
    protected String title;
    /**
     * Called with the dialog when OK is clicked, and a null value makes OK dismiss instead.
     * ConfirmOkListener reads this field at click time, so assigning it after construction takes
     * effect. A callback that is set must dismiss the dialog itself if it should close.
     */
    public DialogCallback okCallback;
    /**
     * Package-visible so ConfirmCancelListener can read it at click time; null makes Cancel
     * dismiss the dialog.
     */
    DialogCallback cancelCallback;
    public Object tag; // can bind anything with this class
    private Context context;
    protected TextView titleView, messageView;
    public Button cancelButton, okButton;
    public ViewGroup contentLayout;
    public Typeface typeface = null;
    public float textScale = 0;


    /**
     * Constructor
     *
     * @param context  => Context
     * @param message  => Message to show
     * @param title    :: String
     * @param callback => Callback function when OK clicked.
     */
    public ConfirmDialog(Context context, String message, String title,
                         DialogCallback callback) {
        this(context, message, title, callback, null, LayoutResources.dialog_confirm);
    }

    /**
     * Constructor
     *
     * @param context        :: Context
     * @param message        :: String
     * @param title          :: String
     * @param okCallback     :: Callback when OK clicked
     * @param cancelCallback :: Callback when Cancel clicked
     * @param layout         :: Id of layout resource
     */
    public ConfirmDialog(Context context, String message, String title,
                         DialogCallback okCallback, DialogCallback cancelCallback, int layout) {
        super(context);

        // The scale is computed before findViews runs because findViews applies it. The
        // unconditional cast means the context passed in must be an Activity.
        textScale = com.welrivo.utils.font.FontUtils.getTextScale((Activity) context);
        // The stored value is the scale times the base size; for example, a scale of 1.5 with a
        // base of 20 gives 30.
        textScale *= com.welrivo.utils.font.FontUtils.baseTextSize;

        // Cleared here so findViews falls back to FontUtils.getTypeface during construction.
        typeface = null;


        this.context = context;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.message = message;
        this.title = title;
        this.okCallback = okCallback;
        this.cancelCallback = cancelCallback;

        // The layout must be set before findViews can look up any of its views.
        this.setContentView(layout);

        // A ColorDrawable with colour 0 is fully transparent, so only the layout's own background
        // shows.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        this.findViews();
        // Runs after findViews because it uses the buttons and text views found there.
        this.bindContent();

        this.setCanceledOnTouchOutside(false);

        // The enter and exit animations of the dialog window come from this style resource.
        this.getWindow().getAttributes().windowAnimations = StyleResources.PauseDialogAnimation;

        com.welrivo.utils.font.FontUtils.styleDialog(this);
    }

    protected void bindContent() {
        cancelButton.setOnClickListener(new ConfirmCancelListener(this));
        okButton.setOnClickListener(new ConfirmOkListener(this));
        titleView.setText(title);
        messageView.setText(message);
    }

    /**
     * Whatever layout is passed to the constructor must provide all five of these ids.
     */
    protected void findViews() {
        titleView = (TextView) findViewById(IdResources.lblConfirmHeader);
        messageView = (TextView) findViewById(IdResources.lblConfirmText);

        cancelButton = (Button) findViewById(IdResources.btnConfirmCancel);
        okButton = (Button) findViewById(IdResources.btnConfirmOk);

        contentLayout = (ViewGroup) findViewById(IdResources.llConfirm);

        // A typeface assigned to the field takes precedence; otherwise the one FontUtils returns
        // for this context is used.
        Typeface to = typeface == null ? com.welrivo.utils.font.FontUtils.getTypeface(getContext()) : typeface;

        com.welrivo.utils.font.FontUtils.applyTypeface(contentLayout, to);

        boolean isActivity = Activity.class.isAssignableFrom(context.getClass());

        // Applies the scaled size computed in the constructor to the views under contentLayout.
        com.welrivo.utils.font.FontUtils.applyTextSize(contentLayout,textScale);
    }
} /* End Class ConfirmDialog */

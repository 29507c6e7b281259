package com.welrivo.UI.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.welrivo.IdResources;
import com.welrivo.LayoutResources;

/*
 * Popup dialog with a single EditText field for text input from the user.
 * Callbacks may be supplied to get and handle the data as desired.
 */
public class EditTextDialog extends Dialog {
    private Context context;

    private TextView titleView;
    private Button okButton, cancelButton;
    private EditText editText;

    private String title;
    private String defaultText;

    /* CallBack function */
    protected DialogCallback okCallback;
    /**
     * Package-private so the listener classes can read it.
     */
    DialogCallback cancelCallback;

    //region Constructor(s)

    /**
     * Constructor
     *
     * @param context  => Context
     * @param text     => Default text
     * @param title    :: String
     * @param callback => Callback function when OK clicked.
     */
    public EditTextDialog(Context context, String text, String title, DialogCallback callback) {
        this(context, text, title, callback, LayoutResources.dialog_edit_text);
    }

    /**
     * Constructor
     *
     * @param context  => Context
     * @param text     => Default text
     * @param title    :: String
     * @param callback => Callback function when OK clicked.
     * @param layout   => Id of the layout resource to use
     */
    public EditTextDialog(Context context, String text, String title, DialogCallback callback, int layout) {
        // No cancel callback is passed, so Cancel only dismisses.
        this(context, text, title, callback, null, layout);
    }

    /**
     * Constructor
     *
     * @param context        :: Context
     * @param text           :: Default Text
     * @param title          :: String
     * @param okCallback     :: Callback when OK clicked
     * @param cancelCallback :: Callback when Cancel clicked
     */
    public EditTextDialog(Context context, String text, String title, DialogCallback okCallback, DialogCallback cancelCallback) {
        this(context, text, title, okCallback, cancelCallback, LayoutResources.dialog_edit_text);
    }

    /**
     * Constructor
     *
     * @param context        :: Context
     * @param text           :: Default Text
     * @param title          :: String
     * @param okCallback     :: Callback when OK clicked
     * @param cancelCallback :: Callback when Cancel clicked
     * @param layout         :: Id of layout resource
     */
    private EditTextDialog(Context context, String text, String title, DialogCallback okCallback, DialogCallback cancelCallback, int layout) {
        // Private, so a custom layout with both callbacks is reachable only through the overloads
        // above.
        super(context);
        this.context = context;
        // Must come before setContentView, since Android rejects window features once content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.defaultText = text;
        this.title = title;

        this.okCallback = okCallback;
        this.cancelCallback = cancelCallback;

        // Any layout passed in must contain the header, text field, both buttons and llConfirm ids
        // used below.
        setContentView(layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(0)); //set background transparent
        /*Find Views*/
        this.titleView = (TextView) findViewById(IdResources.lblConfirmHeader);
        this.editText = (EditText) findViewById(IdResources.etText);

        this.okButton = (Button) findViewById(IdResources.btnConfirmOk);
        this.cancelButton = (Button) findViewById(IdResources.btnConfirmCancel);

        com.welrivo.utils.font.FontUtils.applyTypeface((ViewGroup) findViewById(IdResources.llConfirm),com.welrivo.utils.font.FontUtils.getTypeface(getContext()));

        // A non-Activity context passes null to getTextScale.
        float textScale = com.welrivo.utils.font.FontUtils.getTextScale(Activity.class.isAssignableFrom(context.getClass()) ? (Activity) context : null);

        // Pixel size is the scale times baseTextSize, applied equally to all four views.
        textScale *= com.welrivo.utils.font.FontUtils.baseTextSize;
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textScale);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textScale);
        okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,textScale);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,textScale);

        /*Set call backs*/
        this.cancelButton.setOnClickListener(cancelCallback != null
                ? new EditDialogCancelListener(this)
                : new EditDialogCancelDismissListener(this));

        // Listeners are chosen from the callbacks only here; a subclass that changes okCallback
        // must call bindOkListener again.
        bindOkListener();
        /*Set Initial values*/
        titleView.setText(this.title);
        editText.setText(this.defaultText);

        /*Window Config*/
        setCanceledOnTouchOutside(false);

        com.welrivo.utils.font.FontUtils.styleDialog(this);
    }

    //endregion

    //region Methods

    /* Bind Ok button based on user option */
    protected final void bindOkListener() {
        // With an OK callback, OK does not dismiss; the callback reads getInputText and closes the
        // dialog itself.
        okButton.setOnClickListener(okCallback != null ? new EditDialogOkListener(this)
                : new EditDialogOkDismissListener(this));
    }

    /* Set Edittext single lined */
    public final void setSingleLine() {
        editText.setSingleLine(true);
    }

    /**
     * Get the text currently entered in this Dialog
     *
     * @return String: the current text of the input field
     */
    public final String getInputText() {
        // Reads the field at call time, so an OK callback sees what the user typed, not the
        // default text.
        return editText.getText().toString();
    }


    public final void setNumericInput() {
        // Replaces the whole input type, so digits only are accepted, with no sign or decimal
        // point.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }


    //endregion

} /* End Class EditTextDialog */

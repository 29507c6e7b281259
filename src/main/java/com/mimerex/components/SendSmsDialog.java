/*
 * Dialog with a header and an editable field prefilled with text. OK goes to
 * SmsConfirmClickListener when a callback is given and otherwise just dismisses. Cancel dismisses,
 * and EditorDoneListener handles the keyboard action. getText returns whatever the field holds
 * when it is called.
 */
package com.mimerex.components;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welrivo.UI.widget.dialog.DialogCallback;
import com.welrivo.utils.font.FontUtils;
import com.mimerex.Layout2;
import com.mimerex.ViewIds;

public final class SendSmsDialog extends Dialog {
    DialogCallback callback;
    private View.OnClickListener cancelListener;
    private String header;
    private Activity activity;
    private Button cancelButton;
    private TextView headerView;
    private EditText inputView;
    private Button okButton;
    private String text;

    public SendSmsDialog(Activity hostActivity, String text, String header, DialogCallback listener) {
        super(hostActivity);
        this.activity = hostActivity;
        // Android requires window features to be requested before setContentView, so this call
        // must stay first.
        this.requestWindowFeature(1);
        this.text = text;
        this.header = header;
        this.callback = listener;
        this.setContentView(Layout2.dialog_send_sms);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0)) ;
        this.headerView = (TextView) this.findViewById(ViewIds.lblConfirmHeader);
        this.inputView = (EditText) this.findViewById(ViewIds.etText);
        this.okButton = (Button) this.findViewById(ViewIds.btnConfirmOk);
        this.cancelButton = (Button) this.findViewById(ViewIds.btnConfirmCancel);
        ViewGroup confirmLayout = (ViewGroup) this.findViewById(ViewIds.llConfirm);
        float scale = FontUtils.getScreenScale(this.activity);
        // Fonts in the confirm layout are scaled by the screen scale times the shared
        // FontUtils.scale factor.
        FontUtils.applyFontToGroup(confirmLayout, FontUtils.loadTypeface(this.getContext()), FontUtils.scale * scale);
        // cancelListener is still null while the constructor runs, so cancel gets
        // SmsDismissClickListener here.
        if (this.cancelListener != null) {
            this.cancelButton.setOnClickListener(this.cancelListener);
        } else {
            this.cancelButton.setOnClickListener(new SmsDismissClickListener(this));
        }
        if (this.callback != null) {
            this.okButton.setOnClickListener(new SmsConfirmClickListener(this));
        } else {
            this.okButton.setOnClickListener(new SmsDismissClickListener(this));
        }
        this.inputView.setOnEditorActionListener(new EditorDoneListener(this));
        this.headerView.setText(this.header);
        this.inputView.setText(this.text);
        // Touches outside the dialog do not close it.
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * Reads the live field, so it reflects the user's edits rather than the initial text.
     */
    public final String getText() {
        return this.inputView.getText().toString();
    }
}

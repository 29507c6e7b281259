package com.mimerex.components;

import android.view.View;

final class DismissClickListener2 implements View.OnClickListener {
    final SendSmsDialog dialog;

    DismissClickListener2(SendSmsDialog fXDialog) {
        this.dialog = fXDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}

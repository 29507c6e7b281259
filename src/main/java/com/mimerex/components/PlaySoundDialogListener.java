package com.mimerex.components;

import android.app.Dialog;

import com.welrivo.UI.widget.dialog.DialogCallback;

final class PlaySoundDialogListener implements DialogCallback
{
    final PlaySoundButton owner;

    PlaySoundDialogListener(PlaySoundButton playSoundButton) {owner = playSoundButton;
    }

    @Override
    public final void onConfirm(Dialog dialog)
    {
        // Closes the dialog first, then downloads the sound, which then plays.
        dialog.dismiss();
        PlaySoundButton.startDownload(owner);
    }
}

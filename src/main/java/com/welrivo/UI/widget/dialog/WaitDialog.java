/*
 * Shows a waiting dialog whose layout is chosen by a string resource; the custom layout holds a
 * frame animation that the constructor starts. showMessage posts text updates to the UI thread
 * through WaitDialogMessageRunnable. dismiss records that it ran, so callers can poll isDismissed.
 */
package com.welrivo.UI.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.welrivo.IdResources;
import com.welrivo.LayoutResources;
import com.welrivo.StringResources;

/**
 * Simple dialog to show an infinite progress bar. Used while waiting for
 * background tasks.
 */
public final class WaitDialog extends Dialog {

    // region Fields

    private Context context;
    /**
     * Set only in dismiss and never cleared, so it stays true even if the dialog is shown again.
     */
    private boolean dismissed = false;

    /**
     * Package-visible so that WaitDialogMessageRunnable can write into it.
     */
    TextView messageView;

    // endregion

    // region Constructor

    /**
     * Constructor
     *
     * @param context Context.
     */
    public WaitDialog(Context context) {
        super(context);

        this.context = context;

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // "1" selects the custom animated wait layout
        String id = context.getString(StringResources.sp_wait_dialog);

        this.setContentView(id.equals("1") ? LayoutResources.dialog_wait_custom : LayoutResources.dialog_wait);

        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        messageView = (TextView) this.findViewById(IdResources.lblMessage);
        messageView.setTypeface(com.welrivo.utils.font.FontUtils.getTypeface(context));

        this.setCanceledOnTouchOutside(false);

        boolean isActivity = Activity.class.isAssignableFrom(context.getClass());

        // The size is fixed at 18 sp and is not scaled through FontUtils.
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);


        com.welrivo.utils.font.FontUtils.styleDialog(this);


        if (id.equals("1")) {

            ImageView iv = (ImageView) findViewById(IdResources.progressBar1);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();

            // The animation is a square a quarter of the screen width wide; for example, 1080 px
            // gives 270 × 270.
            int d = com.welrivo.utils.font.FontUtils.getScreenWidth(context) / 4;

            params.width = d;
            params.height = params.width;

            // The custom layout's image must hold an AnimationDrawable, or this cast throws.
            AnimationDrawable frameAnimation = (AnimationDrawable) iv.getDrawable();
            frameAnimation.setCallback(iv);
            // setVisible(true, true) restarts the animation from its first frame before start runs
            // it.
            frameAnimation.setVisible(true, true);
            frameAnimation.start();
        }

    }

    // endregion

    public final void showMessage(String message) {
        // Does nothing when the context is not an Activity. Otherwise it can be called from any
        // thread, because the update is posted to the UI thread.
        if (Activity.class.isAssignableFrom(context.getClass()))
            ((Activity) context).runOnUiThread(new WaitDialogMessageRunnable(this, message));

    }

    public final boolean isDismissed() {
        return this.dismissed;
    }

    @Override
    public final void dismiss() {
        // The flag is recorded before the superclass removes the window.
        this.dismissed = true;

        super.dismiss();
    }

} /* End Class WaitDialog */

/*
 * Shows a progress dialog with a header, a message and a progress bar in an untitled window with a
 * transparent background. The constructors inflate the layout, set the FontUtils typeface on the
 * header and message views, and apply the unscaled base text size. The optional header text is set
 * after that. The message field reaches its view only in onCreate, while setProgress and setMax
 * drive the bar directly. Neither outside touches nor the back key close the dialog, so the owner
 * must call dismiss.
 */
package com.welrivo.UI.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.welrivo.IdResources;
import com.welrivo.LayoutResources;

public final class ProgressDialog2 extends Dialog {

    /**
     * Must be assigned before onCreate runs, since only onCreate copies it into the view. A null
     * or empty value leaves the layout's own text.
     */
    public String message;

    /**
     * Message TextView
     */
    private TextView messageView;
    public TextView headView;

    /**
     * Message Progress View
     */
    private ProgressBar progressBar;

    public ProgressDialog2(Context context) {
        super(context);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.setContentView(LayoutResources.dialog_progress0);

        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        this.messageView = (TextView) this.findViewById(IdResources.lblMessage);
        this.messageView.setTypeface(com.welrivo.utils.font.FontUtils.getTypeface(context));

        this.progressBar = (ProgressBar) this.findViewById(IdResources.progressBar1);

        this.headView = (TextView) this.findViewById(IdResources.lblhead);
        this.headView.setTypeface( com.welrivo.utils.font.FontUtils.getTypeface(context));

        this.setCanceledOnTouchOutside(false);

        this.setCancelable(false);

        /*Adjust fontSize*/

        boolean isActivity = Activity.class.isAssignableFrom(context.getClass());

        final LinearLayout llProgress = (LinearLayout) findViewById(IdResources.llProgress);

        // Applies the base size without any screen scale to the views under llProgress.
        com.welrivo.utils.font.FontUtils.applyTextSize(llProgress,com.welrivo.utils.font.FontUtils.baseTextSize);

        com.welrivo.utils.font.FontUtils.styleDialog(this);
    }

    public ProgressDialog2(Context context, String text) {
        this(context);
        headView.setText(text);

        // Styling runs again after the header text has been set.
        com.welrivo.utils.font.FontUtils.styleDialog(this);

    }

    //region Set(s) and Get(s)

    public final void setProgress(int progress) {
        this.progressBar.setProgress(progress);
    }

    /**
     * Set the maximum value of the progress bar.
     *
     * @param max The maximum to set
     */

    public final void setMax(int max) {
        this.progressBar.setMax(max);
    }

    //endregion

	/* Android callbacks */

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (message != null && message.length() > 0)
            this.messageView.setText(message);
    }
} /* End Class ProgressDialog2 */

/*
 * Adds an image to the message dialog by using its own layout. It passes no callback, so OK always
 * dismisses the dialog.
 */
package com.welrivo.UI.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.welrivo.IdResources;
import com.welrivo.LayoutResources;
import com.welrivo.utils.font.FontUtils;

/**
 * Message dialog which also shows an image.
 */
public final class MessageImageDialog extends MessageDialog {
	// region Constructor(s)

	/* Constructor(s) */
	public MessageImageDialog(Context context, String message, String title, Bitmap image) {
		super(context, message, title, null, LayoutResources.dialog_message_and_image);

		ImageView imageView = (ImageView) findViewById(IdResources.ivImage);
		// A null image hides the view with GONE, so it takes up no space in the layout.
		if (image == null)
			imageView.setVisibility(View.GONE);
		else {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();

			// Get Screen Width
			int screenWidth = FontUtils.getScreenWidth(context);

			// The image is a square whose side is 60% of the screen width; for example, 1080 px
			// gives 648 × 648.
			params.width = (int) (0.6f * screenWidth);
			params.height = params.width;

			imageView.setLayoutParams(params);

			imageView.setBackgroundDrawable(new BitmapDrawable(image));

			// Styling runs again once the image is in place. When there is no image, the dialog
			// keeps only the styling applied by the base constructor.
			FontUtils.styleDialog(this);
		}
	}
} /* End Class MessageImageDialog */

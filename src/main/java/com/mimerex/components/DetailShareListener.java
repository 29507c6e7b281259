/*
 * Shares the item shown on the detail page, which it reads from the host's params under "key". If
 * the image view holds a drawable, the bitmap is saved to external storage as default_g.jpg and
 * shared as an image. Otherwise it shares text made from the item's "e" and "v" values plus the
 * more-share string.
 */
package com.mimerex.components;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.welrivo.utils.common.BitmapUtils;
import com.welrivo.utils.file.FileUtils;
import com.welrivo.utils.message.MessageUtils;
import com.mimerex.StringIds;
import com.mimerex.ViewIds;
import com.mimerex.style.ResourceUtils;

import org.json.JSONObject;

final class DetailShareListener implements View.OnClickListener {
    final GalleryDetailView detailView;

    DetailShareListener(GalleryDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public final void onClick(View view) {
        JSONObject item = (JSONObject)this.detailView.fragment.getHost().params.get("key");
        // The share button's grandparent is the inflated item layout, which contains lblImage.
        ImageView imageView = (ImageView)((View)view.getParent().getParent()).findViewById(ViewIds.lblImage);
        String imagePath = null;
        if(imageView.getDrawable() != null) {
            // The cast requires the loaded drawable to be a BitmapDrawable. A later share
            // overwrites the same default_g.jpg file.
            imagePath = BitmapUtils.saveBitmap(((BitmapDrawable)imageView.getDrawable()).getBitmap(), "default_g.jpg", FileUtils.getExternalStoragePath() + "/");
        }

        // Built on both paths but used only when no image was saved.
        String shareText = ResourceUtils.getStringOr(item, "e", "") + "\n" + ResourceUtils.getStringOr(item, "v", "") + this.detailView.activity.getString(StringIds.more_share_text);
        if(imagePath != null) {
            MessageUtils.shareImage(this.detailView.activity, this.detailView.activity.getString(StringIds.app_name), imagePath);
        } else {
            MessageUtils.shareText(this.detailView.activity, this.detailView.activity.getString(StringIds.app_name), this.detailView.activity.getString(StringIds.app_name), shareText);
        }

    }
}

/*
 * Share handler for image rows in the gallery detail list. It finds the entry through the index
 * tag that GalleryDetailAdapter set on the button. If the row's image holds a drawable, the bitmap
 * is saved to external storage as default_g.jpg and shared as an image. Otherwise it shares text
 * made from the entry's "t" value and the more-share string.
 */
package com.mimerex.components;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.welrivo.utils.common.BitmapUtils;
import com.welrivo.utils.file.FileUtils;
import com.welrivo.utils.message.MessageUtils;
import com.mimerex.FirstPage;
import com.mimerex.StringIds;
import com.mimerex.ViewIds;
import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class ShareClickListener implements View.OnClickListener {
    final GalleryDetailAdapter adapter;

    ShareClickListener(GalleryDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The tag is the imageList index, already shifted past the header row.
        int index = ((Integer)view.getTag()).intValue();
        String imagePath = null;
        JSONObject item = null;

        try {
            // On a parse failure item stays null and is passed to getStringOr as is.
            item = this.adapter.panel.imageList.getJSONObject(index);
        } catch (JSONException e) {
            ;
        }

        // The button's grandparent is the row layout, which contains lblImage.
        ImageView imageView = (ImageView)((View)view.getParent().getParent()).findViewById(ViewIds.lblImage);
        if(imageView.getDrawable() != null) {
            // The cast requires the loaded drawable to be a BitmapDrawable.
            imagePath = BitmapUtils.saveBitmap(((BitmapDrawable)imageView.getDrawable()).getBitmap(), "default_g.jpg", FileUtils.getExternalStoragePath() + "/");
        }

        if(imagePath != null) {
            FirstPage page = this.adapter.panel.activity;
            String appName = this.adapter.panel.activity.getString(StringIds.app_name);
            new StringBuilder().append(ResourceUtils.getStringOr(item, "t", "")).append(this.adapter.panel.activity.getString(StringIds.more_share_text));
            MessageUtils.shareImage(page, appName, imagePath);
        } else {
            // Both the chooser title and the subject are the app name.
            MessageUtils.shareText(this.adapter.panel.activity, this.adapter.panel.activity.getString(StringIds.app_name), this.adapter.panel.activity.getString(StringIds.app_name), ResourceUtils.getStringOr(item, "t", "") + this.adapter.panel.activity.getString(StringIds.more_share_text));
        }

    }
}

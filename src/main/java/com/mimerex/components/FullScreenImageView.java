/*
 * Activity that shows one image full screen with pinch zoom, loaded by Picasso from the location
 * in the "fileName" intent extra.
 */
package com.mimerex.components;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welrivo.UI.widget.imageview.zoom.viewpager.TouchImageView;
import com.welrivo.squareup.picasso.OnlineImageView;
import com.mimerex.DrawableIds;
import com.mimerex.Layout2;
import com.mimerex.ViewIds;
import com.squareup.picasso.Picasso;

public class FullScreenImageView extends Activity {

	@SuppressLint("WrongViewCast")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout2.fullscreen_view);
		
		TouchImageView view = (TouchImageView) findViewById(ViewIds.touchImageView);
		// Zoom is limited to between 1x and 5x.
		view.setMaxZoom(5);
		view.setMinZoom(1);
		
		Intent intent = getIntent();
		String fileName = intent.getStringExtra("fileName"); 
		if (fileName.startsWith("assets://")) {
			fileName = OnlineImageView.assetBaseUrl +  fileName.substring(9);
		}
		System.out.println(fileName);
		
		Picasso.with(this)
			.load(fileName)
			.placeholder(DrawableIds.ic_post_no_image)
			.error(DrawableIds.ic_post_no_image)
			.into(view);
	}

}

/*
 * A slider gallery whose image list is downloaded for pageId. createView inflates
 * image_animation_gallery, wires the full-screen button and starts BaseDownloadTask, which reports
 * back through onResult. onResult parses the response as a JSON array and runs SliderSetupRunnable
 * on the UI thread. The url, height and fullscreen fields are handed on as the slider's animation,
 * animation time and slideshow flag.
 */
package com.mimerex.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.daimajia.slider.library.SliderLayout;
import com.welrivo.network.NetworkResponse;
import com.mimerex.Layout2;
import com.mimerex.ViewIds;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.download.ResultCallback;
import com.mimerex.fragment.FullScreenImageSliderOnline;
import com.mimerex.style.ResourceUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

public class OnlineImageGallery extends LinearLayout implements View.OnClickListener, ResultCallback {
	private String pageId;
	String url;
	int height;
	public Button fullscreenButton;
	boolean fullscreen;
	JSONArray images;

	Activity activity;
	SliderLayout slider;

	public OnlineImageGallery(Activity activity, String pageId, String url, int height, boolean fullscreen) {
		super(activity);
		this.activity = activity;
		this.pageId = pageId;
		this.url = url;
		this.height = height;
		this.fullscreen = fullscreen;
	}

	public OnlineImageGallery(Context context) {
		super(context);
	}

	public final View createView(Activity activity) {
		LayoutInflater inflater = (LayoutInflater) activity.getLayoutInflater();
		View inflate = (View) inflater.inflate(Layout2.image_animation_gallery, null);

		addView(inflate);

		fullscreenButton = (Button) inflate.findViewById(ViewIds.fullscreen);
		fullscreenButton.setOnClickListener(this);
		slider = (SliderLayout) inflate.findViewById(ViewIds.slider);

		// The download starts only after slider is found, because the setup that runs when the
		// result arrives needs it.
		new BaseDownloadTask(pageId, this.activity, this).start(); 
		return inflate;
	}

	/**
	 * The full-screen button shows the downloaded images in FullScreenImageSliderOnline, with the
	 * same transition, duration and auto-sliding.
	 */
	@Override
	public void onClick(View view) {
		// Before a result has been parsed, images is null and the button does nothing.
		if (view.getId() != ViewIds.fullscreen || images == null)
			return;
		Intent intent = new Intent(activity, FullScreenImageSliderOnline.class);
		intent.putExtra("slideShow", fullscreen);
		intent.putExtra("animation", url);
		intent.putExtra("animationTime", height);
		ArrayList<String> links = new ArrayList<String>();
		for (int i = 0; i < images.length(); i++)
			links.add(ResourceUtils.getStringOr(images.optJSONObject(i), "url", ""));
		intent.putExtra("images", links);
		activity.startActivity(intent);
	}
	
	@Override
	public final void onResult(NetworkResponse response, String responseText) {
		// A null or empty response leaves the gallery as it is.
		if (responseText == null)
			return;
		if (responseText.length() <= 0)
			return;
		try {
			// If parsing fails, images keeps its earlier value, and the setup runnable is still
			// posted.
			images = new JSONArray(responseText);
		} catch (JSONException e) {
		}
		
		// Slider setup is posted with runOnUiThread, so it runs on the UI thread whichever thread
		// delivers the result.
		activity.runOnUiThread(new SliderSetupRunnable(this));
	}
}

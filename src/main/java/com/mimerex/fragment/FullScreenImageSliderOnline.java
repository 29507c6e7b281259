/*
 * Full-screen slideshow of images given by URL in the "images" extra. onCreate reads the extras,
 * adds one fit-scaled slide per link, sets transformer, indicator and duration, and starts or
 * stops auto-cycling. The play button and the animation picker start hidden; the first slide tap
 * shows them and schedules HideControlsTask after four seconds, while later taps toggle
 * auto-cycling. The slider's tag holds the pause state: null while playing and "x" while paused.
 * applyLanguage runs in onCreate and again on back.
 */
package com.mimerex.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.welrivo.utils.common.BitmapUtils;
import com.welrivo.utils.font.FontUtils;
import com.mimerex.Layout2;
import com.mimerex.ViewIds;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;

@SuppressLint("UseSparseArrays")
public class FullScreenImageSliderOnline extends Activity implements View.OnClickListener,
		com.daimajia.slider.library.SliderTypes.BaseSliderView.OnSliderClickListener {

	SliderLayout slider;
	Button playButton;
	private boolean autoSlide;
	private BitmapDrawable playDrawable, pauseDrawable;
	private String animation;
	private long animationTime;
	private LinearLayout animationLayout;
	ScrollView animationScroll;
	/**
	 * Shared by every Button child of the animation layout.
	 */
	private View.OnClickListener animationClickListener = new AnimationClickListener(this);

	/**
	 * Sets the default locale and resource configuration from the "language" extra; "fa" maps to
	 * an empty locale, and a missing or empty extra leaves the locale as it is.
	 */
	private void applyLanguage() {
		String lang = getIntent().getStringExtra("language");
		if (lang != null && lang.length() > 0) {
			if (lang.compareTo("fa") == 0) lang = "";
			Locale locale = new Locale(lang);
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getResources().updateConfiguration(config, getResources().getDisplayMetrics());
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.fullscreen_image_slideronline);
		applyLanguage();

        // Without these extras, auto-slide is on and each slide lasts 4000 ms.
        autoSlide = getIntent().getBooleanExtra("slideShow", true);
        animation = getIntent().getStringExtra("animation");
		animationTime = getIntent().getIntExtra("animationTime", 4000);
        // The "images" extra must hold a serialized ArrayList of image URLs, one slide per entry.
        ArrayList<String> links = (ArrayList<String>) getIntent().getSerializableExtra("images");
        slider = (SliderLayout) findViewById(ViewIds.slider);

        for (int i = 0; i < links.size(); i++)
		{
            com.daimajia.slider.library.SliderTypes.TextSliderView item = new com.daimajia.slider.library.SliderTypes.TextSliderView(this);
            item.description("").image(links.get(i)).setScaleType(com.daimajia.slider.library.SliderTypes.BaseSliderView.ScaleType.Fit);
            item.setOnSliderClickListener(this);
            slider.addSlider(item);
        }

        slider.setPresetTransformer(animation);
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());
        slider.setDuration(animationTime);

		if (autoSlide) slider.startAutoCycle();
        else slider.stopAutoCycle();

        playButton = (Button) findViewById(ViewIds.btnPlay);
        playDrawable = new BitmapDrawable(BitmapUtils.loadFromAssets("play_big.png", (Context) this));
		pauseDrawable = new BitmapDrawable(BitmapUtils.loadFromAssets("pause_big.png", (Context) this));
		playButton.setBackgroundDrawable(pauseDrawable);
        playButton.setOnClickListener(this);
		playButton.setVisibility(View.INVISIBLE);

		//load animation types
		animationScroll = (ScrollView)findViewById(ViewIds.svAnimationType);
		animationScroll.setVisibility(View.INVISIBLE);

		animationLayout = (LinearLayout)findViewById(ViewIds.llAnimationType);

		float floatHeightMultiplier = FontUtils.getScreenScale(this);

		// Children are matched by exact class, so subclasses of Button or TextView are left as
		// they are, and only buttons get the click listener. Text size is 0.6 of the base size
		// times the screen scale; for example, a base of 20 at scale 1.5 gives 18 px.
		for(int i = 0; i < animationLayout.getChildCount(); i++)
		{
			View v = animationLayout.getChildAt(i);
			if(v.getClass() == Button.class)
			{
				final Button btn = ((Button)v);
				btn.setOnClickListener(animationClickListener);
				btn.setTypeface(FontUtils.getTypeface(this));
				btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontUtils.baseTextSize * floatHeightMultiplier * 0.6F);
			}
			else if(v.getClass() == TextView.class)
			{
				final TextView btn = ((TextView)v);
				btn.setTypeface(FontUtils.getTypeface(this));
				btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontUtils.baseTextSize * floatHeightMultiplier * 0.6F);
			}
		}
    }

	@Override
	public final void onSliderClick(com.daimajia.slider.library.SliderTypes.BaseSliderView slide) {

		// A tap while the controls are hidden only reveals them and leaves the pause state alone.
		if (playButton.getVisibility() != View.VISIBLE)
		{
			playButton.setVisibility(View.VISIBLE);
			animationScroll.setVisibility(View.VISIBLE);

			// A new Timer is made for each reveal; its task posts the hiding back to the UI
			// thread.
			new Timer().schedule(new HideControlsTask(this), 4000);

			return;
		}

		// A null tag means the slider is playing, so this tap pauses it and marks the tag.
		if (slider.getTag() == null)
		{
			slider.stopAutoCycle();
			slider.setTag("x");
			playButton.setBackgroundDrawable(playDrawable);
		}
		else
		{
			slider.setTag(null);
			slider.startAutoCycle();
			playButton.setBackgroundDrawable(pauseDrawable);
		}
	}

	@Override public void onBackPressed() {
		applyLanguage();
		super.onBackPressed();
	}

    /**
     * The play button reuses the slide-tap logic; onSliderClick never reads the slide argument, so
     * null is accepted.
     */
    @Override
    public void onClick(View view) {

    	onSliderClick(null);
    }
}

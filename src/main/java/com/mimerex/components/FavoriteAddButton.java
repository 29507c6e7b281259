/*
 * Toggles the current page's membership in FavoriteDao, keyed by pageId, and shows the favorited
 * state by swapping the normal and pressed backgrounds of the button's own style copy. Each click
 * reads the stored state again, writes or deletes the record, swaps the backgrounds once and
 * starts an animation on a temporary view added to the activity's main layout. Adding flies a copy
 * of the new image with the scale_translate animation, while removing spins a five-times-larger
 * copy and slides it right. The busy flag stays set until displayFavoriteImage clears it.
 */
package com.mimerex.components;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrivo.utils.persiancalendar.PersianDateProvider;
import com.mimerex.AnimationResIds;
import com.mimerex.FirstPage;
import com.mimerex.StringIds;
import com.mimerex.storage.FavoriteDao;
import com.mimerex.storage.FavoriteRecord;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteAddButton extends TextView implements
		View.OnClickListener {
	FirstPage activity;
	private ElementStyle style;
	private JSONObject attributes;
	private String pageId;
	private com.mimerex.fragment.PageFragment2 fragment;
	private com.mimerex.storage.FavoriteDao bookmarkDb;
	boolean busy;
	
	public FavoriteAddButton(FirstPage activity, JSONObject data, int width, int height, ElementStyle style, com.mimerex.fragment.PageFragment2 fragment, String pageId) {
		super(activity);
		// StyleManager hands out one shared object per style name, so the button swaps a copy.
		style = style.copy();
		this.activity = activity;
		this.attributes = data;
		this.style = style;
		this.fragment = fragment;
		this.pageId  = pageId;
		
		bookmarkDb = FavoriteDao.getInstance(activity);
		// A non-null record means the page is already a favorite.
		FavoriteRecord bookmarkRecord = (FavoriteRecord) bookmarkDb.findByFavoritedId(pageId);
		// An already favorited page starts with the backgrounds swapped, so it shows the favorited
		// look. This changes the button's own copy of the style.
		if (bookmarkRecord != null) {
			String backgroundImage = style.backgroundImage;
			style.backgroundImage = style.pressBackgroundImage;
			style.pressBackgroundImage = backgroundImage;
			
			int backgroundColor = style.backgroundColor;
			style.backgroundColor = style.pressBackgroundColor;
			style.pressBackgroundColor = backgroundColor;
		}
		// The attributes are applied after the optional swap, so the first drawing already matches
		// the stored state.
		fragment.applyViewAttributes(data, width, height, this, style);
		this.setTag(style);
		this.setOnClickListener(this);
	}

	/**
	 * Each call toggles once, so one call per click keeps the look in step with the stored state.
	 */
	private void swapStyleColors(View view) {
		String backgroundImage = style.backgroundImage;
		style.backgroundImage = style.pressBackgroundImage;
		style.pressBackgroundImage = backgroundImage;
		
		int backgroundColor = style.backgroundColor;
		style.backgroundColor = style.pressBackgroundColor;
		style.pressBackgroundColor = backgroundColor;
		
		fragment.applyBackground(view, style);
	}
	
	@Override
	public void onClick(final View view) {
		// Clicks are ignored while busy is true, that is until displayFavoriteImage ends the
		// animation.
		if (busy) {
			return;
		}
		busy = true;
		// The state is read from storage on every click instead of being kept in a field.
		FavoriteRecord bookmarkRecord = (FavoriteRecord) bookmarkDb.findByFavoritedId(pageId);
		if (bookmarkRecord == null) {
			// add
			JSONObject attrs = null;
			try {
				attrs = attributes.getJSONObject("attributs");
			} catch (JSONException e1) {
			}
			FavoriteRecord b = new FavoriteRecord();
			// The saved date is today's Persian-calendar date as text, and the title comes from
			// "head" with "" as the default.
			b.date = PersianDateProvider.getToday().toString();
			b.favoritedId = this.pageId;
			b.title = ResourceUtils.getStringOr(attrs, "head", "");
			bookmarkDb.save(b);
			String msg = getContext().getResources().getString(StringIds.add_to_favorite_success);
			activity.showMessage(msg);
			// After this swap, backgroundImage holds the favorited image, which the flying view
			// below uses.
			swapStyleColors(this);
			view.postInvalidate();
			busy = true;
			
			final TextView fader = new TextView(activity);
			// The button's params are cast to LinearLayout params, so the button must sit in a
			// LinearLayout, and the flying view copies its width and height.
			LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) view.getLayoutParams();
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(p.width, p.height);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			fader.setBackgroundDrawable(new BitmapDrawable(ResourceUtils.loadBitmap(style.backgroundImage, activity)));
			fader.setLayoutParams(params);
			activity.getMainFirstLayout().addView(fader);
			// With true, all animations in the set share one interpolator.
			AnimationSet set = new AnimationSet(true);
			set.setAnimationListener(new FavoriteAnimationListener(this, fader));
			Animation scaleTranslate = AnimationUtils.loadAnimation(activity, AnimationResIds.scale_translate);
			set.addAnimation(scaleTranslate);
			fader.startAnimation(set);
			
		} else {
			// delete
			bookmarkDb.deleteByFavoritedId(bookmarkRecord.favoritedId);
			String msg = getContext().getResources().getString(StringIds.delete_favorite_success);
			activity.showMessage(msg);
			// After this swap, pressBackgroundImage holds the favorited image that is being
			// removed, and the flying view below shows it.
			swapStyleColors(view);
			final TextView fader = new TextView(activity);
			LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) view.getLayoutParams();
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(p.width * 5, p.height * 5);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			fader.setBackgroundDrawable(new BitmapDrawable(ResourceUtils.loadBitmap(style.pressBackgroundImage, activity)));
			fader.setLayoutParams(params);
			activity.getMainFirstLayout().addView(fader);
			AnimationSet set = new AnimationSet(true);
			
			// The view turns once about its own centre for 1000 ms, starting 50 ms late.
			RotateAnimation rot = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
			rot.setStartOffset(50);
			rot.setDuration(1000);
			
			set.addAnimation(rot);
			
			// The view moves right by one full width of its parent over 1000 ms while it spins.
			TranslateAnimation tr = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
			tr.setDuration(1000);
			set.addAnimation(tr);
			
			set.setAnimationListener(new FavoriteViewRemoveListener(this, fader));
			fader.startAnimation(set);
		}
	}

	/**
	 * Called when the flying image has gone: the button shows its background for the current
	 * state again and takes clicks again.
	 */
	final void displayFavoriteImage() {
		fragment.applyBackground(this, style);
		invalidate();
		busy = false;
	}
}

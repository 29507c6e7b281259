/*
 * Runs a dress-up screen. Menu buttons load one clothing category's asset bitmaps into a grid, and
 * picking an item places it on the figure, scaled from a 480x800 design frame, and stores its
 * 1-based grid number in that image view's tag. Background buttons step backgroundIndex between 0
 * and 5 and swap the background image and title. The check-place button tests the stored tags
 * against that location's rule. loadDresses sets mode and bitmaps, and onItemClick reads both, so
 * a menu must be opened before any grid click.
 */
package com.mimerex.components.hijab;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrivo.UI.widget.dialog.MessageDialog;
import com.welrivo.utils.common.BitmapUtils;
import com.mimerex.FirstPage;
import com.mimerex.ViewIds;
import com.mimerex.style.SoundPlayer;

/**
 * Shows Dress up view
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
@SuppressLint("ViewConstructor")
public class DressUpView extends RelativeLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
	private FirstPage	activity;
	private int designWidth;
	private int designHeight;
	private ImageView headImage;
	private ImageView bodyUpImage;
	private ImageView bodyBottomImage;
	private ImageView shoeImage;
	private ImageView socksImage;
	private ImageView previewImage;
	private ImageView chadorImage;
	private LinearLayout menuLayout;
	private Bitmap[] bitmaps;
	private GridView grid;
	/**
	 * Category loaded by the last loadDresses call (1 to 6); it decides which image view
	 * onItemClick updates.
	 */
	private int mode;
	private LinearLayout	buttonLayout;
	private RelativeLayout navigationLayout;

	private LinearLayout	backgroundView;
	/**
	 * 0 is the start screen with the menu buttons; 1 to 5 are locations, each with its own title
	 * and rule.
	 */
	private int	backgroundIndex;
	private ImageView	playIcon;
	/**
	 * 1 while sound plays and 0 while paused.
	 */
	private int	playState;
	private SoundPlayer	player;
	private TextView	titleText;

	protected DressUpView() {
		super(null);
	}

	/**
	 * True when the top is item 6 to 20, the bottom is 11 or higher, the shoes are 6 to 19 and no
	 * chador is chosen. All four tags must be set first, because a null tag fails on unboxing.
	 */
	private boolean isOutfitValid() {
		return (((Integer) bodyUpImage.getTag()).intValue() >= 6 && ((Integer) bodyUpImage.getTag()).intValue() <= 20 &&
				((Integer) bodyBottomImage.getTag()).intValue() >= 11
				&& ((Integer) shoeImage.getTag()).intValue() < 20 && ((Integer) shoeImage.getTag()).intValue() > 5
				&& ((Integer) chadorImage.getTag()).intValue() == 0);
	}

	/**
	 * Returns a title for locations 1 to 5 and null for any other index.
	 */
	private static CharSequence getLocationTitle(int i) {
		 switch (i) {
		case 1:
		return "خانه"; 
		case 2:
		return "بیرون از خانه"; 
		case 3:
		return "جشن زنانه";
		case 4:
		return "مهمانی زنانه";
		case 5:
		return "مدرسه"; 
		default:
			return null;
		}
	}

	public void onClick(View v) {
		if (ViewIds.head_menu == v.getId())
			loadDresses(1);
		if (ViewIds.body_up_menu == v.getId())
			loadDresses(2);
		if (ViewIds.body_bottom_menu == v.getId())
			loadDresses(3);
		if (ViewIds.shoe_menu == v.getId())
			loadDresses(4);
		if (ViewIds.socks_menu == v.getId())
			loadDresses(5);
		if (ViewIds.chador_menu == v.getId())
			loadDresses(6);
		if(ViewIds.play == v.getId()){
			
			// The play icon is selected while paused and cleared while playing.
			if(playState == 1){
				// pause.
				playState = 0;
				player.pause();
				playIcon.setSelected(true);
			}else if(playState == 0){
				//play
				playState = 1;
				player.prepareAndPlay();
				playIcon.setSelected(false);
			}
		}
		if(ViewIds.ok == v.getId()){
			// Hides the clothing grid without changing anything already chosen.
			menuLayout.setVisibility(LinearLayout.GONE);
		}

		if (ViewIds.check_place == v.getId()) { // checks whether the outfit suits the current place

			boolean isValid = false;
			int backgroundIndex = this.backgroundIndex;
			// A chador tag is defaulted to 0 here, so every rule below can unbox it, while the
			// other tags stay null until an item is picked.
			if (chadorImage.getTag() == null)
				chadorImage.setTag(0);
			boolean allPicked = bodyUpImage.getTag() != null && bodyBottomImage.getTag() != null
					&& shoeImage.getTag() != null;
			// Location 1 passes only without a chador; location 0 never passes.
			if (backgroundIndex == 1
					 && ((Integer) chadorImage.getTag()).intValue() == 0)
				isValid = true;
			// Location 2 passes whenever a chador is chosen; its else branch can only set false.
			if (backgroundIndex == 2)
				if (((Integer) chadorImage.getTag()).intValue() != 0)
					isValid = true;
				else if (allPicked && ((((Integer) chadorImage.getTag()).intValue() != 0)
						&& ((((Integer) shoeImage.getTag()).intValue() > 11) && ((Integer) shoeImage.getTag())
								.intValue() < 20)
						&& ((Integer) bodyUpImage.getTag()).intValue() <= 16
						|| ((Integer) bodyUpImage.getTag()).intValue() >= 20))
					isValid = false;
			// Locations 3 and 4 share the isOutfitValid rule, with allPicked checked first so no
			// null tag is unboxed.
			if (backgroundIndex == 3)
				if (allPicked && isOutfitValid()) {
					isValid = true;
				} else {
					isValid = false;
				}
			if (backgroundIndex == 4) {
				if (allPicked && isOutfitValid())
					isValid = true;
				else {
					isValid = false;
				}
			}
			if (backgroundIndex == 5) {
				// Example: top 3, bottom 10, shoes 22 and chador 1 pass; any chador tag of 0
				// fails.
				if (allPicked && (((Integer) bodyUpImage.getTag()).intValue() <= 5 || ((Integer) bodyUpImage.getTag()).intValue() >= 20)
						&& ((Integer) bodyBottomImage.getTag()).intValue() <= 15
						&& (((Integer) shoeImage.getTag()).intValue() <= 5 || ((Integer) shoeImage.getTag())
								.intValue() >= 20) && ((Integer) chadorImage.getTag()).intValue() != 0) {
					isValid = true;
				}
			}
			MessageDialog dlg;
			if (isValid)
				dlg = new MessageDialog(activity, "", "" , null);
			else
				dlg = new MessageDialog(activity, "", "" , null);
			dlg.show();
		}
		if(ViewIds.next_background == v.getId()){
			// show next background by title.
			buttonLayout.setVisibility(LinearLayout.INVISIBLE);

			menuLayout.setVisibility(LinearLayout.INVISIBLE);
			this.navigationLayout.setVisibility(LinearLayout.VISIBLE);
			// Stops at 5, so further presses keep the last location.
			if (backgroundIndex != 5) {
                backgroundIndex++; // max index can be 5.
				titleText.setText(getLocationTitle(backgroundIndex));
				// Location n shows the asset "back/n.jpg".
				BitmapDrawable d = new BitmapDrawable(BitmapUtils.loadAsset("back/" + backgroundIndex + ".jpg", activity,
						activity.getAssets()));
				backgroundView.setBackgroundDrawable(d);
			}
		}

		if (ViewIds.previous_background == v.getId()) {
			// Loaded up front because both the step down to 0 and a press while already at 0 show
			// the start background.
			BitmapDrawable d = new BitmapDrawable(BitmapUtils.loadAsset("back/0" + ".jpg", activity,
					activity.getAssets()));
			if (backgroundIndex != 0) {
				--backgroundIndex;
				titleText.setText(getLocationTitle(backgroundIndex));
				if (backgroundIndex == 0) {
					// Clears the null title that location 0 gets from getLocationTitle.
					titleText.setText("");
					buttonLayout.setVisibility(LinearLayout.VISIBLE);
					this.navigationLayout.setVisibility(LinearLayout.INVISIBLE);
					backgroundView.setBackgroundDrawable(d);
				}  else {
					BitmapDrawable background = new BitmapDrawable(BitmapUtils.loadAsset("back/" + backgroundIndex + ".jpg",
							activity, activity.getAssets()));
					backgroundView.setBackgroundDrawable(background);
				}
			}else{
				buttonLayout.setVisibility(LinearLayout.VISIBLE);
				this.navigationLayout.setVisibility(LinearLayout.INVISIBLE);
				backgroundView.setBackgroundDrawable(d);
			}
		}

	}

	private void loadDresses(int mode) {
		menuLayout.setVisibility(LinearLayout.VISIBLE);
		grid = (GridView) findViewById(ViewIds.grid);
		// Sized for the 25 items of categories 1 to 5; a mode outside 1 to 6 leaves all slots
		// null.
		bitmaps = new Bitmap[25];
		this.mode = mode;
		// Each category reads numbered PNGs under one prefix, counting from 1 to 25.
		if (mode == 1) {
			// head mode
			for (int i = 0; i < 25; i++) {
				bitmaps[i] = BitmapUtils.loadAsset("dresses/ro" + (i + 1) + ".png", activity, activity.getAssets());
			}
		} else if (mode == 2) {
			for (int i = 0; i < 25; i++) {
				bitmaps[i] = BitmapUtils.loadAsset("dresses/ma" + (i + 1) + ".png", activity, activity.getAssets());
			}
		} else if (mode == 3) {
			for (int i = 0; i < 25; i++) {
				bitmaps[i] = BitmapUtils.loadAsset("dresses/sh" + (i + 1) + ".png", activity, activity.getAssets());
			}
		} else if (mode == 4) {
			for (int i = 0; i < 25; i++) {
				bitmaps[i] = BitmapUtils.loadAsset("dresses/ka" + (i + 1) + ".png", activity, activity.getAssets());
			}
		} else if (mode == 5) {
			for (int i = 0; i < 25; i++) {
				bitmaps[i] = BitmapUtils.loadAsset("dresses/jo" + (i + 1) + ".png", activity, activity.getAssets());
			}
		} else if (mode == 6) {
			// The chador category has only two items.
			bitmaps = new Bitmap[2];
			for (int i = 0; i < 2; i++) {
				bitmaps[i] = BitmapUtils.loadAsset("dresses/cha" + (i + 1) + ".png", activity, activity.getAssets());
			}
		}
		BitmapGridAdapter adapter = new BitmapGridAdapter(activity, bitmaps, designWidth, designHeight);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

		// Grid position 0 is item 1, so tags hold 1-based item numbers.
		Bitmap b = bitmaps[position];
		int position_index = position + 1;
		Bitmap defaultImage = BitmapUtils.loadAsset("dresses/da1.png", activity, activity.getAssets());
		// mode 1 : head mode.
		if (mode == 1) {
			// Sizes and offsets scale from 480x800; for example, with designWidth 960 the head
			// sits at x = 960*98/480 = 196.
			headImage.setLayoutParams(new AbsoluteLayout.LayoutParams(designWidth * b.getWidth() / 480, designHeight
					* b.getHeight() / 800, designWidth * 98 / 480, designHeight * 8 / 800));
			headImage.setImageBitmap(b);
			previewImage.setImageBitmap(defaultImage);
			headImage.setTag(position_index);
		} else if (mode == 2) {

			bodyUpImage.setLayoutParams(new AbsoluteLayout.LayoutParams(designWidth * b.getWidth() / 480, designHeight
					* b.getHeight() / 800, designWidth * 102 / 480, designHeight * 150 / 800));
			bodyUpImage.setImageBitmap(b);
			previewImage.setImageBitmap(defaultImage);
			bodyUpImage.setTag(position_index);
		} else if (mode == 3) {
			// The bottom piece is narrowed to 90% of its width before scaling.
			bodyBottomImage.setLayoutParams(new AbsoluteLayout.LayoutParams(designWidth * (int) (b.getWidth() * .9)
					/ 480, designHeight * b.getHeight() / 800, designWidth * 115 / 480, designHeight * 305 / 800));
			bodyBottomImage.setImageBitmap(b);
			previewImage.setImageBitmap(defaultImage);
			bodyBottomImage.setTag(position_index);
		}
		// mode 4: show shoe
		else if (mode == 4) {
			// Sets y so the shoe's bottom edge lands at 610 design units; a 50-high bitmap with
			// designHeight 800 gets y = 560.
			shoeImage.setLayoutParams(new AbsoluteLayout.LayoutParams(designWidth * b.getWidth() / 480,
					designHeight * b.getHeight() / 800, designWidth * 105 / 480, designHeight
							* (610 - b.getHeight()) / 800));
			shoeImage.setImageBitmap(b);
			previewImage.setImageBitmap(defaultImage);
			shoeImage.setTag(position_index);
		} else if (mode == 5) {
			socksImage.setLayoutParams(new AbsoluteLayout.LayoutParams(designWidth * b.getWidth() / 480, designHeight
					* b.getHeight() / 800, designWidth * 105 / 480, designHeight * 500 / 800));
			socksImage.setImageBitmap(b);
			previewImage.setImageBitmap(defaultImage);
			socksImage.setTag(position_index);
		} else if (mode == 6) {
			chadorImage.setLayoutParams(new AbsoluteLayout.LayoutParams(designWidth * b.getWidth() / 480, designHeight
					* b.getHeight() / 800, designWidth * 120 / 480, designHeight * 0 / 800));
			chadorImage.setImageBitmap(b);
			chadorImage.setTag(position_index);
			previewImage.setImageBitmap(null);
			// Returns early so the chador just chosen is not cleared by the code below.
			return;
		} else {
			return;
		}
		// any other dress removes the chador
		chadorImage.setImageBitmap(null);
		chadorImage.setTag(0);
	}
}

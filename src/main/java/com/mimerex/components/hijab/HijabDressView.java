package com.mimerex.components.hijab;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welrivo.utils.common.BitmapUtils;
import com.welrivo.utils.common.CommonUtils;
import com.mimerex.ColorRes;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.ViewIds;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.SoundPlayer;

/**
 * A dress-up scene: a top menu of categories, a right menu with the pieces of the selected
 * category, and a game area where the chosen pieces are laid over the girl image. It is only built
 * through showOutdoorOutfits or showIndoorOutfits, which choose the item set before setupView
 * runs.
 */
public class HijabDressView extends LinearLayout {
	/** reference to parent activity object */
	private FirstPage activity;
	/** reference to this component's fragment */
	private PageFragment2 fragment;
	
	/** the root xml element representing the whole component's gui */
	private LinearLayout rootView;
	/** top menu's container */
	private LinearLayout topMenu;
	/** top menu's layout params according to the ui form on the fragment */
	private FrameLayout.LayoutParams topMenuParams;
	/** right menu's container */
	private LinearLayout rightMenu;
	/** right menu's layout params according to the ui form on the fragment */
	private FrameLayout.LayoutParams rightMenuParams;
	/** the area in the middle of the fragment that contains girl
	 * and items on it */
	private RelativeLayout gameArea;
	/** image of the girl that the items are put on */
	private ImageView girlView;
	/** game area's layout params according to the ui form on the fragment */
	private LinearLayout.LayoutParams gameAreaParams;
	/** image view's layout params according to the ui form on the fragment */
	private RelativeLayout.LayoutParams girlParams;

	/** reference rectangle of the original size of the girl image */
	private final ItemRect referenceRect = new ItemRect(this, 0, 0, 292, 500);
	/** media player and its control button */
	Button soundButton;
	/**
	 * Package-private, like soundButton and playingState, so that PlayPauseClickListener can drive
	 * them.
	 */
	SoundPlayer soundPlayer;
	/** 1 while the music is playing, 0 while it is paused */
	int playingState = 1;
	/** bitmap name of the girl image applied on the dress up scene */
	private String girlImageName;

	/** the outdoor outfit items */
	private DressItem[] outItems = {
			new DressItem(this, "bag", 9, "icon9.png", new ItemRect(this, 145, 230, 126, 150), ViewIds.iv1),
			new DressItem(this, "shoe", 7, "icon5.png", new ItemRect(this, 116, 439, 51, 63), ViewIds.iv2),
			new DressItem(this, "abaya", 15, "icon4.png", new ItemRect(this, 32, 55, 212, 408), ViewIds.iv3),
			new DressItem(this, "scarf", 12, "icon3.png", new ItemRect(this, 85, 6, 115, 187), ViewIds.iv4),
			new DressItem(this, "ch", 3, "icon2.png", new ItemRect(this, 0, 0, 292, 500), ViewIds.iv5),
			new DressItem(this, "bgo", 8, "icon1.png", new ItemRect(this, 0, 0, 89, 72), ViewIds.llHijab)
			};
	
	/** the indoor outfit items */
	private DressItem[] inItems = {
			new DressItem(this, "blouse", 11, "icon10.png", new ItemRect(this, 88, 86, 102, 120), ViewIds.iv1),
			new DressItem(this, "skirt", 12, "icon8.png", new ItemRect(this, 81, 187, 114, 169), ViewIds.iv2),
			new DressItem(this, "dress", 7, "icon7.png", new ItemRect(this, 32, 110, 212, 408), ViewIds.iv3),
			new DressItem(this, "shoe", 9, "icon5.png", new ItemRect(this, 116, 439, 51, 63), ViewIds.iv4),
			new DressItem(this, "hairstyle", 7, "icon6.png", new ItemRect(this, 95, 0, 107, 153), ViewIds.iv5),
			new DressItem(this, "bg", 9, "icon1.png", new ItemRect(this, 0, 0, 89, 72), ViewIds.llHijab)
			};

	/** this array represents item pieces applying on game area */
	private DressItem[] currentItems = null;
	
	/**
	 * Only stores the activity. No child views exist until one of the show methods runs setupView.
	 */
	public HijabDressView(final FirstPage activity) {
		super(activity);
		this.activity = activity;
	}

	/**
	 * Adds one icon per category in currentItems. Each icon is tagged with its array index so
	 * CategoryClickListener can open that category. rootView and currentItems must already be set.
	 */
	private void buildTopMenu() {
		topMenu = (LinearLayout) rootView.findViewById(ViewIds.mnuTop);
		topMenuParams = (FrameLayout.LayoutParams) topMenu.getLayoutParams();
		topMenuParams.height = (int) (activity.getScreenHeight() * 0.13);
		for (int index = 0 ; index < currentItems.length ; index++) {
			final DressItem item = currentItems[index];
			final ImageView view = new ImageView(activity);
			// Without an icon name, the category's second piece is used, e.g. prefix "bag" gives
			// "bag2.png".
			final String src = item.iconName != null ? item.iconName : item.namePrefix + "2.png";
			Bitmap bmp = BitmapUtils.loadFromAssets(src, activity);
			view.setImageBitmap(bmp);
			view.setTag(index);
			view.setOnClickListener(categoryClickListener);

			// Icons are square at 70% of the menu height, e.g. a 100 px menu gives 70x70 icons.
			final LayoutParams params = new LayoutParams(
					(int) (topMenuParams.height * 0.7),
					(int) (topMenuParams.height * 0.7));
			params.leftMargin = CommonUtils.dpToPx(5, activity);
			params.gravity = Gravity.CENTER_VERTICAL;
			view.setLayoutParams(params);
			topMenu.addView(view);
		}
	}

	/** things that have to be done at the time that a category is selected
	 * by user */
	View.OnClickListener categoryClickListener = new CategoryClickListener(this);

	/**
	 * Rebuilds the right menu for one category: buttons for pieces 1 to count, then a 'none'
	 * button. rightMenuParams must be set first, because its width sizes every button.
	 */
	void showCategory(final int index) {
		rightMenu.removeAllViews();
		DressItem item = currentItems[index];
		final int menuItemMargin = CommonUtils.dpToPx(3, activity);
		final int pressedBgColor = activity.getResources()
				.getColor(ColorRes.default_clean_button_stroke_color_press);
		
		// show item buttons
		for (int i = 1 ; i <= item.count ; i++) {
			ImageView iv = new ImageView(activity);
			String fn = item.namePrefix + i + ".png";
			LayoutParams params = new LayoutParams(
					rightMenuParams.width, LayoutParams.WRAP_CONTENT);
			Bitmap bmp = BitmapUtils.loadFromAssets(fn, activity);
			// A missing asset still leaves a clickable button, with no image and wrap-content
			// height.
			if (bmp != null) {
				iv.setImageBitmap(bmp);
				// Keeps the aspect ratio at the menu width, e.g. a width of 150 and a 300x400
				// bitmap give 200. If that is taller than the bitmap itself, the height wraps its
				// content instead of scaling up.
				int h = rightMenuParams.width * bmp.getHeight() / bmp.getWidth();
				if (bmp.getHeight() < h) {
					h = LayoutParams.WRAP_CONTENT;
				}
				params.height = h;
			}
			params.topMargin = menuItemMargin;
			iv.setLayoutParams(params);
			rightMenu.addView(iv);
			iv.setBackgroundDrawable(ElementStyle.createStateBackground(
					0, pressedBgColor, 0, 0, 0));
			// The tag has the form "category,piece", e.g. "2,5", and ItemClickListener splits it
			// back apart.
			iv.setTag(index + "," + i);
			iv.setOnClickListener(new ItemClickListener(this));
		}
		// show 'none' item
		final ImageView view = new ImageView(activity);
		view.setImageBitmap(BitmapUtils.loadFromAssets("none.png", activity));
		int w = rightMenuParams.width / 2;
		final LayoutParams params = new LayoutParams(w, w);
		params.topMargin = CommonUtils.dpToPx(menuItemMargin, activity);
		params.leftMargin = params.topMargin;
		params.rightMargin = params.topMargin;
		view.setLayoutParams(params);
		// Tagged with the bare category index, unlike the "i,j" tags of the piece buttons.
		view.setTag(index);
		view.setOnClickListener(noneClickListener);
		rightMenu.addView(view);
	}

	/** listener of the 'none' button at the end of the right menu */
	private View.OnClickListener noneClickListener = new NoneClickListener(this);

	/**
	 * Shows piece j of category i (asset namePrefix + j + ".png") as the background of that
	 * category's view. The show methods pass j = 0 for the starting outfit.
	 */
	final void applyItem(int i, int j) {
		final DressItem item = currentItems[i];
		final String fn = item.namePrefix + j + ".png";
		final Bitmap bmp = BitmapUtils.loadFromAssets(fn, activity);
		final View view = rootView.findViewById(item.viewId);
		final ViewGroup.LayoutParams params = view.getLayoutParams();
		
		// The class is compared exactly, so a subclass of either params type takes neither branch.
		// Views in the RelativeLayout are scaled and placed relative to the girl. A
		// LinearLayout-hosted view is only pinned to the top left.
		if (RelativeLayout.LayoutParams.class == params.getClass() && bmp != null) {
			// Uses the girl's scale from the 292x500 reference, e.g. a 175x300 girl gives 0.6, so
			// a 126x150 bitmap becomes 75x90. The margins scale rect.top and rect.left the same
			// way, so the rect's width and height must be nonzero.
			params.width = bmp.getWidth() * girlParams.width / referenceRect.width;
			params.height = bmp.getHeight() * girlParams.height / referenceRect.height;
			((RelativeLayout.LayoutParams)params).topMargin = girlParams.topMargin
					+ item.rect.top * params.height / item.rect.height;
			((RelativeLayout.LayoutParams)params).leftMargin = girlParams.leftMargin
					+ item.rect.left * params.width / item.rect.width;
		} else if (LinearLayout.LayoutParams.class == params.getClass()) {
			((LinearLayout.LayoutParams)params).topMargin = 0;
			((LinearLayout.LayoutParams)params).leftMargin = 0;
		}
		
		view.setBackgroundDrawable(new BitmapDrawable(bmp));
	}

	/**
	 * Order matters: girl sizing needs gameAreaParams, the menus need currentItems, showCategory
	 * needs rightMenuParams, and applyItem later needs girlParams.
	 */
	private void setupView(final PageFragment2 fragment) {
		this.fragment = fragment;
		// inflate main layout
		final LayoutInflater inflater = activity.getLayoutInflater();
		// Inflated without a parent, so its layout params are set explicitly before it is added.
		rootView = (LinearLayout) inflater.inflate(
				Layout2.dress_up_game, null);
		final LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); 
		rootView.setLayoutParams(params);
		this.addView(rootView);

		// find and set background sound button
		soundButton = (Button) rootView.findViewById(ViewIds.btnHijabSound);
		// Without play.png the button has no background. With only play.png the background is
		// plain. With both, a selector shows pause.png while the button is selected.
		Drawable soundBackground = null;
		final StateListDrawable stateBackground = new StateListDrawable();
		final Bitmap playBitmap = ResourceUtils.loadBitmap("play.png", activity);
		if (playBitmap != null) {
			soundBackground = new BitmapDrawable(playBitmap);
			final Bitmap pauseBitmap = ResourceUtils.loadBitmap("pause.png", activity);
			if (pauseBitmap != null) {
				stateBackground.addState(new int[] {android.R.attr.state_selected},
						new BitmapDrawable(pauseBitmap));
				// The empty state set matches any state, so it must come after the selected state.
				// StateListDrawable uses the first match.
				stateBackground.addState(new int[0], soundBackground);
				soundBackground = stateBackground;
			}
		}
		soundButton.setBackgroundDrawable(soundBackground);
		soundPlayer = SoundPlayer.createTracked(activity);
		// Other players are paused before this one loads and starts looping.
		SoundPlayer.pauseAll();
		soundPlayer.load("hijab.mp3");
		soundPlayer.prepareAndPlay();
		soundPlayer.setLooping(true);
		soundPlayer.pausable = true;
		soundButton.setOnClickListener(new PlayPauseClickListener(this));

		// set size restrictions of the game area
		gameArea = (RelativeLayout) rootView.findViewById(ViewIds.alGame);
		gameAreaParams = (LinearLayout.LayoutParams) gameArea.getLayoutParams();
		// The remaining 13% of the height matches the top menu height set in buildTopMenu.
		gameAreaParams.width = (int) (activity.getScreenWidth() * 0.75);
		gameAreaParams.height = (int) (activity.getScreenHeight() * 0.87);
		
		// set background and size restrictions of the girl image
		girlView = (ImageView) rootView.findViewById(ViewIds.ivGirl);
		girlView.setBackgroundDrawable(new BitmapDrawable(
				BitmapUtils.loadFromAssets("" + girlImageName, activity)));
		girlParams = (RelativeLayout.LayoutParams) girlView.getLayoutParams();
		// The girl takes 80% of the game area height, has a 10% top margin, and is centred
		// horizontally. The width keeps the 292:500 ratio, e.g. a height of 600 gives a width of
		// 350.
		girlParams.height = (int) (gameAreaParams.height * 0.8);
		girlParams.width = referenceRect.width * girlParams.height / referenceRect.height;
		girlParams.leftMargin = (gameAreaParams.width / 2) - (girlParams.width / 2);
		girlParams.topMargin = (int) (gameAreaParams.height * 0.1);

		// build menus
		buildTopMenu();
		rightMenu = (LinearLayout) rootView.findViewById(ViewIds.mnuRight);
		rightMenuParams = (FrameLayout.LayoutParams) rightMenu.getLayoutParams();
		// The right menu is 15% of the screen height wide, not a share of the screen width.
		rightMenuParams.width = (int) (activity.getScreenHeight() * 0.15);
		showCategory(0);
		
		// set item images' limitations
		final DressItem backgroundItem = currentItems[currentItems.length - 1]; 
		if (backgroundItem.rect != null) {
			backgroundItem.rect.width = gameAreaParams.width;
			backgroundItem.rect.height = gameAreaParams.height;
		}
	}

	/** shows the game with the outdoor outfit items */
	public final void showOutdoorOutfits(final PageFragment2 fragment) {
		// Both fields are read by setupView, so they must be set before it runs.
		currentItems = outItems;
		girlImageName = "girl_out.png";
		setupView(fragment);
		// Starting outfit: the abaya and the background, each at piece 0.
		applyItem(2, 0);
		applyItem(outItems.length - 1, 0);
	}

	/** shows the game with the indoor outfit items */
	public final void showIndoorOutfits(final PageFragment2 fragment) {
		currentItems = inItems;
		girlImageName = "girl_in.png";
		setupView(fragment);
		// Starting outfit: skirt, hairstyle and background. Both arrays have six entries, so
		// outItems.length - 1 is 5, the background in inItems too.
		applyItem(1, 0);
		applyItem(4, 0);
		applyItem(outItems.length - 1, 0);
	}
}

/*
 * Builds the detail page for one gallery item chosen in the list. The item comes from the host's
 * params under "key", where GalleryListView.openDetail put it. The gallerylist_itemdetail layout
 * is inflated into a vertical container, sized from itemWidth, styled from the section's "style"
 * and "playstyle", and filled with the item's image, "e" title and "d" date. If the item has a "v"
 * value, a play button is appended below it. Share clicks go to DetailShareListener and play
 * clicks go to VideoClickListener; both reach back into this object's activity and fragment.
 */
package com.mimerex.components;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrivo.squareup.picasso.OnlineImageAsCatch;
import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.persiancalendar.PersianCalendar;
import com.welrivo.utils.persiancalendar.PersianDate;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.ViewIds;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.StyleManager;

import org.json.JSONObject;

public final class GalleryDetailView {
    FirstPage activity;
    PageFragment2 fragment;
    private JSONObject section;
    private JSONObject attributes;
    private ElementStyle titleStyle;
    private ElementStyle dateStyle;
    private String activeLink;
    private LinearLayout container;
    private OnlineImageAsCatch image;
    private TextView title;
    private TextView date;
    private TextView dateTitle;
    private Button shareButton;
    private ImageView bgImage;
    private Button playButton;
    /**
     * Width in dp; it is converted to pixels where it sets the layout and button sizes.
     */
    private final int itemWidth;
    private View.OnClickListener shareListener = new DetailShareListener(this);
    private View.OnClickListener playListener = new VideoClickListener(this);

    public GalleryDetailView(FirstPage activity, JSONObject attributes, JSONObject section, PageFragment2 fragment, int itemWidth) {
        this.activity = activity;
        this.attributes = attributes;
        this.section = section;
        this.fragment = fragment;
        this.itemWidth = itemWidth;
        // Both styles are looked up by name from the section object, not from attributes.
        this.titleStyle = StyleManager.getInstance(this.activity).getStyle(ResourceUtils.getStringOr(section, "style", ""));
        this.dateStyle = StyleManager.getInstance(this.activity).getStyle(ResourceUtils.getStringOr(section, "playstyle", ""));
        this.activeLink = ResourceUtils.getStringOr(this.section, "activeLink", "");
        // Read here and again by both listeners at click time, so the host params must still hold
        // the same item then.
        JSONObject item = (JSONObject)this.fragment.getHost().params.get("key");
        this.container = new LinearLayout(this.activity);
        this.container.setOrientation(LinearLayout.VERTICAL);
        // Uses the same layout as the rows in the gallery list detail adapter, with its background
        // image hidden below.
        LinearLayout layout = (LinearLayout)this.activity.getLayoutInflater().inflate(Layout2.gallerylist_itemdetail, null);
        this.container.addView(layout);
        this.image = (OnlineImageAsCatch)layout.findViewById(ViewIds.lblImage);
        this.title = (TextView)layout.findViewById(ViewIds.lblTitle);
        this.date = (TextView)layout.findViewById(ViewIds.lblDate);
        this.dateTitle = (TextView)layout.findViewById(ViewIds.lblDateTitle);
        this.shareButton = (Button)layout.findViewById(ViewIds.btnShare);
        this.bgImage = (ImageView)layout.findViewById(ViewIds.ivBgGallery);
        // The layout width and the square image side share this pixel size.
        int size = CommonUtils.dpToPx(this.itemWidth, this.activity);
        layout.setLayoutParams(new LinearLayout.LayoutParams(size, -2));
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams)this.image.getLayoutParams();
        imageParams.width = size;
        imageParams.height = size;
        this.image.setLayoutParams(imageParams);
        this.dateStyle.applyTextLayout(this.dateTitle, this.activity);
        ElementStyle shareStyle = new ElementStyle();
        shareStyle.backgroundImage = "share1.png";
        shareStyle.pressBackgroundImage = "share2.png";
        this.shareButton.setBackgroundDrawable(shareStyle.getBackgroundDrawable(this.activity));
        this.shareButton.setOnClickListener(this.shareListener);
        // Hidden on the detail page.
        this.bgImage.setVisibility(View.GONE);
        this.titleStyle.applyStyle(this.title, this.activity);
        this.dateStyle.applyStyle(this.date, this.activity);
        // Unlike the list adapter, the URL is set even when "f" is empty.
        this.image.setImageUrl(this.activeLink + ResourceUtils.getStringOr(item, "f", ""));
        this.title.setText(ResourceUtils.getStringOr(item, "e", ""));
        // When launchCount is 2, the date is converted from Persian to Gregorian and that launch
        // count also selects the English button images below.
        if(this.activity.launchCount == 2) {
            PersianDate persianDate = new PersianDate(ResourceUtils.getStringOr(item, "d", ""));
            this.date.setText(PersianCalendar.persianToGregorian(persianDate).toString());
        } else {
            this.date.setText(ResourceUtils.getStringOr(item, "d", ""));
        }

        // Items with a video get a download/play button below the image
        if(ResourceUtils.getStringOr(item, "v", "").length() > 0) {
            ElementStyle videoStyle = new ElementStyle();
            String pressImage;
            if(this.activity.launchCount == 2) {
                videoStyle.backgroundImage = "bg_video_download1_en.png";
                pressImage = "bg_video_download2_en.png";
            } else {
                videoStyle.backgroundImage = "bg_video_download1.png";
                pressImage = "bg_video_download2.png";
            }

            videoStyle.pressBackgroundImage = pressImage;
            this.playButton = new Button(this.activity);
            // For example, 300 dp at density 2 gives 600 px, so the button is 300 px wide, 86 px
            // high (300 × 0.289, truncated) and has 75 px top and bottom margins.
            int buttonWidth = CommonUtils.dpToPx(this.itemWidth, this.activity) / 2;
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(buttonWidth, (int)((float)buttonWidth * 0.289F));
            buttonParams.gravity = Gravity.CENTER;
            buttonParams.bottomMargin = buttonWidth / 4;
            buttonParams.topMargin = buttonParams.bottomMargin;
            this.playButton.setLayoutParams(buttonParams);
            this.container.addView(this.playButton);
            // Normal and pressed images come from videoStyle, which picks the drawable for each
            // state.
            this.playButton.setBackgroundDrawable(videoStyle.getBackgroundDrawable(this.activity));
            this.playButton.setOnClickListener(this.playListener);
        }

    }

    /**
     * The returned view holds the inflated item layout and, for video items, the play button.
     */
    public final View getContainer() {
        return this.container;
    }
}

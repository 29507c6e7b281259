/*
 * Detail view for a single RSS item inside a FirstPage fragment. The constructor inflates the
 * English or default content layout depending on launchCount, then initLayout fills it in.
 * initLayout first calls initViews, which binds the views, applies styles named in the JSON
 * attributes and wires the share and link buttons to onClick. It then reads the item's date,
 * title, content, image key and link from the host fragment's params table. The thumbnail is read
 * from the same disk cache name that RSSAdapter uses.
 */
package com.mimerex.components.rss;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.utils.font.FontUtils;
import com.welrivo.utils.file.DiskImageCache;
import com.welrivo.utils.persiancalendar.PersianCalendar;
import com.welrivo.utils.persiancalendar.PersianDate;
import com.welrivo.utils.share.ShareUtils;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.ViewIds;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.StyleManager;

import java.util.Date;
import java.util.Hashtable;

import org.json.JSONObject;

@SuppressLint({"ViewConstructor", "Instantiatable"})
public class RSSContentView extends LinearLayout implements View.OnClickListener {


    // Layout
    private TextView time;
    private TextView dateString;
    // View item

    private TextView rssTitle;
    private TextView rssDate;
    private TextView rssTime;
    private TextView rssContent;
    private Button rssNewsLink;
    private ImageView rssImage;
    private ImageView rssShare;

    private String content;
    private String title;

    private PageFragment2 pageHelper;
    private FirstPage context;
    private ElementStyle itemStyle;
    private ElementStyle shareStyle;
    private ElementStyle rssLinkStyle;
    private String rssLink;
    private Hashtable _Params;
    private DiskImageCache imageCache;
    private JSONObject attribute;
    private float _size;

    @SuppressLint("Instantiatable")
    public RSSContentView(FirstPage context, ElementStyle itemStyle,
                          ElementStyle secondaryStyle, String groupCode, PageFragment2 pageHelper,
                          ElementStyle rssLinkStyle, JSONObject attribut) {
        super(context);
        this.context = context;
        this.pageHelper = pageHelper;
        this.attribute = attribut;
        // Item data arrives through the host's shared params table, not through constructor
        // arguments; initLayout reads the keys date, title, content, image and link.
        _Params = pageHelper.getHost().params;

        if (context.launchCount == 2) {
            // The layout is added before initLayout runs because initViews finds its children by
            // ID with findViewById.
            this.addView(context.getLayoutInflater().inflate(Layout2.rss_content_layout_en,
                    null));
        } else {
            this.addView(context.getLayoutInflater().inflate(Layout2.rss_content_layout,
                    null));
        }

        this.imageCache = new DiskImageCache(context, "mimerex_rss_"
                + context.getPackageName(), Bitmap.CompressFormat.JPEG);

        // _size comes from the constructor's itemStyle and must be set before initLayout, since
        // initViews applies it to every text view.
        _size = itemStyle.textSize;
        // Init View and Layout
        initLayout();
    }


    private void initLayout() {
        initViews();

        // Values are cast directly, so the params table must hold a Date under date and Strings
        // under the other keys.
        Date date = (Date) _Params.get("date");
        title = (String) _Params.get("title");
        content = (String) _Params.get("content");
        String key = (String) _Params.get("image");
        rssLink = (String) _Params.get("link");

        if (date != null) {
            // Date counts years from 1900 and months from 0; the shifted values feed either the
            // Gregorian text or the Persian conversion.
            int year = date.getYear() + 1900;
            int month = date.getMonth() + 1;
            int monthDay = date.getDate();

            if (context.launchCount == 2) {
                rssDate.setText(year + "/" + month + "/" + monthDay);
            } else {
                PersianDate pDate = new PersianDate(year, month, monthDay);
                rssDate.setText(PersianCalendar.gregorianToPersian(pDate).toString());
            }
            rssTime.setText(date.getHours() + ":" + date.getMinutes());
        }

        rssTitle.setText(title);
        // Content is dereferenced here, so the params table needs a content entry; U+FFFC object
        // replacement characters are stripped from it.
        content = content.replace("\uFFFC", "");
        rssContent.setText(content);
        rssImage.setImageBitmap(imageCache.getBitmap(key));

        // Set layout
        rssImage.setLayoutParams(FontUtils.createLayoutParams(context, 207, 140, 8, 8, 8, 5, 5));
        rssShare.setLayoutParams(FontUtils.createLayoutParams(context, 75, 75, 20, 0, 0, 0, 16));

        // rssLinkStyle here is the one initViews loaded from the linkStyle attribute, not the
        // constructor argument; when it has a background bitmap, the link button takes that
        // bitmap's width and height.
        Bitmap b = rssLinkStyle.loadBackgroundBitmap(context);
        if (b != null)
            rssNewsLink.setLayoutParams(FontUtils.createLayoutParams(context, b.getWidth(),
                    b.getHeight(), 0, 0, 10, 0, 5));
    }

    private void initViews() {

        rssTitle = (TextView) findViewById(ViewIds.rssTitle);
        rssDate = (TextView) findViewById(ViewIds.rssDate);
        rssTime = (TextView) findViewById(ViewIds.rsstime);
        time = (TextView) findViewById(ViewIds.time);
        rssContent = (TextView) findViewById(ViewIds.rssContent);
        dateString = (TextView) findViewById(ViewIds.date);
        rssImage = (ImageView) findViewById(ViewIds.rssImage);
        rssNewsLink = (Button) findViewById(ViewIds.rssNewsLink);
        rssShare = (ImageView) findViewById(ViewIds.rssShareImage);


        // Change font
        itemStyle = StyleManager.getInstance(context).getStyle(
                ResourceUtils.getStringOr(attribute, "itemStyle", ""));
        // The itemStyle field now holds the style named by the itemStyle attribute, using an empty
        // name when the attribute is absent, and that style drives fonts, colour and line spacing
        // from here on.
        rssTitle.setTypeface(itemStyle.getTypeface((Context) context));
        rssDate.setTypeface(itemStyle.getTypeface((Context) context));
        rssTime.setTypeface(itemStyle.getTypeface((Context) context));
        time.setTypeface(itemStyle.getTypeface((Context) context));
        dateString.setTypeface(itemStyle.getTypeface((Context) context));
        rssContent.setTypeface(itemStyle.getTypeface((Context) context));


        // Active button
        rssNewsLink.setOnClickListener(this);


        rssShare.setOnClickListener(this);
        // The share icon's style is read from the playstyle attribute.
        shareStyle = StyleManager.getInstance(context).getStyle(
                ResourceUtils.getStringOr(attribute, "playstyle", ""));
        String linkStyleName = ResourceUtils.getStringOr(attribute, "linkStyle", "");
        rssLinkStyle = StyleManager.getInstance(context).getStyle(linkStyleName);


        // Set Button icon
        rssShare.setImageDrawable(shareStyle.getBackgroundDrawable(context));
        rssNewsLink.setBackgroundDrawable(rssLinkStyle.getBackgroundDrawable(context));


        // Style controller
        rssTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size);
        rssContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size);
        rssDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size * 0.71F);
        rssTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size * 0.71F);
        time.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size * 0.71F);
        dateString.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size * 0.71F);
        // Title and body share the style's colour and line spacing; the 0.0f extra spacing leaves
        // only the multiplier in effect.
        rssTitle.setTextColor(itemStyle.textColorValue);
        rssContent.setTextColor(itemStyle.textColorValue);
        rssTitle.setLineSpacing(0.0f, itemStyle.lineSpacingMultiplier());
        rssContent.setLineSpacing(0.0f, itemStyle.lineSpacingMultiplier());

    }



    @Override
    public void onClick(View v) {
        // Share sends the title, content and link as one text joined by newlines; the link button
        // opens rssLink.
        if (v.getId() == ViewIds.rssShareImage) {
            ShareUtils.shareText(context, "", "", title + "\n" + content + "\n" + rssLink);
        }
        if (v.getId() == ViewIds.rssNewsLink) {
            ShareUtils.openLink(rssLink, context);
        }
    }


}

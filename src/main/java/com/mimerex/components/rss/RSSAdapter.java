/*
 * List adapter that renders RSS items for the FirstPage activity. When launchCount is 2 it uses an
 * English layout and Gregorian dates; otherwise it uses the default layout and Persian-calendar
 * dates. Offline, thumbnails come from a disk cache keyed by group code and position. Online, they
 * come from an in-memory map keyed by position, and a miss starts an ImageLoadTask and returns the
 * row without an image. saveImageInCache hands a position and bitmap to CacheImageRunnable on a
 * new thread.
 */
package com.mimerex.components.rss;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.UI.widget.progress.ProgressWheel;
import com.welrivo.utils.font.FontUtils;
import com.welrivo.utils.file.DiskImageCache;
import com.welrivo.utils.persiancalendar.PersianCalendar;
import com.welrivo.utils.persiancalendar.PersianDate;
import com.mimerex.DrawableIds;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.ViewIds;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ElementStyle;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class RSSAdapter extends ArrayAdapter {
    private ArrayList items;
    /**
     * The map holds online thumbnails keyed by list position as a boxed Integer; a position with
     * no entry triggers a load in getView.
     */
    @SuppressLint("UseSparseArrays")
    HashMap bitmapHashMap = new HashMap();
    private ElementStyle itemStyle;
    private boolean isOnline;
    String imageGroupCode;
    private float _size;
    FirstPage context;
    // Thumb cache
    DiskImageCache imageCache;


    public RSSAdapter(FirstPage context, PageFragment2 pageHelper, ArrayList items,
                      ElementStyle itemStyle, ElementStyle secondaryStyle, boolean isOnline,
                      String imgGroupCode) {
        super(context, Layout2.rss_adapter_layout);
        this.context = context;
        this.items = items;
        this.itemStyle = itemStyle;
        this.isOnline = isOnline;
        this.imageGroupCode = imgGroupCode;
        // The cache name depends only on the package name, and RSSContentView builds the same
        // name, so both classes open the same stored thumbnails.
        this.imageCache = new DiskImageCache(context, "mimerex_rss_"
                + context.getPackageName(), Bitmap.CompressFormat.JPEG);
        _size = itemStyle.textSize;

    }

    final LinearLayout.LayoutParams getLayoutParam() {
        int width = FontUtils.getScreenWidth(context);
        int height = FontUtils.getScreenHeight(context);

        // The thumbnail box scales with the screen: 720x1200 gives 127x127, and 1080x1920 gives
        // 190x203.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 127 / 720, height * 127 / 1200);
        params.setMargins(10, 5, 5, 5);
        params.gravity = Gravity.CENTER;
        return params;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v;
        // A launchCount of 2 selects the English row layout; any other value selects the default
        // one.
        if (context.launchCount == 2) {
            v = context.getLayoutInflater().inflate(Layout2.rss_adapter_layout_en, null);
        } else {
            v = context.getLayoutInflater().inflate(Layout2.rss_adapter_layout, null);
        }
        TextView title = (TextView) v.findViewById(ViewIds.rssTitle);
        TextView date = (TextView) v.findViewById(ViewIds.rssDate);
        TextView time = (TextView) v.findViewById(ViewIds.rsstime);
        TextView timePre = (TextView) v.findViewById(ViewIds.time);
        TextView datePre = (TextView) v.findViewById(ViewIds.date);

        {
            title.setTypeface(itemStyle.getTypeface(context));
            date.setTypeface(itemStyle.getTypeface(context));
            time.setTypeface(itemStyle.getTypeface(context));
            timePre.setTypeface(itemStyle.getTypeface(context));
            datePre.setTypeface(itemStyle.getTypeface(context));


        }

        ImageView imgView = (ImageView) v.findViewById(ViewIds.rssImage);
        ProgressWheel progressBar = (ProgressWheel) v.findViewById(ViewIds.progress);


        // Style controler
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size);

        // Secondary text is 71% of the title size, so 20px becomes 14.2px.
        date.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size * 0.71F);
        time.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size * 0.71F);
        timePre.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size * 0.71F);
        datePre.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size * 0.71F);
        title.setTextColor(itemStyle.textColorValue);
        title.setLineSpacing(0.0f, itemStyle.lineSpacingMultiplier());


        // Set Item value
        title.setText(((RssItem) items.get(position)).getTitle());

        Date dat = ((RssItem) items.get(position)).getPubDate();

        if (dat != null) {
            // java.util.Date counts years from 1900 and months from 0, so both are shifted to
            // calendar values before formatting or Persian conversion.
            int year = dat.getYear() + 1900;
            int month = dat.getMonth() + 1;
            int monthDay = dat.getDate();

            if (context.launchCount == 2) {
                date.setText(year + "/" + month + "/" + monthDay);
            } else {
                date.setText(PersianCalendar
                        .gregorianToPersian(new PersianDate(year, month,
                                monthDay)).toString());
            }
            // Hours and minutes are joined as plain integers, so 9 and 5 give "9:5".
            time.setText(dat.getHours() + ":" + dat.getMinutes());
        }

        String imageLink = ((RssItem) items.get(position)).getImageLink();

        Bitmap bitmap;
        if (!isOnline) {
            // The offline key is the lowercased group code plus the position, so group "News" at
            // position 3 reads "news-3".
            String title_ = imageGroupCode.toLowerCase() + "-" + position;
            bitmap = imageCache.getBitmap(title_);
            imgView.setLayoutParams(getLayoutParam());

            if (bitmap == null) {
                // With no cached thumbnail, the row shows the default rss drawable as its
                // background and returns early.
                imgView.setBackgroundDrawable(context.getResources().getDrawable(DrawableIds.rss));
                return v;
            }
        } else {
            bitmap = (Bitmap) bitmapHashMap.get(position);

            // Run lazy load thread
            if (bitmap == null) {
                // The row is returned at once with its progress wheel, and the task receives the
                // image view, link, wheel and position to complete the load.
                new ImageLoadTask(this, imgView, imageLink, progressBar, position).execute("");
                return v;
            }
            // Layout params are applied only when a bitmap is already in the map.
            imgView.setLayoutParams(getLayoutParam());
        }

        imgView.setImageBitmap(bitmap);
        return v;
    }

    public void saveImageInCache(int position, Bitmap bitmap) {
        // The bitmap is handed off on a new thread, so the calling thread does not wait for the
        // cache write.
        new Thread(new CacheImageRunnable(this, position, bitmap)).start();
    }

}

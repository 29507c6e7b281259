/*
 * Feeds a ViewPager with pages that each show one image file from a Vector of paths. Pages are
 * inflated on demand in instantiateItem, and the page view itself serves as the key object.
 * Decoded bitmaps are kept in a 20-entry LRU cache keyed by position, so revisiting a page skips
 * decoding.
 */
package com.mimerex.components.rahianModule;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mimerex.Layout2;
import com.mimerex.ViewIds;

import java.util.Vector;

public final class ImagePagerAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private Vector paths;

    private LruCache bitmapCache = new LruCache(20);


    public ImagePagerAdapter(Context context, Vector paths) {
        this.context = context;
        this.paths = paths;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the inflated page view, so the page layout's root has to be a
        // LinearLayout for this cast and the one in isViewFromObject.
        container.removeView((LinearLayout) object);
    }

    @Override
    public final int getCount() {
        return paths.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {

        View itemView = inflater.inflate(Layout2.rahian_pager_item,
                container, false);
        ImageView imageView = (ImageView) itemView
                .findViewById(ViewIds.imageView);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Decoding uses one eighth of each dimension, so a 4000x3000 photo becomes 500x375.
        opts.inSampleSize = 8;

        Bitmap bms = (Bitmap) bitmapCache.get(position);
        if (bms != null) {
            imageView.setImageBitmap(bms);
        } else {
            bms = BitmapFactory.decodeFile((String) paths.get(position), opts);
            // A failed decode leaves the page blank and caches nothing, so the next visit to that
            // page tries again.
            if (bms != null) {
                imageView.setImageBitmap(bms);
                bitmapCache.put(position, bms);
            }
        }

        container.addView(itemView);
        return itemView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == ((LinearLayout) object);
    }

}

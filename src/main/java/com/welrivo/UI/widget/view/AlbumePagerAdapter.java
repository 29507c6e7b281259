/*
 * Creates and removes ViewPager pages for an AlbumePagerView. It reads the view's pageItems for
 * the page count, its activity to inflate pages and its pager to remove them. Each new page gets a
 * zoom range of 1 to 5 and a ThumbnailLoadTask that fills its image asynchronously.
 */
package com.welrivo.UI.widget.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.welrivo.LayoutResources;
import com.welrivo.IdResources;
import com.welrivo.UI.widget.imageview.zoom.viewpager.TouchImageView;

/**
 * Pages for AlbumePagerView. Each page is a new fullscreen_view inflation, its root the page
 * object.
 */
final class AlbumePagerAdapter extends PagerAdapter {

    public AlbumePagerAdapter(final AlbumePagerView outerinstance) {
        this.owner = outerinstance;
    }

    final AlbumePagerView owner;

    @Override
    public final void destroyItem(View container, int position, Object object) {
        owner.pager.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return owner.pageItems.size();
    }

    @Override
    public final Object instantiateItem(View collection, int position) {
        LayoutInflater inflater = (LayoutInflater) ((AlbumePagerView) owner).activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The new root is also stored in owner.pageView, which replaces the root of the page
        // created before it.
        owner.pageView = inflater.inflate(LayoutResources.fullscreen_view, null);
        TouchImageView imageView = (TouchImageView) owner.pageView.findViewById(IdResources.touchImageView);
        imageView.setMaxZoom(5f);
        imageView.setMinZoom(1f);
        new ThumbnailLoadTask(owner, position, imageView).execute("");
        ((ViewPager) collection).addView(owner.pageView, 0);
        // Returning the root itself lets isViewFromObject match a page by identity and lets
        // destroyItem remove it directly.
        return owner.pageView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

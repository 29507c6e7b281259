/*
 * Album pager tied to a PageFragment2; it decodes each bitmap through ResourceUtils.loadBitmap
 * with the fragment's firstPage.
 */
package com.mimerex.fragment;

import android.app.Activity;
import android.graphics.Bitmap;

import com.welrivo.UI.widget.view.AlbumePagerView;
import com.mimerex.style.ResourceUtils;

final class AlbumPagerView extends AlbumePagerView {

    final PageFragment2 owner;

    AlbumPagerView(PageFragment2 owner, Activity activity) {
        super(activity);
        this.owner = owner;
    }

    /**
     * The requested width and height are not passed on; the bitmap is whatever loadBitmap returns
     * for the path.
     */
    @Override
    protected final Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        return ResourceUtils.loadBitmap(path, this.owner.firstPage);
    }
}

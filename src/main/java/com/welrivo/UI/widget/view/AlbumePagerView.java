/*
 * Hosts a swipeable image album. setup inflates the pager layout, attaches an AlbumePagerAdapter,
 * wires the next and back buttons, registers this view as the page listener and shows page 0's
 * caption. The adapter creates one page per PageItem and starts a ThumbnailLoadTask, which shows a
 * small decode and then starts a FullSizeLoadTask for a 500x500 decode. Both tasks read pageItems,
 * call decodeSampledBitmap and share the two LruCaches declared here. setup must run before any
 * page is created or selected, because it sets the fields those paths read.
 */
package com.welrivo.UI.widget.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.IdResources;
import com.welrivo.LayoutResources;

import java.util.Vector;

public class AlbumePagerView extends LinearLayout implements
        ViewPager.OnPageChangeListener {
    /**
     * Index of the page most recently passed to onPageSelected.
     */
    int currentPage;
    Activity activity;
    ViewPager pager;
    /**
     * Root of the page most recently inflated by the adapter; each instantiateItem call overwrites
     * it.
     */
    View pageView;
    /**
     * Indexed by ViewPager position; every reader that uses an element casts it to PageItem.
     */
    Vector pageItems;
    private AlbumePagerAdapter pagerAdapter;
    private TextView titleView;
    private TextView descriptionView;
    private int pageIndex;
    /**
     * Both caches map an Integer page position to a Bitmap. Their sizeOf is not overridden, so
     * each bitmap counts as one unit against the limit. With a 96 MB heap, for example, setup sets
     * the thumbnail limit to 98304 / 3 = 32768 units.
     */
    LruCache thumbnailCache;
    LruCache fullSizeCache;

    public AlbumePagerView(Activity activity) {
        super(activity);
    }

    /**
     * Calculates a power-of-two sample size for decoding an image close to
     * the requested size.
     *
     * @return calculated sampleSize of the bitmap
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Example: a 2000x1500 image with a 100x100 request has halves of 1000x750. The loop
        // doubles the sample size to 8 and stops there, because 1000/8=125 still exceeds 100 but
        // 750/8=93 does not. The decode is then about 250x187. An image that already fits the
        // request returns 1.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // DOUBLE THE SAMPLE SIZE WHILE BOTH HALVES STAY LARGER THAN REQUESTED
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Decodes the file at path res in two passes, so that only the sampled pixels are allocated.
     * It returns null when the file cannot be decoded or when the decode throws an Exception.
     */
    protected Bitmap decodeSampledBitmap(String res, int width, int height) {
        // FIRST PASS ONLY READS THE IMAGE BOUNDS
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(res, options);
        // The sample size must be computed between the two passes, from the bounds that the first
        // pass wrote into options.
        options.inSampleSize = calculateInSampleSize(options, width, height);
        // SECOND PASS DECODES THE PIXELS
        options.inJustDecodeBounds = false;
        // LOW COST 16-BIT COLOR SCHEME
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap tempBitmap = null;
        try {
            tempBitmap = BitmapFactory.decodeFile(res, options);
        }catch (Exception ex)
        {
            System.gc();
        }
        return tempBitmap;
    }

    /**
     * pageItems must hold at least one PageItem, because the closing onPageSelected(0) reads
     * element 0. The returned layout is the same view that is added as this view's child.
     */
    public final View setup(Activity owner, Vector outerpageitems) {
        this.activity = owner;
        pageIndex = 0;
        this.pageItems = outerpageitems;
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 3;

        thumbnailCache = new LruCache(cacheSize);
        fullSizeCache = new LruCache(1024 * 1024 * 20);


        final View bookpageview = activity.getLayoutInflater().inflate(LayoutResources.albume_pager,
                null);
        pager = (ViewPager) bookpageview.findViewById(IdResources.pager);
        bookpageview.getContext();
        pagerAdapter = new AlbumePagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(0, true);
        // addView must come before the two findViewById calls below, because the buttons are
        // looked up through this view's own hierarchy.
        addView(bookpageview);
        ImageView nextbutton = (ImageView) findViewById(IdResources.ivPageNext);
        nextbutton
                .setOnClickListener(new NextPageClickListener(this));
        ImageView prevbutton = (ImageView) findViewById(IdResources.ivPageBack);
        prevbutton
                .setOnClickListener(new PreviousPageClickListener(this));
        pager.setOnPageChangeListener(this);
        titleView = (TextView) bookpageview.findViewById(IdResources.tvPageTitle);
        descriptionView = (TextView) bookpageview
                .findViewById(IdResources.tvPageText);
        // The page listener is attached only after setCurrentItem, so page 0's caption is filled
        // by this direct call instead.
        onPageSelected(0);
        return bookpageview;
    }

    public final TextView getTitleView() {
        return this.titleView;
    }

    public final TextView getDescriptionView() {
        return this.descriptionView;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int pageIndex) {
        // Returns early when setup has not yet supplied pageItems.
        if (pageItems == null)
            return;
        currentPage = pageIndex;
        PageItem _pageItem = (PageItem) pageItems.elementAt(currentPage);
        if (_pageItem.title != null) {
            titleView.setText(_pageItem.title);
            titleView.setVisibility(View.VISIBLE);
        } else
            titleView.setVisibility(View.INVISIBLE);
        if (_pageItem.description != null) {
            descriptionView.setText(_pageItem.description);
            descriptionView.setVisibility(View.VISIBLE);
        } else
            descriptionView.setVisibility(View.INVISIBLE);
    }

    /**
     * Posts a BitmapLoaderRunnable to the UI thread, so this 500x500 decode runs there and uses
     * neither cache.
     */
    public void setRealSizeImage(int position, ImageView imageView) {
        activity.runOnUiThread(new BitmapLoaderRunnable(
                AlbumePagerView.this, imageView, position));
    }

}

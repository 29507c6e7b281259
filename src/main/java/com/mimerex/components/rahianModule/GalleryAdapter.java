package com.mimerex.components.rahianModule;

import android.content.Context;
import android.support.v4.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrivo.squareup.picasso.OnlineImageLoaderView;
import com.mimerex.DrawableIds;
import com.mimerex.Layout2;
import com.mimerex.ViewIds;
import com.squareup.picasso.Picasso;

public final class GalleryAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private String[] imagePaths;
    private OnlineImageLoaderView imageLoader;
    private LruCache imageCache = new LruCache(20);
    private int columnCount;

    public GalleryAdapter(Context context, String[] paths,int columnCount) {
        this.context = context;
        this.imagePaths = paths;
        this.imageLoader = new OnlineImageLoaderView(context);
        this.columnCount = columnCount;
    }

    @Override
    public final int getCount() {
        return imagePaths.length;
    }

    @Override
    public final Object getItem(int position) {
        // No backing object is exposed for any position, so callers get null and must work from
        // the path array or the position.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(Layout2.rahian_image_layout,
                parent, false);
        ImageView imageView = (ImageView) itemView
                .findViewById(ViewIds.image_gallery);

        Picasso.with(context)
                .load("file://" + imagePaths[position])
                .placeholder(DrawableIds.ic_post_no_image)
                .error(DrawableIds.ic_post_no_image)
                .into(imageView);

        // Integer division sets the side of the square: a columnCount of 900 gives 300, used as
        // both width and height.
        int width = (int) (columnCount / 3);
        int height = (int) width;
        imageView.setLayoutParams(new LinearLayout.LayoutParams(width, height));

        return itemView;
    }
}

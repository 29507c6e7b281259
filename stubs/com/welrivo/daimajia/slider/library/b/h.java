/*
 * Stand-in for the slider library (a repackaged daimajia AndroidImageSlider, served by no package
 * registry): a slide showing an image loaded with Picasso and a description line along its bottom
 * (TextSliderView).
 */
package com.welrivo.daimajia.slider.library.b;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class h {
    private final Context context;
    private String description = "";
    private String url = "";
    private g scaleType = g.a;
    private f listener;
    private RelativeLayout view;
    private TextView descriptionView;

    public h(Context context) {
        this.context = context;
    }

    /** Sets the description shown along the bottom of the slide. */
    public h a(String description) {
        this.description = description;
        return this;
    }

    /** Sets the address of the image (http:, file:, file:///android_asset/...). */
    public h b(String url) {
        this.url = url;
        return this;
    }

    /** Sets how the image fills the slide. */
    public h a(g scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    /** Sets the listener called when this slide is tapped. */
    public h a(f listener) {
        this.listener = listener;
        return this;
    }

    /** The slide's view, made on first use: the image, and the description when there is one. */
    public View getView() {
        if (view == null) {
            view = new RelativeLayout(context);
            ImageView image = new ImageView(context);
            image.setScaleType(scaleType.scaleType);
            view.addView(image, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            descriptionView = new TextView(context);
            descriptionView.setText(description);
            descriptionView.setTextColor(Color.WHITE);
            descriptionView.setBackgroundColor(0x77000000);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
            descriptionView.setPadding(padding, padding / 2, padding, padding * 2);
            descriptionView.setVisibility(description == null || description.length() == 0 ? View.GONE : View.VISIBLE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            view.addView(descriptionView, params);
            if (url != null && url.length() > 0)
                Picasso.with(context).load(url).into(image);
        }
        return view;
    }

    /** The description line of the slide's view. */
    public View getDescriptionView() {
        getView();
        return descriptionView;
    }

    /** Tells this slide's listener, if any, that the slide was tapped. */
    public void click() {
        if (listener != null)
            listener.a();
    }
}

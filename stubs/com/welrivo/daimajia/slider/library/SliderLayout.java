/*
 * Stand-in for the slider library (a repackaged daimajia AndroidImageSlider, served by no package
 * registry): the slider, with only the members the app calls, under the names it calls. A
 * ViewPager of slides (b.h) with indicator dots; like the library, it starts cycling by itself
 * (every duration ms, 4000 at first) and goes on until b() stops it.
 */
package com.welrivo.daimajia.slider.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends RelativeLayout {
    private final List<com.welrivo.daimajia.slider.library.b.h> slides = new ArrayList<com.welrivo.daimajia.slider.library.b.h>();
    private final ViewPager pager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler();
    private long duration = 4000;
    private boolean cycling;
    private g clickEvent;
    private com.welrivo.daimajia.slider.library.a.b_2 descriptionAnimation;

    /** Shows the next slide, after the last one the first, and comes again after duration ms. */
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (slides.size() > 1)
                pager.setCurrentItem((pager.getCurrentItem() + 1) % slides.size(), true);
            handler.postDelayed(this, duration);
        }
    };

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return slides.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final com.welrivo.daimajia.slider.library.b.h slide = slides.get(position);
            View view = slide.getView();
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    slide.click();
                    if (clickEvent != null)
                        clickEvent.a();
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator();
                if (descriptionAnimation != null)
                    descriptionAnimation.a(slides.get(position).getDescriptionView());
            }
        });
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        addView(indicator);
        setPresetIndicator(h.Center_Bottom);
        a();
    }

    /** Adds a slide after the others (addSlider). */
    public void a(com.welrivo.daimajia.slider.library.b.h slide) {
        slides.add(slide);
        adapter.notifyDataSetChanged();
        showIndicator();
    }

    /** Starts showing the slides one after the other, every duration ms (startAutoCycle). */
    public void a() {
        handler.removeCallbacks(cycle);
        handler.postDelayed(cycle, duration);
        cycling = true;
    }

    /** Stops the cycling (stopAutoCycle). */
    public void b() {
        handler.removeCallbacks(cycle);
        cycling = false;
    }

    /** The index of the slide shown (getCurrentPosition). */
    public int c() {
        return pager.getCurrentItem();
    }

    /** The time each slide stays, in ms; a running cycle goes on at the new pace. */
    public void setDuration(long duration) {
        this.duration = duration;
        if (cycling)
            a();
    }

    /** The callback told when any slide is tapped. */
    public void setOnClickEvent(g clickEvent) {
        this.clickEvent = clickEvent;
    }

    /** The animation of a slide's description when the slide comes into view. */
    public void setCustomAnimation(com.welrivo.daimajia.slider.library.a.b_2 animation) {
        this.descriptionAnimation = animation;
    }

    /** Places the indicator dots. */
    public void setPresetIndicator(h place) {
        int margin = dp(6);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(place.vertical);
        params.addRule(place.horizontal);
        params.setMargins(margin, margin, margin, margin);
        indicator.setLayoutParams(params);
    }

    /**
     * The transition between slides, by its preset name (Default, Accordion, Background2Foreground,
     * CubeIn, DepthPage, Fade, FlipHorizontal, FlipPage, Foreground2Background, RotateDown,
     * RotateUp, Stack, Tablet, ZoomIn, ZoomOut, ZoomOutSlide); any other name, or none, is Default:
     * the slides just move aside.
     */
    public void setPresetTransformer(String name) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            page.setAlpha(1);
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
            page.setRotation(0);
            page.setRotationX(0);
            page.setRotationY(0);
        }
        pager.setPageTransformer(true, name == null || name.equals("Default") ? null : new Transformer(name));
    }

    /** One dot per slide, the dot of the slide shown opaque; no dots for a single slide. */
    private void showIndicator() {
        indicator.removeAllViews();
        if (slides.size() < 2)
            return;
        for (int i = 0; i < slides.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == pager.getCurrentItem() ? 0xFFFFFFFF : 0x88FFFFFF);
            dot.setBackgroundDrawable(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
            params.setMargins(dp(3), 0, dp(3), 0);
            indicator.addView(dot, params);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The preset transitions; position is -1 for the slide on the left, 0 shown, 1 on the right. */
    private static final class Transformer implements ViewPager.PageTransformer {
        private final String name;

        Transformer(String name) {
            this.name = name;
        }

        @Override
        public void transformPage(View page, float position) {
            float width = page.getWidth(), height = page.getHeight(), away = Math.abs(position);
            page.setPivotX(width / 2);
            page.setPivotY(height / 2);
            if (name.equals("Accordion")) {
                page.setPivotX(position < 0 ? 0 : width);
                page.setScaleX(position < 0 ? 1 + position : 1 - position);
            } else if (name.equals("Background2Foreground")) {
                float scale = position < 0 ? 1 : Math.max(0, 1 - position);
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setTranslationX(position < 0 ? 0 : -width * position);
            } else if (name.equals("CubeIn")) {
                page.setPivotX(position > 0 ? 0 : width);
                page.setPivotY(0);
                page.setRotationY(90 * position);
            } else if (name.equals("DepthPage")) {
                float scale = position <= 0 ? 1 : 0.75f + 0.25f * (1 - away);
                page.setAlpha(position <= 0 ? 1 : 1 - position);
                page.setTranslationX(position <= 0 ? 0 : -width * position);
                page.setScaleX(scale);
                page.setScaleY(scale);
            } else if (name.equals("Fade")) {
                page.setTranslationX(-width * position);
                page.setAlpha(1 - away);
            } else if (name.equals("FlipHorizontal") || name.equals("FlipPage")) {
                page.setTranslationX(-width * position);
                page.setAlpha(away < 0.5f ? 1 : 0);
                if (name.equals("FlipPage"))
                    page.setRotationX(180 * position);
                else
                    page.setRotationY(180 * position);
            } else if (name.equals("Foreground2Background")) {
                float scale = position > 0 ? 1 : Math.max(0, 1 + position);
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setTranslationX(position > 0 ? 0 : -width * position);
            } else if (name.equals("RotateDown") || name.equals("RotateUp")) {
                page.setPivotY(name.equals("RotateDown") ? height : 0);
                page.setRotation((name.equals("RotateDown") ? 15 : -15) * position);
            } else if (name.equals("Stack")) {
                page.setTranslationX(position < 0 ? 0 : -width * position);
            } else if (name.equals("Tablet")) {
                page.setRotationY(-30 * position);
            } else if (name.equals("ZoomIn")) {
                float scale = position < 0 ? 1 + position : 1 - position;
                page.setScaleX(Math.max(0, scale));
                page.setScaleY(Math.max(0, scale));
                page.setAlpha(away > 1 ? 0 : 1 - away);
            } else if (name.equals("ZoomOut")) {
                page.setScaleX(1 + away);
                page.setScaleY(1 + away);
                page.setAlpha(away > 1 ? 0 : 1 - away);
            } else if (name.equals("ZoomOutSlide")) {
                float scale = Math.max(0.85f, 1 - away);
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setAlpha(0.5f + (scale - 0.85f) / 0.15f * 0.5f);
            }
        }
    }
}

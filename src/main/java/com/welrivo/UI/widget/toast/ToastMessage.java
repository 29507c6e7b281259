/*
 * Shows a text strip inside a caller's ViewGroup and removes it later. make creates the message,
 * and the chained setters change its click action and duration. show builds a fresh TextView, adds
 * it filling the parent and, unless the duration is -1, posts hideRunnable on a main-thread
 * Handler. hide is used by that runnable and by ToastManager.cancel, and removes the view from
 * whatever parent holds it.
 */
package com.welrivo.UI.widget.toast;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A message strip shown inside a given ViewGroup of the page (not a system toast): a TextView with
 * the text on the style's background colour. It stays for the config's duration, or until
 * ToastManager.cancel when the duration is -1.
 */
public final class ToastMessage {
    private final Activity activity;
    private final CharSequence text;
    private final ToastStyle style;
    private final ViewGroup parent;
    /**
     * Three seconds unless setConfig replaces it. It is read only inside show, so it must be set
     * before show runs.
     */
    private ToastConfig config = ToastConfig.DEFAULT;
    private View.OnClickListener clickListener;
    /**
     * The strip last built by show. It stays set after hide, and the next show builds a new one.
     */
    private TextView view;

    /**
     * Bound to the main looper, so the timed hide runs on the UI thread whichever thread created
     * the message.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private ToastMessage(Activity activity, CharSequence text, ToastStyle style, ViewGroup parent) {
        this.activity = activity;
        this.text = text;
        this.style = style;
        this.parent = parent;
    }

    public static ToastMessage make(Activity activity, CharSequence text, ToastStyle style, ViewGroup parent) {
        return new ToastMessage(activity, text, style, parent);
    }

    public ToastMessage setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public ToastMessage setConfig(ToastConfig config) {
        this.config = config;
        return this;
    }

    /**
     * Adds the strip to the parent. Calling it again while showing does nothing. Must run on the
     * UI thread.
     */
    public void show() {
        // A strip that is still attached counts as showing. One removed by hide lets show build
        // and add a new strip.
        if (view != null && view.getParent() != null)
            return;
        view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(style.backgroundColor);
        if (clickListener != null)
            view.setOnClickListener(clickListener);
        // MATCH_PARENT on both sides makes the strip cover the whole parent.
        parent.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With a duration of 3000 the strip is removed three seconds after this call.
        if (config.duration != -1)
            handler.postDelayed(hideRunnable, config.duration);
    }

    void hide() {
        // The parent check makes a second hide, or one after cancel, do nothing.
        if (view != null && view.getParent() != null)
            ((ViewGroup) view.getParent()).removeView(view);
    }
}

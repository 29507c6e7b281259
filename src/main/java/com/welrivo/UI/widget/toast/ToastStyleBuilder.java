/*
 * Builds a ToastStyle starting from dark grey. setBackgroundColor returns the builder, so calls
 * chain before build().
 */
package com.welrivo.UI.widget.toast;

import android.graphics.Color;

public final class ToastStyleBuilder {
    private int backgroundColor = Color.DKGRAY;

    public ToastStyleBuilder setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public ToastStyle build() {
        return new ToastStyle(backgroundColor);
    }
}

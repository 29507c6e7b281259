/*
 * Holds the background colour of a ToastMessage strip. It is created inside this package, normally
 * by ToastStyleBuilder.
 */
package com.welrivo.UI.widget.toast;

/**
 * Look of a ToastMessage strip. Made by ToastStyleBuilder.
 */
public final class ToastStyle {
    /** ARGB colour behind the text. */
    public final int backgroundColor;

    ToastStyle(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}

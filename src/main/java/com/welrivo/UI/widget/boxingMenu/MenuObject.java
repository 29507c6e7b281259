package com.welrivo.UI.widget.boxingMenu;

import android.graphics.Bitmap;

/**
 * One item of a BoxingMenuDialog: a title and an optional icon.
 */
public class MenuObject {
    private final String title;
    private Bitmap bitmap;

    public MenuObject(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * A null bitmap leaves the icon empty.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}

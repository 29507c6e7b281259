/*
 * Plain holder of a picture path and its optional texts. The fields are public and mutable, and
 * the constructor stores its arguments without checks.
 */
package com.welrivo.UI.widget.view;

/**
 * One picture of an asset gallery (AlbumePagerView, ImageAnimationGallery): imagePath is relative
 * to the assets folder or the cache folder; a null title or description is not shown.
 */
public class PageItem {
    public String imagePath;
    public String title;
    public String description;

    public PageItem(String imagePath, String title, String description) {
        this.imagePath = imagePath;
        this.title = title;
        this.description = description;
    }
}

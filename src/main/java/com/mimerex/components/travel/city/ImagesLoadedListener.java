/*
 * A single callback method delivers the results of a two-image load together.
 */
package com.mimerex.components.travel.city;

import android.graphics.Bitmap;

/** Gets the two bitmaps of a LoadImagesTask, on the task's thread; null for one that failed. */
public interface ImagesLoadedListener {
	void onImagesLoaded(Bitmap first, Bitmap second);
}

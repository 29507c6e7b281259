/*
 * Runs on the UI thread to put a decoded bitmap, which may be null, into the Camera preview image.
 */
package com.mimerex.components.rahianModule;

import android.graphics.Bitmap;

final class PhotoDisplayTask implements Runnable {

	final Camera camera;
	final Bitmap bitmap;

	PhotoDisplayTask(Camera camera, Bitmap bitmap) {
		this.camera = camera;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		camera.previewImage.setImageBitmap(bitmap);
	}
}

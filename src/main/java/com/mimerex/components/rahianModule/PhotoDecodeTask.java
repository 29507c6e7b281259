/*
 * Runnable that decodes a photo file at a quarter of its width and height (4000x3000 becomes
 * 1000x750), then posts the bitmap to the Camera activity's UI thread for display.
 */
package com.mimerex.components.rahianModule;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

final class PhotoDecodeTask implements Runnable {
    final Camera camera;
    final File file;

    PhotoDecodeTask(Camera camera, File file) {
        this.camera = camera;
        this.file = file;
    }

    @Override
    public final void run() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        Bitmap bm = BitmapFactory.decodeFile(file.getPath(), options);
        camera.runOnUiThread(new PhotoDisplayTask(camera, bm));
    }
}

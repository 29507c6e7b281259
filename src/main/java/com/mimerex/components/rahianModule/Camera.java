/*
 * Asks a camera app to take a photo into a timestamped file in the public DCIM Camera folder, then
 * copies that file into a RahianeNoor folder on external storage and previews it. A fresh start
 * launches capture at once. After recreation, the pending photo URI is restored from saved state
 * and only the button is rewired. When the camera returns OK for request code 1, the file is
 * copied, the original is deleted, a small preview is shown and a PhotoDecodeTask starts on a new
 * thread. The capture button restarts the whole sequence.
 */
package com.mimerex.components.rahianModule;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

import com.welrivo.utils.common.BitmapUtils;
import com.mimerex.Layout2;
import com.mimerex.ViewIds;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/*
* Implementation of camera.
*
* */
@SuppressLint("SimpleDateFormat")
@TargetApi(8)
public class Camera extends Activity  implements OnClickListener {

	/*
	* @previewImage : to preview taken picture
	*
	* */
	ImageView previewImage;

    private Button captureButton;

	/**
	 * The file the camera app writes to. It is saved in onSaveInstanceState because
	 * onActivityResult reads it after the camera returns, possibly into a recreated activity.
	 */
	protected Uri photoUri;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout2.rahian_camera_page);

        // Without this branch, recreating the activity, for example on rotation or while the
        // camera app is in front, would launch a second capture.
        if (savedInstanceState == null) {
            startCapture();
        } else {
            photoUri = savedInstanceState.getParcelable("photoUri");
            previewImage = (ImageView) findViewById(ViewIds.image);
            captureButton = (Button) findViewById(ViewIds.btn_camera);
            captureButton.setBackgroundDrawable(new BitmapDrawable(BitmapUtils.loadFromAssets("pic/ra_back3.jpg", this)));
            captureButton.setOnClickListener(this);
        }

        // RahianView's static header and share button are both hidden while this page shows.
        RahianView.shareButton.setVisibility(View.GONE);
        RahianView.headerLayout.setVisibility(View.GONE);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoUri", photoUri);
    }


	/**
	* @Desc : Initialize camera
     */
	private void startCapture() {
		previewImage = (ImageView) findViewById(ViewIds.image);
        captureButton = (Button) findViewById(ViewIds.btn_camera);

        BitmapDrawable btnBack = new BitmapDrawable(BitmapUtils.loadFromAssets("pic/ra_back3.jpg", this));
        captureButton.setBackgroundDrawable(btnBack);
        captureButton.setOnClickListener(this);
        captureButton.setVisibility(View.VISIBLE);
        previewImage.setVisibility(View.GONE);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Each matching activity overwrites the component, so the intent is pinned to the last one
        // the package manager returns. With no match, it stays implicit.
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            intent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
        }

        // We will save image in dcim folder in SD card
        File saveDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        File file = null;

        // If the folder neither exists nor can be created, file stays null and capture is skipped
        // without launching the camera.
        if ((saveDir.exists() || saveDir.mkdirs())) {
            // Names take the form IMG_yyyyMMdd_HHmmss.jpg, so they are unique only to the second.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            file = new File(saveDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        }

        if (file == null) {
            return;
        }

        // Stored before launching so onActivityResult and onSaveInstanceState can find the target
        // file.
        photoUri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);


        // Request code 1 is the only code onActivityResult acts on.
        startActivityForResult(intent, 1);

	}
	/**
	* @Desc : Copy temp photo to gallery
     */
	@SuppressWarnings("resource")
	private void copyToGallery(File photo) {

		ContentValues image = new ContentValues();
		image.put(MediaStore.Images.Media.DATA, photo.getAbsolutePath());
		image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

		String rahianDir = Environment.getExternalStorageDirectory().toString();
        // If the folder cannot be made, the output stream below throws FileNotFoundException,
        // which is only logged; the preview steps after the try still run.
        new File(rahianDir + "/RahianeNoor").mkdirs();

        File galleryPhoto = new File(rahianDir + "/RahianeNoor/" +  photo.getName());

		try {
			InputStream in = new FileInputStream(photo);
			OutputStream out = new FileOutputStream(galleryPhoto);

			// Copies in 1024-byte chunks until read signals end of file.
			byte[] buffer = new byte[1024];
			int length = 0;
			while ( (length = in.read(buffer)) > 0){
				out.write(buffer, 0, length);
			}

			in.close();
			out.close();

            // The camera's file is deleted only after both streams close without an exception; on
            // any exception it stays in DCIM.
            photo.delete();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}	 catch (IOException e) {
    			e.printStackTrace();
    	}

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The decoder rounds 20 down to 16, so a 4000x3000 photo previews at 250x187 pixels, which
        // keeps the bitmap small.
        opts.inSampleSize = 20;

        Bitmap b = BitmapFactory.decodeFile(galleryPhoto.getPath(), opts);

        previewImage.setImageBitmap(b);

        captureButton.setVisibility(View.GONE);
        previewImage.setVisibility(View.VISIBLE);

        /* process the saved photo in background */
        new Thread(new PhotoDecodeTask(this,galleryPhoto)).start();

	}

	 @Override
	 public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {

		// Only RESULT_OK with request code 1 does anything; a cancelled capture leaves the page as
		// it is.
		switch (resultCode) {

			case Activity.RESULT_OK:
				if (requestCode == 1) {

					// photoUri was built with Uri.fromFile, so its path is the absolute file path.
					String photoPath = photoUri.getPath();
					File tempPhoto = new File(photoPath);

                    copyToGallery(tempPhoto);

				}
				break;
			case Activity.RESULT_CANCELED:

				break;
		}
	}

	@Override
	public void onClick(View v) {

        // Starts a fresh capture with a new timestamped file each time the button is tapped.
        startCapture();

	}


}

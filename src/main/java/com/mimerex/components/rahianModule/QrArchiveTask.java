/*
 * Background task started from GalleryPage. The constructor shows a wait dialog, doInBackground
 * delegates to buildArchive, and onPostExecute dismisses the dialog. The task depends on
 * GalleryPage's static instance, prefs and helper methods, and it overwrites the page's imagePaths
 * array with the folder listing.
 */
package com.mimerex.components.rahianModule;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;

import com.welrivo.UI.widget.dialog.WaitDialog;
import com.welrivo.utils.file.FileUtils;
import com.welrivo.utils.common.BitmapUtils;
import com.welrivo.utils.share.ShareUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.util.Hashtable;

/**
 * Encodes the string from GalleryPage.buildInfoText as a QR image and saves it to the RahianeNoor
 * folder. It then zips that folder and opens a share chooser.
 */
final class QrArchiveTask extends AsyncTask {
    final GalleryPage page;
    /**
     * The dialog is built with GalleryPage.instance, so that static field has to be set before
     * this task is constructed.
     */
    private WaitDialog progressDialog = new WaitDialog(GalleryPage.instance);

    public QrArchiveTask(GalleryPage page) {
        this.page = page;
        progressDialog.show();
    }

    private Void buildArchive() {
        QRCodeWriter writer = new QRCodeWriter();
        try {
            Hashtable hints = new Hashtable();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            BitMatrix bitMatrix = writer.encode(
                    GalleryPage.buildInfoText(), BarcodeFormat.QR_CODE,
                    400, 400, hints);
            Bitmap bitmap = GalleryPage.toBitmap(bitMatrix);
            String path = Environment
                    .getExternalStorageDirectory()
                    .toString()
                    + "/RahianeNoor";
            BitmapUtils.saveBitmap(bitmap, "info.jpg", path);
            // The archive name comes from the stored "mobile" preference and falls back to
            // RahianeNoor, giving for example RahianeNoor/RahianeNoor.zip.
            String savedPath = path + "/"
                    + GalleryPage.prefs.getString("mobile", "RahianeNoor") +
                    ".zip";
            File file = new File(savedPath);
            // Deleting the previous archive first keeps it out of the folder listing below, so it
            // is not zipped into the new one.
            if (file.exists())
                file.delete();

            file = new File(path);
            page.imagePaths = file.list();
            for (int i = 0; i < page.imagePaths.length; i++) {
                // File.list returns bare names, so each one is prefixed with the folder path
                // before zipping.
                page.imagePaths[i] = path + "/" + page.imagePaths[i];
            }

            FileUtils.zipFiles(page.imagePaths, savedPath);
            progressDialog.dismiss();
            ShareUtils.shareFile(GalleryPage.instance, "به اشتراک گذاری",
                    savedPath);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return buildArchive();
    }

    @Override
    protected final void onPostExecute(Object result) {
        progressDialog.dismiss();
        super.onPostExecute((Void) result);
    }

}

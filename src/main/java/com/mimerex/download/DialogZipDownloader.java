/*
 * Downloads a response body to a fixed "downloaded.zip" file in the app's data directory, with a
 * cancelable ProgressDialog2 that showDialog creates on the UI thread. readResponse copies the
 * stream in 1024-byte chunks and checks for the dialog on every chunk. It stops when this task's
 * aborted flag or the shared abortAll flag is set. It returns the file path, or null after an
 * abort, when the partial file is deleted.
 */
package com.mimerex.download;

import android.app.Activity;
import android.content.DialogInterface;

import com.welrivo.UI.widget.dialog.ProgressDialog2;
import com.welrivo.utils.file.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class DialogZipDownloader extends BaseDownloadTask {
    private long downloaded;
    ProgressDialog2 dialog;
    private float contentLength;
    private String filePath;
    private float readCount;


    final class ShowZipDialogRunnable implements Runnable {
        ShowZipDialogRunnable() {
        }

        @Override
        public final void run() {
            if (DialogZipDownloader.this.dialog == null) {
                DialogZipDownloader.this.dialog = new ProgressDialog2(DialogZipDownloader.this.context);
                DialogZipDownloader.this.dialog.setCancelable(true);
            }
            // Cancelling the dialog stops all downloads, this one included.
            DialogZipDownloader.this.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public final void onCancel(DialogInterface dialog) {
                    BaseDownloadTask.abortAll = true;
                    DialogZipDownloader.this.aborted = true;
                }
            });
            DialogZipDownloader.this.dialog.show();
        }
    }

    public DialogZipDownloader(String url, Activity activity, ResultCallback resultCallback) {
        super(url, 0, activity, resultCallback);
        downloaded = 0;
        readCount = 0.0f;
        aborted = false;
        // Each new zip download clears a cancel-all left over from an earlier cancel.
        abortAll = false;
    }

    @Override
    protected final String readResponse(HttpURLConnection connection, InputStream input) throws IOException {
        // The fixed name means each zip download replaces the previous file.
        filePath = FileUtils.getDataDirPath(context) + "downloaded.zip";
        OutputStream fos = new FileOutputStream(filePath);
        byte[] buffer = new byte[1024];
        contentLength = (float) connection.getContentLength();
        // A missing or zero length falls back to input.available(); if that is also 0, no progress
        // is shown.
        if (contentLength <= 0.0f) {
            contentLength = (float) input.available();
        }
        // The body is read even when its length is unknown; progress is shown only for a known length.
        {
            downloaded = 0;
            readCount = 0.0f;
            while (true) {
                readCount = (float) input.read(buffer);
                if (readCount != -1.0f) {
                    downloaded += readCount;
                    // The dialog may be created on the UI thread while downloading.
                    if (dialog != null && contentLength > 0.0f) {
                        // Example: 1024 of 4096 bytes gives 25.
                        dialog.setProgress((int) ((((float) downloaded) * 100.0f) / contentLength));
                    }
                    fos.write(buffer, 0, (int) readCount);
                    // The chunk is written before this check, so a cancel takes effect at the next
                    // chunk boundary.
                    if (aborted || abortAll) {
                        try {
                            new File(filePath).delete();
                        } catch (Exception e) {
                        }
                        filePath = null;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        fos.flush();
        fos.close();
        input.close();
        // Resets the shared counter, as the base readResponse does.
        pendingRequests = 0;
        return filePath;
    }

    @Override
    public final void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void showDialog() {
        // A non-Activity context gets no dialog.
        if (Activity.class.isAssignableFrom(context.getClass())) {
            ((Activity) context).runOnUiThread(new ShowZipDialogRunnable());
        }
    }
}

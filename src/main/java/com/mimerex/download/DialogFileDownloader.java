/*
 * Downloads a response body into a file named fileName under the cache directory, optionally
 * showing a cancelable ProgressDialog2. showDialog creates the dialog on the activity's UI thread.
 * readResponse then copies the stream in 1024-byte chunks, updating the dialog and checking the
 * aborted flag after each chunk. It returns the file path, or null when the download was aborted
 * and the file deleted.
 */
package com.mimerex.download;

import android.app.Activity;
import android.content.DialogInterface;

import com.welrivo.UI.widget.dialog.ProgressDialog2;
import com.mimerex.style.ResourceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public final class DialogFileDownloader extends BaseDownloadTask {

    private long downloaded = 0;
    ProgressDialog2 dialog;
    /**
     * When positive, this replaces the server's length as the total used for percentages.
     */
    public int expectedLength;
    private String fileName;
    public String filePath;
    private float readCount = 0;


    final class ShowDialogRunnable implements Runnable {
        ShowDialogRunnable() {
        }

        @Override
        public final void run() {
            // An existing dialog is reused; the cancel listener is set again on every run.
            if (DialogFileDownloader.this.dialog == null) {
                DialogFileDownloader.this.dialog = new ProgressDialog2(DialogFileDownloader.this.context);
                DialogFileDownloader.this.dialog.setCancelable(true);
            }
            // Cancelling the dialog stops this download and all others.
            DialogFileDownloader.this.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public final void onCancel(DialogInterface dialog) {
                    DialogFileDownloader.this.aborted = true;
                    BaseDownloadTask.abortAll = true;
                }
            });
            DialogFileDownloader.this.dialog.show();
        }
    }

    public DialogFileDownloader(String url, Activity activity, String fileName, ResultCallback resultCallback) {
        super(url, 0, activity, resultCallback);
        this.fileName = fileName;
        this.aborted = false;
        // The cache directory and file name are joined with no separator added.
        this.filePath = ResourceUtils.getCacheDirectory(this.context) + this.fileName;
    }

    private void deleteFile() {
        try {
            new File(this.filePath).delete();
        } catch (Exception e) {
        }
    }

    @Override
    protected final String readResponse(HttpURLConnection connection, InputStream input) throws IOException {
        OutputStream fos = new FileOutputStream(this.filePath);
        byte[] buffer = new byte[1024];
        int fileSize = connection.getContentLength();
        // A missing or zero content length falls back to input.available(), which counts only the
        // bytes readable without blocking.
        if (fileSize <= 0) {
            fileSize = input.available();
        }
        if (this.expectedLength > 0) {
            fileSize = this.expectedLength;
        }
        // Sampled once: a dialog shown after reading begins gets no progress from this download.
        boolean showPgor = this.dialog != null;
        if (fileSize > 0) {
            this.downloaded = 0;
            this.readCount = 0;
            while (true) {
                this.readCount = (float) input.read(buffer);
                if (this.readCount == -1) {
                    break;
                }
                this.downloaded += this.readCount;
                if (showPgor) {
                    // Example: 512 of 2048 bytes gives 25.
                    this.dialog.setProgress((int) ((((float) this.downloaded) * 100.0f) / ((float) fileSize)));
                }
                fos.write(buffer, 0, (int) this.readCount);
                // Only this task's aborted flag is checked here, and the chunk just read is
                // already written before the file is deleted.
                if (this.aborted) {
                    deleteFile();
                    this.filePath = null;
                    break;
                }
            }
        } else {
            // Size unknown: the progress just cycles from 0 to 100.
            while (true) {
                this.readCount = (float) input.read(buffer);
                if (this.readCount == -1) {
                    break;
                }
                // Example: after nine chunks the value is 90; the tenth reaches 100 and resets to
                // 0.
                this.downloaded += 10;
                if (this.downloaded >= 100) {
                    this.downloaded = 0;
                }
                if (showPgor) {
                    this.dialog.setProgress((int) this.downloaded);
                }
                fos.write(buffer, 0, (int) this.readCount);
                if (this.aborted) {
                    deleteFile();
                    this.filePath = null;
                    break;
                }
            }
        }
        fos.flush();
        fos.close();
        input.close();
        // Resets the shared counter, as the base readResponse does.
        pendingRequests = 0;
        return this.filePath;
    }

    @Override
    public final void dismissDialog() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    /**
     * Before showDialog's runnable has run there is no dialog, and the message is dropped.
     */
    public final void setMessage(String message) {
        if (this.dialog != null) {
            this.dialog.headView.setText(message);
        }
    }

    @Override
    public final void showDialog() {
        // A non-Activity context gets no dialog, and the download then runs without progress.
        if (Activity.class.isAssignableFrom(this.context.getClass())) {
            ((Activity) this.context).runOnUiThread(new ShowDialogRunnable());
        }
    }
}

/*
 * Downloads a response body to a file named fileName under the cache directory and reports
 * progress to a ProgressBar supplied through setProgressBar. Its showDialog and dismissDialog do
 * nothing. readResponse copies the stream in 1024-byte chunks. It stops early when the public
 * cancelled flag is set and then returns null instead of the path.
 */
package com.mimerex.download;

import android.app.Activity;
import android.widget.ProgressBar;

import com.mimerex.style.ResourceUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public final class ProgressBarFileDownloader extends BaseDownloadTask {

    public boolean cancelled;
    long downloaded;
    private String fileName;
    public String filePath;
    float contentLength;
    ProgressBar progressBar;
    private float readCount;


    final class ProgressUpdateRunnable implements Runnable {
        ProgressUpdateRunnable() {
        }

        @Override
        public final void run() {
            // Reads downloaded and contentLength when it runs, so it shows the latest count rather
            // than the count at posting time. Example: 512 of 2048 bytes gives 25.
            ProgressBarFileDownloader.this.progressBar.setProgress((int) ((((float) ProgressBarFileDownloader.this.downloaded) * 100.0f) / ProgressBarFileDownloader.this.contentLength));
        }
    }

    public ProgressBarFileDownloader(String url, Activity activity, String fileName, ResultCallback resultCallback) {
        super(url, 0, activity, resultCallback);
        this.downloaded = 0;
        this.readCount = 0.0f;
        this.cancelled = false;
        this.fileName = fileName;
        this.cancelled = false;
    }

    @Override
    protected final String readResponse(HttpURLConnection connection, InputStream input) throws IOException {
        // The path is built here rather than in the constructor; the cache directory and name are
        // joined with no separator.
        this.filePath = ResourceUtils.getCacheDirectory(this.context) + this.fileName;
        OutputStream fos = new FileOutputStream(this.filePath);
        byte[] buffer = new byte[1024];
        this.contentLength = (float) connection.getContentLength();
        if (this.contentLength <= 0.0f) {
            this.contentLength = (float) input.available();
        }
        // Sampled once: only a bar set before reading begins receives progress.
        boolean showPgor = this.progressBar != null;
        if (this.contentLength > 0.0f) {
            this.downloaded = 0;
            this.readCount = 0.0f;
            while (true) {
                this.readCount = (float) input.read(buffer);
                if (this.readCount == -1.0f) {
                    break;
                }
                this.downloaded += this.readCount;
                // Progress is posted to the UI thread only when the context is an Activity.
                if (showPgor && Activity.class.isAssignableFrom(this.context.getClass())) {
                    ((Activity) this.context).runOnUiThread(new ProgressUpdateRunnable());
                }
                fos.write(buffer, 0, (int) this.readCount);
                // The check follows the write, so the last chunk read is already in the file.
                if (this.cancelled) {
                    this.filePath = null;
                    break;
                }
            }
        } else {
            // Size unknown: the progress just cycles from 0 to 100.
            while (true) {
                this.readCount = (float) input.read(buffer);
                if (this.readCount == -1.0f) {
                    break;
                }
                // Cycles through 10, 20 and on to 90, then 0, one step per chunk.
                this.downloaded += 10;
                if (this.downloaded >= 100) {
                    this.downloaded = 0;
                }
                if (showPgor) {
                    // In this branch the bar is updated directly, not posted through
                    // runOnUiThread.
                    this.progressBar.setProgress((int) this.downloaded);
                    this.progressBar.invalidate();
                }
                fos.write(buffer, 0, (int) this.readCount);
                if (this.cancelled) {
                    this.filePath = null;
                    break;
                }
            }
        }
        fos.flush();
        fos.close();
        input.close();
        pendingRequests = 0;
        return this.filePath;
    }

    @Override
    public final void dismissDialog() {
    }

    public final void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        // A maximum of 100 lets the percentages computed above be set as they are.
        this.progressBar.setMax(100);
    }

    @Override
    public final void showDialog() {
    }
}

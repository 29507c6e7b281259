/*
 * Handles the detail page's play button. It takes the item from the host params and looks for a
 * local "<f>.mp4" in the files directory. If that file exists it plays it through
 * Activity_VideoView; otherwise it downloads the "v" URL with a progress dialog.
 * VideoDownloadCallback calls playVideo when the download finishes. Paths that resolve outside the
 * files directory are ignored.
 */
package com.mimerex.components;

import android.content.Intent;
import android.view.View;

import com.mimerex.download.DialogFileDownloader;
import com.mimerex.style.ResourceUtils;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

final class VideoClickListener implements View.OnClickListener {
    final GalleryDetailView detailView;

    VideoClickListener(GalleryDetailView detailView) {
        this.detailView = detailView;
    }

    /**
     * Compares canonical paths, so "." and ".." segments are resolved first. For example,
     * "/d/files/../x.mp4" becomes "/d/x.mp4" and fails the "/d/files/" prefix. Adding the
     * separator stops "/d/files2/x" from matching "/d/files". A null or empty directory means ".";
     * an IOException returns false.
     */
    private static boolean isInsideDirectory(String directory, String path) {
        try {
            String base = new File(directory == null || directory.length() == 0 ? "." : directory).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The path is turned into a file URL and passed as the "link" extra.
     */
    final void playVideo(String path) {
        Intent intent = new Intent(this.detailView.activity, Activity_VideoView.class);
        intent.putExtra("link", "file://" + path);
        this.detailView.activity.startActivity(intent);
    }

    @Override
    public final void onClick(View view) {
        JSONObject item = (JSONObject)this.detailView.fragment.getHost().params.get("key");
        // Only spaces are percent-encoded; other characters are passed as they are.
        String videoUrl = ResourceUtils.getStringOr(item, "v", "").replace(" ", "%20");
        String fileName = ResourceUtils.getStringOr(item, "f", "") + ".mp4";
        // Handed to the downloader as the expected length of the video.
        int expectedSize = ResourceUtils.getIntOr(item, "l");
        String filesDirectory = ResourceUtils.getFilesDirectory();
        String localPath = filesDirectory + fileName;
        if(!isInsideDirectory(filesDirectory, localPath)) {
            // Returns without any message to the user.
            return;
        }
        // Plays the local copy if it was downloaded before
        if((new File(localPath)).exists()) {
            this.playVideo(localPath);
        } else {
            DialogFileDownloader downloader = new DialogFileDownloader(videoUrl, this.detailView.activity, fileName, new VideoDownloadCallback(this));
            downloader.expectedLength = expectedSize;
            downloader.filePath = localPath;
            downloader.showDialog();
            // The dialog is shown before the download starts; VideoDownloadCallback handles the
            // result.
            downloader.start();
        }

    }
}

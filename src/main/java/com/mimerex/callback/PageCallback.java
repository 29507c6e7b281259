package com.mimerex.callback;

import com.mimerex.download.ResultCallback;

/**
 * Gets the downloaded zip of a page update, or null when the download failed.
 */
public interface PageCallback extends ResultCallback {
}

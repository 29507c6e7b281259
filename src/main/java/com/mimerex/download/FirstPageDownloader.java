/*
 * A DialogZipDownloader that takes a FirstPage as its activity and adds no behaviour of its own.
 */
package com.mimerex.download;

import com.welrivo.network.ResponseListener;
import com.mimerex.FirstPage;

public final class FirstPageDownloader extends DialogZipDownloader implements ResponseListener {

    public FirstPageDownloader(String url, FirstPage page, ResultCallback resultCallback) {
        super(url, page, resultCallback);
    }
}

/*
 * Holds a raw name and value and form-encodes them only when printed, so the stored strings
 * themselves are never changed.
 */
package com.mimerex.download;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * One name/value pair of a request query. BaseDownloadTask.buildQuery joins the printed pairs with
 * "&".
 */
public final class RequestParam {

    private final String name;
    private final String value;

    public RequestParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    private static String encode(String text) {
        // Some callers pass settings that may be missing, so a null name or value is sent empty.
        if (text == null) {
            return "";
        }
        try {
            // Spaces become "+" and reserved characters become %XX of their UTF-8 bytes, so an "&"
            // or "=" inside a value cannot split the pair.
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported.
            return text;
        }
    }

    /**
     * Both parts are form-encoded in UTF-8, for example ("a b", "x&y") gives "a+b=x%26y".
     */
    @Override
    public final String toString() {
        return encode(name) + "=" + encode(value);
    }
}

/*
 * Reads nextPageId from the top level of a page's JSON. When the key is missing, the empty default
 * is returned.
 */
package com.mimerex.fragment;

import com.mimerex.FirstPage;
import com.mimerex.style.ResourceUtils;

import org.json.JSONObject;

/**
 * A page whose top level names a nextPageId is shown as that page instead.
 */
final class NextPageResolver {
    final JSONObject pageJson;
    final FirstPage firstPage;

    NextPageResolver(JSONObject pageJson, FirstPage firstPage) {
        this.pageJson = pageJson;
        this.firstPage = firstPage;
    }

    final String getNextPage() {
        return ResourceUtils.getStringOr(pageJson, "nextPageId", "");
    }
}

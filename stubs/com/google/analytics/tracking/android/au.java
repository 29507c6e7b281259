/*
 * Stand-in for the hit builder of the Google Analytics v2/v3 SDK, which no package registry
 * serves.
 */
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public final class au {
    private final Map hit = new HashMap();

    /** A screen-view hit. */
    public static au b() {
        au builder = new au();
        builder.hit.put("&t", "appview");
        return builder;
    }

    public Map a() {
        return hit;
    }
}

package com.mimerex;

/** Dimension resource IDs (type 0x07), pinned in res/values/public.xml. */
public final class DimenRes {
    public static final int default_margin2 = 0x7f0700b2;
    public static final int tool_bar_height = 0x7f0700b3;
}

package com.mimerex;

/** Drawable resource IDs (type 0x08), pinned in res/values/public.xml. */
public final class DrawableIds {
    public static final int btn_bg = 0x7f08019c;
    public static final int drawer_shadow_bg = 0x7f08019d;
    public static final int ic_drawer = 0x7f08019e;
    public static final int ic_launcher = 0x7f08019f;
    public static final int ic_post_no_image = 0x7f0801a0;
    public static final int remove = 0x7f0801a1;
    public static final int rss = 0x7f0801a2;
    public static final int travel_list_header = 0x7f0801a3;
    public static final int travel_list_item = 0x7f0801a4;
}

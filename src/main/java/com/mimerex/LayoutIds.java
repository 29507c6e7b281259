package com.mimerex;

/** Layout resource IDs, the same numbers as Layout2. */
public final class LayoutIds {
    public static final int accept_order = 0x7f0c001b;
    public static final int radio_right = 0x7f0c00a3;
}

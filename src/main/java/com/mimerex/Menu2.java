/*
 * Five menu IDs, 0x7f0d0000 to 0x7f0d0004. Three of them share names, but not values, with
 * Layout2.
 */
package com.mimerex;

/** Menu resource IDs. */
public final class Menu2 {
    public static final int capture=0x7f0d0000;
    public static final int encode=0x7f0d0001;

    public static final int first_page=0x7f0d0002;
    public static final int history=0x7f0d0003;

    public static final int share=0x7f0d0004;
}

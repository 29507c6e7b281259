package com.mimerex;

/** Style resource IDs, the same numbers as com.welrivo.StyleResources. */
public final class StyleIds {
    public static final int PauseDialogAnimation = 0x7F1000AF;
}

package com.mimerex;

/** Dialog animation style IDs, the same numbers as com.welrivo.StyleResources. */
public final class AnimationIds {
    public static final int PauseDialogAnimation = 0x7F1000AF;
}

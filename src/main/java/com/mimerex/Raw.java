package com.mimerex;

/* Raw resource IDs. */
public final class Raw {
    /**
     * The type byte 0x0e marks raw resources, and beep is entry 0.
     */
    public static final int beep=0x7f0e0000;
}

package com.mimerex;

/* XML resource IDs. */
public final class Xml {
    /**
     * The type byte 0x12 marks XML resources, and preferences is entry 0.
     */
    public static final int preferences=0x7f120000;
}

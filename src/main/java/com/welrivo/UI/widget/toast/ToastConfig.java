/*
 * Holds the display time of a ToastMessage. Its package-private constructor keeps creation inside
 * this package, normally through ToastConfigBuilder.
 */
package com.welrivo.UI.widget.toast;

/**
 * How long a ToastMessage stays. Made by ToastConfigBuilder.
 */
public final class ToastConfig {
    /** Three seconds. */
    public static final ToastConfig DEFAULT = new ToastConfigBuilder().build();

    /** Milliseconds before the strip is removed; -1 keeps it until ToastManager.cancel. */
    public final int duration;

    ToastConfig(int duration) {
        this.duration = duration;
    }
}

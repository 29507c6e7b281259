/*
 * Builds ToastConfig values starting from 3000 ms. setDuration returns the builder, so calls chain
 * before build().
 */
package com.welrivo.UI.widget.toast;

public final class ToastConfigBuilder {
    private int duration = 3000;

    /**
     * @param duration milliseconds, or -1 to stay until cancelled
     */
    public ToastConfigBuilder setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Each call makes a new ToastConfig, so one builder can produce several.
     */
    public ToastConfig build() {
        return new ToastConfig(duration);
    }
}

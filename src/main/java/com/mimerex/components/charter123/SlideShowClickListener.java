/*
 * Click handler for the header slide button: it toggles the drawer on the host of the fragment's
 * page container.
 */
package com.mimerex.components.charter123;

import android.view.View;

final class SlideShowClickListener implements View.OnClickListener {
    final WeatherFragment fragment;

    SlideShowClickListener(WeatherFragment weatherFragment) {
        this.fragment = weatherFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.pageHost.getHost().toggleDrawer();
    }
}

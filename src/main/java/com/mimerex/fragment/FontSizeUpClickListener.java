/*
 * Works like the font-down handler with a step of +1: panels slide out, changeFontSize enlarges
 * the content layout, the scroll timer is reset and userFontSize goes up by one.
 */
package com.mimerex.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.welrivo.utils.db.SettingsStore;

final class FontSizeUpClickListener implements View.OnClickListener {

    final PageFragment2 owner;

    FontSizeUpClickListener(PageFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v){

        if (this.owner.eventHandler != null) {
            this.owner.eventHandler.slideOutPanels(this.owner.firstPage);
        }

        final LinearLayout contentLayout = this.owner.host.getContentLayout();
        PageFragment2.changeFontSize(this.owner, contentLayout, 1);

        if (this.owner.scrollListener != null) {
            this.owner.scrollListener.resetTimer();
        }
        this.owner.userFontSize = this.owner.userFontSize + 1;

        // It persists under the same "userFontSize" key as the down handler, so both keep one
        // shared value; for example 2 becomes 3.
        new SettingsStore(owner.firstPage).putInt("userFontSize", this.owner.userFontSize);
    }
}

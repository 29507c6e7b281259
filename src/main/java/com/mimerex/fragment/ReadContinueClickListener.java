/*
 * Builds a ReadContinueRecord for the host page on each click and saves it through the
 * ReadContinueTable instance; the clicked view's tag supplies the title.
 */
package com.mimerex.fragment;

import android.view.View;

import com.welrivo.utils.persiancalendar.PersianDateProvider;
import com.mimerex.storage.ReadContinueRecord;
import com.mimerex.storage.ReadContinueTable;

/**
 * Keeps the reader's place: the page, its title and how far it is scrolled go to the list of
 * pages read (readContinueList), which opens the page there again.
 */
final class ReadContinueClickListener implements View.OnClickListener {
    final PageFragment2 owner;

    ReadContinueClickListener(PageFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        ReadContinueRecord record = new ReadContinueRecord();
        record.pageId = owner.host.pageName;
        record.key = owner.host.pageName;
        // The tag is used through toString, so any tag type works, but a view without a tag throws
        // here.
        record.title = v.getTag().toString();
        record.dateTime = PersianDateProvider.getToday().toString();
        // With no main scroll view the position is stored as 0, the top of the page.
        record.lastReadScrollTop = owner.host.getMainScroll() == null ? 0 : owner.host.getMainScroll().getScrollY();
        ReadContinueTable.getInstance(owner.firstPage).save(record);
    }
}

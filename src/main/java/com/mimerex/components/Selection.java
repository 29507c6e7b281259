/*
 * A selected item keyed by bookId and position; its title is joined into the tracker's summary
 * text.
 */
package com.mimerex.components;

public final class Selection {
    final SelectionTracker tracker;
    public int bookId;
    public int position;
    public String title;

    public Selection(SelectionTracker selectionTracker, int book, int pos, String name) {
        this.tracker = selectionTracker;
        this.bookId = book;
        this.position = pos;
        this.title = name;
    }
}

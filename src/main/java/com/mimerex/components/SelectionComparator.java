/*
 * Orders selections by position, then by bookId. It never returns 0: equal entries return 1 both
 * ways, so their order after sorting is not fixed.
 */
package com.mimerex.components;

import java.util.Comparator;

final class SelectionComparator implements Comparator {
    final SelectionTracker tracker;

    private SelectionComparator(SelectionTracker selectionTracker) {
        this.tracker = selectionTracker;
    }

    @Override
    public final int compare(Object a, Object b) {
        Selection selA = (Selection) a;
        Selection selB = (Selection) b;
        if (selA.position == selB.position) {
            if (selA.bookId < selB.bookId) {
                return -1;
            }
            return 1;
        } else if (selA.position < selB.position) {
            return -1;
        } else {
            return 1;
        }
    }

    /**
     * This is the constructor SelectionTracker uses; the byte is ignored.
     */
    SelectionComparator(SelectionTracker selectionTracker, byte b) {
        this(selectionTracker);
    }
}

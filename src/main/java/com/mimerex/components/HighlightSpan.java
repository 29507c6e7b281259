/*
 * Holds one coloured character range of a result snippet, from start up to end. ResultAdapter
 * turns it into text spans and adds a bold span only when bold is set.
 */
package com.mimerex.components;

public final class HighlightSpan {
    final SearchView view;
    public boolean bold;
    public int color;
    public int end;
    public int start;

    public HighlightSpan(SearchView searchView, int start, int end, int color) {
        view = searchView;
        bold = false;
        this.start = start;
        this.end = end;
        this.color = color;
    }
}

/*
 * One displayed search match: a snippet around the occurrence, its book and position fields, and
 * the HighlightSpan list that ResultAdapter applies to the snippet.
 */
package com.mimerex.components;

import java.util.Vector;

public final class SearchResult {
    final SearchView view;
    public int index;
    protected int itemIndex;
    public String bookFile;
    public String bookName;
    public int matchEnd;
    public int matchStart;
    public int pageIndex;
    public int lineIndex;
    public String snippet;
    public Vector spans;

    public SearchResult(SearchView searchView) {
        view = searchView;
        spans = new Vector();
    }
}

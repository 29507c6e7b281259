/*
 * One label text containing the query, together with its book file, book id and name, and position
 * indexes.
 */
package com.mimerex.components;

public final class SearchHit {
    final SearchView view;
    public String bookFile;
    public String bookId;
    public String bookName;
    public int index;
    public String text;
    public int itemIndex;

    public SearchHit(SearchView searchView)
    {
        view = searchView;
    }
}

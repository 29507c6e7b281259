/*
 * Adapter for the search result list. Each row is built fresh from its SearchResult and
 * convertView is never reused. A row is a vertical layout holding the snippet and, when enabled
 * and known, the book name under it. Styles alternate by row parity, and each HighlightSpan of the
 * result becomes colour, style and size spans on the snippet. The row count comes from searchMode
 * rather than the live results vector.
 */
package com.mimerex.components;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimerex.FirstPage;

final class ResultAdapter extends SearchAdapterBase {
    final SearchView searchView;

    ResultAdapter(SearchView searchView, FirstPage page) {
        super(searchView, page);
        this.searchView = searchView;
    }

    /**
     * position only chooses between the two item styles. The finished row carries result as its
     * tag.
     */
    private View buildItemView(SearchResult result, int position) {
        LinearLayout wrapper = new LinearLayout(searchView.page);
        AbsListView.LayoutParams wrapperParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        wrapper.setOrientation(LinearLayout.VERTICAL);
        wrapper.setLayoutParams(wrapperParams);
         TextView snippetView = new TextView(searchView.page);
        LinearLayout.LayoutParams snippetParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        snippetView.setLayoutParams(snippetParams);
        snippetView.setLineSpacing(0, 1.5f);
        wrapper.addView(snippetView);
         TextView bookNameView = new TextView(searchView.page);
        int idx = 0;
        // The book name view is added to the row only in this case, but it is still styled and
        // resized below either way.
        if (searchView.showBookName && result.bookName != null) {
             LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            bookNameView.setLayoutParams(params);
            wrapper.addView(bookNameView);
            // A space comes first, then bookNamePrefix plus the name inside guillemets; prefix
            // "Book: " with name "Tales" gives " «Book: Tales»".
            bookNameView.setText(String.format(" \u00ab%1$s\u00bb", searchView.bookNamePrefix + result.bookName));
        }
        // Even rows use itemStyle and odd rows use itemStyleAlt; both views are styled with
        // snippetParams.
        if (position % 2 == 0) {
            searchView.fragment.applyTextStyle(0, 0, snippetView, searchView.itemStyle, snippetParams);
            searchView.fragment.applyTextStyle(0, 0, bookNameView, searchView.itemStyle, snippetParams);
        } else {
            searchView.fragment.applyTextStyle(0, 0, snippetView, searchView.itemStyleAlt, snippetParams);
            searchView.fragment.applyTextStyle(0, 0, bookNameView, searchView.itemStyleAlt, snippetParams);
        }
        // The book name is drawn at two thirds of the item text size, so 24px becomes 16px; this
        // is skipped when itemStyle is null.
        if (searchView.itemStyle != null)
            bookNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (searchView.itemStyle.textSize * 2.0f) / 3.0f);
        bookNameView.setGravity(Gravity.START);
         SpannableString spannable = new SpannableString(result.snippet);
        // Any exception while applying spans, such as a range past the snippet end, stops the loop
        // and keeps the spans already set.
        while (true) {
            try {
                if (idx >= result.spans.size())
                    break;

                HighlightSpan span = (HighlightSpan) result.spans.elementAt(idx);
                // Each span always gets its colour, a StyleSpan(2) and 1.1x relative size;
                // StyleSpan(1) is added only when bold is set.
                spannable.setSpan(new ForegroundColorSpan(span.color), span.start, span.end, 18);
                if (span.bold)
                    spannable.setSpan(new StyleSpan(1), span.start, span.end, 18);
                spannable.setSpan(new StyleSpan(2), span.start, span.end, 18);
                spannable.setSpan(new RelativeSizeSpan(1.1f), span.start, span.end, 18);
                idx++;
            }
            catch (Exception ex)
            {
                break;
            }

        }

        snippetView.setText(spannable);
        wrapper.setTag(result);
        return wrapper;
    }

    /**
     * Results added by a running search stay hidden until a UI-thread task copies results.size()
     * into searchMode.
     */
    @Override
    public final int getCount() {
        return searchView.searchMode;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // position is below getCount, and that count is a size copied from results.
        SearchResult result = (SearchResult) searchView.results.elementAt(position);
        return this.buildItemView(result, position);
    }
}

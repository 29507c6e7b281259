/*
 * Shows a JSON component's "items" array as a list whose rows come from AppListAdapter, and tracks
 * taps, search highlights and scroll restoration for the owning PageFragment2. setupList must run
 * once the view has a parent. It configures scrolling, reads nextPageId and items, locks the
 * enclosing LockableScrollView and jumps to page.highlight's row. setOnScrollListener must receive
 * an AutoHideScrollListener, which onItemClick uses. An offset given to setLastReadScrollType is
 * applied on the next layout pass, and a row tap drops it through resetScrollState.
 */
package com.mimerex.components;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewDebug;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.welrivo.UI.widget.view.LockableScrollView;
import com.mimerex.FirstPage;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.StyleManager;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint(value = {"ViewConstructor"})
public class AppListView extends ListView implements AdapterView.OnItemClickListener, ViewTreeObserver.OnGlobalLayoutListener {
    public BaseAdapter adapter;
    // Stays -1 until setHideColumnIndex is called; each change refreshes the adapter.
    int hideColumnIndex = -1;
    int itemHeight;
    com.mimerex.style.ElementStyle[] itemStyles;
    com.mimerex.style.ElementStyle[] alterItemStyles;
    protected LinkedList pending = new LinkedList();
    boolean freezeImages = false;
    FirstPage firstPage;
    JSONArray items;
    int itemWidth;
    // The list's attributs.nextPageId: the page a tapped row opens.
    String nextPageId;
    int lastReadScrollType;
    PageFragment2 page;
    public ElementStyle pressedStyle;
    public ElementStyle selectedStyle;
    public boolean selectionActive;
    int selectedPosition;
    int savedPosition = -1;
    ElementStyle shareStyle;
    AutoHideScrollListener scrollListener;
    SelectionTracker selectionTracker;

    public AppListView(FirstPage firstPage) {
        super(firstPage);
        this.firstPage = firstPage;
        setSelector(new ColorDrawable(0));
        this.selectionTracker = new SelectionTracker(this.firstPage);
    }

    // Retries until the first visible row is the target or the row just above it, or until tries
    // reaches 100. Each attempt smooth-scrolls the target to 1 px below the top over 100 ms and
    // posts DelayedScrollRunnable, with the same tries value, to run 100 ms later.
    final void scrollToSavedPosition(int selectedItemIdx, int tries) {
        if (getFirstVisiblePosition() != selectedItemIdx && getFirstVisiblePosition() != selectedItemIdx - 1 && tries < 100) {
            smoothScrollToPositionFromTop(selectedItemIdx, 1, 100);
            postDelayed(new DelayedScrollRunnable(this, selectedItemIdx, tries), 100);
        }
    }

    // Clears the highlight and the pending last-read offset, and unregisters the layout listener
    // so a restore that has not run yet is dropped.
    final void resetScrollState() {
        page.highlight = null;
        lastReadScrollType = 0;
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    // Restores the last-read scroll offset once laid out, like SectionListView's ScrollRestoreListener.
    @Override
    public void onGlobalLayout() {
        scrollTo(0, lastReadScrollType);
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    // Redraws the rows so the cell marks follow the tracker's selections.
    final void invalidateSelection() {
        invalidateViews();
    }

    // Brings the highlighted row (the search result's row) to the top of the list.
    final void scrollToHighlight() {
        if (page.highlight != null && getFirstVisiblePosition() != page.highlight.itemIndex) {
            smoothScrollToPositionFromTop(page.highlight.itemIndex, 1, 100);
        }
    }

    public final int getHideColumnIndex() {
        return hideColumnIndex;
    }

    // Precondition: the view must already have a parent, because the loop below casts and
    // dereferences getParent() with no null check. selectedPosition starts at -1, so
    // getSelectedItemPosition reports no selection until a tap or setSelection.
    public final void setupList(PageFragment2 page, JSONObject compData, int itemWidth, int itemHeight) {
        setVerticalScrollbarPosition(1);
        setScrollingCacheEnabled(false);
        setAnimationCacheEnabled(false);
        setSmoothScrollbarEnabled(true);
        setOnItemClickListener(this);
        this.selectedPosition = -1;
        this.page = page;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.nextPageId = ResourceUtils.getStringOr(ResourceUtils.getJSONObjectOr(compData, "attributs"), "nextPageId", "");
        // Turn off scrolling of the nearest LockableScrollView above this list.
        ViewParent parent = getParent();
        // Walks up through View ancestors and stops at the first LockableScrollView, or when the
        // next parent is missing or is not a View, so at most one scroll view is locked.
        while (true) {
            View view = (View) parent;
            if (LockableScrollView.class.isAssignableFrom(view.getClass())) {
                ((LockableScrollView) view).setScrollingEnabled(false);
                break;
            }
            if (view.getParent() == null || !View.class.isAssignableFrom(view.getParent().getClass())) {
                break;
            }
            parent = view.getParent();
        }
        try {
            // If "items" is absent the exception is ignored and items keeps its previous value,
            // null on first setup.
            this.items = compData.getJSONArray("items");
        } catch (JSONException e) {
        }
        this.adapter = new AppListAdapter(this);
        setAdapter(adapter);
        if (this.page.highlight != null) {
            // The highlight's row (itemIndex) is used as the saved row index.
            this.savedPosition = this.page.highlight.itemIndex;
            if (page.highlight != null) {
                if (this.savedPosition >= 0) {
                    scrollToSavedPosition(this.savedPosition, 0);
                    // The overridden setSelection does not call ListView.setSelection; it only
                    // records the position, so the visible scroll comes from
                    // scrollToSavedPosition.
                    setSelection(this.savedPosition);
                }
            }
        }
    }

    // freezeImages is turned on only by a "contentMod" of exactly "freezeImages" and is never
    // turned off here. Style names are resolved through StyleManager index for index. A missing
    // array ends loading silently. Without "itemStyles" both arrays keep their previous values
    // (null at first). Without "alterItemStyles" only itemStyles is refilled.
    public final void loadStyles(JSONObject componentData) {
        if (ResourceUtils.getStringOr(componentData, "contentMod", "").compareTo("freezeImages") == 0) {
            this.freezeImages = true;
        }
        try {
            JSONArray itemStyles = componentData.getJSONArray("itemStyles");
            int size = itemStyles.length();
            this.itemStyles = new ElementStyle[size];
            StyleManager styleManager = StyleManager.getInstance(this.firstPage);
            for (int i = 0; i < size; i++) {
                this.itemStyles[i] = styleManager.getStyle(itemStyles.getString(i));
            }
            JSONArray altItemStyles = componentData.getJSONArray("alterItemStyles");
            size = altItemStyles.length();
            this.alterItemStyles = new ElementStyle[size];
            for (int i = 0; i < size; i++) {
                this.alterItemStyles[i] = styleManager.getStyle(altItemStyles.getString(i));
            }
        } catch (JSONException e) {
        }
    }

    @Override
    @ViewDebug.CapturedViewProperty
    public int getSelectedItemPosition() {
        return this.selectedPosition;
    }

    @Override
    public void onItemClick(AdapterView parentView, View view, int position, long id) {
        this.selectedPosition = position;
        // scrollListener is null until setOnScrollListener runs, so that call must come before any
        // tap.
        this.scrollListener.slideInAll(this.firstPage);
        resetScrollState();
    }

    public void setHideColumnIndex(int hideColumnIndex) {
        this.hideColumnIndex = hideColumnIndex;
        this.adapter.notifyDataSetChanged();
    }

    @SuppressLint(value = {"NewApi"})
    public void setLastReadScrollType(int state) {
        this.lastReadScrollType = state;
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        super.setOnScrollListener(listener);
        // Any listener passed here is cast to AutoHideScrollListener, so another listener type
        // throws ClassCastException.
        this.scrollListener = (AutoHideScrollListener) listener;
    }

    @Override
    public void setSelection(int position) {
        // Marks the selection inactive and drops pending entries; the tracker's badge is hidden
        // only when pending exists.
        this.selectionActive = false;
        if (this.pending != null) {
            this.pending.clear();
            this.selectionTracker.hideBadge();
        }
        this.selectedPosition = position;
    }

    public void setShareStyle(ElementStyle shareStyle) {
        this.shareStyle = shareStyle;
        this.selectionTracker.metrics = shareStyle;
    }
}

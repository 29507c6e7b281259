/*
 * Tracks a multi-selection of list items across books, keyed by bookId and position. Callers set
 * the current book, position, title and list view, then call toggleSelection. It adds or removes
 * that entry and refreshes the list adapter. Adding the first entry puts an animated badge on the
 * main layout, and tapping it shows the sorted summary. Removing the last entry hides the badge
 * and clears listView.selectionActive.
 */
package com.mimerex.components;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welrivo.utils.common.CommonUtils;
import com.mimerex.AnimationResIds;
import com.mimerex.FirstPage;
import com.mimerex.style.ElementStyle;

import java.util.Collections;
import java.util.LinkedList;

@SuppressLint({"UseSparseArrays"})
public final class SelectionTracker implements AdapterView.OnItemClickListener {
    // Every constructor call sets this field, so it refers to the newest tracker.
    private static SelectionTracker instance;
    FirstPage activity;
    public ElementStyle metrics;
    private View anchor;
    private ImageView badgeView;
    private AppListView listView;
    private int position;
    private int selectedBook;
    private LinkedList selections;
    private String title;

    public SelectionTracker(FirstPage mainActivity) {
        this.activity = mainActivity;
        this.selections = new LinkedList();
        instance = this;
    }

    // Linear scan that returns the index of the entry matching both pos and bookId, or -1.
    public final int indexOf(int pos, int bookId) {
        for (int i = 0; i < this.selections.size(); i++) {
            if (((Selection) this.selections.get(i)).bookId == bookId && ((Selection) this.selections.get(i)).position == pos) {
                return i;
            }
        }
        return -1;
    }

    // setListView, setPosition, setSelectedBook and setTitle must come first, and metrics must be
    // set before the first entry is added.
    public final void toggleSelection() {
        BaseAdapter adapter = (BaseAdapter) this.listView.getAdapter();
        int idx = this.indexOf(this.position, this.selectedBook);
        if (idx >= 0) {
            this.selections.remove(idx);
            // Emptying the list ends selection mode and removes the badge.
            if (this.selections.size() == 0) {
                this.listView.selectionActive = false;
                this.hideBadge();
            }
        } else {
            Selection sel = new Selection(this, this.selectedBook, this.position, this.title);
            if (this.selections.size() == 0) {
                ImageView badge = new ImageView(this.activity);
                // The badge is square: the metrics width in dp, converted to pixels.
                int badgePx = CommonUtils.dpToPx(this.metrics.getWidth(), this.activity);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(badgePx, badgePx);
                lp.leftMargin = this.metrics.getMarginLeft(0);
                lp.topMargin = this.metrics.getMarginRight(0);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                badge.setBackgroundDrawable(this.metrics.getBackgroundDrawable(this.activity));
                badge.setLayoutParams(lp);
                badge.startAnimation(AnimationUtils.loadAnimation(this.activity, AnimationResIds.slide_in_left));
                this.activity.getMainFirstLayout().addView(badge);
                badge.setOnClickListener(new BadgeClickListener(this));
                this.badgeView = badge;
            }
            this.selections.add(sel);
        }
        // Runs for both add and remove, so rows redraw their selection state.
        adapter.notifyDataSetChanged();
    }

    public final void setPosition(int pos) {
        this.position = pos;
    }

    public final void setAnchor(View v) {
        this.anchor = v;
    }

    public final void setListView(AppListView listView) {
        this.listView = listView;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final LinkedList getSelections() {
        return this.selections;
    }

    public final void setSelectedBook(int bookId) {
        this.selectedBook = bookId;
    }

    // Does nothing when no badge is shown. The view is removed right after its slide-out animation
    // starts.
    public final void hideBadge() {
        if (this.badgeView != null) {
            this.badgeView.startAnimation(AnimationUtils.loadAnimation(this.activity, AnimationResIds.slide_out_left));
            this.activity.getMainFirstLayout().removeView(this.badgeView);
            this.badgeView = null;
        }
    }

    // Sorts the shared list in place, then joins the titles, each followed by a space; A at
    // position 3 and B at position 1 give "B A ".
    protected final String buildSummary() {
        String summary = "";
        Collections.sort(this.selections, new SelectionComparator(this, (byte) 0));
        for (int i = 0; i < this.selections.size(); i++) {
            summary = summary + ((Selection) this.selections.get(i)).title + " ";
        }
        return summary;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        view.setBackgroundColor(-16776961);
    }
}

/*
 * Expands the search view across the screen while it has focus and restores the header afterwards.
 * On focus, collapseSiblings walks the host's header layout, records each child's width in the
 * shared savedWidths table and sets zero width on every view that is neither the search view nor
 * one of its ancestors. The search view, its parent and its grandparent then get the screen width.
 * When focus is lost, every recorded width is written back.
 */
package com.mimerex.components.store;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import java.util.Iterator;

final class SearchFocusListener
implements View.OnFocusChangeListener {
    final SearchBar owner;

    SearchFocusListener(SearchBar searchBar) {
        this.owner = searchBar;
    }

    // Shrinks every view to zero width except the search view and its ancestors, remembering the old widths.
    private void collapseSiblings(ViewGroup viewGroup) {
        int n = 0;
        while (n < viewGroup.getChildCount()) {
            View view = viewGroup.getChildAt(n);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The width is saved for every child, including the search view and its ancestors, so
            // restoring also undoes their widening.
            this.owner.savedWidths.put(view, layoutParams.width);
            boolean isChild = false;
            if (this.owner.searchView == view) {
                isChild = true;
            } else {
                ViewParent viewParent = this.owner.searchView.getParent();
                // Walks up the parent chain while the parents are Views, and stops at the first
                // parent that is not a View.
                while (View.class.isAssignableFrom(viewParent.getClass())) {
                    if (viewParent == view) {
                        isChild = true;
                        break;
                    }
                    viewParent = viewParent.getParent();
                }
            }
            if (!isChild) {
                layoutParams.width = 0;
                view.setLayoutParams(layoutParams);
            }
            // The search view's own children are not descended into. Ancestors are, so their other
            // children can still be collapsed.
            if (view != this.owner.searchView) {
                if (ViewGroup.class.isAssignableFrom(view.getClass())) {
                    this.collapseSiblings((ViewGroup)view);
                }
            }
            ++n;
        }
    }

    @Override
    public final void onFocusChange(View view, boolean bl) {
        if (bl) {
            this.owner.savedWidths.clear();
            if (this.owner.savedWidths.size() <= 0) {
                this.collapseSiblings(this.owner.host.getHost().getHeaderLayout());
            }
            ViewGroup.LayoutParams layoutParams = this.owner.searchView.getLayoutParams();
            int n = this.owner.page.getScreenWidth();
            layoutParams.width = n;
            // The parent and grandparent must be LinearLayouts, or these casts throw.
            LinearLayout linearLayout = (LinearLayout)this.owner.searchView.getParent();
            linearLayout.getLayoutParams().width = n;
            ((LinearLayout)linearLayout.getParent()).getLayoutParams().width = n;
            return;
        }
        Iterator<View> iterator = this.owner.savedWidths.keySet().iterator();
        while (iterator.hasNext()) {
            // Widths are restored by editing the layout params directly, and savedWidths keeps its
            // entries until the next focus gain clears it.
            View view2 = iterator.next();
            view2.getLayoutParams().width = this.owner.savedWidths.get(view2);
        }
    }
}

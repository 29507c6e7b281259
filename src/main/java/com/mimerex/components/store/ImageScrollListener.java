/*
 * Pauses Picasso requests tagged with StoreParentList.lock while the list is dragged or flung, and
 * resumes them in any other scroll state. Image loading therefore waits until scrolling settles.
 */
package com.mimerex.components.store;

import android.widget.AbsListView;

import com.welrivo.squareup.picasso.OnlineImageView;

final class ImageScrollListener implements AbsListView.OnScrollListener {

	final StoreParentList list;
	
	ImageScrollListener(StoreParentList list) {
		this.list = list;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING
	            || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
	
	        // The shared Picasso instance can be null, so each branch checks it before pausing or
	        // resuming.
	        if (OnlineImageView.getPicasso() != null)
	            OnlineImageView.getPicasso().pauseTag(StoreParentList.lock);
	    } else {
	        if (OnlineImageView.getPicasso() != null)
	            OnlineImageView.getPicasso().resumeTag(StoreParentList.lock);
	    }
	}
}

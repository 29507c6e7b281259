/*
 * Pager adapter for StoreLogin. The page count is login.startPage, and each page is built by
 * login.getPageView.
 */
package com.mimerex.components.store;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.LinearLayout;

final class LoginPagerAdapter extends PagerAdapter {
	
	public LoginPagerAdapter(StoreLogin login) {
		this.login = login;
	}
	
	final StoreLogin login;
	
	@Override
	public int getCount() {
		return login.startPage;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {		
	}

	/**
	 * Returning POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so a
	 * changed startPage or page view is picked up.
	 */
	@Override
	public int getItemPosition(Object object) {
	    return POSITION_NONE;
	}
	  
	@Override
	public Object instantiateItem(View container, int position) {
		
		return login.getPageView(position);
	}

	/**
	 * The cast requires getPageView to return LinearLayouts; any other view type throws
	 * ClassCastException.
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		
		return view == ((LinearLayout) object);
	}
}

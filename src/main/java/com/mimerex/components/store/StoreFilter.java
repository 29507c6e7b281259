/*
 * A store search box that starts with the host's "text" parameter as its query when one is
 * present, and otherwise opens expanded and asks for focus. Submitting passes the query to the
 * shared StoreProductsList instance, if there is one, while text changes are left to the default
 * handling.
 */
package com.mimerex.components.store;

import android.view.Gravity;
import android.widget.SearchView;

import com.mimerex.FirstPage;
import com.mimerex.fragment.PageFragment2;

import java.util.Hashtable;

import org.json.JSONObject;

public class StoreFilter extends SearchView implements SearchView.OnQueryTextListener {

	private FirstPage page;
	private JSONObject item;
	private int widthValue;
	private int heightValue;
	private PageFragment2 fragment;

	public StoreFilter(FirstPage fPage, JSONObject t, int w, int h,
			PageFragment2 fragment) {
		super(fPage);
		this.page = fPage;
		this.item = t;
		this.widthValue = w;
		this.heightValue = h;
		this.fragment = fragment;
		setOnQueryTextListener(this);
		setGravity(Gravity.LEFT);

		Hashtable params = fragment.getHost().params;
		
		if(params!=null && params.get("text")!=null){
			// false fills in the text without submitting it.
			setQuery(params.get("text").toString(), false);
		}else{
			setIconifiedByDefault(true);
			setFocusable(true);
			setIconified(false);
			requestFocusFromTouch();
		}
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		if (StoreProductsList.instance != null) {
			StoreProductsList.instance.showMessage(query);
		}
		return true;
	}


}

/*
 * Lists the records of FavoriteDao with the SortableList machinery. Each row shows the title and a
 * remove icon tagged with the row position. Tapping a row opens the favorited page as a new
 * PageFragment, onItemAction deletes a record by its id, and reload runs FavoriteIndexUpdater on a
 * new thread.
 */
package com.mimerex.components;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrivo.utils.db.DbRecord;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.ViewIds;
import com.mimerex.fragment.PageFragment;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.storage.FavoriteDao;
import com.mimerex.storage.FavoriteRecord;
import com.mimerex.style.ElementStyle;

@SuppressLint("ViewConstructor")
public class FavoriteList extends SortableList {

	public FavoriteList(final FirstPage activity, PageFragment2 fragment, 
			ElementStyle rowStyle, ElementStyle selectedRowStyle, String pageId) {
		super(activity, fragment, FavoriteDao.getInstance(activity), rowStyle, selectedRowStyle, pageId);
	}

	@Override
	protected final View getItemView(int position, View convertView) {
		View view = convertView;
		// A recycled row view is reused; only a new row is inflated from sortable_row_bookmark.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) page.getLayoutInflater();
			view = (View) inflater.inflate(Layout2.sortable_row_bookmark, null);
		} 
		FavoriteRecord favoriteRecord = (FavoriteRecord) adapter.getItem(position);
		TextView tvTitle = (TextView) view.findViewById(ViewIds.tvTitle);
		tvTitle.setText(favoriteRecord.title);
		// Styling runs only for newly inflated rows, so a recycled row keeps the style it got when
		// it was first built.
		if (convertView == null) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
			// Even positions (0, 2, …) use style and odd ones use selectedStyle. When style is
			// null, even rows also fall through to selectedStyle.
			if (style != null && position % 2 == 0) {
				fragment.applyBackground(view, style);
				ElementStyle copy = style.copy();
				// The copy has background color 0 for the title, so the shared style keeps its
				// color for the row background.
				copy.backgroundColor = 0;
				fragment.applyTextStyle(getWidth(), getHeight(), tvTitle, copy, layoutParams);
			} else {
				if (selectedStyle != null) {
					fragment.applyBackground(view, selectedStyle);
					ElementStyle copy = selectedStyle.copy();
					copy.backgroundColor = 0;
					fragment.applyTextStyle(getWidth(), getHeight(), tvTitle, copy, layoutParams);
				}
			}
			// The text size comes from style, even on rows that used selectedStyle.
			if (style != null) {
				tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.textSize);
			}
		}
		
		ImageView ibRemove = (ImageView) view.findViewById(ViewIds.remove);
		// The position tag tells itemClickListener which row to remove.
		ibRemove.setTag(position);
		ibRemove.setOnClickListener(itemClickListener);
		return view;
	}
	
	@Override
	protected final void reload() {
		// The list is refreshed on a separate thread.
		new Thread(new FavoriteIndexUpdater(this)).start();
	}
	
	@Override
	protected final void onItemAction(DbRecord item) {
		FavoriteRecord favoriteRecord = (FavoriteRecord)item;
		FavoriteDao folderDao = FavoriteDao.getInstance(page);
		// This deletes by record id, while FavoriteAddButton deletes by the favorited page id.
		folderDao.deleteById(favoriteRecord.id);
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		FavoriteRecord record = (FavoriteRecord) adapter.getItem(position);
		// The saved favoritedId is used as the page id of the page that is opened.
		PageFragment pageFragment = new PageFragment(record.favoritedId, page);
		page.addFragment((Fragment) pageFragment);
	}

}

/*
 * Lists saved reading positions from ReadContinueTable as sortable title rows, each with a remove
 * icon. A new order is saved by renumbering the records, the remove action deletes a record by its
 * row id, and a row click opens a PageFragment for the stored page.
 */
package com.mimerex.components;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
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
import com.mimerex.storage.ReadContinueRecord;
import com.mimerex.storage.ReadContinueTable;
import com.mimerex.style.ElementStyle;

import java.util.Iterator;

@SuppressLint("ViewConstructor")
public class ReadContinueList extends SortableList {


	public ReadContinueList(FirstPage activity, PageFragment2 pageFragment, ElementStyle style, ElementStyle selectedStyle, String pageTitle) {
		super(activity, pageFragment, ReadContinueTable.getInstance(activity), style, selectedStyle, pageTitle);
	}

	@Override
	protected final View getItemView(int index, View v) {
		ReadContinueRecord rec;
		ImageView sort;
		// styles are applied only to freshly inflated rows
		boolean isNew = v == null;
		if (v == null) {
			v = page.getLayoutInflater().inflate(Layout2.sortable_row_bookmark, null);
		}
		rec = (ReadContinueRecord) adapter.getItem(index);
		TextView txt =(TextView) v.findViewById(ViewIds.tvTitle);
		txt.setText(rec.title);
		if(isNew){
			ElementStyle eStyle; ElementStyle textStyle; RelativeLayout.LayoutParams lParams;
			lParams = (RelativeLayout.LayoutParams) txt.getLayoutParams();
			if (style != null && index % 2 == 0)
			{
				fragment.applyBackground(v, style);
				eStyle = style;
				textStyle = eStyle.copy();
				textStyle.backgroundColor = 0;
				fragment.applyTextStyle(getWidth(), getHeight(), txt, textStyle, lParams);
			} else if (selectedStyle != null) {
				fragment.applyBackground(v, selectedStyle);
				eStyle = selectedStyle;
				textStyle = eStyle.copy();
				textStyle.backgroundColor = 0;
				fragment.applyTextStyle(getWidth(), getHeight(), txt, textStyle, lParams);

			}
			// style.textSize is read for every new row when style is set.
			if (style != null) {
				// The text size from style replaces what applyTextStyle set, including on rows
				// styled with selectedStyle.
				txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.textSize);
			}
		}
		sort = (ImageView) v.findViewById(ViewIds.remove);
		// The row index in the tag tells the shared itemClickListener which record to act on.
		sort.setTag(index);
		sort.setOnClickListener(itemClickListener);
		return v;
	}

	@Override
	protected final void reload() {
		int i = 0;
		for (Iterator<DbRecord> j = items.iterator(); j.hasNext(); ){
			ReadContinueRecord rec = (ReadContinueRecord) j.next();
			rec.orderIndex = i;
			dataSource.update(rec);
			i++;
		}
	}

	@Override
	protected final void onItemAction(DbRecord r) {
		ReadContinueRecord rec = (ReadContinueRecord) r;
		ReadContinueTable table = ReadContinueTable.getInstance(page);
		table.deleteById(rec.rowId);
	}

	/**
	 * Opens the stored page in a new PageFragment and sets the controller's currentPageId from the
	 * record's lastReadScrollTop before the fragment is added.
	 */
	public void onItemClick(AdapterView adapterView, View view, int i, long l) {
		ReadContinueRecord def = (ReadContinueRecord) adapter.getItem(i);
		PageFragment pageFrag = new PageFragment(def.pageId, page);
		pageFrag.pageController.currentPageId = def.lastReadScrollTop;
		page.addFragment((Fragment) pageFrag);
	}
}

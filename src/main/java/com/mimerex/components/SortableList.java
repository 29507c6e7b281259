/*
 * SortableList is an abstract full-size container holding a DragSortListView inflated from
 * favorite_layout, fed by a SortableAdapter and backed by a RecordTable. Drops from dragging go to
 * a ReorderListener. The constructor ends by starting SortRefreshTask on a new thread. Subclasses
 * supply row views, reloading and the action for a record.
 */
package com.mimerex.components;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.welrivo.UI.widget.listviewdragable.DragSortListView;
import com.welrivo.UI.widget.listviewdragable.DropListener;
import com.welrivo.UI.widget.listviewdragable.ItemRemoveListener;
import com.welrivo.utils.db.DbRecord;
import com.welrivo.utils.db.RecordTable;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ElementStyle;

import java.util.Vector;

@SuppressLint("ViewConstructor")
public abstract class SortableList extends LinearLayout implements AdapterView.OnItemClickListener {
	protected FirstPage page;
	private DragSortListView listView;
	protected SortableAdapter adapter;

	public ElementStyle style;
	/**
	 * Listener given this list so row controls can reach it; the adapter or subclasses attach it
	 * to their views.
	 */
	protected View.OnClickListener itemClickListener = new SortableDeleteClickListener(this);

	protected final RecordTable dataSource;
	protected Vector items;

	protected ElementStyle selectedStyle;

	protected PageFragment2 fragment;
	
	/**
	 * Receives drag-and-drop reorders from the list view; it is registered in the constructor.
	 */
	private DropListener dropListener = new ReorderListener(this);

	private ItemRemoveListener removeListener = new RemoveListener(this);

	String title;
	@SuppressLint("NewApi")
	public SortableList(FirstPage page, PageFragment2 fragment, RecordTable dataSource, 
			ElementStyle style, ElementStyle selectedStyle, String title) {
		super(page);
		this.page = page;
		this.fragment = fragment;
		this.dataSource = dataSource;
		this.style = style;
		this.selectedStyle = selectedStyle;
		this.title = title;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		setLayoutParams(params);
		
		listView = (DragSortListView)page.getLayoutInflater().inflate(Layout2.favorite_layout, null);
		listView.setDropListener(dropListener);
		setGravity(Gravity.TOP);
		addView(listView);
		listView.setOnItemClickListener(this);
		adapter = new SortableAdapter(this, getContext());
		listView.setAdapter(adapter);
		listView.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
		// A fully transparent selector means touching a row draws no highlight.
		listView.setSelector(new ColorDrawable(0x00000000)); // transparent selector
		// Started last, so the list view and adapter already exist when the task runs on its own
		// thread.
		new Thread(new SortRefreshTask(this)).start();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
	}
	
	/**
	 * Builds the view for a row, reusing convertView when it is given.
	 */
	abstract protected View getItemView(int position, View convertView);
	abstract protected void reload();
	abstract protected void onItemAction(DbRecord record);
}

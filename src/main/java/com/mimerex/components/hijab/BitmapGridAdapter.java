/*
 * Shows an array of bitmaps in a grid, one item per bitmap, with each item's image sized to a
 * quarter of the given grid size. getCount reports the array length, and getView reads the bitmap
 * straight from the array by position.
 */
package com.mimerex.components.hijab;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mimerex.Layout2;
import com.mimerex.ViewIds;

public final class BitmapGridAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private int gridSize;
	private Bitmap[] bitmaps;
	private int spacing = 25;
	private int gridHeight;
	
	public BitmapGridAdapter(Context context, Bitmap[] bitmaps, int gridSize, int gridHeight) {
		this.gridSize = gridSize;
		this.gridHeight = gridHeight;
		inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		this.bitmaps = bitmaps;
	}

	@Override
	public final int getCount() {
		
		return bitmaps.length;
	}

	@Override
	public final Object getItem(int arg0) {
		// No item object is exposed; getView reads the bitmaps array directly.
		return null;
	}

	@Override
	public final long getItemId(int pos) {
		return pos;
	}

	// binds the bitmap at the given position to a (possibly recycled) grid item
	@Override
	public final View getView(int pos, View convertView, ViewGroup parent) {
		ImageView picture;
		// A recycled view is reused as is, so the layout is inflated only when none is offered.
		if (convertView == null) {
			convertView = inflater.inflate(
					Layout2.grid_item, parent, false);
		}
		picture = (ImageView) convertView.findViewById(ViewIds.image);
		Bitmap bmp = bitmaps[pos];
		// Integer division, so a gridSize of 400 gives a 100 by 100 pixel image.
		picture.setLayoutParams(new RelativeLayout.LayoutParams(gridSize/4,gridSize/4));
		picture.setImageBitmap(bmp);
		return convertView;
	}
}

/*
 * Lets the user reorder rows by long-pressing and dragging. The long-click handler draws the row
 * into a bitmap and records dragPosition. From then on onInterceptTouchEvent takes every touch,
 * and onTouchEvent scrolls near the edges and repaints. drawChild leaves the original row out, and
 * dispatchDraw paints the copy at the finger. On release the drop position is worked out before
 * endDrag clears the drag state, then the DropListener gets both positions.
 */
package com.welrivo.UI.widget.listviewdragable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A ListView whose rows are reordered by dragging. A long press on a row lifts it: a copy of the
 * row follows the finger and its own place is left empty. Letting go tells the DropListener the
 * row's old position and the position under the finger. Near the top or bottom edge the list
 * scrolls while dragging.
 */
public class DragSortListView extends ListView implements AdapterView.OnItemLongClickListener {

	private DropListener dropListener;
	/** Position of the lifted row, or -1 when no drag is under way. */
	private int dragPosition = -1;
	private Bitmap floatBitmap;
	/** Distance from the row's top to the finger when the row was lifted. */
	private int touchOffset;
	/**
	 * Last finger y in list coordinates. Both touch methods update it, so the long-click handler
	 * can read where the press was.
	 */
	private int touchY;
	private final Paint floatPaint = new Paint();

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Alpha 190 of 255 lets the rows beneath show through the floating copy.
		floatPaint.setAlpha(190);
		setOnItemLongClickListener(this);
	}

	public void setDropListener(DropListener listener) {
		dropListener = listener;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (dropListener == null || view.getWidth() <= 0 || view.getHeight() <= 0)
			return false;
		floatBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(floatBitmap));
		// Example: a press at y 340 on a row whose top is 300 gives 40. The copy is then drawn at
		// touchY - 40, so the point that was grabbed stays under the finger.
		touchOffset = touchY - view.getTop();
		dragPosition = position;
		invalidate();
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		touchY = (int) ev.getY();
		// While a drag runs, every event goes to onTouchEvent instead of the children.
		if (dragPosition >= 0)
			return true;
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		touchY = (int) ev.getY();
		if (dragPosition < 0)
			return super.onTouchEvent(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// The top and bottom sixth of the list are scroll zones, and the deeper the finger
			// goes in, the faster it scrolls. Example: a height of 600 gives an edge of 100, and
			// touchY 40 scrolls by -(60)/2 - 1 = -31 pixels. The extra 1 keeps the step non-zero
			// right at the zone boundary.
			int edge = getHeight() / 6;
			if (touchY < edge)
				smoothScrollBy(-(edge - touchY) / 2 - 1, 0);
			else if (touchY > getHeight() - edge)
				smoothScrollBy((touchY - getHeight() + edge) / 2 + 1, 0);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			int from = dragPosition;
			// Worked out before endDrag, which resets dragPosition and would end the drag state
			// this needs.
			int to = findDropPosition();
			endDrag(ev);
			if (to >= 0 && dropListener != null)
				dropListener.drop(from, to);
			break;
		case MotionEvent.ACTION_CANCEL:
			endDrag(ev);
			break;
		}
		return true;
	}

	/** The row under the finger; above the first row is the first, below the last the last. */
	private int findDropPosition() {
		int count = getCount();
		if (count <= 0)
			return -1;
		// The horizontal middle is sampled. INVALID_POSITION comes back over gaps or outside every
		// row.
		int position = pointToPosition(getWidth() / 2, touchY);
		if (position == INVALID_POSITION)
			position = (getChildCount() > 0 && touchY < getChildAt(0).getTop()) ? getFirstVisiblePosition() : count - 1;
		// Clamps into 0..count-1, so a stale position after the adapter shrank still names a real
		// row.
		return Math.max(0, Math.min(count - 1, position));
	}

	/** Drops the floating copy and lets the list forget the gesture it saw begin. */
	private void endDrag(MotionEvent ev) {
		dragPosition = -1;
		floatBitmap = null;
		MotionEvent cancel = MotionEvent.obtain(ev);
		cancel.setAction(MotionEvent.ACTION_CANCEL);
		// Sends a cancel through ListView's own handler, so it drops the press or scroll it began
		// tracking from the down event.
		super.onTouchEvent(cancel);
		cancel.recycle();
		invalidate();
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		// The lifted row's own place stays empty while its copy is carried.
		if (dragPosition >= 0 && getFirstVisiblePosition() + indexOfChild(child) == dragPosition)
			return false;
		return super.drawChild(canvas, child, drawingTime);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Drawn after the children so the copy lies on top. x stays 0, so the copy only moves up
		// and down.
		if (dragPosition >= 0 && floatBitmap != null)
			canvas.drawBitmap(floatBitmap, 0, touchY - touchOffset, floatPaint);
	}
}

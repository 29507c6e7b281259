/*
 * Keeps the header row of the current section drawn at the top of the list, with an optional
 * gradient shadow below it. As the next header scrolls in, it pushes that pinned header up. The
 * adapter, or the adapter inside a HeaderViewListAdapter, must implement PinnedSectionAdapter,
 * which decides by view type which rows are headers. refreshPinned finds the header at or before
 * the first visible row, and updatePinnedView builds, measures and positions a copy of it.
 * dispatchDraw paints that copy over the children, and dispatchTouchEvent routes touches on it
 * either to the copy or back to the list. Scroll listeners passed in from outside are only stored,
 * while the list itself keeps the internal one.
 */
package com.mimerex.components;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

public class PinnedSectionListView extends ListView
{
	/**
	 * Holds the listener a caller passed to setOnScrollListener, since the ListView itself keeps
	 * only internalScrollListener.
	 */
	AbsListView.OnScrollListener externalScrollListener;
	/**
	 * A released header kept so the next updatePinnedView can pass its view to getView as the
	 * convert view.
	 */
	PositionedView recycledHeader;
	/**
	 * The header copy currently drawn over the list, or null when nothing is pinned.
	 */
	PositionedView pinnedHeader;
	/**
	 * Vertical shift of the pinned copy. It is zero, or negative while the next header overlaps
	 * the copy.
	 */
	int headerOffset;
	private GradientDrawable shadowDrawable;
	private int shadowHeight;
	/**
	 * Gap in pixels between the pinned copy's bottom and the next visible header's top, or
	 * Integer.MAX_VALUE when no header follows in the scanned range. It also limits how much
	 * shadow is drawn.
	 */
	private int shadowOffset;
	private final Rect hitRect = new Rect();
	private final PointF touchPoint = new PointF();
	private int touchSlop;
	/**
	 * While a gesture started on the pinned copy, this is that copy's view, and downEvent holds a
	 * copy of its down event for replay to the list.
	 */
	private View touchedView;
	private MotionEvent downEvent;
	private final AbsListView.OnScrollListener internalScrollListener = new PinnedSectionScrollListener(this);
	private final DataSetObserver adapterObserver = new PinnedSectionDataObserver(this);

	public PinnedSectionListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Scans nItems positions starting at firstItem and returns the first one whose view type is
	 * pinned, or -1; e.g. firstItem 11 and nItems 7 check positions 11 to 17.
	 */
	private int findPinnedInRange(int firstItem, int nItems)
	{
		ListAdapter adapter = getAdapter();

		int size = nItems;

		for(int childItem = 0; childItem < size; ++childItem)
		{
			 int itemIndex = firstItem + childItem;

			if(isItemPinned(adapter, adapter.getItemViewType(itemIndex)))
				return itemIndex;
		}

		return -1;
	}

	/**
	 * The drawable and its 4dp height are created on first enable and then kept. Disabling drops
	 * both, so dispatchDraw adds no shadow.
	 */
	private void setShadowEnabled(boolean shadowVisible)
	{
	 if(shadowVisible)
		{
			if(this.shadowDrawable == null)
			{
				int shadowColors[] = { Color.parseColor("#88d2d0b7"), Color.parseColor("#40d2d0b7"), Color.parseColor("#00d2d0b7") };
				shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);
				shadowHeight = (int)(4.0F * getResources().getDisplayMetrics().density);
			}
		} else if(shadowDrawable != null) {
			shadowDrawable = null;
			shadowHeight = 0;
		}
	}

	private boolean isTouchInPinned(View pinnedView, float touchX, float touchY)
	{
		// The rect is shifted by headerOffset and the list padding so it matches where
		// dispatchDraw paints the copy, not where the view was laid out.
		pinnedView.getHitRect(hitRect);
		hitRect.top += headerOffset;
		hitRect.bottom += headerOffset + getPaddingTop();
		hitRect.left += getPaddingLeft();
		hitRect.right -= getPaddingRight();
		return hitRect.contains((int)touchX, (int)touchY);
	}

	/**
	 * Throws ClassCastException unless the adapter, or the one wrapped by a HeaderViewListAdapter,
	 * implements PinnedSectionAdapter.
	 */
	public static boolean isItemPinned(ListAdapter adapter, int itemViewType)
	{
		ListAdapter actualAdapter;

		if(adapter instanceof HeaderViewListAdapter)
		{
			actualAdapter = ((HeaderViewListAdapter)adapter).getWrappedAdapter();
		} else {
			actualAdapter = adapter;
		}

		return ((PinnedSectionAdapter)actualAdapter).isItemPinned(itemViewType);
	}

	private void init()
	{
		// Goes through the override below, which hands only this internal listener to ListView.
		setOnScrollListener(internalScrollListener);
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		setShadowEnabled(true);
	}

	/**
	 * The stored down event is a pooled copy from MotionEvent.obtain, so it is recycled here once
	 * the gesture ends.
	 */
	private void resetTouch()
	{
		touchedView = null;
		if(downEvent != null)
		{
			downEvent.recycle();
			downEvent = null;
		}
	}

	/**
	 * Returns the nearest pinned position at or before itemPosition, or -1. A SectionIndexer
	 * adapter is asked first for the first row of its section. Otherwise, or if that row is not
	 * pinned, positions are walked backwards: with headers at 0 and 5, itemPosition 7 checks 7 and
	 * 6, then returns 5.
	 */
	final int findPinnedBefore(int itemPosition)
	{
		ListAdapter adapter = getAdapter();

		int newItemPosition;

		if(adapter instanceof SectionIndexer)
		{
			SectionIndexer indexer = (SectionIndexer)adapter;
			int sectionIndex = indexer.getSectionForPosition(itemPosition);
			int firstItemForSection = indexer.getPositionForSection(sectionIndex);

			if(isItemPinned(adapter, adapter.getItemViewType(firstItemForSection)))
			{
				return firstItemForSection;
			}
		}

		do
		{
			newItemPosition = itemPosition;

			if(newItemPosition < 0 || isItemPinned(adapter, adapter.getItemViewType(newItemPosition)))
			{
				break;
			}

			itemPosition = newItemPosition - 1;
		}while(true);

		if(newItemPosition < 0)
		{
			return -1;
		}

		return newItemPosition;
	}

	/**
	 * The header is kept as recycledHeader rather than dropped, so its view can be reused by the
	 * next build.
	 */
	final void releasePinned()
	{
		if(pinnedHeader != null)
		{
			recycledHeader = pinnedHeader;
			pinnedHeader = null;
		}
	}

	/**
	 * nItems is how many rows the caller counts from firstVisible, and under two nothing is
	 * pinned. A header at a different position is replaced by a new copy from
	 * getAdapter().getView, measured to the list's inner width.
	 */
	final void updatePinnedView(int pinnedViewPos, int firstVisible, int nItems)
	{
		if(nItems < 2)
		{
			releasePinned();
			return;
		}

		if(pinnedHeader != null)
		{
			if(pinnedHeader.position != pinnedViewPos)
				releasePinned();
		}

		if(pinnedHeader == null)
		{
			PositionedView pinnedHeaderView;
			PositionedView recycledHeaderView = recycledHeader;
			recycledHeader = null;

			if(recycledHeaderView != null)
			{
				pinnedHeaderView = recycledHeaderView;
			}else{
				pinnedHeaderView = new PositionedView();
			}

			View viewForPosition = getAdapter().getView(pinnedViewPos, pinnedHeaderView.view, this);

			AbsListView.LayoutParams layoutParams = ((AbsListView.LayoutParams)viewForPosition.getLayoutParams());

			if(layoutParams == null)
			{
				layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
			}

			// The layout height is read as a measure spec. A plain size such as 48 has UNSPECIFIED
			// mode bits, so it becomes EXACTLY 48. Any size is capped at the list's inner height,
			// e.g. 380 for a 400-pixel list with 10 pixels of padding top and bottom.
			int heightMeasureSpec = MeasureSpec.getMode(layoutParams.height);
			int heightSize = MeasureSpec.getSize(layoutParams.height);

			if(heightMeasureSpec == MeasureSpec.UNSPECIFIED)
			{
				heightMeasureSpec = MeasureSpec.EXACTLY;
			}

			int maxHeight = getHeight() - getListPaddingTop() - getListPaddingBottom();

			if(heightSize > maxHeight)
			{
				heightSize = maxHeight;
			}

			int widthMeasureSpec = MeasureSpec.makeMeasureSpec(getWidth() - getListPaddingLeft() - getListPaddingRight(), MeasureSpec.EXACTLY);

			heightSize = MeasureSpec.makeMeasureSpec(heightSize, heightMeasureSpec);

			viewForPosition.measure(widthMeasureSpec, heightSize);

			viewForPosition.layout(0, 0, viewForPosition.getMeasuredWidth(), viewForPosition.getMeasuredHeight());

			// A new copy starts unshifted, and the code below sets the shift for this pass.
			headerOffset = 0;

			pinnedHeaderView.view = viewForPosition;
			pinnedHeaderView.position = pinnedViewPos;
			pinnedHeaderView.id = getAdapter().getItemId(pinnedViewPos);

			pinnedHeader = pinnedHeaderView;
		}

		int nextPosition = pinnedViewPos + 1;

		if(nextPosition < getCount())
		{
			// The search covers only the remaining counted rows; e.g. firstVisible 10, nItems 8
			// and a header at 10 scan positions 11 to 17.
			int nextPinnedViewPos = findPinnedInRange(nextPosition, nItems - (nextPosition - firstVisible));

			if(nextPinnedViewPos >= 0)
			{
				View nextPinnedView = getChildAt(nextPinnedViewPos - firstVisible);

				// Example: a pinned bottom of 40, top padding 0 and the next header's top at 30
				// give -10, so the pinned copy is drawn 10 pixels higher.
				shadowOffset = nextPinnedView.getTop() - (pinnedHeader.view.getBottom() + getPaddingTop());

				if(shadowOffset < 0)
				{
					headerOffset = shadowOffset;

				}else{

					headerOffset = 0;
				}

			}else{

				headerOffset = 0;

				shadowOffset = Integer.MAX_VALUE;
			}
		}
	}

	/**
	 * Rebuilds from scratch: release the current header, then pin the header at or before the
	 * first visible row, passing the last minus the first visible position as the count. Nothing
	 * is pinned for an empty adapter or when no header precedes the first visible row.
	 */
	final void refreshPinned()
	{
		releasePinned();

		ListAdapter adapter = getAdapter();

		if(adapter != null && adapter.getCount() > 0)
		{
			int firstVisiblePos = getFirstVisiblePosition();

			int startPos = findPinnedBefore(firstVisiblePos);

			if(startPos != -1)
			{
				updatePinnedView(startPos, firstVisiblePos, getLastVisiblePosition() - firstVisiblePos);
			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		// The children are drawn first, so the pinned copy and its shadow land on top of them.
		super.dispatchDraw(canvas);

		if(pinnedHeader != null)
		{
			int listPaddingLeft = getListPaddingLeft();
			int listPaddingTop = getListPaddingTop();
			View pinnedHeaderView = pinnedHeader.view;

			canvas.save();
			int canvasWidthStart = listPaddingLeft;
			int canvasHeightStart = listPaddingTop;
			int canvasWidthEnd = canvasWidthStart + pinnedHeaderView.getWidth();
			int canvasHeight = pinnedHeaderView.getHeight();

			if(shadowDrawable != null){
				// The shadow height is limited by shadowOffset, so the shadow shrinks as the next
				// header comes close; with MAX_VALUE the full shadow shows.
				canvasHeight += Math.min(shadowHeight, shadowOffset);
			}

			canvas.clipRect(canvasWidthStart, canvasHeightStart, canvasWidthEnd, canvasHeight + listPaddingTop);
			// headerOffset moves the copy up while the clip stays at the top padding, so the part
			// pushed above it is cut off.
			canvas.translate(canvasWidthStart, listPaddingTop + headerOffset);
			drawChild(canvas, pinnedHeader.view, getDrawingTime());

			if(shadowDrawable != null && shadowOffset > 0)
			{
				shadowDrawable.setBounds(pinnedHeader.view.getLeft(), pinnedHeader.view.getBottom(), pinnedHeader.view.getRight(), pinnedHeader.view.getBottom() + shadowHeight);
				shadowDrawable.draw(canvas);
			}

			canvas.restore();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent motionEvent)
	{
		float pointX = motionEvent.getX();
		float pointY = motionEvent.getY();

		int motionEventAction = motionEvent.getAction();

		boolean touchActionDown = (motionEventAction == 0) ? true : false;

		// A down inside the pinned copy starts a captured gesture, and the later events of that
		// gesture take the branch below until it ends.
		if(touchActionDown && touchedView == null && pinnedHeader != null && isTouchInPinned(pinnedHeader.view, pointX, pointY))
		{
			touchedView = pinnedHeader.view;

			touchPoint.x = pointX;

			touchPoint.y = pointY;
			downEvent = MotionEvent.obtain(motionEvent);
		}

		if(touchedView != null)
		{
			 boolean touchInPinned = isTouchInPinned(touchedView, pointX, pointY);

			// Events reach the copy only while the finger stays inside its shifted rect.
			if(touchInPinned) {

				touchedView.dispatchTouchEvent(motionEvent);
			}

			if(motionEventAction == MotionEvent.ACTION_UP)
			{
				// The list also receives the up so its own gesture state ends. Then the click
				// listener is called for the pinned row as if that row had been tapped in the
				// list.
				super.dispatchTouchEvent(motionEvent);

				if(pinnedHeader != null)
				{
					AdapterView.OnItemClickListener itemClickListener = getOnItemClickListener();

					if(itemClickListener != null)
					{
						View pinnedHeaderView = pinnedHeader.view;

						playSoundEffect(SoundEffectConstants.CLICK);

						if(pinnedHeaderView != null)
						{
							pinnedHeaderView.sendAccessibilityEvent(1);
						}

						itemClickListener.onItemClick(this, pinnedHeaderView, pinnedHeader.position, pinnedHeader.id);
					}
				}

			} else if(motionEventAction == MotionEvent.ACTION_CANCEL) {

				resetTouch();

			} else {

				if(motionEventAction == MotionEvent.ACTION_MOVE)
				{
					// The distance is measured from the stored down point, on the y axis only.
					int pointYY = Math.abs(pointY - touchPoint.y) > touchSlop  ? 1 : 0;

					// a vertical drag beyond the slop hands the gesture back to the list
					if(pointYY != 0)
					{
						MotionEvent motionEvent2 = MotionEvent.obtain(motionEvent);

						motionEvent2.setAction(MotionEvent.ACTION_CANCEL);

						touchedView.dispatchTouchEvent(motionEvent2);

						motionEvent2.recycle();

						// Replays the stored down and the current move to the list, so it can
						// start scrolling from the original touch point.
						super.dispatchTouchEvent(downEvent);

						super.dispatchTouchEvent(motionEvent);

						resetTouch();

						return true;
					}

					return true;
				}

				// Any other action stays with the pinned copy and is consumed.
				return true;
			}

			// After an up, the capture ends.
			resetTouch();

		}else{

			return super.dispatchTouchEvent(motionEvent);
		}

		return true;
	}

	@Override
	 protected void onLayout(boolean changedLayout, int left, int top, int right, int bottom)
	{
		super.onLayout(changedLayout, left, top, right, bottom);
		if(pinnedHeader != null)
		{
			// When the available width differs from the pinned copy's width, the header is rebuilt
			// so it is measured again.
			int widthLessPadding = right - left - getPaddingLeft() - getPaddingRight();
			int pinnedViewWidth = pinnedHeader.view.getWidth();

			if(widthLessPadding != pinnedViewWidth)
				refreshPinned();
		}
	}

	@Override
	 public void onRestoreInstanceState(Parcelable state)
	{
		super.onRestoreInstanceState(state);
		// Posted, so the runnable runs after this call returns, once the restored state is in
		// place.
		post(new PinnedSectionUpdateRunnable(this));
	}

	@Override
	 public void setAdapter(ListAdapter newAdapter)
	{
		// The observer moves from the old adapter to the new one, so only the current adapter's
		// changes reach this view.
		ListAdapter oldAdapter = getAdapter();

		if(oldAdapter != null)
		{
			 oldAdapter.unregisterDataSetObserver(adapterObserver);
		}

		if(newAdapter != null)
		{
			newAdapter.registerDataSetObserver(adapterObserver);
		}

		// A new adapter makes the pinned copy stale, because it was built from the old one.
		if(oldAdapter != newAdapter)
			releasePinned();

		super.setAdapter(newAdapter);
	}

	@Override
	 public void setOnScrollListener(AbsListView.OnScrollListener listener)
	{
		if(listener == internalScrollListener)
		{
			super.setOnScrollListener(listener);
			return;
		}

		// Stored, not installed: ListView keeps the internal listener.
		externalScrollListener = listener;
	}

	 public void setShadowVisible(boolean visible)
	{
		setShadowEnabled(visible);

		if(pinnedHeader != null)
		{
			View pinnedHeaderView = pinnedHeader.view;
			// The repainted area reaches shadowHeight below the header, so the shadow's current
			// state is redrawn.
			invalidate(pinnedHeaderView.getLeft(), pinnedHeaderView.getTop(), pinnedHeaderView.getRight(), pinnedHeaderView.getBottom() + shadowHeight);
		}
	}
}

/*
 * Draws a three-quarter arc that turns by redrawing itself. Each onDraw paints 270 degrees from
 * the current angle, moves the angle on by 10 and asks for another draw 30 ms later while the view
 * is visible.
 */
package com.welrivo.UI.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A turning arc that shows work under way, such as an image that is still loading.
 */
public class ProgressWheel extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private int angle;

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.GRAY);
		paint.setStyle(Paint.Style.STROKE);
		// Four density-independent pixels, e.g. 8 px at density 2.
		paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Insetting the oval by the stroke width keeps the arc's stroke from being clipped at the
		// view's edges.
		float inset = paint.getStrokeWidth();
		bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
		canvas.drawArc(bounds, angle, 270, false, paint);
		// The % 360 keeps the start angle in 0..350. A full turn takes 36 frames, at least about
		// 1.1 s at 30 ms each.
		angle = (angle + 10) % 360;
		// Once the view is not visible, no further draw is requested and the loop stops until the
		// view is drawn again.
		if (getVisibility() == VISIBLE)
			postInvalidateDelayed(30);
	}
}

/*
 * A custom view that paints a full-size grey track, then a blue bar from the left edge whose width
 * is the progress percentage of the view width.
 */
package com.fenrelia.dianjing.APP.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下载进度条，进度 0..100
 */
public class ProgressBarView extends View {
	private int progress;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ProgressBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The value is not clamped. invalidate schedules onDraw so the new width shows.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(Color.parseColor("#E6E6E6"));
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		paint.setColor(Color.parseColor("#1E88E5"));
		// For example, width 400 and progress 25 give 400*25/100f = 100 pixels. The float divisor
		// keeps fractional widths instead of truncating them.
		canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
	}
}

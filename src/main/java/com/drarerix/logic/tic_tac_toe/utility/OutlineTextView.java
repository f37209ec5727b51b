package com.drarerix.logic.tic_tac_toe.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose text is drawn with a black outline around its own colour.
 */
public class OutlineTextView extends TextView {
	private static final float OUTLINE_WIDTH = 4;

	private boolean mDrawing = false;

	public OutlineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		TextPaint paint = getPaint();
		int textColor = getCurrentTextColor();

		// Colour changes made while drawing would ask for another draw; invalidate skips them.
		mDrawing = true;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(OUTLINE_WIDTH);
		setTextColor(Color.BLACK);
		super.onDraw(canvas);

		paint.setStyle(Paint.Style.FILL);
		setTextColor(textColor);
		super.onDraw(canvas);
		mDrawing = false;
	}

	@Override
	public void invalidate() {
		if (!mDrawing) {
			super.invalidate();
		}
	}
}

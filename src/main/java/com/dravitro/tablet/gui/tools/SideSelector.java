package com.dravitro.tablet.gui.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;

import java.util.List;

/**
 * The letter index beside the library's product list: draws LETTERS top to bottom, and a touch on
 * a letter scrolls the bound list to the position its adapter gives for that section.
 */
public class SideSelector extends View {
	public static char[] LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

	private ListView list;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * getResources().getDisplayMetrics().density);
	}

	/** The list must have a SectionIndexer adapter over these products. */
	public void bind(ListView list, List products) {
		this.list = list;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float step = getHeight() / (float) LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			canvas.drawText(String.valueOf(LETTERS[i]), getWidth() / 2f, step * (i + 1) - step / 4, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (list == null || getHeight() == 0) {
			return false;
		}
		int section = (int) (event.getY() / getHeight() * LETTERS.length);
		section = Math.max(0, Math.min(LETTERS.length - 1, section));
		list.setSelection(((SectionIndexer) list.getAdapter()).getPositionForSection(section));
		return true;
	}
}

package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The crop screen's picture with its crop boxes; dragging a box moves it.
 */
public class CropImageView extends ImageView {
	public final List<CropHighlight> highlights = new ArrayList<CropHighlight>();
	private CropHighlight moving;
	private float lastX, lastY;

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows the picture; reset drops the crop boxes of the one before. */
	public void setRotatedBitmap(RotatedBitmap bitmap, boolean reset) {
		setImageBitmap(bitmap.getBitmap());
		if (reset) {
			highlights.clear();
		}
	}

	public void addHighlight(CropHighlight highlight) {
		highlights.add(highlight);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (CropHighlight highlight : highlights) {
			highlight.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			moving = null;
			for (CropHighlight highlight : highlights) {
				if (highlight.screenRect().contains(event.getX(), event.getY())) {
					moving = highlight;
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (moving != null) {
				float[] scale = new float[9];
				getImageMatrix().getValues(scale);
				moving.moveBy((event.getX() - lastX) / scale[0], (event.getY() - lastY) / scale[4]);
				invalidate();
			}
			break;
		}
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}
}

package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

/**
 * A crop box over the picture of a CropImageView, in the picture's pixels. It draws the picture
 * outside the box dimmed and the box's outline, and moves inside the picture.
 */
public class CropHighlight {
	final CropImageView view;
	RectF cropRect;
	Rect imageRect;
	boolean circle;
	private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CropHighlight(CropImageView view) {
		this.view = view;
		outline.setStyle(Paint.Style.STROKE);
		outline.setStrokeWidth(3);
		outline.setColor(Color.rgb(0xff, 0x8a, 0x00));
	}

	/** The box is drawn through the view's current image matrix, so matrix is not kept. */
	public void setup(Matrix matrix, Rect imageRect, RectF cropRect, boolean circle, boolean maintainAspect) {
		this.imageRect = new Rect(imageRect);
		this.cropRect = new RectF(cropRect);
		this.circle = circle;
	}

	public Rect getCropRect() {
		return new Rect((int) cropRect.left, (int) cropRect.top, (int) cropRect.right, (int) cropRect.bottom);
	}

	/** The box on the screen. */
	RectF screenRect() {
		RectF rect = new RectF();
		view.getImageMatrix().mapRect(rect, cropRect);
		return rect;
	}

	/** Moves the box by the given picture pixels, keeping it inside the picture. */
	void moveBy(float dx, float dy) {
		dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
		dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
		cropRect.offset(dx, dy);
	}

	@SuppressWarnings("deprecation")
	void draw(Canvas canvas) {
		RectF box = screenRect();
		canvas.save();
		canvas.clipRect(box, Region.Op.DIFFERENCE);
		canvas.drawARGB(0x88, 0, 0, 0);
		canvas.restore();
		if (circle) {
			canvas.drawOval(box, outline);
		} else {
			canvas.drawRect(box, outline);
		}
	}
}

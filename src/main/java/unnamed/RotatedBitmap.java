package unnamed;

import android.graphics.Bitmap;

/**
 * A picture as the crop view shows it.
 */
public class RotatedBitmap {
	final Bitmap bitmap;

	public RotatedBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}

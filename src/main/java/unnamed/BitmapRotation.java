package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Turns a picture by a multiple of 90 degrees (clockwise for positive degrees).
 */
public class BitmapRotation {

	public static Bitmap rotate(Bitmap bitmap, int degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}

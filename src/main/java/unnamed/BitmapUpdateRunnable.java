package unnamed;

import android.graphics.Bitmap;

import com.dravitro.tablet.gui.camera.utils.CropImage;

import java.util.concurrent.CountDownLatch;

/**
 * Posted by CropWaitRunnable: shows the picture it read, if it changed meanwhile, then lets the
 * waiting thread go on to face detection.
 */
class BitmapUpdateRunnable implements Runnable {
	final CropWaitRunnable owner;
	final Bitmap bitmap;
	final CountDownLatch latch;

	BitmapUpdateRunnable(CropWaitRunnable owner, Bitmap bitmap, CountDownLatch latch) {
		this.owner = owner;
		this.bitmap = bitmap;
		this.latch = latch;
	}

	@Override
	public void run() {
		if (bitmap != null && bitmap != CropImage.getBitmap(owner.cropImage)) {
			CropImage.setBitmap(owner.cropImage, bitmap);
			CropImage.showBitmap(owner.cropImage, bitmap);
		}
		latch.countDown();
	}
}

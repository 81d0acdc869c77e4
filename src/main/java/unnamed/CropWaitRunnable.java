/*
 * Posts the crop bitmap to the screen's handler in a BitmapUpdateRunnable, waits on the latch
 * passed along with it, then runs face detection on this same thread.
 */
package unnamed;

import android.graphics.Bitmap;

import com.dravitro.tablet.gui.camera.utils.CropImage;

import java.util.concurrent.CountDownLatch;

public class CropWaitRunnable implements Runnable {

    @Override
    public void run() {
        CountDownLatch latch = new CountDownLatch(1);
        Bitmap bitmap = CropImage.getBitmap(cropImage);
        CropImage.getHandler(cropImage).post(new BitmapUpdateRunnable(this, bitmap, latch));
        
        try {
            // Run this off the handler's thread, or the posted runnable never runs and this wait
            // never returns.
            latch.await();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        
        cropImage.faceDetectionTask.run();
    }
    
    final CropImage cropImage;
    
    public CropWaitRunnable(CropImage cropImage) {
        this.cropImage = cropImage;
    }
}

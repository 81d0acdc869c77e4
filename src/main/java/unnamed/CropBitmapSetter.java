/*
 * Runnable that carries a crop screen and a bitmap and, when run, passes both to
 * CropImage.showBitmap; both are fixed at construction.
 */
package unnamed;

import android.graphics.Bitmap;

import com.dravitro.tablet.gui.camera.utils.CropImage;

public class CropBitmapSetter implements Runnable {
    final CropImage cropImage;
    final Bitmap bitmap;
    
    @Override
    public void run() {
        CropImage.showBitmap(cropImage, bitmap);
    }
    
    public CropBitmapSetter(CropImage cropImage, Bitmap bitmap) {
        this.cropImage = cropImage;
        this.bitmap = bitmap;
    }
}

/*
 * Rotates the crop bitmap by -90 degrees and stores it back on the crop screen. It shows the
 * result through a RotatedBitmap, then runs faceDetectionTask directly on the click's thread.
 */
package unnamed;

import android.view.View;

import com.dravitro.tablet.gui.camera.utils.CropImage;

public class RotateLeftListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        CropImage.setBitmap(cropImage, 
                BitmapRotation.rotate(CropImage.getBitmap(cropImage), 
                        -90));
        RotatedBitmap t = new RotatedBitmap(CropImage.getBitmap(cropImage));
        CropImage.getImageView(cropImage).setRotatedBitmap(t, true);
        cropImage.faceDetectionTask.run();
    }

    final CropImage cropImage;
    
    public RotateLeftListener(CropImage cropImage) {
        this.cropImage = cropImage;
    }
}

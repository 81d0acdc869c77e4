/*
 * Cancel-button handler for the crop screen: it marks the activity's result as canceled, then
 * finishes it so the caller receives that result.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.dravitro.tablet.gui.camera.utils.CropImage;

public class CropCancelListener implements View.OnClickListener { 

    @Override
    public void onClick(View v) {
      
        cropImage.setResult(Activity.RESULT_CANCELED);
        cropImage.finish();
    }

    final CropImage cropImage;

    public CropCancelListener(CropImage cropImage) {
        this.cropImage = cropImage;
    }
}

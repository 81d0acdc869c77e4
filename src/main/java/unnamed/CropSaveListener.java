/*
 * Save-button handler for the crop screen: it hands saving to CropImage.saveOutput, and if that
 * throws any exception the screen is simply finished.
 */
package unnamed;

import android.view.View;

import com.dravitro.tablet.gui.camera.utils.CropImage;

public class CropSaveListener implements View.OnClickListener {
    
    @Override
    public void onClick(View v) {
        try  {
            CropImage.saveOutput(cropImage);
        } catch (Exception e) {
            cropImage.finish();
        }
    }
    
    final CropImage cropImage;
    
    public CropSaveListener(CropImage cropImage) {
        this.cropImage = cropImage;
    }
}

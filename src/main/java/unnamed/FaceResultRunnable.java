package unnamed;

import com.dravitro.tablet.gui.camera.utils.CropImage;

/**
 * Posted by FaceDetectRunnable: a crop box on each face found, else one in the centre.
 */
class FaceResultRunnable implements Runnable {
	final FaceDetectRunnable owner;

	FaceResultRunnable(FaceDetectRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.faceCount > 0) {
			for (int i = 0; i < owner.faceCount; i++) {
				owner.detectFace(owner.faces[i]);
			}
		} else {
			owner.useCenteredCrop();
		}
		CropImage.getImageView(owner.cropImage).invalidate();
	}
}

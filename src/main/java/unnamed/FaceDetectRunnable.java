/*
 * Finds up to three faces in the crop bitmap and turns them, or a centered box, into crop
 * highlights. run captures the image view's matrix and shrinks the bitmap to a copy at most 256
 * pixels wide. It runs the Android FaceDetector on that copy and posts a FaceResultRunnable
 * holding this object to the crop screen's handler. detectFace and useCenteredCrop build
 * highlights in full-size bitmap pixels from the shared scale and matrix.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.FaceDetector;

import com.dravitro.tablet.gui.camera.utils.CropImage;

public class FaceDetectRunnable implements Runnable {
    /**
     * Detection output buffer; its length of three caps how many faces findFaces reports.
     */
    FaceDetector.Face[] faces;
    /**
     * Downscale factor, such as 0.25, while scaledBitmap runs; run then inverts it, to 4 in that
     * case, so detector coordinates map back to full size.
     */
    float scale;
    final CropImage cropImage;
    /**
     * Number of entries of faces that findFaces filled; it stays unchanged when detection is
     * skipped.
     */
    int faceCount;
    Matrix matrix;
    
    /**
     * Builds a square highlight about four eye distances wide around one face, in full-size
     * pixels, and adds it beside any existing highlights.
     */
    final void detectFace(FaceDetector.Face detectedFace) {
        PointF midpoint = new PointF();
        int eyeDistanceScaled = (int) (scale * detectedFace.eyesDistance());

        int imageSize = 2 * eyeDistanceScaled;

        detectedFace.getMidPoint(midpoint);

        // Example: midpoint (15,25) and eye distance 10 with scale 4 give midpoint (60,100) and
        // imageSize 80, so the rectangle is (-20,20,140,180).
        midpoint.x *= scale;
        midpoint.y *= scale;

        int x = (int) midpoint.x;
        int y = (int) midpoint.y;

        CropHighlight screenFaceHighlightView = new CropHighlight(CropImage.getImageView(cropImage));

        int imageWidth = CropImage.getBitmap(cropImage).getWidth();
        int imageHeight = CropImage.getBitmap(cropImage).getHeight();

        Rect imageRect = new Rect(0, 0, imageWidth, imageHeight);

        RectF faceRect = new RectF(x, y, x, y);
        faceRect.inset(-imageSize, -imageSize);
        
        // Each overflow is removed by insetting both axes by the same amount, so the box shrinks
        // around its center and stays square: (-20,20,140,180) becomes (0,40,120,160).
        if (faceRect.left < 0) {
            faceRect.inset(-faceRect.left, -faceRect.left);
        }
        
        if (faceRect.top < 0) {
            faceRect.inset(-faceRect.top, -faceRect.top);
        }
        
        if (faceRect.right > imageRect.right) {
            faceRect.inset(
                    faceRect.right - imageRect.right, 
                    faceRect.right - imageRect.right);
        }
        
        if (faceRect.bottom > imageRect.bottom) {
            faceRect.inset(
                    faceRect.bottom - imageRect.bottom,
                    faceRect.bottom - imageRect.bottom);
        }

        screenFaceHighlightView.setup(matrix, imageRect, faceRect, 
                CropImage.isCircleCrop(cropImage), 
                CropImage.getAspectX(cropImage) != 0 && 
                    CropImage.getAspectY(cropImage) != 0);
        CropImage.getImageView(cropImage).addHighlight(screenFaceHighlightView);
    }
    
    /**
     * Replaces all highlights with one box centered on the bitmap, four fifths of its shorter
     * side, narrowed to the aspect values when both are nonzero.
     */
    final void useCenteredCrop() {
        CropHighlight centralHighlightView = new CropHighlight(CropImage.getImageView(cropImage));

        int imageWidth = CropImage.getBitmap(cropImage).getWidth();
        int imageHeight = CropImage.getBitmap(cropImage).getHeight();

        Rect imageRect = new Rect(0, 0, imageWidth, imageHeight);

        // Example: a 1000x800 bitmap with aspect 16 by 9 gives cropWidth 640, cropHeight 640*9/16
        // = 360, left 180 and top 220.
        int cropWidth = Math.min(imageWidth, imageHeight) * 4 / 5;
        @SuppressWarnings("SuspiciousNameCombination")
        int cropHeight = cropWidth;
        int aspectRatioNumerator;
        int aspectRatioDenominator = CropImage.getAspectX(cropImage);

        // getAspectY is read only when getAspectX is nonzero, so neither division below can divide
        // by zero.
        if (aspectRatioDenominator != 0 && 
                (aspectRatioNumerator = CropImage.getAspectY(cropImage)) != 0) {
            if (aspectRatioDenominator > aspectRatioNumerator) {
                cropHeight = cropWidth * aspectRatioNumerator / aspectRatioDenominator;
            } else {
                cropWidth = cropWidth * aspectRatioDenominator / aspectRatioNumerator;
            }
        }

        int cropLeft = (imageWidth - cropWidth) / 2;
        int cropTop = (imageHeight - cropHeight) / 2;

        RectF cropRect = new RectF(
                cropLeft,
                cropTop, 
                cropLeft + cropWidth,
                cropTop + cropHeight);
        centralHighlightView.setup(matrix, imageRect, cropRect, 
                CropImage.isCircleCrop(cropImage), 
                CropImage.getAspectX(cropImage) != 0 && 
                    CropImage.getAspectY(cropImage) != 0);
        // Clearing first makes this box the only highlight, unlike detectFace, which adds.
        CropImage.getImageView(cropImage).highlights.clear();
        CropImage.getImageView(cropImage).addHighlight(centralHighlightView);
    }
    
    /**
     * Returns a copy of the crop bitmap scaled by scale, or null when there is no bitmap; a
     * recycled bitmap is first reloaded from the image path.
     */
    private Bitmap scaledBitmap() {
        Bitmap scaledBitmap;
        
        if (CropImage.getBitmap(cropImage) == null) {
            scaledBitmap = null;
        } else {
            if (CropImage.getBitmap(cropImage).isRecycled()) {
                CropImage.setBitmap(cropImage, CropImage.loadBitmap(cropImage, CropImage.getImagePath(cropImage)));
            }

            // Example: width 1024 gives scale 0.25 and a 256-wide copy; a bitmap 256 or narrower
            // is copied at the current scale, which is 1 as constructed.
            if (CropImage.getBitmap(cropImage).getWidth() > 256) {
                scale = 256.0F / CropImage.getBitmap(cropImage).getWidth();
            }

            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            scaledBitmap = Bitmap.createBitmap(CropImage.getBitmap(cropImage), 0, 0, 
                    CropImage.getBitmap(cropImage).getWidth(), 
                    CropImage.getBitmap(cropImage).getHeight(), matrix, true);
        }
        
        return scaledBitmap;
    }
    
    @Override
    public void run() {
        matrix = CropImage.getImageView(cropImage).getImageMatrix();
        Bitmap scaledBitmap = scaledBitmap();
        scale = 1.0F / scale;

        // FaceDetector is sized to the copy and capped at faces.length results.
        if (scaledBitmap != null && CropImage.isFaceDetectionEnabled(cropImage)) {
            FaceDetector faceDetector = new FaceDetector(scaledBitmap.getWidth(), 
                    scaledBitmap.getHeight(), 
                    faces.length);
            faceCount = faceDetector.findFaces(scaledBitmap, faces);
        }

        // createBitmap can return the source bitmap itself when nothing changes, and recycling
        // that would destroy the displayed image, so only a distinct copy is freed.
        if (scaledBitmap != null && scaledBitmap != CropImage.getBitmap(cropImage)) {
            scaledBitmap.recycle();
        }

        CropImage.getHandler(cropImage).post(new FaceResultRunnable(this));
    }
    
    public FaceDetectRunnable(CropImage cropImage) {
        this.cropImage = cropImage;
        scale = 1;
        faces = new FaceDetector.Face[3];
    }
}

/*
 * Signature pad: each touch gesture extends one Path drawn in a black, anti-aliased 5 pixel
 * stroke, and only the area a move touched is redrawn. captureView renders any given view onto a
 * white bitmap and halves its size. It stores the image as 90-quality JPEG, Base64-encoded both as
 * bytes in imageData and as text in imageBase64.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;

@SuppressLint("ViewConstructor")
public class SignatureView2 extends View {
  private static final float STROKE_WIDTH = 5f;
  /**
   * Need to track this so the dirty region can accommodate the stroke.
   **/
  private static final float HALF_STROKE_WIDTH = STROKE_WIDTH / 2;
  private Paint paint = new Paint();
  private Path path = new Path();
  /**
   * Previous touch point; updateDirty spans the next dirty rectangle from it.
   */
  private float lastX;
  private float lastY;
  /**
   * Both stay null until captureView runs and are not reset by clear.
   */
  public byte[] imageData = null;
  public String imageBase64 = null;

  /**
   * Bounds of the points added by the current event, rebuilt on each move or up event.
   */
  private final RectF dirtyRect = new RectF();

  /**
   * Full-size snapshot from the latest captureView.
   */
  private Bitmap bitmap;

  public SignatureView2(Context context, AttributeSet attrs) {
  	super(context, attrs);
  	paint.setAntiAlias(true);
    paint.setColor(Color.BLACK);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeJoin(Paint.Join.ROUND);
    paint.setStrokeWidth(STROKE_WIDTH);
  }

  public void captureView(View view) {
      // The view must be laid out, since a zero width or height makes createBitmap throw.
      bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      canvas.drawColor(Color.WHITE);
      view.draw(canvas);

      Matrix matrix = new Matrix();
      
      // Example: an 800x400 view yields a 400x200 JPEG; integer halving drops an odd pixel.
      Bitmap mutable = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth()/2, bitmap.getHeight()/2, true);
      
      // The identity matrix leaves the pixels unchanged.
      Bitmap newbm = Bitmap.createBitmap(mutable, 0, 0, mutable.getWidth(), mutable.getHeight(), matrix, true);

      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      newbm.compress(Bitmap.CompressFormat.JPEG, 90, baos);
      byte[] imageBytes = baos.toByteArray();
      // Base64.DEFAULT wraps its output into lines, so both encodings contain line breaks.
      imageData = Base64.encode(imageBytes, Base64.DEFAULT);
      imageBase64 =  Base64.encodeToString(imageBytes, Base64.DEFAULT);
  }
  
  @Override
  protected void onDraw(Canvas canvas) {
      canvas.drawPath(path, paint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
      float eventX = event.getX();
      float eventY = event.getY();
      boolean intercept = false;

      switch (event.getAction()) {
      // Returning true on down claims the gesture, so later move and up events arrive here.
      case MotionEvent.ACTION_DOWN:
          path.moveTo(eventX, eventY);
          lastX = eventX;
          lastY = eventY;
          intercept = true;
          break;
      case MotionEvent.ACTION_MOVE:
      case MotionEvent.ACTION_UP:
          // Starts the dirty rectangle at the segment from the last point to this one; batched
          // historical points then widen it and are drawn in order before the current point.
          updateDirty(eventX, eventY);

          //capture all historical points
          int historySize = event.getHistorySize();
          for (int i = 0; i < historySize; i++) {
              float x = event.getHistoricalX(i);
              float y = event.getHistoricalY(i);
              expandDirty(x, y);
              path.lineTo(x, y);
          }
          // The redraw area is padded by half the stroke width so stroke edges are included: a
          // move from (10,10) to (50,30) invalidates (7,7,52,32).
          path.lineTo(eventX, eventY);

          //invalidate area of surface
          invalidate(
              (int) (dirtyRect.left - HALF_STROKE_WIDTH),
              (int) (dirtyRect.top - HALF_STROKE_WIDTH),
              (int) (dirtyRect.right + HALF_STROKE_WIDTH),
              (int) (dirtyRect.bottom + HALF_STROKE_WIDTH));

          // Saved so the next event's dirty rectangle starts where this one ended.
          lastX = eventX;
          lastY = eventY;
          intercept = true;
          break;
      default:
          break;
      }
      return intercept;
  }

  /* Clears this view. All currently drawn pixels are lost and state is reset. */
  final void clear() {
      // Only the path is reset; imageData, imageBase64 and bitmap keep any earlier capture.
      path.reset();
      invalidate();
  }

  /**
   * Widens dirtyRect to include the point; else-if suffices because updateDirty already made left
   * <= right and top <= bottom.
   */
  private void expandDirty(float wholeX, float wholeY) {
      if (wholeX < dirtyRect.left) {
          dirtyRect.left = wholeX;
      } else if (wholeX > dirtyRect.right) {
          dirtyRect.right = wholeX;
      }

      if (wholeY < dirtyRect.top) {
          dirtyRect.top = wholeY;
      } else if (wholeY > dirtyRect.bottom) {
          dirtyRect.bottom = wholeY;
      }
  }

  /**
   * Resets dirtyRect to the box spanned by the last point and the given one.
   */
  private void updateDirty(float wholeX, float wholeY) {
      dirtyRect.left = Math.min(lastX, wholeX);
      dirtyRect.right = Math.max(lastX, wholeX);
      dirtyRect.top = Math.min(lastY, wholeY);
      dirtyRect.bottom = Math.max(lastY, wholeY);
  }
}

package com.dravitro.tablet.gui.camera.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;

import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.CropBitmapSetter;
import unnamed.CropCancelListener;
import unnamed.CropImageView;
import unnamed.CropSaveListener;
import unnamed.CropWaitRunnable;
import unnamed.FaceDetectRunnable;
import unnamed.Layout;
import unnamed.RotateLeftListener;
import unnamed.RotateRightListener;
import unnamed.RotatedBitmap;
import unnamed.ViewIds;

/**
 * Crop screen. Extras: "image-path" (the picture, which the crop replaces), "aspectX"/"aspectY"
 * (the box's ratio; 0 leaves it free), "circleCrop", "noFaceDetection". The box starts on a face
 * when one is found, else centred; it can be moved and the picture turned. Save writes the crop
 * back to the file and returns RESULT_OK with "image-path"; cancel returns RESULT_CANCELED.
 */
public class CropImage extends Activity {

	public Runnable faceDetectionTask;

	private final Handler handler = new Handler();
	private CropImageView imageView;
	private Bitmap bitmap;
	private String imagePath;
	private int aspectX, aspectY;
	private boolean circleCrop, faceDetection;

	public static void showBitmap(CropImage cropImage, Bitmap bitmap) {
		cropImage.imageView.setRotatedBitmap(new RotatedBitmap(bitmap), true);
	}

	public static Bitmap getBitmap(CropImage cropImage) {
		return cropImage.bitmap;
	}

	public static void setBitmap(CropImage cropImage, Bitmap bitmap) {
		cropImage.bitmap = bitmap;
	}

	public static Handler getHandler(CropImage cropImage) {
		return cropImage.handler;
	}

	public static CropImageView getImageView(CropImage cropImage) {
		return cropImage.imageView;
	}

	public static String getImagePath(CropImage cropImage) {
		return cropImage.imagePath;
	}

	public static int getAspectX(CropImage cropImage) {
		return cropImage.aspectX;
	}

	public static int getAspectY(CropImage cropImage) {
		return cropImage.aspectY;
	}

	public static boolean isCircleCrop(CropImage cropImage) {
		return cropImage.circleCrop;
	}

	public static boolean isFaceDetectionEnabled(CropImage cropImage) {
		return cropImage.faceDetection;
	}

	/** Decodes the file, halving its size until neither side passes 1024 pixels. */
	public static Bitmap loadBitmap(CropImage cropImage, String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inJustDecodeBounds = false;
		options.inSampleSize = 1;
		while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1024) {
			options.inSampleSize *= 2;
		}
		return BitmapFactory.decodeFile(path, options);
	}

	/** Writes the part of the picture under the crop box back to its file. */
	public static void saveOutput(CropImage cropImage) throws IOException {
		Bitmap source = cropImage.bitmap;
		Rect box = cropImage.imageView.highlights.isEmpty()
				? new Rect(0, 0, source.getWidth(), source.getHeight())
				: cropImage.imageView.highlights.get(0).getCropRect();
		Bitmap cropped = Bitmap.createBitmap(source, box.left, box.top, box.width(), box.height());
		FileOutputStream out = new FileOutputStream(cropImage.imagePath);
		try {
			cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} finally {
			out.close();
		}
		cropImage.setResult(RESULT_OK, new Intent().putExtra("image-path", cropImage.imagePath));
		cropImage.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.cropimage);
		imageView = (CropImageView) findViewById(ViewIds.image);

		Intent intent = getIntent();
		imagePath = intent.getStringExtra("image-path");
		aspectX = intent.getIntExtra("aspectX", 0);
		aspectY = intent.getIntExtra("aspectY", 0);
		circleCrop = intent.getBooleanExtra("circleCrop", false);
		faceDetection = !intent.getBooleanExtra("noFaceDetection", false);
		bitmap = imagePath == null ? null : loadBitmap(this, imagePath);
		if (bitmap == null) {
			finish();
			return;
		}

		findViewById(ViewIds.discard).setOnClickListener(new CropCancelListener(this));
		findViewById(ViewIds.save).setOnClickListener(new CropSaveListener(this));
		findViewById(ViewIds.rotateLeft).setOnClickListener(new RotateLeftListener(this));
		findViewById(ViewIds.rotateRight).setOnClickListener(new RotateRightListener(this));

		faceDetectionTask = new FaceDetectRunnable(this);
		handler.post(new CropBitmapSetter(this, bitmap));
		// The box is placed off the main thread, once the picture is on screen.
		new Thread(new CropWaitRunnable(this)).start();
	}
}

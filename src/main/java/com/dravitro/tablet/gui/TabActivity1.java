/*
 * Amount-entry keypad tab that builds a euro amount from digit keys and lets the user attach a
 * cropped photo and a text note. The amount is kept as a static string of cents in amountText;
 * appendDigit and removeLastDigit edit it and call updateAmountDisplay, which formats getAmount()
 * through the CartManager layout. Picking an image goes through openGallery or openCamera, which
 * set the shared static imageFile. onActivityResult then fills that file and hands it to CropImage
 * with request 3, and when the crop returns it decodes the file into previewBitmap. Listener
 * classes reach private members through the static call and set helpers, which take the activity
 * as a parameter.
 */
package com.dravitro.tablet.gui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.dravitro.tablet.gui.camera.utils.CropImage;
import com.dravitro.smartphone.tools.InternalStorageContentProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.CartManager;
import unnamed.ButtonTouchHighlight;
import unnamed.CartCheckoutClick;
import unnamed.ActivityActionClick;
import unnamed.ActivityAltActionClick;
import unnamed.PreviewImageClick;
import unnamed.ActivityMethodClick;
import unnamed.ClearImageListener;
import unnamed.DescriptionWatcher;
import unnamed.DialogDismissAndRunClick;
import unnamed.DialogTextConfirmClick;
import unnamed.DoubleZeroKeyClick;
import unnamed.EditorDoneListener;
import unnamed.GalleryOptionListener;
import unnamed.ViewIds;
import unnamed.Key00TouchListener;
import unnamed.Layout;
import unnamed.LayoutTouchHighlight;
import unnamed.NumberKeyClick;
import unnamed.QrOptionListener;
import unnamed.SearchClearClick;
import unnamed.SessionManager;
import unnamed.ResourceIds;
import unnamed.ValidatedTextClick;

public class TabActivity1 extends Activity {
	/**
	 * Loaded from assets in onCreate. Because they are static, showImageDialog and
	 * showDescriptionDialog rely on onCreate having run at least once.
	 */
	public static Typeface ionicons, fontAwesome;

	/**
	 * Digits in cents, with no separator. Example: "1234" is shown as 12.34. Because it is static,
	 * the typed amount outlives any one instance.
	 */
	private static String amountText = "";
	/**
	 * Static, so updateAmountDisplay writes to the view from the most recent onCreate.
	 */
	private static TextView amountView;
	/**
	 * Index i holds the button for digit i; setupNumberButtons hands that index to the listeners,
	 * so the insertion order in onCreate matters.
	 */
	public List numberButtons;
	/**
	 * Non-null once a cropped image has been decoded; its presence adds the Clear option to the
	 * image dialog.
	 */
	public Bitmap previewBitmap = null;
	private ImageView previewView;
	public TextView imageButtonView;
	public TextView noteView;
	TextView deleteView, plusView;

	/**
	 * Shared target path set by openGallery, openCamera and openQrScanner, then read by
	 * onActivityResult and startCrop. It must be set before a result for requests 1 to 3 arrives.
	 */
	private static File imageFile;
	/**
	 * Null until a note is saved; when non-null it prefills the description dialog.
	 */
	public String description = null;

	/**
	 * These static helpers let listener classes reach this activity's private fields and methods;
	 * each forwards to the instance it is given.
	 */
	public static ImageView getPreviewView(TabActivity1 tabActivity1){

		return tabActivity1.previewView;

	}

	public static File setImageFile(File imageTmpFile) {

		return TabActivity1.imageFile = imageTmpFile;

	}

	public static String setAmountText(String text) {

		return TabActivity1.amountText = text;

	}

	public static void callHideKeyboardView(TabActivity1 tabActivity1,
			View currentFocus) {

		tabActivity1.hideKeyboardFromView(currentFocus);

	}

	public static void callHideKeyboardEditText(TabActivity1 tabActivity1,
			EditText keypad) {

		tabActivity1.hideEditTextKeyboard(keypad);

	}

	public static void callAppendDigit(TabActivity1 tabActivity1,
			String numValue) {

		tabActivity1.appendDigit(numValue);

	}

	public static boolean callIsAmountValid(TabActivity1 tabActivity1,
			Double newAmountValue) {

		return tabActivity1.isAmountValid(newAmountValue);

	}

	public static void callRemoveDigit(TabActivity1 tabActivity1) {

		tabActivity1.removeLastDigit();

	}

	/** The C key: removes the last digit. */
	public static void openGallery(TabActivity1 tabActivity1) {

		callRemoveDigit(tabActivity1);

	}

	public static void callShowImageDialog(TabActivity1 tabActivity1) {

		tabActivity1.showImageDialog();

	}

	public static void callOpenQrScanner(TabActivity1 tabActivity1) {

		tabActivity1.openQrScanner();

	}

	/**
	 * Needs no instance because both the amount string and the view are static.
	 */
	public static void callRefreshAmountDisplay() {

		updateAmountDisplay();

	}

	/**
	 * Checks the integer part of Double.toString. Example: 123456.78 gives "123456", six digits,
	 * so true; 1234567.0 gives seven digits, so false.
	 */
	private boolean isAmountValid(Double newAmountValue) {


		String[] splitAmount = newAmountValue.toString().split("\\.");
		if (splitAmount[0].length() <= 6) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The option listeners are attached after show() and each receives the dialog so it can
	 * dismiss it.
	 */
	private void showImageDialog() {


		LayoutInflater inflater = LayoutInflater.from(this);
		View parent = inflater.inflate(Layout.custom_select_image_popup,
				null);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(parent);

		final TextView cameraBtn = (TextView) parent
				.findViewById(ViewIds.tvCamera);
		cameraBtn.setTypeface(fontAwesome);
		final TextView galleryBtn = (TextView) parent
				.findViewById(ViewIds.tvGallery);
		galleryBtn.setTypeface(fontAwesome);
		final TextView clearBtn = (TextView) parent.findViewById(ViewIds.tvClear);
		clearBtn.setTypeface(fontAwesome);
		final TextView qrScanBtn = (TextView) parent
				.findViewById(ViewIds.tvQRCode);
		qrScanBtn.setTypeface(ionicons);

		builder.setTitle(ResourceIds.upload_image_title);

		AlertDialog chooseImageDialog = builder.create();
		chooseImageDialog.show();

		final AlertDialog finalDialog = chooseImageDialog;
		parent.findViewById(ViewIds.llCamera).setOnClickListener(
				new DialogDismissAndRunClick(this, finalDialog));

		parent.findViewById(ViewIds.llGallery).setOnClickListener(
				new GalleryOptionListener(this, finalDialog));

		parent.findViewById(ViewIds.llQRCode).setOnClickListener(
				new QrOptionListener(this,finalDialog));

		// Without a preview, the Clear row keeps its layout visibility and gets no click listener.
		if (previewBitmap != null) {
			parent.findViewById(ViewIds.llClear).setVisibility(View.VISIBLE);
			parent.findViewById(ViewIds.llClear).setOnClickListener(
					new ClearImageListener(this,finalDialog));
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.fragment_home_1);




		fontAwesome = Typeface.createFromAsset(getAssets(),
				"fonts/fontawesome-webfont.ttf");

		ionicons = Typeface
				.createFromAsset(getAssets(), "fonts/ionicons.ttf");


		amountView = (TextView) findViewById(ViewIds.tvSubAmount);
		deleteView = (TextView) findViewById(ViewIds.tvDelete);
		plusView = (TextView) findViewById(ViewIds.tvPlus);
		imageButtonView = (TextView) findViewById(ViewIds.tvImage);
		noteView = (TextView) findViewById(ViewIds.tvNote);
		previewView = (ImageView) findViewById(ViewIds.ivPreview);

		noteView.setTypeface(
				ionicons);
		imageButtonView.setTypeface(
				ionicons);
		deleteView.setTypeface(
				ionicons);
		plusView.setTypeface(
				ionicons);

		numberButtons = new ArrayList();

		// Added in digit order so that the list index equals the digit on the key.
		numberButtons.add((Button) findViewById(ViewIds.btn0));
		numberButtons.add((Button) findViewById(ViewIds.btn1));
		numberButtons.add((Button) findViewById(ViewIds.btn2));
		numberButtons.add((Button) findViewById(ViewIds.btn3));
		numberButtons.add((Button) findViewById(ViewIds.btn4));
		numberButtons.add((Button) findViewById(ViewIds.btn5));
		numberButtons.add((Button) findViewById(ViewIds.btn6));
		numberButtons.add((Button) findViewById(ViewIds.btn7));
		numberButtons.add((Button) findViewById(ViewIds.btn8));
		numberButtons.add((Button) findViewById(ViewIds.btn9));


		Button btn00 = (Button) findViewById(ViewIds.btn00);
		LinearLayout btnCancel = (LinearLayout) findViewById(ViewIds.btnC);

		// Since amountText is static, a recreated activity shows the amount typed earlier.
		updateAmountDisplay();

		setupNumberButtons();
		btn00.setOnTouchListener(new Key00TouchListener(this,btn00));
		btn00.setOnClickListener(new DoubleZeroKeyClick(this));

		LinearLayout btnPlus = (LinearLayout) findViewById(ViewIds.btnPlus);
		// primaryColor must be a string Color.parseColor accepts, such as "#RRGGBB", or onCreate
		// throws.
		btnPlus.setBackgroundColor(Color.parseColor(AppConfig.getInstance()
				.primaryColor));
		btnPlus.setOnTouchListener(
				new LayoutTouchHighlight(this,btnPlus));
		btnPlus.setOnClickListener(new CartCheckoutClick(this));

		btnCancel.setOnClickListener(
				new ActivityActionClick(this));
		imageButtonView.setOnClickListener(
				new ActivityAltActionClick(this));
		noteView.setOnClickListener(
				new ActivityMethodClick(this));
		previewView
				.setOnClickListener(new PreviewImageClick(this));

	}

	/*
	 * Shows the current amount formatted with the euro sign
	 */
	private static void updateAmountDisplay() {

		// Example: amountText "1250" gives getAmount() 12.5, which the layout formats and which is
		// then prefixed with "€ ". amountView must have been set by onCreate.
		String temp = CartManager.getInstance().getLayout()
				.formatCurrency(Double.valueOf(getAmount()));
		temp = "€ " + temp;
		amountView.setText(temp);
	}

	private void appendDigit(String numValue) {
		// Input is accepted only while the string has at most 7 digits, so it holds at most 8
		// digits, i.e. 999999.99. A leading "0" or "00" on an empty string is dropped. Example:
		// "1234567" plus "00" becomes "12345670", i.e. 123456.70.
		if (amountText.length() <= 7) {
			if (amountText.length() == 0
					&& (numValue.equals("0") || numValue.equals("00"))) {
				amountText = "";
			} else if (numValue.equals("00") && amountText.length() == 7) {
				// only one more digit fits, so a single zero is appended
				amountText = amountText + "0";
			} else {
				amountText += numValue;
			}
			updateAmountDisplay();
		}
	}

	/**
	 * Returns 0 for a null, empty or all-zero string, otherwise the value divided by 100.
	 * amountText must then be numeric, or Double.valueOf throws.
	 */
	public static double getAmount() {
		double amount = 0;
		if (amountText != null && !amountText.equals("")
				&& Double.valueOf(amountText) != 0) {
			amount = Double.valueOf(amountText) / 100;
		}

		return amount;
	}

	/**
	 * Compresses as JPEG at quality 100. Base64.DEFAULT wraps the output with line breaks.
	 */
	public static String encodeBitmapToBase64(Bitmap image) {
		Bitmap immagex = image;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		immagex.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] b = baos.toByteArray();
		return Base64.encodeToString(b, Base64.DEFAULT);
	}

	/**
	 * One digit or none clears the string. Example: "1250" becomes "125", i.e. 1.25.
	 */
	private void removeLastDigit() {

		if (amountText.length() > 0 && amountText.length() != 1) {
			amountText = amountText.substring(0, amountText.length() - 1);
		} else {
			amountText = "";
		}
		updateAmountDisplay();
	}

	private void hideEditTextKeyboard(EditText editText) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	public void openGallery() {

		// Uses external storage when it is mounted, otherwise the app's files directory. The file
		// is set before the picker starts so that result case 1 has a place to copy into.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			imageFile = new File(Environment.getExternalStorageDirectory(),
					"__jusp__p.jpg");
		} else {
			imageFile = new File(getFilesDir(), "__jusp__p.jpg");
		}
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		photoPickerIntent.setType("image/*");
		// Request code 1 selects the gallery branch in onActivityResult.
		startActivityForResult(photoPickerIntent, 1);
	}

	public void openCamera() {
		String state;
		Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			imageFile = new File(Environment.getExternalStorageDirectory(),
					"__jusp__p.jpg");
		} else {
			imageFile = new File(getFilesDir(), "__jusp__p.jpg");
		}

		try {

			// The camera writes to imageFile through a file URI when storage is mounted, otherwise
			// through InternalStorageContentProvider. If no camera app exists, the
			// ActivityNotFoundException is only logged.
			takePicture.putExtra(
					MediaStore.EXTRA_OUTPUT,
					Environment.MEDIA_MOUNTED.equals(state) ? Uri
							.fromFile(imageFile) : InternalStorageContentProvider.CONTENT_URI);
			takePicture.putExtra("return-data", true);
			startActivityForResult(takePicture, 2);
		} catch (ActivityNotFoundException e) {
			Log.d("MainActivity", "cannot take picture", e);
		}
	}

	/**
	 * Starts CaptureActivity without expecting a result, and NO_HISTORY drops it from the back
	 * stack once left. imageFile is set here as well.
	 */
	private void openQrScanner() {

		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			imageFile = new File(Environment.getExternalStorageDirectory(),
					"__jusp__p.jpg");
		} else {
			imageFile = new File(getFilesDir(), "__jusp__p.jpg");
		}
		Intent i = new Intent(TabActivity1.this, CaptureActivity.class);
		i.setFlags(i.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivity(i);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled results skip every case but still reach super.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {

			case 1: // choose gallery image
				// data must be non-null here. The picked content is copied into imageFile before
				// cropping, and any failure is logged and no crop starts.
				try {
					InputStream inputStream = getContentResolver()
							.openInputStream(data.getData());

					FileOutputStream fileOutputStream = new FileOutputStream(
							imageFile);
					copyStream(inputStream, fileOutputStream);
					fileOutputStream.close();
					if (inputStream != null) {
						inputStream.close();
					}
					startCrop("gallery");
				} catch (Exception e) {
					Log.e("MainActivity", "Error while creating temp file", e);
				}
				break;
			case 2: // take photo with camera
				// The camera already wrote to imageFile, so the crop reads that same path.
				startCrop("camera");
				break;
			case 3: // return from crop activity
				// When the crop returns no image-path extra, the method returns before calling
				// super.
				if (data.getStringExtra("image-path") != null) {
					previewBitmap = BitmapFactory
							.decodeFile(imageFile.getPath());
					previewView.setImageBitmap(previewBitmap);
					previewView.setVisibility(View.VISIBLE);
					imageButtonView.setVisibility(View.GONE);
				} else {
					return;
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * aspectX and aspectY of 2 and 2 ask for a square crop; the camera extra passes along
	 * "gallery" or "camera".
	 */
	private void startCrop(String cameraType) {

		Intent cropIntent = new Intent(this, CropImage.class);
		cropIntent.putExtra("image-path", imageFile.getPath());
		cropIntent.putExtra("scale", true);
		cropIntent.putExtra("aspectX", 2);
		cropIntent.putExtra("aspectY", 2);
		cropIntent.putExtra("camera", cameraType);
		startActivityForResult(cropIntent, 3);
	}

	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {


		// Copies in 1024-byte chunks until read returns -1; the caller must close both streams.
		// Example: 2500 bytes are copied as 1024, 1024 and 452.
		byte[] buffer = new byte[1024];
		int bytesRead;
		for (;;) {
			bytesRead = input.read(buffer);

			if (bytesRead == -1) {
				break;
			}
			output.write(buffer, 0, bytesRead);
		}
	}

	public void showDescriptionDialog() {

		LayoutInflater inf = LayoutInflater.from(this);
		View descriptionView = inf.inflate(Layout.dialog_description, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(descriptionView);

		final EditText descriptionEditText = (EditText) descriptionView
				.findViewById(ViewIds.etDescription);
		final TextView clearBtn = (TextView) descriptionView
				.findViewById(ViewIds.tvClear);
		clearBtn.setTypeface(ionicons);
		// A saved note is prefilled with the cursor placed at its end, and the clear button is
		// shown.
		if (description != null) {
			descriptionEditText.setText(description);
			descriptionEditText.setSelection(description.length());
			clearBtn.setVisibility(View.VISIBLE);
		}
		descriptionEditText.addTextChangedListener(new DescriptionWatcher(this,descriptionEditText,clearBtn));
		clearBtn.setOnClickListener(
				new SearchClearClick(this,descriptionEditText,clearBtn));

		builder.setTitle(getString(ResourceIds.batch_description_header))
				.setCancelable(false)

				.setPositiveButton(getString(ResourceIds.save), null)
				.setNegativeButton(getString(ResourceIds.cancel),
						new DialogTextConfirmClick(this,descriptionEditText));

		AlertDialog alertDialog = builder.create();
		alertDialog.show();

		final AlertDialog dialogToClose = alertDialog;
		Button positiveButton = alertDialog
				.getButton(DialogInterface.BUTTON_POSITIVE);
		positiveButton
				.setOnClickListener(
						new ValidatedTextClick(this, descriptionEditText, dialogToClose));

		descriptionEditText.setOnEditorActionListener(
				new EditorDoneListener(this, descriptionEditText, dialogToClose));
	}

	private void hideKeyboardFromView(View view) {
		// A null view, such as when nothing has focus, leaves the keyboard as it is.
		if (view == null)
			return;

		InputMethodManager input = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		input.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	private void setupNumberButtons() {
		// Index i is given to both listeners so they know which digit was pressed.
		for (int i = 0; i < numberButtons.size(); i++) {
			((Button) numberButtons.get(i)).setOnTouchListener(
					new ButtonTouchHighlight(this,i));
			((Button) numberButtons.get(i)).setOnClickListener(
					new NumberKeyClick(this,i));
		}
	}

	@Override
	public void onBackPressed() {
		// Requires this activity to run inside a parent activity; getParent() is null otherwise.
		getParent().onBackPressed();
	}
}

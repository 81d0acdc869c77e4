package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitro.smartphone.gui.KeyActivity;
import com.dravitro.smartphone.tools.InternalStorageContentProvider;
import com.dravitro.smartphone.tools.camera.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("ValidFragment")
public class ProductKeypadFragment extends Fragment {

	/**
	 * Static view and photo fields are shared by every instance and are read directly by the
	 * listener classes and by the static photo helpers.
	 */
	static ImageView photoView;
	private static TextView subAmountText;
	static ImageView noteView;
	/**
	 * Typed digits as a string of cents, with no separator. For example "1234" means 12.34 and ""
	 * means zero.
	 */
	public static String amountInput = "";

	/**
	 * Temp image target. takePhoto and pickFromGallery set it before they launch an intent, and
	 * saveGalleryImage and startCrop need it non-null.
	 */
	public static File photoFile;
	public static Bitmap photoBitmap;
	AlertDialog popupDialog;

	public ProductKeypadFragment() {
	}

	/**
	 * Converts the cents string to euros. Null, empty or all-zero input gives 0, so callers can
	 * test for an empty amount with == 0.
	 */
	public static double getAmount() {
		if (amountInput != null && !amountInput.equals("") && Double.valueOf(amountInput) != 0) {
			return (Double.valueOf(amountInput) / 100);
		}
		return 0;
	}

	final TextWatcher noteWatcher = new TextWatcher() {

		public void afterTextChanged(Editable s) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		// count is the number of characters this edit inserted. An edit that only removes text
		// shows the empty-note icon.
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (count < 1) {
				noteView.setImageResource(DrawableResources.ic_action_note_empty);
			} else {
				noteView.setImageResource(DrawableResources.ic_action_note_fill);
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(LayoutIds.fragment_keyproducts, container, false);

		subAmountText = (TextView) view.findViewById(WidgetIds.tvSubAmount);

		photoView = (ImageView) view.findViewById(WidgetIds.ivRight);
		photoView.setOnClickListener(new PaymentOpenPopupListener(this));

		noteView = (ImageView) view.findViewById(WidgetIds.ivLeft);

		// A note saved earlier stays in KeyActivity.message, so the filled icon is restored when
		// the view is rebuilt.
		if (KeyActivity.message != null) {
			noteView.setImageResource(DrawableResources.ic_action_note_fill);
		}

		noteView.setOnClickListener(new ProductNoteClickListener(this));

		LinearLayout subtitleLayout = (LinearLayout) view.findViewById(WidgetIds.llSubtitle);
		subtitleLayout.setBackgroundColor(Color.parseColor(AppConfig.getInstance().headerColor));

		final List<Button> buttons = new ArrayList<>();
		Button btn0 = (Button) view.findViewById(WidgetIds.btn0);
		Button btn1 = (Button) view.findViewById(WidgetIds.btn1);
		Button btn2 = (Button) view.findViewById(WidgetIds.btn2);
		Button btn3 = (Button) view.findViewById(WidgetIds.btn3);
		Button btn4 = (Button) view.findViewById(WidgetIds.btn4);
		Button btn5 = (Button) view.findViewById(WidgetIds.btn5);
		Button btn6 = (Button) view.findViewById(WidgetIds.btn6);
		Button btn7 = (Button) view.findViewById(WidgetIds.btn7);
		Button btn8 = (Button) view.findViewById(WidgetIds.btn8);
		Button btn9 = (Button) view.findViewById(WidgetIds.btn9);

		Button btnDelete = (Button) view.findViewById(WidgetIds.btnC);

		buttons.add(btn0);
		buttons.add(btn1);
		buttons.add(btn2);
		buttons.add(btn3);
		buttons.add(btn4);
		buttons.add(btn5);
		buttons.add(btn6);
		buttons.add(btn7);
		buttons.add(btn8);
		buttons.add(btn9);

		// The list index is the digit each button enters, so buttons must be added in order 0 to
		// 9.
		for (int i = 0; i < buttons.size(); i++) {
			buttons.get(i).setOnTouchListener(new PaymentKeypadTouchListener(this, buttons, i));
			buttons.get(i).setOnClickListener(new KeypadClickListener(this, i));
		}

		// View.setBackground needs API 16. Below that the delete and plus buttons keep their
		// layout backgrounds.
		if (Integer.valueOf(Build.VERSION.SDK) >= 16) {
			StateListDrawable states = new StateListDrawable();
			states.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(Color.parseColor(AppConfig
					.getInstance().buttonColor)));
			states.addState(new int[] { android.R.attr.state_focused }, new ColorDrawable(Color.parseColor(AppConfig
					.getInstance().buttonColor)));
			states.addState(new int[] {}, new ColorDrawable(getResources().getColor(ColorResources.grey_level4)));

			btnDelete.setBackground(states);
		}

		btnDelete.setOnClickListener(new KeypadBackspaceListener(this));

		Typeface iconFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ionicons.ttf");

		Button btnPlus = (Button) view.findViewById(WidgetIds.btnPlus);
		btnPlus.setTypeface(iconFont);

		if (Integer.valueOf(Build.VERSION.SDK) >= 16) {
			StateListDrawable states = new StateListDrawable();
			states.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(Color.parseColor(AppConfig.getInstance()
					.buttonAccentColor)));
			states.addState(new int[] { android.R.attr.state_focused }, new ColorDrawable(Color.parseColor(AppConfig
					.getInstance().buttonAccentColor)));
			states.addState(new int[] {}, new ColorDrawable(Color.parseColor(AppConfig.getInstance().buttonAccentColor)));

			btnPlus.setBackground(states);
		}

		btnPlus.setOnClickListener(new AddAmountToCartListener(this));

		// Shows the amount that survived in the static input when the view is recreated.
		updateAmountText();

		return view;
	}

	/**
	 * Stores the double as its raw bit pattern in a long. Read it back with
	 * Double.longBitsToDouble on getLong for the same key.
	 */
	SharedPreferences.Editor putDouble(final SharedPreferences.Editor edit, final String key, final double value) {
		return edit.putLong(key, Double.doubleToRawLongBits(value));
	}

	/**
	 * Accepts at most six digits before the decimal point. For example 999999.99 passes and
	 * 1234567.0 fails.
	 */
	boolean isWithinDigitLimit(Double amount) {
		String[] piece = amount.toString().split("\\.");

		if (piece[0].length() <= 6)
			return true;

		return false;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * Copies the selected image from the gallery to a temp file and starts cropping it.
	 */
	public static void saveGalleryImage(Activity activity, Intent data) {
		try {
			ContentResolver resolver = activity.getContentResolver();
			// Copies the picked content into photoFile so the crop screen can work on a file path.
			// Any failure is only logged, and the crop does not start.
			InputStream inputStream = resolver.openInputStream(data.getData());
			FileOutputStream outputStream = new FileOutputStream(photoFile);
			copyStream(inputStream, outputStream);
			outputStream.close();
			if (inputStream != null) {
				inputStream.close();
			}
			startCrop(activity, "gallery");
		} catch (Exception e) {
			Log.e("CAMERA", "Error while creating temp file", e);
		}
	}

	/**
	 * Shows the temp image file in the photo view, or the camera icon when there is none.
	 */
	public static void loadPhoto() {

		if (photoView != null) {
			if (photoFile != null) {
				// If decoding fails, the previous image stays in the view.
				photoBitmap = BitmapFactory.decodeFile(photoFile.getPath());
				if (photoBitmap != null) {
					// Caps the image at the view's current size so a large bitmap does not enlarge
					// the layout.
					photoView.setMaxHeight(photoView.getHeight());
					photoView.setMaxWidth(photoView.getWidth());

					photoView.setImageBitmap(photoBitmap);
				}
			} else {
				photoView.setImageResource(DrawableResources.ic_action_camera);
			}
		}
	}

	/**
	 * Copies one stream to another, fully reading the input stream bytes.
	 */
	public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {

		// Reads 1 KB at a time until end of stream. Neither stream is closed here.
		int read;
		byte[] bytes = new byte[1024];
		while ((read = inputStream.read(bytes)) != -1) {
			outputStream.write(bytes, 0, read);
		}
	}

	/**
	 * Opens the crop screen for the temp image file.
	 */
	public static void startCrop(Activity activity, String source) {
		Intent photoIntent = new Intent(activity, CropImage.class);
		photoIntent.putExtra("image-path", photoFile.getPath());
		photoIntent.putExtra("scale", true);
		// Equal aspect values ask for a square crop.
		photoIntent.putExtra("aspectX", 2);
		photoIntent.putExtra("aspectY", 2);
		photoIntent.putExtra("camera", source);
		// Request codes 33 (gallery), 34 (camera) and 35 (crop) are started on the activity, so
		// its onActivityResult receives the results and must use the same numbers.
		activity.startActivityForResult(photoIntent, 35);
	}

	@SuppressLint("SdCardPath")
	public void takePhoto() {
		String storageState = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(storageState)) {
			// External storage when it is mounted. Otherwise the app's files dir, which the camera
			// app reaches through the content provider URI below.
			photoFile = new File(Environment.getExternalStorageDirectory(), "__jusp__p.jpg");
		} else {
			photoFile = new File(getActivity().getFilesDir(), "__jusp__p.jpg");
		}

		// Add the data to the intent
		Intent imageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			imageIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					Environment.MEDIA_MOUNTED.equals(storageState) ? Uri.fromFile(photoFile) : InternalStorageContentProvider.CONTENT_URI);

			imageIntent.putExtra("return-data", true);

			// Start activity
			getActivity().startActivityForResult(imageIntent, 34);
		} catch (ActivityNotFoundException anfe) {
			// no camera
			Log.d("CAMERA", "cannot take picture", anfe);
		}
	}

	public void pickFromGallery() {
		String storageState = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(storageState)) {
			// Yeah, the media is mounted and ready to go!
			photoFile = new File(Environment.getExternalStorageDirectory(), "__jusp__p.jpg");
		} else {
			// Sorry, no sdcard.
			photoFile = new File(getActivity().getFilesDir(), "__jusp__p.jpg");
		}

		// open the image picker and let the session continue in onActivityResult
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
		photoPickerIntent.setType("image/*");
		getActivity().startActivityForResult(photoPickerIntent, 33);
	}

	/**
	 * Built on each tap. popupDialog holds the latest dialog so the option listeners can dismiss
	 * it.
	 */
	final void showImagePopup() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View popupView = View.inflate(getActivity(), LayoutIds.custom_select_image_popup, null);

		builder.setView(popupView);

		Typeface iconFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fontawesome-webfont.ttf");
		TextView clearIcon = (TextView) popupView.findViewById(WidgetIds.tvClear);
		clearIcon.setTypeface(iconFont);

		TextView cameraIcon = (TextView) popupView.findViewById(WidgetIds.tvCamera);
		cameraIcon.setTypeface(iconFont);

		TextView galleryIcon = (TextView) popupView.findViewById(WidgetIds.tvGallery);
		galleryIcon.setTypeface(iconFont);

		builder.setTitle(StringResourceIds.upload_image_title);

		// Cancel
		builder.setPositiveButton(getResources().getString(StringResourceIds.cancel), new PopupCancelListener(this));

		popupDialog = builder.create();
		popupDialog.show();

		popupView.findViewById(WidgetIds.llCamera).setOnClickListener(new PopupCameraListener(this));

		popupView.findViewById(WidgetIds.llGallery).setOnClickListener(new PopupGalleryListener(this));

		// The clear option appears only when there is a photo to clear.
		if (photoFile != null || ProductKeypadFragment.photoBitmap != null) {
			popupView.findViewById(WidgetIds.llClear).setVisibility(View.VISIBLE);
			popupView.findViewById(WidgetIds.llClear).setOnClickListener(new PopupClearListener(this, popupView));
		}
	}

	void appendDigit(String digit) {
		// Resets input that holds no value before appending.
		if (getAmount() == 0) {
			ProductKeypadFragment.amountInput = "";
		}

		// The eight-digit cap keeps the amount at or below 999999.99.
		if (ProductKeypadFragment.amountInput.length() < 8) {
			// ignore a leading '0'
			if (ProductKeypadFragment.amountInput.length() == 0 && digit.equals("0")) {
				ProductKeypadFragment.amountInput = "";
			} else {
				ProductKeypadFragment.amountInput = (ProductKeypadFragment.amountInput + digit);
			}
		}
		updateAmountText();
	}

	final void deleteDigit() {
		// Removes the last typed digit. Deleting from empty input leaves it empty.
		if (ProductKeypadFragment.amountInput.length() > 0) {
			if (ProductKeypadFragment.amountInput.length() == 1) {
				ProductKeypadFragment.amountInput = "";
			} else {
				final StringBuffer digits = new StringBuffer(ProductKeypadFragment.amountInput);
				digits.deleteCharAt(digits.length() - 1);
				ProductKeypadFragment.amountInput = digits.toString();
			}
		} else {
			ProductKeypadFragment.amountInput = "";
		}
		updateAmountText();
	}

	final void updateAmountText() {
		// Prefixes the euro sign to the formatted amount.
		String amount = "\u20AC " + formatAmount(getAmount());

		subAmountText.setText(amount);
	}

	public String formatAmount(final double price) {
		// Always two decimals with grouping. For example 1234.5 gives 1234.50 with grouping and
		// decimal separators from the given locale's symbols.
		final DecimalFormat formatter = new DecimalFormat("###,##0.00", new DecimalFormatSymbols(new Locale("pt",
				Locale.getDefault().getLanguage())));
		return formatter.format(price);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
		}
	}
}

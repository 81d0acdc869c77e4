package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.dravitro.smartphone.gui.KeyActivity;

/**
 * Shows a dialog to edit the payment note. The note is kept in KeyActivity.message and later
 * becomes the product name.
 */
class ProductNoteClickListener implements View.OnClickListener {

	ProductNoteClickListener(ProductKeypadFragment paymentFragment2) {
		this.fragment = paymentFragment2;
	}

	final ProductKeypadFragment fragment;

	@Override
	public void onClick(View v) {
		AlertDialog alert = new AlertDialog.Builder(fragment.getActivity()).create();

		alert.setTitle(fragment.getActivity().getResources().getString(StringResourceIds.payment_note));

		// Set an EditText view to get user input
		final EditText noteInput = new EditText(fragment.getActivity());
		noteInput.setInputType(InputType.TYPE_CLASS_TEXT);
		// Only a non-blank existing note is prefilled, with the cursor placed at its end.
		if (KeyActivity.message != null && !KeyActivity.message.trim().isEmpty()) {
			noteInput.setText(KeyActivity.message);
			noteInput.setSelection(KeyActivity.message.length());
		}
		// Typing switches the note icon in the fragment while the dialog is open.
		noteInput.addTextChangedListener(fragment.noteWatcher);

		// Lollipop and later get wider padding around the input.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			alert.setView(noteInput, 60, 40, 60, 40);
		} else {
			alert.setView(noteInput, 15, 20, 15, 40);
		}

		alert.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new NoteOkListener(this, noteInput));
		alert.setButton(DialogInterface.BUTTON_NEGATIVE, fragment.getResources().getString(StringResourceIds.cancel), new NoteCancelListener(
				this));

		alert.show();

		// Set after show() so focus can open the soft keyboard at once.
		noteInput.setOnFocusChangeListener(new NoteFocusListener(this, alert));
		noteInput.setFocusable(true);
		noteInput.requestFocus();

		// The IME Done action saves the note the same way as OK.
		noteInput.setOnEditorActionListener(new ProductNoteEditorActionListener(this, noteInput, alert));
	}
}

package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.dravitro.smartphone.gui.KeyActivity;

/**
 * Adds the typed amount to the cart as a product, with the note as its name and the photo as its
 * image. Then it clears the input.
 */
class AddAmountToCartListener implements View.OnClickListener {

	AddAmountToCartListener(ProductKeypadFragment paymentFragment2) {
		this.fragment = paymentFragment2;
	}

	final ProductKeypadFragment fragment;

	@Override
	public void onClick(View v) {
		// A zero or empty amount adds nothing and only shows an error.
		if (ProductKeypadFragment.getAmount() == 0) {

			AlertDialog alert = new AlertDialog.Builder(fragment.getActivity()).create();
			alert.setTitle(fragment.getString(StringResourceIds.error_title));
			alert.setMessage(fragment.getString(StringResourceIds.error_zeroamount));
			alert.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new ConfirmDismissListener(this));
			alert.show();

			return;
		}

		// The check uses the cart total after adding, so the total never goes above six integer
		// digits.
		if (!fragment.isWithinDigitLimit(CartManager.getInstance().getLayout().sumTotal() + ProductKeypadFragment.getAmount())) {
			AlertDialog alert = new AlertDialog.Builder(fragment.getActivity()).create();
			alert.setTitle(fragment.getString(StringResourceIds.error_title));
			alert.setMessage(fragment.getString(StringResourceIds.error_exceedamount));
			alert.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new ExceedDialogListener(this));
			alert.show();

			return;
		}

		Product product = new Product();
		product.setPrice(ProductKeypadFragment.getAmount());
		product.setProductName(KeyActivity.getMessage());
		product.setImage(ProductKeypadFragment.photoBitmap);
		// The cart count and the stored total are updated only after the product is added.
		CartManager.getInstance().getLayout().add(product);

		((KeyActivity) fragment.getActivity()).getActionBarView().setItemCount(CartManager.getInstance().getLayout().size());

		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity().getApplicationContext());

		final SharedPreferences.Editor edit = prefs.edit();

		// Saved under "amount" as raw long bits. It must be read back with
		// Double.longBitsToDouble.
		fragment.putDouble(edit, "amount", CartManager.getInstance().getLayout().sumTotal());

		edit.apply();

		ProductKeypadFragment.amountInput = "";

		// reset photo
		if (ProductKeypadFragment.photoBitmap != null) {
			ProductKeypadFragment.photoFile = null;
			ProductKeypadFragment.photoBitmap = null;
			ProductKeypadFragment.photoView.setImageResource(DrawableResources.ic_action_camera);
		}

		// reset note
		if (KeyActivity.getMessage() != null) {
			KeyActivity.message = null;
			ProductKeypadFragment.noteView.setImageResource(DrawableResources.ic_action_note_empty);
		}

		// Redraws the display with the cleared input.
		fragment.updateAmountText();
	}
}

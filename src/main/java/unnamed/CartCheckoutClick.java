/*
 * Turns the amount typed on TabActivity1 into one generic cart product when checkout is tapped. A
 * zero amount shows an error dialog. A positive amount is checked together with the cart total. If
 * it is accepted, a product carrying the amount, the pending description and any preview image
 * goes to HomeActivity.addToCart, and the note, preview and amount are reset. If it is rejected,
 * an exceed dialog is shown.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

import com.dravitro.tablet.gui.HomeActivity;
import com.dravitro.tablet.gui.TabActivity1;

import java.io.ByteArrayOutputStream;

public class CartCheckoutClick implements View.OnClickListener {
	
	final TabActivity1 activity;
	
	public CartCheckoutClick (TabActivity1 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		final AlertDialog errorDialog;
		
		// Only zero and positive amounts are handled; a negative amount matches neither branch,
		// and the click does nothing.
		if (TabActivity1.getAmount() == 0) {
			errorDialog = new AlertDialog.Builder(activity).create();
			errorDialog.setTitle(activity.getResources().getString(ResourceIds.error_title));
			errorDialog.setMessage(activity.getResources().getString(ResourceIds.error_zeroamount));
			errorDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new ZeroAmountDismissListener(this));
			errorDialog.show();
		} else if (TabActivity1.getAmount() > 0) {
			
			// The check covers the cart as it would be after adding, e.g. a cart summing 40 plus
			// an amount of 10 passes 50.
			if (TabActivity1.callIsAmountValid(activity, CartManager.getInstance().getLayout().sumTotal()+TabActivity1.getAmount())) {
				
				final Product genericProduct = new Product();
				genericProduct.setProductName("generico");
				genericProduct.setPrice(TabActivity1.getAmount());
				genericProduct.setNote(activity.description);
				// The description is cleared after being copied, so the next generic product does
				// not pick up the same note.
				activity.description = null;
				
				if (activity.previewBitmap!=null) {
					String encodedBitmap = TabActivity1.encodeBitmapToBase64(activity.previewBitmap);
					genericProduct.setPictureUrl(encodedBitmap);
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					// The image is kept twice: as a Base64 string in the picture URL field and as
					// raw PNG bytes; PNG ignores the quality value.
					activity.previewBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
					genericProduct.setImage(stream.toByteArray());
				}
				
				activity.noteView.setTextColor(activity.getResources().getColor(ColorIds.grey_dark_pressed));
				TabActivity1.getPreviewView(activity).setImageDrawable(null);
				TabActivity1.getPreviewView(activity).setVisibility(View.GONE);
				activity.imageButtonView.setVisibility(View.VISIBLE);
				activity.previewBitmap = null;
	
				HomeActivity.addToCart(genericProduct);
				// The amount was already read above, so clearing its text must stay after the
				// product is built.
				TabActivity1.setAmountText("");
				TabActivity1.callRefreshAmountDisplay();
				
			} else {
				
				errorDialog = new AlertDialog.Builder(activity).create();
				errorDialog.setTitle(activity.getString(ResourceIds.error_title));
				errorDialog.setMessage(activity.getString(ResourceIds.error_exceedamount_cart));
				errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new ExceedAmountDismissListener(this));
				errorDialog.show();
				
			}
		}
	}
}

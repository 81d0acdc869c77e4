/*
 * Opens the cart screen when the cart total is positive; otherwise warns that the cart is empty.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.dravitro.smartphone.gui.CartActivity;
import com.dravitro.smartphone.gui.KeyActivity;

public class KeyCartClickListener implements View.OnClickListener {
	
	final KeyActivity activity;
	
	public KeyCartClickListener(KeyActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		// A total of exactly 0.0, or below, counts as empty. For example, one item at 2.50 gives
		// 2.50 > 0.0 and opens CartActivity.
		if (CartManager.getInstance().getLayout().sumTotal() > 0.0) {
			Intent intent = new Intent(activity, CartActivity.class);
			activity.startActivity(intent);
		}
		else if (!activity.isFinishing()) {
			AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
			alertDialog.setTitle(activity.getString(StringResourceIds.key_errortitle));
			alertDialog.setMessage(activity.getString(StringResourceIds.error_emptycart));
			alertDialog.setButton("OK", new EmptyCartDialogListener(this));
			alertDialog.show();
		}
	}
	
}

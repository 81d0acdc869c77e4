/*
 * Handles the confirm tap on the signature page: once the fragment reports a signature, it
 * captures it and then either shows the receipt page or submits the sale and closes the activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.dravitro.smartphone.gui.IntegrationActivity;

public class ConfirmClickListener implements View.OnClickListener {
	
	final IntegrationActivity activity;
	
	public ConfirmClickListener(IntegrationActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		// Capture.
		if (activity.signatureFragment.isSigned()) {
			// Capture must run before SignFragment.encodedText is read, since that value is then
			// stored on the activity as the receipt text.
			activity.signatureFragment.captureSignature();
			
			activity.receiptText = SignFragment.encodedText;
			
			// If the last transaction has a ticket, the receipt page is shown; otherwise the sale
			// is submitted with only the receipt text and the activity ends with RESULT_CANCELED.
			if (SessionManager.getInstance().getLastTransaction().getTicket() != null) {
				activity.showPage(Screen.RECEIPT);
			}
			else {
				activity.submitSale(null, null, activity.receiptText);
				
				activity.setResult(Activity.RESULT_CANCELED);
				activity.finish();
			}
		}
		
	}
	
}

package unnamed;

import android.view.View;

import com.dravitro.tablet.gui.HomeActivity;

public final class SelectPrinterListener implements View.OnClickListener
{
	final SignatureView2 owner;
	final boolean flag;

	public SelectPrinterListener(SignatureView2 signatureView, boolean flag)
	{
		owner = signatureView;
		this.flag = flag;
	}	
	
	@Override
	public void onClick(View view)
	{
		// Captures the shared signature layout and closes the confirm dialog. The owner's text and
		// flag then go to postPaymentResult.
		owner.captureView(HomeActivity.signatureLayout);
		HomeActivity.popupDialog.dismiss();
		HomeActivity.currentText = owner.imageBase64;
		HomeActivity.postPaymentResult(HomeActivity.currentActivity, flag);
	}
}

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
		// Attaches the shared signature view and closes the confirm dialog. The owner's text and
		// flag then go to postOnMainThread.
		owner.attachView(HomeActivity.signatureView);
		HomeActivity.confirmDialog.dismiss();
		HomeActivity.pendingText = owner.text;
		HomeActivity.postOnMainThread(HomeActivity.currentActivity, flag);
	}
}

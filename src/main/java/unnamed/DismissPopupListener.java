package unnamed;

import android.view.View;

import com.dravitro.tablet.gui.HomeActivity;

public final class DismissPopupListener implements View.OnClickListener
{
	@Override
	public void onClick(View view)
	{
		// Precondition: HomeActivity.popupDialog is non-null when this is clicked.
		HomeActivity.popupDialog.dismiss();
	}
}

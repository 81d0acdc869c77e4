package unnamed;

import android.content.DialogInterface;

import com.dravitro.tablet.gui.HomeActivity;

/**
 * Confirm button: clears the cart through the static home-screen method.
 */
class HomeClearCartConfirmListener implements DialogInterface.OnClickListener {
	
	final CancelClickListener listener;
	
	HomeClearCartConfirmListener(CancelClickListener listener) {
			
		this.listener = listener;		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		HomeActivity.information();			
	}

}

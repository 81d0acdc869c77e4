/*
 * Clears the owning SignatureView2 each time the view this listener is attached to gets clicked.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener
{
	final SignatureView2 owner;

	public ActionClickListener(SignatureView2 signatureView)
	{
		owner = signatureView;
	}
	
	@Override
	public void onClick(View view)
	{
		owner.clear();
	}
}

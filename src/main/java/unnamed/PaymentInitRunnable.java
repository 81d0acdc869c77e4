/*
 * Fills the payment fragment from AppState. A user result of "1" shows the store amount and turns
 * the pay button into charge-off. Any other result stores the user as the last receipt, shows the
 * title, amount and timestamp, and enables the list.
 */
package unnamed;

import com.dravitro.sdk.ConnectorIntent;
import com.dravitro.smartphone.gui.IntegrationActivity;

class PaymentInitRunnable implements Runnable
{
	PaymentFragment fragment;
	
	PaymentInitRunnable(final PaymentFragment frag)
	{
		this.fragment = frag;
	}
	
	public void run()
	{
        if (AppState.currentUser.getResult().equals("1"))
        {
            fragment.amountView.setText(AppState.currentStore.getAmountFormatted());
            fragment.payButton.setText(fragment.getResources().getString(StringResourceIds.integration_chargeoff));
            fragment.payButton.setOnClickListener(new ChargeOffClick(this));
        }
        else
        {
            SessionManager.getInstance().setLastReceipt(AppState.currentUser);
            fragment.usernameView.setText(AppConfig.getInstance().getTitle());
            if (AppState.currentUser.getAmount() != null)
                fragment.amountView.setText(String.format("%.02f", AppState.currentUser.getAmount()));
            fragment.descriptionView.setText(AppState.currentUser.getTimestamp());
            fragment.paymentListView.setEnabled(true);
            fragment.payButton.setOnClickListener(new PaymentConfirmClick(this));
        }

        // With the connector open, a cancellable user gets an immediate CHIP_PIN request and a
        // non-cancellable one gets nothing more. A closed connector gets an attach request.
        if (ConnectorIntent.isOpened() && AppState.currentUser.getCancellable())
        {
            ((IntegrationActivity) fragment.getActivity()).sendRequest(PaymentType.CHIP_PIN);
        }
        else if (!ConnectorIntent.isOpened())
            ConnectorIntent.getInstance().requestAttach();
	}
}

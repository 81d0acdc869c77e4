/*
 * Finishes the sale without a receipt address by sending null mail and phone with the current
 * receipt id. It uses IntegrationActivity.submitSale when online and KeyActivity.sendTicketRequest
 * otherwise.
 */
package unnamed;

import android.view.View;

import com.dravitro.smartphone.gui.IntegrationActivity;
import com.dravitro.smartphone.gui.KeyActivity;

class ReceiptSkipClickListener implements View.OnClickListener {
    final ReceiptFragment fragment;

    ReceiptSkipClickListener(ReceiptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // As in the send listener, the host activity must be of the type cast for the current
        // mode.
        if(AppState.online) {
            ((IntegrationActivity)fragment.getActivity()).submitSale((String)null, (String)null, ReceiptFragment.receiptId);
        } else {
            ((KeyActivity)fragment.getActivity()).sendTicketRequest((String)null, (String)null, ReceiptFragment.receiptId);
        }
    }
}

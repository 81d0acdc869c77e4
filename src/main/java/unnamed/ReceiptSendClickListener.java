/*
 * Validates the receipt form and submits it. The license box must be checked, and then at least a
 * valid mail address or a non-empty phone number is needed. The request goes through
 * IntegrationActivity or KeyActivity depending on AppState.online.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.dravitro.smartphone.gui.IntegrationActivity;
import com.dravitro.smartphone.gui.KeyActivity;

class ReceiptSendClickListener implements View.OnClickListener {
    final ReceiptFragment fragment;

    ReceiptSendClickListener(ReceiptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The license check comes first; with the box unchecked nothing else is validated.
        if(!fragment.licenseCheckBox.isChecked()) {
            AlertDialog alertDialog = (new AlertDialog.Builder(fragment.getActivity())).create();
            alertDialog.setTitle(fragment.getResources().getString(StringResourceIds.error_title));
            alertDialog.setMessage(fragment.getResources().getString(StringResourceIds.receipt_acceptlicense));
            alertDialog.setButton("OK", new LicenseDialogClickListener(this));
            alertDialog.show();
        } else if(!ReceiptFragment.isValidEmail(fragment.mailField.getText().toString()) && fragment.phoneField.getText().toString().isEmpty()) {
            // Errors appear only when the mail is invalid and the phone is empty. For example,
            // mail "abc" with phone "123" passes, and both values are sent as typed.
            fragment.mailField.setError(fragment.getResources().getString(StringResourceIds.login_errorUsername));
            fragment.mailField.requestFocus();
            fragment.phoneField.setError(fragment.getResources().getString(StringResourceIds.login_errorPhonenumber));
        } else {
            // The host activity must be an IntegrationActivity when online and a KeyActivity
            // otherwise, since it is cast to that type.
            if(AppState.online) {
                ((IntegrationActivity)fragment.getActivity()).submitSale(fragment.mailField.getText().toString(), fragment.phoneField.getText().toString(), ReceiptFragment.receiptId);
            } else {
                ((KeyActivity)fragment.getActivity()).sendTicketRequest(fragment.mailField.getText().toString(), fragment.phoneField.getText().toString(), ReceiptFragment.receiptId);
            }
        }
    }
}

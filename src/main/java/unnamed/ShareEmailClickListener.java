/*
 * Opens the receipt email dialog from the payment details screen: an inflated dialog_email view
 * with one input field. Its OK button hands that field to ShareConfirmListener, and its cancel
 * button goes to ShareEmailCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

class ShareEmailClickListener
  implements View.OnClickListener
{
  final PaymentDetailsFragment fragment;

  ShareEmailClickListener(PaymentDetailsFragment parent)
  {
    this.fragment = parent;
  }

  public void onClick(View view)
  {
    if (fragment.isAdded()) {
      View dialogView = LayoutInflater.from(fragment.getActivity()).inflate(Layout.dialog_email, null);

      AlertDialog.Builder emailDialogBuilder = new AlertDialog.Builder(fragment.getActivity());
      emailDialogBuilder.setView(dialogView);
      // The EditText is captured now and read only when OK is pressed.
      EditText dialogEditText = (EditText)dialogView.findViewById(ViewIds.etInput);
      // The dialog is non-cancelable, so it closes only through its buttons.
      emailDialogBuilder.setTitle(fragment.getString(ResourceIds.receipt_title)).setCancelable(false)
          .setPositiveButton(fragment.getString(ResourceIds.ok), new ShareConfirmListener(this, dialogEditText))
          .setNegativeButton(fragment.getString(ResourceIds.cancel), new ShareEmailCancelListener(this));
      emailDialogBuilder.create().show();
    }
  }
}

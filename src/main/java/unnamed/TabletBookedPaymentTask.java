package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.dravitro.tablet.gui.HomeActivity;

/**
 * Runs a payment and shows the outcome. Success hands off to the home screen; otherwise a ticket
 * dialog or an error dialog is shown.
 */
public class TabletBookedPaymentTask extends AsyncPaymentTask
{
    Activity activity;

    public TabletBookedPaymentTask(PaymentRecord paymentOperation, PaymentType method, Activity activity)
    {
        super(paymentOperation, method);
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
        ProgressDialogs.show(this.activity, this.activity.getString(ResourceIds.overlay_paymentloading));
    }

    @Override
    protected void onResult(TaskResult result)
    {
        if (!this.activity.isFinishing()) {
            ProgressDialogs.dismiss();
            // Success also needs a last operation in the session. Without one, the result falls
            // through to the warning and flag checks.
            if (result.isSuccess() && SessionManager.getInstance().getLastTransaction() != null) {
                HomeActivity.information();
                // Signature-based payments need the signature dialog
                if (this.request.getPaymentType().getPaymentType() == PaymentType.CHIP_SIGN || this.request.getPaymentType().getPaymentType() == PaymentType.MAGNETIC_SIGN || this.request.getPaymentType().getPaymentType() == PaymentType.CONTACTLESS_SIGN) {
                    // Only the three signature methods open the signature dialog. Every other method
                    // posts to the main thread instead.
                    HomeActivity.showSignatureDialog(true);
                } else {
                    HomeActivity.postPaymentResult(this.activity, true);
                }
            } else if (result.isWarning()) {
                // A warning with a non-empty ticket shows that ticket. A null or empty ticket gets
                // a plain error dialog.
                byte[] ticket = this.request.getPaymentType().getTicketBytes();
                if (ticket == null || ticket.length <= 0) {
                    showErrorDialog(this.activity.getString(ResourceIds.error_title), this.activity.getResources().getString(ResourceIds.dialog_operationko));
                } else {
                    showTicketDialog(this.activity.getString(ResourceIds.dialog_operationko), ticket);
                }
            } else if (result.hasFlag(64)) {
                // Reached only when the result is neither success nor warning. The first matching
                // flag picks the message.
                showErrorDialog(this.activity.getString(ResourceIds.error_title), this.activity.getResources().getString(ResourceIds.error_noticket));
            } else if (result.hasFlag(4096) || result.hasFlag(256)) {
                showErrorDialog(this.activity.getString(ResourceIds.error_title), this.activity.getResources().getString(ResourceIds.error_device_none));
            } else {
                // Any failure not matched above ends with the communication error.
                showErrorDialog(this.activity.getString(ResourceIds.error_title), this.activity.getResources().getString(ResourceIds.error_communication));
            }
        }
    }

    @Override
    protected void onPostExecute(TaskResult result)
    {
        onResult(result);
    }

    public void showErrorDialog(String title, String message)
    {
        if (!this.activity.isFinishing()) {
            AlertDialog dialog = new AlertDialog.Builder(this.activity).create();
            dialog.setTitle(title);
            dialog.setMessage(message);
            // Not cancelable, so the OK button with its owner listener is the only way to close
            // it.
            dialog.setButton(this.activity.getResources().getString(ResourceIds.ok), new OwnerDismissListener(this));
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    public void showTicketDialog(String title, byte[] ticket)
    {
        String ticketStr = "";
        try {
            // Ticket bytes are decoded differently on a Bluetooth connection.
            if (SessionManager.getInstance().getDevice().equals("BLUETOOTH")) {
                ticketStr = BluetoothTicketFormatter.format(ticket);
            } else {
                ticketStr = PaymentTerminal.parseToString(ticket);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!this.activity.isFinishing()) {
            AlertDialog dialog = new AlertDialog.Builder(this.activity).create();
            // The title text is passed as the dialog message, not as its title.
            dialog.setMessage(title);
            View view = View.inflate(this.activity, Layout.dialog_ticket, null);
            if (ticket == null || ticket.length <= 0) {
                // 8 is View.GONE. With no ticket, the scroll area is removed rather than just
                // hidden.
                view.findViewById(ViewIds.scrollView).setVisibility(View.GONE);
            } else {
                TextView tv = (TextView) view.findViewById(ViewIds.tvTicket);
                tv.setText(ticketStr);
            }

            dialog.setView(view);
            dialog.setButton(this.activity.getResources().getString(ResourceIds.ok), new OwnerCloseListener(this));
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}

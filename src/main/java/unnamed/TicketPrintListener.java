package unnamed;

import android.app.AlertDialog;
import android.view.View;

class TicketPrintListener implements View.OnClickListener {
    final ErrorHandlingTask owner;
    final byte[] ticket;
    final AlertDialog dialog;

    TicketPrintListener(ErrorHandlingTask owner, byte[] ticket, AlertDialog dialog) {
        this.owner = owner;
        this.ticket = ticket;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Map the connection type to the terminal family used for printing
        String type = SessionManager.getInstance().getDevice();
        // RemoteSocket types other than these three pass through unchanged. A null connection type
        // throws here.
        if (type.equals("BLUETOOTH"))
            type = "PAX";
        else if (type.equals("AUDIO") || type.equals("USB"))
            type = "JUSP";
        // The print task runs asynchronously, so the dialog closes before printing completes.
        BluetoothTicketPrintTask task = new BluetoothTicketPrintTask(owner.activity, ticket, type);
        task.execute();
        dialog.dismiss();
    }
}

package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.dravitro.smartphone.gui.printer.MenuActivity;

/**
 * Printer menu row "set headers": asks for the six header lines and sends them to the printer on
 * confirm (the tablet's HeadersDialogRunnable and HeadersConfirmListener).
 */
public class HeaderDialogRunnable implements Runnable, DialogInterface.OnClickListener {
    final MenuActivity activity;
    EditText editText;

    public HeaderDialogRunnable(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PrinterSettings.getIp() == null || PrinterSettings.getPort() == null) {
            activity.showAlert(activity.getString(ResourceIds.printer_not_found_title), activity.getString(ResourceIds.printer_not_found_message));
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setTitle(activity.getString(ResourceIds.printer_headers));
        dialog.setMessage(activity.getString(ResourceIds.printer_headers_message));
        editText = new EditText(activity);
        editText.setLines(6);
        editText.setHint(activity.getString(ResourceIds.printer_headers_rows));
        dialog.setView(editText);
        dialog.setButton(activity.getString(ResourceIds.paymenttype_next), this);
        dialog.show();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (PrinterSettings.getIp() != null && PrinterSettings.getPort() != null && PrinterClient.getInstance(PrinterSettings.getIp(), PrinterSettings.getPort()).isConfigured()) {
            new PrinterSendTask(activity, editText.getText().toString().split("\n")).execute(new String[0]);
        }
    }
}

/*
 * Receipt screen after a sale: the user enters a mail address or phone number and sends the
 * receipt, prints it, or skips. onCreateView binds the fields and gives each button its own
 * listener. The listeners call back into isValidEmail, isPrinterAvailable and showMessage. The
 * print button is hidden when the last transaction has no ticket.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReceiptFragment extends Fragment {
    EditText mailField;
    EditText phoneField;
    Button sendButton;
    Button printButton;
    Button skipButton;
    CheckBox licenseCheckBox;
    CheckBox secondCheckBox;
    PrinterClient printer;
    /**
     * Static, so the send and skip listeners read the same id whichever fragment instance set it.
     */
    public static String receiptId;

    public ReceiptFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_receipt, container, false);
        this.mailField = (EditText)view.findViewById(WidgetIds.etReceiptMail);
        this.phoneField = (EditText)view.findViewById(WidgetIds.etReceiptPhone);
        this.sendButton = (Button)view.findViewById(WidgetIds.btnReceiptSend);
        this.printButton = (Button)view.findViewById(WidgetIds.btnReceiptPrint);
        this.skipButton = (Button)view.findViewById(WidgetIds.btnReceiptSkip);
        this.licenseCheckBox = (CheckBox)view.findViewById(WidgetIds.cbReceipt);
        this.secondCheckBox = (CheckBox)view.findViewById(WidgetIds.cbReceipt2);
        this.sendButton.setOnClickListener(new ReceiptSendClickListener(this));
        this.skipButton.setOnClickListener(new ReceiptSkipClickListener(this));
        this.printButton.setOnClickListener(new ReceiptPrintClickListener(this));
        // Hidden when there is no last transaction, or when its ticket is null or empty.
        if(SessionManager.getInstance().getLastTransaction() == null || SessionManager.getInstance().getLastTransaction().ticket == null || SessionManager.getInstance().getLastTransaction().ticket.equals("")) {
            this.printButton.setVisibility(View.GONE);
        }

        return view;
    }

    final boolean isPrinterAvailable() {
        // Both the printer address and the port must be set; their values are not checked.
        return PrinterSettings.getIp() != null && PrinterSettings.getPort() != null;
    }

    static boolean isValidEmail(String mail) {
        String expression = "^[a-zA-Z0-9.!#$%&\'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$";
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(mail);
        return matcher.matches();
    }

    final void showMessage(String title, String message) {
        // No dialog is shown when the fragment is not attached to an activity.
        if(this.isAdded()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
            builder.setTitle(title);
            builder.setMessage(message).setCancelable(false).setPositiveButton("Ok", new ErrorDialogClickListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }
    }
}

/*
 * Builds the email prompt on PaymentActivity when its view is clicked: an AlertDialog wrapping an
 * email-type EditText, with OK and Cancel buttons. After the dialog is shown, the OK button's
 * handler is swapped for EmailDialogSubmitListener, which validates the input before closing. A
 * focus listener on the field adjusts the soft input mode.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Build;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.dravitro.smartphone.gui.PaymentActivity;

public class EmailInputClickListener implements android.view.View.OnClickListener {

    final PaymentActivity activity;

    public EmailInputClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        final AlertDialog myQuickAction = (new android.app.AlertDialog.Builder(activity)).create();
        myQuickAction.setTitle(activity.getString(StringResourceIds.dialog_inputemail));
        final EditText myInput = new EditText(activity);
        myInput.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // API 21 and later get wider side and top padding around the input.
        if (Build.VERSION.SDK_INT >= 21)
            myQuickAction.setView(myInput, 60, 40, 60, 40);
        else
            myQuickAction.setView(myInput, 15, 20, 15, 40);
        myQuickAction.setButton(-1, "OK", new EmailDialogOkListener(this));
        myQuickAction.setButton(-2, activity.getResources().getString(StringResourceIds.cancel), new EmailDialogCancelListener(this));
        myQuickAction.show();
        // The button exists only after show(), and replacing its own click listener stops the
        // dialog from closing on OK, so invalid input can be corrected in place.
        myQuickAction.getButton(-1).setOnClickListener(new EmailDialogSubmitListener(this, myInput, myQuickAction));
        myInput.setOnFocusChangeListener(new EmailFocusListener(this, myQuickAction));
        myInput.setFocusable(true);
        // Requesting focus fires EmailFocusListener, which sets the window's soft input mode.
        myInput.requestFocus();
    }
}

package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

/**
 * Save button of the phone's network printer form: checks the address and the port as the
 * tablet's PrinterSaveClickListener does, marks a wrong field, else saves both in PrinterSettings
 * and closes the form.
 */
public class SaveSettingsListener implements View.OnClickListener {
    final Activity activity;
    final EditText etIp;
    final EditText etPort;

    public SaveSettingsListener(Activity activity, EditText etIp, EditText etPort) {
        this.activity = activity;
        this.etIp = etIp;
        this.etPort = etPort;
    }

    @Override
    public void onClick(View v) {
        String ip = etIp.getText().toString();
        String port = etPort.getText().toString();
        boolean err = false;
        if (ip.trim().length() == 0) {
            etIp.setError(activity.getString(ResourceIds.error_ip_required));
            err = true;
        } else if (!new PrinterSettingsFragment().isValidIp(ip)) {
            etIp.setError(activity.getString(ResourceIds.error_ip_not_valid));
            err = true;
        }
        if (port.trim().length() == 0) {
            etPort.setError(activity.getString(ResourceIds.error_port_required));
            err = true;
        } else if (!PrinterSettingsFragment.isValidPort(port)) {
            etPort.setError(activity.getString(ResourceIds.error_port_not_valid));
            err = true;
        }
        if (!err) {
            PrinterSettings.saveAddress(ip, port);
            activity.finish();
        }
    }
}

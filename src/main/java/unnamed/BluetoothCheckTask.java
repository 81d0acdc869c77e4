/*
 * Runs a Bluetooth readiness check on a background thread and reports any failure to the
 * FeaturesFragment. onPreExecute shows a progress dialog. runChecks then starts each worker thread
 * and joins it before starting the next, so they run strictly one after another. onPostExecute
 * dismisses the dialog and picks an error message from the result's flags.
 */
package unnamed;

import android.os.AsyncTask;

public class BluetoothCheckTask extends AsyncTask<Void, Void, TaskResult> {
    public BluetoothCheckTask(FeaturesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected TaskResult doInBackground(Void... voidArr) {
        return runChecks(voidArr);
    }

    @Override
    protected void onPostExecute(TaskResult result) {
        showResult(result);
    }

    protected TaskResult runChecks(Void... voids) {


            // Only a session whose device string is "BLUETOOTH" runs any check; every other
            // session goes straight to the no-argument result.
            if (SessionManager.getInstance().getDevice().equals("BLUETOOTH")) {

                try {
                    // When the formatter is not ready, a host call (with BluetoothCheckThread as
                    // its callback) and then a Bluetooth connect must both succeed before the
                    // reader checks run.
                    if (!BluetoothTicketFormatter.isReady()) {

                        AsyncCallThread thread = new AsyncCallThread(
                                TerminalSettings.getInstance().getHost(),
                                TerminalSettings.getInstance().getPort(),
                                DeviceRegistry.getInstance().getBody(),
                                TerminalSettings.getInstance().getTerminalId(),
                                TerminalSettings.getInstance().isSecure(),
                                new BluetoothCheckThread(this));
                        thread.start();


                        // join blocks this background thread until the call thread ends, so its
                        // failed field is read only after that thread has finished.
                        thread.join();

                        if (thread.failed) {
                            // Flag 4096 is what makes showResult show the device-off message
                            // instead of the generic communication error.
                            return new TaskResult(4096, 8);
                        }


                        BluetoothConnectThread bt = new BluetoothConnectThread(
                                DeviceRegistry.getInstance().getDevice()
                        );
                        bt.start();

                        bt.join();


                        if (bt.failed) {
                            return new TaskResult(4096, 8);
                        }


                    }

                    // The reader status and serial command steps run whether or not the setup
                    // steps above were needed.
                    ReaderStatusTask rtask = new ReaderStatusTask();
                    rtask.start();

                    rtask.join();


                    if (rtask.failed) {
                        return new TaskResult(4096, 8);

                    }


                    CommandThread thread = new CommandThread(SessionManager.getInstance().getSerial());
                    thread.start();


                    thread.join();


                    if (thread.failed) {
                        // Without flag 4096, a failed command is reported with the generic
                        // communication error.
                        return new TaskResult(32, 8);
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupt at any join ends the sequence early with flag 1, which
                    // showResult reports as a communication error.
                    return new TaskResult(1, 8);
                }
            }


        return new TaskResult();
    }

    @Override
    protected void onPreExecute() {
        // The dialog is shown only while attached, because getActivity and getString both need a
        // host activity.
        if (fragment.isAdded())
            ProgressDialogs.show(fragment.getActivity(), fragment.getString(ResourceIds.overlay_configuration));

    }

    protected void showResult(TaskResult result) {
        ProgressDialogs.dismiss();
        // The progress dialog is dismissed for every result, but an error is shown only when the
        // fragment is attached, the result is not a success and flag 128 is absent.
        if (fragment.isAdded() && !result.isSuccess() && !result.hasFlag(128)) {
            if (result.hasFlag(4096))
                fragment.showError(fragment.getString(ResourceIds.error_bluetooth_deviceoff));
            else
                fragment.showError(fragment.getString(ResourceIds.error_communication));

        }
    }


    final FeaturesFragment fragment;
}

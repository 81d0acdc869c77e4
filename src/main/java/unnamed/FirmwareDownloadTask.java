/*
 * Downloads a firmware image from the address in the inherited receiptNumber, verifies it, and
 * reports the outcome on FeatureDetailFragment. runPayment first runs the base work. Only if that
 * neither fails nor warns and yields a non-empty address is the body fetched by HTTP GET into the
 * fragment's data field, with the fragment's stream field holding the open input stream.
 * FirmwareVerifier then runs on its own thread and is joined, and its outcome adds failure flags
 * to the shared result. onResult reveals the info layouts, refreshes the terminal details, and
 * shows a success or error dialog.
 */
package unnamed;

import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class FirmwareDownloadTask extends TerminalDetectionTask {
    final FeatureDetailFragment fragment;

    public FirmwareDownloadTask(FeatureDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected TaskResult doInBackground(Void[] objects) {
        // Delegates to runPayment, which this class overrides to add the download and verification
        // after the base work.
        return runPayment(objects);
    }

    @Override
    protected void onPostExecute(TaskResult o) {
        onResult(o);
    }

    @Override
    protected void onProgressUpdate(TerminalProgressStep[] steps) {
        onProgress(steps);
    }

    @Override
    protected TaskResult runPayment(Void... voids) {
        // The base result is kept in the inherited result field, so flags added below accumulate
        // on the same object that is returned.
        this.result = super.runPayment(voids);
        if (this.result.isFailed() || this.result.isWarning()) {
            return this.result;
        }
        // A null or empty address returns the base result unchanged, with no download and no
        // verification.
        if (this.receiptNumber == null || this.receiptNumber.length() == 0) {
            return this.result;
        }
        try {
            HttpURLConnection httpURLconnection = (HttpURLConnection) new URL(this.receiptNumber).openConnection();
            // Timeouts are in milliseconds: 10 s to read and 15 s to connect. A timeout surfaces
            // as an IOException and is caught below.
            httpURLconnection.setReadTimeout(10000);
            httpURLconnection.setConnectTimeout(15000);
            httpURLconnection.setRequestMethod("GET");
            httpURLconnection.setDoInput(true);
            httpURLconnection.connect();
            // getResponseCode forces the request to complete. A status of 400 or more then makes
            // getInputStream throw an IOException, which is handled in the catch below.
            httpURLconnection.getResponseCode();
            this.fragment.stream = httpURLconnection.getInputStream();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Copies the body in chunks of at most 2048 bytes until read returns -1; a 5000-byte
            // body read in full chunks takes reads of 2048, 2048 and 904 bytes.
            byte[] b = new byte[2048];
            while (true) {
                int read = this.fragment.stream.read(b);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(b, 0, read);
            }
            // data is assigned only after the whole body is read, so a failure mid-stream leaves
            // it at its earlier value.
            this.fragment.data = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            // A failed download (protocol, address or I/O) adds flags 16 and 1, which mark the
            // result failed.
            e.printStackTrace();
            this.result.addFlags(16, 1);
        } finally {
            // The close runs whether or not the copy succeeded, and a close failure is only
            // printed.
            if (this.fragment.stream != null) {
                try {
                    this.fragment.stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // With no downloaded bytes, the result is returned without verification, keeping any flags
        // added by the catch above.
        if (this.fragment.data == null || this.fragment.data.length == 0) {
            return this.result;
        }
        try {
            // The verifier receives the session id and the image. join blocks until the verifier
            // thread ends, so its failed and completed fields are read only after it finishes.
            FirmwareVerifier verifier = new FirmwareVerifier(this.sessionId, this.fragment.data);
            verifier.start();
            verifier.join();
            // Either a reported failure or an unfinished run adds flags 16 and 8, and both paths
            // return the same result object.
            if (verifier.failed || !verifier.completed) {
                this.result.addFlags(16, 8);
                return this.result;
            }
            return this.result;
        } catch (InterruptedException e) {
            e.printStackTrace();
            this.result.addFlags(16, 1);
            return this.result;
        }
    }

    @Override
    protected void onPreExecute() {
        if (this.fragment.isAdded()) {
            // The overlay with the detection text is skipped when the fragment is detached.
            ProgressDialogs.show(this.fragment.getActivity(), this.fragment.getResources().getString(ResourceIds.overlay_detectionloading));
        }
    }

    @Override
    protected void onProgress(TerminalProgressStep... progressSteps) {
        if (this.fragment.isAdded()) {
            if (progressSteps[0].equals(TerminalProgressStep.STATE)) {
                ProgressDialogs.show(this.fragment.getActivity(), this.fragment.getResources().getString(ResourceIds.overlay_state));
            } else if (progressSteps[0].equals(TerminalProgressStep.TICKET)) {
                ProgressDialogs.show(this.fragment.getActivity(), this.fragment.getResources().getString(ResourceIds.overlay_ticketloading));
            } else if (progressSteps[0].equals(TerminalProgressStep.DLL)) {
                ProgressDialogs.show(this.fragment.getActivity(), this.fragment.getResources().getString(ResourceIds.overlay_dll));
            } else if (progressSteps[0].equals(TerminalProgressStep.TOTAL)) {
                ProgressDialogs.show(this.fragment.getActivity(), this.fragment.getResources().getString(ResourceIds.overlay_totals));
            } else if (progressSteps[0].equals(TerminalProgressStep.CLOSURE)) {
                ProgressDialogs.show(this.fragment.getActivity(), this.fragment.getResources().getString(ResourceIds.overlay_closing));
            } else if (progressSteps[0].equals(TerminalProgressStep.LOGS)) {
                ProgressDialogs.show(this.fragment.getActivity(), this.fragment.getResources().getString(ResourceIds.overlay_logs));
            } else if (progressSteps[0].equals(TerminalProgressStep.ALIGN)) {
                ProgressDialogs.show(this.fragment.getActivity(), this.fragment.getResources().getString(ResourceIds.overlay_align));
            } else {
                ProgressDialogs.dismiss();
            }
        }
    }

    @Override
    protected void onResult(TaskResult result) {
        // Nothing is touched if the activity is gone or finishing. On every other path the overlay is
        // hidden and the layouts are switched.
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            ProgressDialogs.dismiss();
            // The tid, version and state layouts are shown and the closing and totals layouts
            // hidden before the result is examined, so this also happens on failure.
            this.fragment.tidLayout.setVisibility(View.VISIBLE);
            this.fragment.versionLayout.setVisibility(View.VISIBLE);
            this.fragment.stateLayout.setVisibility(View.VISIBLE);
            this.fragment.closingLayout.setVisibility(View.GONE);
            this.fragment.totalsLayout.setVisibility(View.GONE);
            // The TID here comes from the session serial, not from the task's sessionId.
            if (SessionManager.getInstance().getDevice().equals("BLUETOOTH")) {
                this.fragment.tidText.setText(SessionManager.getInstance().getSerial());
                if (this.amount != null) {
                    this.fragment.detail1Text.setText("Hardware: " + this.amount);
                }
                if (this.terminalAddress != null) {
                    this.fragment.detail2Text.setText("Software: " + this.terminalAddress);
                }
                // On Bluetooth, a first key byte of 48 means configured and any other first byte
                // means not configured. An empty key makes getBytes()[0] throw; the catch only
                // prints it, leaving the state text as it was.
                try {
                    if (this.sessionKey != null) {
                        if (this.sessionKey.getBytes()[0] == (byte) 48) {
                            this.fragment.stateText.setText(this.fragment.getString(ResourceIds.advanceddetail_configured));
                        } else {
                            this.fragment.stateText.setText(this.fragment.getString(ResourceIds.advanceddetail_noconfigured));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                this.fragment.tidText.setText(SessionManager.getInstance().getSerial());
                if (this.bitmap != null) {
                    this.fragment.detail1Text.setText("Operazioni pendenti: " + this.bitmap);
                }
                if (this.tokenValue != null) {
                    this.fragment.detail2Text.setText("Livello batteria: " + this.tokenValue);
                }
                // The line reads Audio when offline is set and Usb otherwise.
                this.fragment.detail3Text.setText(this.offline ? "Connessione: Audio" : "Connessione: Usb");
                if (this.terminalName != null) {
                    this.fragment.detail4Text.setText("Software m0: " + this.terminalName);
                }
                if (this.terminalAddress != null) {
                    this.fragment.detail5Text.setText("Software m0: " + this.terminalName);
                }
                // Other devices treat a first byte of 50 as configured, and an empty key behaves
                // as on the Bluetooth path.
                try {
                    if (this.sessionKey != null) {
                        if (this.sessionKey.getBytes()[0] == (byte) 50) {
                            this.fragment.stateText.setText(this.fragment.getString(ResourceIds.advanceddetail_configured));
                        } else {
                            this.fragment.stateText.setText(this.fragment.getString(ResourceIds.advanceddetail_noconfigured));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each dialog below is shown only while the fragment is attached.
            if (result.isSuccess()) {
                if (this.fragment.isAdded()) {
                    this.fragment.showDialog(this.fragment.getResources().getString(ResourceIds.dialog_upgrade_success_title), this.fragment.getResources().getString(ResourceIds.dialog_upgrade_success_body));
                }
            } else if (!result.hasFlag(128)) {
                if (result.hasFlag(4096) || result.hasFlag(256)) {
                    if (SessionManager.getInstance().getDevice().equals("BLUETOOTH")) {
                        if (this.fragment.isAdded()) {
                            this.fragment.showDialog(this.fragment.getResources().getString(ResourceIds.error_title), this.fragment.getResources().getString(ResourceIds.error_bluetooth_deviceoff));
                        }
                    } else if (SessionManager.getInstance().getDevice().equals("AUDIO")) {
                        if (this.fragment.isAdded()) {
                            this.fragment.showDialog(this.fragment.getResources().getString(ResourceIds.error_title), this.fragment.getResources().getString(ResourceIds.error_audio_deviceoff));
                        }
                    } else if (SessionManager.getInstance().getDevice().equals("USB") && this.fragment.isAdded()) {
                        this.fragment.showDialog(this.fragment.getResources().getString(ResourceIds.error_title), this.fragment.getResources().getString(ResourceIds.error_usb_deviceoff));
                    }
                } else if (result.hasFlag(32768)) {
                    if (this.fragment.isAdded()) {
                        this.fragment.showError(this.fragment.getString(ResourceIds.error_communication));
                    }
                } else if (this.fragment.isAdded()) {
                    this.fragment.showError(this.fragment.getString(ResourceIds.error_communication));
                }
            }
        }
    }
}

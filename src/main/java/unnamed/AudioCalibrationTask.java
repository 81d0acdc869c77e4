/*
 * Runs an audio calibration off the UI thread, with a wait overlay shown before it starts and a
 * result dialog shown after it ends. doInBackground starts a MuxTransaction thread and blocks
 * until it finishes, then maps its status to a TaskResult. onPostExecute hands that result to
 * showCalibrationResult, which closes the overlay and opens the OK or failure dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;

/**
 * Tarea de calibracion del audio en background
 */
public class AudioCalibrationTask extends AsyncTask<Void, Void, TaskResult> {
    Context context;

    /**
     * Crea una tarea de calibración de audio a partir de un contexto de actividad
     *
     * @param context
     */
    public AudioCalibrationTask(Context context) {
        this.context = context;
    }

    @Override
    protected TaskResult doInBackground(Void... params) {
        TaskResult errorLog;
        // Calibration runs only when the session device is exactly "AUDIO" and audio settings are
        // enabled; in every other case the default TaskResult is returned without starting any
        // thread.
        if(SessionManager.getInstance().getDevice().equals("AUDIO")&& AudioSettings.getInstance().isEnabled()) {

            MuxTransaction mux = new MuxTransaction();
            mux.start();
            try {
                // join blocks the background thread until the transaction thread ends, so
                // mux.status is read only after the transaction has finished.
                mux.join();
                if(mux.status.isSuccess()) {
                    errorLog = new TaskResult();
                }else if(mux.status.isWarning()) {
                    // A warning status and any other non-success status produce the same
                    // TaskResult(32, 16384), so both lead to the same dialog.
                    errorLog = new TaskResult(32, 16384);
                }else {
                    errorLog = new TaskResult(32, 16384);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupted wait is handled like a failed transaction and gets the same
                // result.
                errorLog = new TaskResult(32, 16384);
            }
        }else {
            errorLog = new TaskResult();
        }
        return errorLog;
    }

    @Override
    protected void onPreExecute() {
        //Mostrar ventana de espera
        ProgressDialogs.show(context, context.getResources().getString(ResourceIds.overlay_audiocalibration));
    }

    /**
     * Runs on the UI thread after doInBackground returns, which is why the dialogs are built from
     * here.
     */
    protected void onPostExecute(TaskResult result) {
        //Mostrar resultado de la calibracion
        showCalibrationResult(result);
    }

    protected void showCalibrationResult(TaskResult result){
        // The cast requires the context to be an Activity. Nothing is dismissed or shown once that
        // activity is finishing.
        if(!((Activity)context).isFinishing()) {
            ProgressDialogs.dismiss();
            if (result.isSuccess()) {
                AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                alertDialog.setTitle(context.getString(ResourceIds.audiocalibration_title));
                alertDialog.setMessage(context.getString(ResourceIds.audiocalibration_ok));
                alertDialog.setButton("OK", new AudioCalibrationOkListener(this));
                alertDialog.show();
            } else {

                AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                alertDialog.setTitle(context.getString(ResourceIds.audiocalibration_title));
                alertDialog.setMessage(context.getString(ResourceIds.audiocalibration_ko));
                alertDialog.setButton("OK", new AudioCalibrationFailListener(this));
                alertDialog.show();
            }
        }
    }
}

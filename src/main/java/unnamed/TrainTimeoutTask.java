/*
 * Fires when no framed reply follows a train in time; it clears matching state and resends CAL at
 * the unchanged volume.
 */
package unnamed;

import android.util.Log;

import java.util.TimerTask;

class TrainTimeoutTask extends TimerTask {
    @Override
    public void run() {
        CalibrationController.calRound = 0;
        CalibrationController.matchIndex = 0;
        CalibrationController.receiving = false;
        Log.d("CAL OUT", "Timeout");
        CalibrationController.nextStep();
    }
}

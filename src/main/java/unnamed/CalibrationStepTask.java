/*
 * Fires when a CAL send gets no header within a second: it counts the retry, clears matching state
 * and takes the next step.
 */
package unnamed;

import java.util.TimerTask;

class CalibrationStepTask extends TimerTask {
    @Override
    public void run() {
        CalibrationController.calRound++;
        CalibrationController.receiving = false;
        CalibrationController.matchIndex = 0;
        CalibrationController.nextStep();
    }
}

/*
 * Drives an audio calibration loop that lowers output volume until the peer echoes back a full
 * train. Each step sends the CAL message and arms a one-second timer whose CalibrationStepTask
 * re-enters nextStep; after three unanswered sends the volume drops by 0.01, and below 0.2 the
 * session stops and finishCallback runs. onByte takes received bytes one at a time: it first
 * matches the LAC header, then sends a 1000-byte train and reads a marker-framed count through
 * FrameParser. A count of 1000 hands the volume to successCallback; any other count lowers the
 * volume and restarts. All state is static and shared with the two timer tasks.
 */
package unnamed;

import android.util.Log;

import audiotest.AudioSession;

import java.util.Timer;

public class CalibrationController
{
    static final byte[] calMessage = new byte[] {'C', 'A', 'L', 'C', 'A', 'L'};
    static final byte[] lacHeader =  new byte[] {'L', 'A', 'C'};
    /**
     * Count of lacHeader bytes matched so far; any mismatch or restart sets it back to 0.
     */
    static int matchIndex = 0;
    /**
     * False while hunting for the header, true while FrameParser reads the reply to a train.
     */
    static boolean receiving = false;
    static Timer calibrationTimer;
    static Timer trainTimer;
    /**
     * Counts CAL sends at the current volume that timed out; reaching 3 triggers a volume drop.
     */
    static int calRound = 0;
    private static boolean calibrating = false;
    private static float volume = 1f;
    public static AudioSession session = AudioSession.getInstance();
    public static ResultCallback successCallback = null;
    public static ResultCallback finishCallback = null;

    private static FrameParser parser;


    /**
     * volume is assigned and applied before nextStep, so the first CAL uses the requested volume.
     */
    public static void start(float vol,ResultCallback success,ResultCallback fin)
    {
        // calibrating must be true before nextStep runs, otherwise nextStep only cancels timers.
        calibrating = true;
        // nextStep and cancelTimers call parser.reset, so the parser must exist before the first
        // step.
        parser = new FrameParser();
        successCallback = success;
        finishCallback = fin;
        session.start(true);
        volume = vol;
        AudioSession.setVolumeOutput(volume);
        nextStep();
    }

    private static void sendTrain()
    {
        if(calibrating){
            byte[] train = new byte[1000];
            Log.d("CAL OUT", String.format("Send Train of %d Element", train.length));

            // Every train byte is 0x69; the count 1000 that onByte accepts matches this length.
            for (int i = 0; i < 1000; i++) train[i] = (byte)0x69;

            session.send(train);

            trainTimer = new Timer("train timer", false);
            // If no framed reply arrives within 12 seconds, TrainTimeoutTask restarts the CAL
            // round at the same volume.
            trainTimer.schedule(new TrainTimeoutTask(), 12000);
        }
        else{
            // Once calibration has stopped, pending timers are cancelled instead; the catch
            // absorbs a timer that was never created.
            try{ calibrationTimer.cancel();}
            catch(Exception e){e.printStackTrace();}
            try{ trainTimer.cancel();}
            catch(Exception e){e.printStackTrace();}
        }
    }

    /**
     * Returns all matching state to its initial values and stops both timers; purge drops
     * cancelled tasks from each queue first.
     */
    private static void cancelTimers(){
        calRound = 0;
        parser.reset();
        receiving = false;
        try{
            if (calibrationTimer != null ){
                calibrationTimer.purge(); calibrationTimer.cancel();}
            if (trainTimer != null) {
                trainTimer.purge(); trainTimer.cancel();}}
        catch(Exception e){e.printStackTrace();}
        matchIndex = 0;
    }

    public static void nextStep()
    {

        if(calibrating){
            parser.reset();
            // Cancels the previous step's timer before a new one is created.
            if (calibrationTimer != null) calibrationTimer.cancel();

            if (calRound < 3) {
                Log.d("CAL OUT", String.format("send CAL %d Vol: %f", calRound, volume));
                calibrationTimer = new Timer("calibration timer", false);
                calibrationTimer.schedule(new CalibrationStepTask(), 1000);
                session.send(calMessage);
            } 
            else {
                calRound = 0;
                // Example: three silent sends at 0.5 lead to a resend at 0.49.
                volume -= 0.01;
                // Below 0.2 calibration gives up: the session stops and finishCallback runs
                // without any volume result.
                if (volume<0.2){
                    session.stop();
                    cancelTimers();
                    finishCallback.run();
                    calibrating = false;
                }
                else{
                    try {
                        AudioSession.setVolumeOutput(volume);
                        Log.d("CAL OUT", String.format("send CAL 0 Vol: %f", volume));
                        session.send(calMessage);
                        calibrationTimer = new Timer("calibration timer", false);
                        calibrationTimer.schedule(new CalibrationStepTask(), 1000);
                    } catch (Exception e) {Log.d("CAL OUT", String.format("exception: %s", e.getMessage()));}
                }
            }
        }
        else{
            try{ calibrationTimer.cancel();}
            catch(Exception e){e.printStackTrace();}
            try{ trainTimer.cancel();}
            catch(Exception e){e.printStackTrace();}
        }
    }

    public static void finishCalibration()
    {
        calibrating = false;
        session.stop();
        // The success callback gets the final volume as its result before it runs.
        successCallback.setResult(volume);
        successCallback.run();
        cancelTimers();
    }

    public static void onByte(byte input)
    {
        if (!receiving) {
            Log.d("CAL IN", String.format("%02x", input));
            // Example: bytes L, A, X send matchIndex back to 0, while L, A, C reach 3 and end the
            // hunt.
            if (input == lacHeader[matchIndex]) {
                matchIndex++;
            }
            else {matchIndex = 0;}

            if (matchIndex == lacHeader.length) {
                // The header answered this CAL, so its retry timer stops and the round count
                // restarts before the train goes out.
                calibrationTimer.cancel(); calRound = 0;
                sendTrain();
                receiving = true;
            }
        }
        else {
            // feed returns true once the marker and both value bytes have arrived.
            if(parser.feed(input)){
                trainTimer.cancel();
                Log.d("CAL IN", String.format("Received Number: %d", parser.getValue()));
                // A count of exactly 1000, the train length, ends calibration successfully;
                // anything else retries one step quieter.
                if(parser.getValue() == 1000) finishCalibration();
                else{
                    matchIndex = 0; receiving = false; calRound = 0;
                    volume -= 0.01;
                    AudioSession.setVolumeOutput(volume);
                    nextStep();
                }
            }
        }
    }
}

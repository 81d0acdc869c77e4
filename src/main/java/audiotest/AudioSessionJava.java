/*
 * Captures and plays audio through Android's AudioRecord and AudioTrack, using Synthesizer to turn
 * byte messages into samples. Either start overload opens the recorder, starts the capture thread
 * and opens a player at the device's native output rate; a failure anywhere in that setup clears
 * IsOpen. capture pushes loud blocks onto AnalisysQueue, and send synthesizes and plays a byte
 * array on the calling thread. popQueue, when a caller runs it, hands queued bytes to calibration
 * or framing. The recorder, player, queues and IsOpen flag are static, so all threads work on one
 * session.
 */
package audiotest;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Handler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

import unnamed.CalibrationController;
import unnamed.FrameLink;

public class AudioSessionJava{

	/**
	 * Filled by ReadCallback and drained by popQueue; stop adds one byte to wake a blocked take().
	 */
	private static BlockingQueue queue = new LinkedBlockingDeque<>();
	/**
	 * Receives each captured block whose positive peak exceeds 6000, as a short array trimmed to
	 * the samples read.
	 */
	public static BlockingQueue AnalisysQueue = new LinkedBlockingDeque<>();
	private boolean isCal=false;
	private static AudioRecord recorder;
	private static AudioTrack player;
	public static boolean IsOpen;
	private static AudioSessionJava handler = null;
	private Handler callback_handler = null;
	private static double volumeInput = 1.0, volumeOutput = 1.0;
    private static int outputSampleRate = 44100;
	private static int recordBufferSize=0;
	private static int playBufferSize=0;
	
	public static AudioSessionJava getInstance()
	{
		if(handler == null)
			handler = new AudioSessionJava();
		return handler;
	}
	
    /**
     * Performs the same setup as start(false).
     */
    public void start()
    {
        this.isCal=false;
        queue = new LinkedBlockingDeque<>();
        AnalisysQueue = new LinkedBlockingDeque<>();
        IsOpen = true;
        try{
        	// getMinBufferSize returns a negative error code for unsupported parameters; doubled,
        	// it stays negative, so the check below catches it.
        	recordBufferSize=AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)*2;
        	if(recordBufferSize<=0)
        		throw new Exception("Incompatible audio");
            recorder = new AudioRecord(MediaRecorder.AudioSource.VOICE_RECOGNITION,
                    44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, recordBufferSize);
            
            // The capture thread starts before the player exists, so if player setup fails it
            // keeps running until the catch clears IsOpen.
            new Thread(new Runnable() {
				public void run() {
					android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
					capture();
				}
            }).start();

            // Playback follows the device's native rate, for example 48000, and Synthesizer is
            // given that same rate so the samples it produces match the track.
            int deviceRate = AudioTrack.getNativeOutputSampleRate(AudioManager.STREAM_MUSIC);
            Synthesizer.updateOutputSR(deviceRate);
            // Twice the minimum buffer size, in bytes, for a mono 16-bit stream.
            int playbackBufferSize = AudioTrack.getMinBufferSize(deviceRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)*2;
            player = new AudioTrack(AudioManager.STREAM_MUSIC, deviceRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, playbackBufferSize, AudioTrack.MODE_STREAM);
            player.setPlaybackRate(deviceRate);
            if(player.getState() == AudioTrack.STATE_UNINITIALIZED)
            {
            }
        }catch(Exception e){
        	// Marks the session closed, so send refuses to transmit and the capture loop stops.
        	IsOpen = false;
        }
    }
	
    /**
     * Identical to start() except that the caller supplies the calibration flag, which decides
     * whether popQueue routes bytes to CalibrationController.
     */
    public void start(boolean isCal)
    {
        this.isCal=isCal;
        queue = new LinkedBlockingDeque<>();
        AnalisysQueue = new LinkedBlockingDeque<>();
        IsOpen = true;
        try{
        	recordBufferSize=AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)*2;
        	if(recordBufferSize<=0)
        		throw new Exception("Incompatible audio");
            recorder = new AudioRecord(MediaRecorder.AudioSource.VOICE_RECOGNITION,
                    44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, recordBufferSize);
            
            new Thread(new Runnable() {
				public void run() {
					android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
					capture();
				}
            }).start();

            int deviceRate = AudioTrack.getNativeOutputSampleRate(AudioManager.STREAM_MUSIC);
            Synthesizer.updateOutputSR(deviceRate);
            int playbackBufferSize = AudioTrack.getMinBufferSize(deviceRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)*2;
            player = new AudioTrack(AudioManager.STREAM_MUSIC, deviceRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, playbackBufferSize, AudioTrack.MODE_STREAM);
            player.setPlaybackRate(deviceRate);
            if(player.getState() == AudioTrack.STATE_UNINITIALIZED)
            {
            }
        }catch(Exception e){
        	IsOpen = false;
        }
    }
    
    final void capture(){
            recorder.startRecording();
            while(IsOpen)
            {
                short[] buffer = new short[recordBufferSize];
                // Works on a local copy of the static field. If stop has nulled recorder, rec is
                // null, bytesRecord becomes -1 and the thread returns instead of dereferencing
                // null.
                AudioRecord rec = recorder;
                int bytesRecord = rec == null ? -1 : rec.read(buffer, 0, recordBufferSize);
                // Only a negative result ends the loop; a zero-length read gives an empty block
                // whose peak of 0 is never queued.
                if(bytesRecord<0)
                	return;
            	short[] tmp = new short[bytesRecord];
            	System.arraycopy(buffer, 0, tmp, 0, bytesRecord);
                short signal = 0;
                try{
	                // Only positive samples count toward the peak: a block whose maximum is 7000
	                // is queued, but one whose highest sample is 6000 is not.
	                for(int i=0;i<bytesRecord;i++){
	                    if(tmp[i]>signal)
	                        signal=tmp[i];
	                }
	                if(signal>6000)
	                	AnalisysQueue.add(tmp);
                } catch(Exception e){
                	
                }
            }
      }
    
    public void sendTest()
    {
        byte[] test = new byte[0];
        sendAudio(test);
    }
    
    public boolean send(byte[] msg)
    {
        String tmp = "";
        for (int i = 0; i < msg.length; i++)
        {
        	tmp+=String.format("",msg[i]);
        }
        boolean sent = false;
        // Returns false without playing when start failed or stop has run.
        if(IsOpen){
            sendAudio(msg);
            sent = true;
        }
        return sent;
    }
    
    private void sendAudio(byte[] buffer)
    {
    	// Nothing plays unless start built a player in the initialized state.
    	if (player == null || player.getState() != AudioTrack.STATE_INITIALIZED)
    		return;
    	// Each call starts the track, writes the whole synthesized buffer and then stops the
    	// track, so one call plays one message; write blocks until every sample is queued.
    	player.play();
    	Synthesizer aus = new Synthesizer();
		aus.writeBytes(buffer, buffer.length);
		short[] bytes_pkg = aus.fillBuffer();
        if (player != null)
            player.write(bytes_pkg, 0, bytes_pkg.length);
        
        player.stop();
    }
    
    public void stop()
    {
    	if(IsOpen)
    	{
	        // Cleared first so the capture and popQueue loops end.
	        IsOpen = false;
            Byte b = 0x0A;
            try {
                queue.put(new Byte(b));
            } catch (Exception e) {
            }
	        // The player and recorder are both released and nulled; sendAudio and capture check
	        // for null before using them.
	        player.stop();
	        player.release();
	        player = null;
	        recorder.stop();
	        recorder.release();
	        recorder = null;
    	}
    }

    /**
     * Neither start overload runs this. A caller must run it on its own thread, where it blocks in
     * take() until bytes arrive or stop enqueues its wake-up byte.
     */
    public void popQueue()
    {
    	while(IsOpen){
    		try{
    			Byte val = (Byte)queue.take();
    			// There is no test route here: bytes go to CalibrationController when isCal is
    			// set, and to FrameLink otherwise.
    			if(isCal)
    				CalibrationController.onByte(val);
    			else
    				FrameLink.onReceiveByte(val);
    		}catch (Exception e){
    		}
    	}

    }
    
    /**
     * Producer for queue; put on this unbounded deque does not wait for space.
     */
    public static void ReadCallback(byte value)
    {
		try {
            queue.put(new Byte(value));
        } catch (Exception e) {
        	
        }
    }

    public static double getVolumeInput() {
        return volumeInput;
    }

    public static void setVolumeInput(double volumeInput) {
        // Only stores the value; nothing in this class reads it except the getter.
        AudioSessionJava.volumeInput = volumeInput;
    }

    public static double getVolumeOutput() {
        return volumeOutput;
    }

    public static void setVolumeOutput(double volumeOutput) {
        AudioSessionJava.volumeOutput = volumeOutput;
    }
    
    public static int getOutputSampleRate() {
        return outputSampleRate;
    }

    public static void updateOutputSampleRate(int outputSampleRate) {
        // Also updates Synthesizer's rate, but the next start replaces it with the device's native
        // rate.
        AudioSessionJava.outputSampleRate = outputSampleRate;
        Synthesizer.updateOutputSR(AudioSessionJava.outputSampleRate);
    }
}

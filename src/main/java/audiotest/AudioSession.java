/*
 * Bridges microphone capture and outgoing byte messages to native code, and hands received bytes
 * to one of three consumers. start opens an AudioRecord and launches three threads: capture,
 * native analysis, and a queue-draining thread. capture passes loud blocks to the native side,
 * received bytes enter the static queue through callback or ReadCallback, and popQueue delivers
 * each byte to the calibration, test or frame handler. The static IsOpen flag is shared by all
 * threads and is set true before they start; stop clears it, wakes the consumer and releases the
 * recorder. Volume and rate setters keep each value in a static field and push it to the native
 * side.
 */
package audiotest;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

import unnamed.CalibrationController;
import unnamed.FrameLink;

public class AudioSession{
	/**
	 * Loads the native library when the class is initialised, before any native method below can
	 * be called.
	 */
	static
    {
        System.loadLibrary("audiotest_AudioSession");
    }
	
	/**
	 * Holds bytes waiting for popQueue; it is static so the static ReadCallback can feed it, and
	 * it is replaced with an empty queue on each start.
	 */
	private static BlockingQueue queue = new LinkedBlockingDeque<>();
	public static BlockingQueue AnalisysQueue = new LinkedBlockingDeque<>();
	private boolean isCal=false;
	private static AudioRecord recorder;
	/**
	 * Loop condition for the capture and popQueue threads; it is set true before they start and
	 * cleared first in stop.
	 */
	public static boolean IsOpen;
	public boolean isTest=false;
	private static AudioSession handler = null;
	private Handler callback_handler = null;
	private static double volumeInput = 1.0, volumeOutput = 1.0;
    private static int outputSampleRate = 44100;
	private static int outputBaudRate = 2000;
	private static int recordBufferSize=0;
	private native void sendAudio(byte[] msg);
	private static native void setInputVolume(double volume);
	private static native void setOutputVolume(double volume);
	private static native void setOutputSampleRate(int rate);
	private static native void setOutputBaudRate(int rate);
	private native void startSession();
	private native void stopSession();
	private native void fillBuffer(short[] buffer);
	final native void analyzeAudio();
	
	/**
	 * Creates the instance on the first call; later calls return that same object.
	 */
	public static AudioSession getInstance()
	{
		if(handler == null)
			handler = new AudioSession();
		return handler;
	}
	
    public void start(boolean isCal)
    {
        this.isCal=isCal;
        // A fresh queue drops any bytes left over from an earlier session.
        queue = new LinkedBlockingDeque<>();
        startSession();
        IsOpen = true;
        try{
        	// Used both as the AudioRecord buffer size and as the number of shorts capture asks
        	// for on each read.
        	recordBufferSize=8192;
            recorder = new AudioRecord(MediaRecorder.AudioSource.VOICE_RECOGNITION,
                    44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, recordBufferSize);
            
            // Capture and analyzeAudio each run on their own thread at urgent-audio priority.
            new Thread(new Runnable() {
				public void run() {
					android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
					capture();
				}
            }).start();
            new Thread(new Runnable() {
                public void run() {
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
                    analyzeAudio();
                }
            }).start();

        }catch(Exception e){
        	
        }
        // Started outside the try, so the consumer thread runs even if recorder setup throws.
        new Thread(new Runnable() {
			public void run() {
				popQueue();
			}
        }).start();
    }
    
    public void sendTest()
    {
        // A zero-length message goes to sendAudio without checking IsOpen.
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
        // Only an open session transmits; the return value tells the caller whether sendAudio was
        // called.
        if(IsOpen){
            sendAudio(msg);
            sent = true;
        }
        return sent;
    }
    
    public void stop()
    {
    	if(IsOpen)
    	{
	        IsOpen = false;
            // Putting one byte on the queue wakes a popQueue thread blocked in take(). It
            // dispatches that byte, then sees IsOpen false and leaves the loop.
            Byte b = 0x0A;
            try {
                queue.put(new Byte(b));
            } catch (Exception e) {
            }
	        stopSession();
	        recorder.stop();
	        recorder.release();
	        recorder = null;
    	}
    }

    public void popQueue()
    {
    	while(IsOpen){
    		try{
    			// take() blocks until a byte arrives; any exception here, including a failed cast,
    			// is swallowed and the loop tries again.
    			Byte val = (Byte)queue.take();
    			// isCal takes priority over isTest; with neither set, bytes go to FrameLink.
    			if(isCal)
    				CalibrationController.onByte(val);
    			else if(isTest)
    				Tester.Read(val);
    			else
    				FrameLink.onReceiveByte(val);
    		}catch (Exception e){
    		}
    	}

    }
    
    /**
     * Enqueue side for popQueue; put on this unbounded LinkedBlockingDeque does not wait for
     * space.
     */
    public void callback(byte value)
    {
		try {
            queue.put(new Byte(value));
        } catch (Exception e) {
        	
        }
    }
    
    final void capture(){
        if(recorder!=null){
            recorder.startRecording();
            while(IsOpen)
            {
                try{ 
                	short[] buffer = new short[recordBufferSize];
                    // read returns the number of shorts stored, up to recordBufferSize; zero or a
                    // negative error code ends this thread through the else branch.
                    int bytesRecord = recorder.read(buffer, 0, recordBufferSize);
                    if(bytesRecord>0)
                    {
                    	// Trims the block to the samples actually read, for example 3000 of the
                    	// 8192 requested.
                    	short[] tmp = new short[bytesRecord];
                    	System.arraycopy(buffer, 0, tmp, 0, bytesRecord);
                        short signal = 0;
                        // Only the largest positive sample counts, so a block peaking at +5000
                        // with troughs at -9000 is treated as quiet.
                        for(int i=0;i<bytesRecord;i++){
                            if(tmp[i]>signal)
                                signal=tmp[i];
                        }
                        // Blocks whose peak is 6000 or less are dropped, and nothing is passed on
                        // once stop has cleared IsOpen.
                        if(signal>6000 && IsOpen)
                            fillBuffer(tmp);
                        
                    }
                    else
                    	return;
                } catch(Exception e){
                	
                }
            }
        }
    }

    /**
     * Static twin of callback that feeds the same queue.
     */
    public static void ReadCallback(byte val) {
        try {
            queue.put(new Byte(val));
        } catch (Exception e) {
        }
    }

    public static double getVolumeInput() {
        return volumeInput;
    }

    public static void setVolumeInput(double volumeInput) {
        // The field keeps the last value for the getter, and the native call applies it.
        AudioSession.volumeInput = volumeInput;
        setInputVolume(AudioSession.volumeInput);
    }

    public static double getVolumeOutput() {
        return volumeOutput;
    }

    public static void setVolumeOutput(double volumeOutput) {
        AudioSession.volumeOutput = volumeOutput;
        setOutputVolume(AudioSession.volumeOutput);
    }
    
    public static int getOutputSampleRate() {
        return outputSampleRate;
    }

    /**
     * Follows the same store-then-forward pattern as the volume setters.
     */
    public static void updateOutputSampleRate(int outputSampleRate) {
        AudioSession.outputSampleRate = outputSampleRate;
        setOutputSampleRate(AudioSession.outputSampleRate);
    }
    
    public static void updateOutputBaudRate(int outputBaudRate){
        AudioSession.outputBaudRate=outputBaudRate;
        setOutputBaudRate(AudioSession.outputBaudRate);
    }
    
}

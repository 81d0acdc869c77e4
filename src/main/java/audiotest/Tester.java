/*
 * Loopback test: the constructor puts the shared AudioSession in test mode and starts it, Send
 * transmits the fixed dataOUT frame, and Read gathers received bytes into dataIN. Once as many
 * bytes as dataOUT holds arrive, Read signals handlerRecv, resets the index and logs both frames
 * plus each differing position.
 */
package audiotest;

import android.os.Handler;
import android.util.Log;

import unnamed.ResultCallback;

public class Tester {
    private static boolean isOn = false;
    private static float Vol = 1f;
    public static AudioSession audio = AudioSession.getInstance();


    final static int MAXDATA = 1000;
    final static String TAG = "TESTER OUT";
    public static final byte[] dataIN = new byte[MAXDATA];
    /**
     * Every value fits in one byte; short2byte keeps only the low 8 bits.
     */
    public static final short[] dataOUT = {0x2, 0x2, 0x1, 0x0, 0x0, 0x19, 0x2, 0x39, 0x39, 0x39, 0x39, 0x39, 0x39, 0x35, 0x31, 0x30, 0x52, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30,0x30,0x30,0x3,0x18, 0x4c, 0xa3};

    public static ResultCallback fSuccess = null;
    public static ResultCallback fError = null;
    public static Handler handlerRecv = null;
    public static int InByteIndex = 0;


    public Tester(){
        isOn=true;
        audio.isTest=true;
        audio.start(false);
    }

    public static void Send() {
        // Does nothing until a Tester has been constructed, since only the constructor sets isOn.
        if (isOn) {
            audio.send(short2byte(dataOUT));
            String tmpL = "";
            for (int i = 0; i < dataOUT.length; i++)
                tmpL += String.format("%02x", dataOUT[i]);
            Log.d("TESTER", "OUT: " + tmpL);
        }
    }

    private static byte[] short2byte(short[] sData) {
        int shortArrsize = sData.length;
        byte[] bytes = new byte[shortArrsize];
        for (int i = 0; i < sData.length; i++) {
            bytes[i] = (byte) (sData[i] & 0xff);
        }
        return bytes;
    }


    public static void next() {
    }

    public static void Read(byte b) {
        if (isOn) {
            // Stays inside the 1000-byte buffer because the index returns to 0 on reaching
            // dataOUT.length (33).
            dataIN[InByteIndex] = b;
            InByteIndex++;
            if (InByteIndex == dataOUT.length) {
                // handlerRecv must be assigned before a full frame arrives.
                handlerRecv.sendEmptyMessage(0);
                InByteIndex = 0;
                String tmpL = "";
                for (int i = 0; i < dataOUT.length; i++)
                    tmpL += String.format("%02x", dataIN[i]);
                Log.d("TESTER", "IN DATA: " + tmpL);
                tmpL = "";
                for (int i = 0; i < dataOUT.length; i++)
                    tmpL += String.format("%02x", dataOUT[i]);
                Log.d("TESTER", "OUTDATA: " + tmpL);
                int moded = 0;
                for (int i = 0; i < dataOUT.length; i++) {
                    // dataOUT is cast to byte so both sides compare in the same signed range.
                    if (dataIN[i] != (byte) dataOUT[i]) {
                        moded++;
                        Log.d("TESTER", "error [" + String.valueOf(i) + "]=" + String.format("%02x", dataIN[i]) + "!=" + String.format("%02x", dataOUT[i]));
                    }
                }
            }
        }
    }
}

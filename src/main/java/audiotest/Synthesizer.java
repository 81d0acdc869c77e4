/*
 * Converts queued bytes into 16-bit mono PCM samples of a two-tone FSK signal. writeBytes loads
 * the queue. fillBuffer then takes runs of bits from getNextByte and renders each bit as a sine
 * burst at the mark or space frequency, matching phase at bit boundaries, until the queue is empty
 * and the last bit has been sent. All state is static, so every instance shares one queue, one bit
 * position and the sample rate that updateOutputSR sets.
 */
package audiotest;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

public class Synthesizer{
   final double PI = 3.141592653589793;
    /**
     * Nanoseconds elapsed in the current bit; a bit lasts ceil(FSKConstants.BIT_PERIOD_NS_S /
     * SAMPLE_DURATION_S) samples.
     */
    private static double nsBitProgress;
    private static double bitCount;
    private static boolean sendCarrier;
    /**
     * Set when a post-carrier run starts; the next byte found then gets a pre-carrier run first.
     */
    private static boolean byteUnderflow;
    private static short bits;
    private static Queue byteQueue = new LinkedList<Byte>();
    private static int sineTableIndex;
    private static int FS_S = 44100;
    /**
     * About 22675.7 ns per sample at 44100 Hz.
     */
    private static double SAMPLE_DURATION_S = 1000000000.0f/FS_S;
    private static int IDLE_CHECK_PERIOD_S = (FS_S*10/1000);
    private static int HALF_PERIOD_SPACE_S = (int) Math.ceil(FS_S/9800);
    private static int HALF_PERIOD_MARK_S  = (int) Math.ceil(FS_S/15000);
    private static int BIT_PERIOD_S = (int) Math.ceil(FS_S/2000);
    private static int TABLE_JUMP_HIGH_S = 3600000/FS_S;
    private static int TABLE_JUMP_LOW_S = 2352000/FS_S;

    private static double outputVolume = 1;
    private static double SAMPLE_DURATION_SEC_S = (double)1/FS_S;
    private static double BIT_PERIOD_SEC_S = 0.0005;


    public Synthesizer()
    {
        // Replaces the shared static queue, so bytes queued through any instance are dropped.
        byteQueue = new LinkedList<Byte>();
    }

   /**
    * After an underflow, loads a pre-carrier run if bytes wait, or else idles and returns false.
    * Otherwise it loads the next byte as a 10-bit frame, or, with an empty queue, a post-carrier
    * run that sets the underflow. The idle case is the only one that returns false.
    */
   boolean getNextByte(){
        boolean foundByte = false;
        if(byteUnderflow)
         {
             if(!byteQueue.isEmpty())
             {
                 bits = (short) 1;
                 bitCount = FSKConstants.PRE_CARRIER_BITS_S;
                 sendCarrier = true;
                 byteUnderflow = false;
                 foundByte = true;
             }
             else
             {
                 bits = (short) 1;
                 foundByte = false;
             }
         }
        else
             if(!byteQueue.isEmpty())
             {
                 byte nextByte = (byte) byteQueue.poll();
                 /* Start bit (0) in bit 0, data byte, stop bit (1) in bit 9 */
                 bits = (short) (nextByte << 1 | 0x200);
                 bitCount = 10; /* Start bit + data byte + stop bit */
                 sendCarrier = false;
                 foundByte = true;
             }
             else
             {
                 bits = (short) 1;
                 bitCount = FSKConstants.POST_CARRIER_BITS_S;
                 sendCarrier = true;
                 foundByte = true;
                 byteUnderflow = true;
             }
        return foundByte;
    }

    void writeBytes(byte[] bytes, int numBytes)
    {
        byteQueue.clear();
        for(int i=0; i<numBytes; i++)
            byteQueue.add(bytes[i]);
    }

    short[] fillBuffer(){
        /* Output is 16 bit PCM audio, one short per frame (mono) */
        int bufIndex=0;
        boolean foundByte = false;
        ArrayList<Short> millInput=new ArrayList<>();

        if(bitCount == 0)
            foundByte = getNextByte();
        else
            foundByte = false;

        short sample;
        int sineIndex = 1;
        double sineVal;
        double prevSineVal = 0; /* If you start at a negative slope, need it so
								 * you don't use dy = 0 on first zero crossing*/
        double phaseOffset = 0;

        while(!byteQueue.isEmpty() || bitCount != 0)
        {
            if(nsBitProgress >= FSKConstants.BIT_PERIOD_NS_S)
            {
                /* At start of every bit determine if you're on a positive or
				 * negative edge so you only jump to that side of the sine table.
				 * Essentially all this does is prevents clicks by making sure
				 * that every bit of audio is starting from the same "side" of
				 * the sine wave. */


                if((millInput.get(bufIndex-1) - millInput.get(bufIndex-2)) > 0)
                {
                    // The slope of the last two samples picks the branch, and each offset has sine
                    // equal to prevSineVal on that side, so the new tone continues the old wave.
                    // For 0.5 falling, the offset is PI - PI/6.
                    phaseOffset = Math.asin(prevSineVal);
                }
                else if(prevSineVal < 0) /* downward edge */
                {
                    phaseOffset = -PI - Math.asin(prevSineVal);
                }
                else /* Descending through the zero transition */
                {
                    phaseOffset = PI - Math.asin(prevSineVal);
                }

                if(bitCount != 0)
                {
                    bitCount--;
                    // Carrier runs keep bits at 1, so only data frames shift.
                    if(!sendCarrier)
                        bits = (short) (bits >> 1);
                }
                nsBitProgress = 0;

                if(bitCount == 0)
                {
                    foundByte = getNextByte();
                    sineIndex = 1;
                }
                else
                    sineIndex = 1;
            }

            if(!foundByte)
            {
                // Reached only after a post-carrier run with an empty queue; the loop then ends
                // after this one zero sample.
                sample = 0;
                millInput.add(bufIndex++,sample);
            }
            else
            {
                // Bit 0 picks the tone, 1 for mark and 0 for space.
                if((bits & 1) == 1)
                    sineVal = Math.sin((2*PI*(sineIndex * FSKConstants.F_MARK_S)*SAMPLE_DURATION_SEC_S) + phaseOffset);
                else
                    sineVal = Math.sin(2*PI*(sineIndex * FSKConstants.F_SPACE_S)*SAMPLE_DURATION_SEC_S + phaseOffset);
                sample = (short) (sineVal * FSKConstants.SAMPLE_MAX);
                millInput.add(bufIndex++,sample);
                sineIndex++;
                prevSineVal = sineVal;
            }

            // Time stops once no bits remain, leaving nsBitProgress at 0 for the next call.
            if(bitCount != 0)
                nsBitProgress += SAMPLE_DURATION_S;
        }
        int samplesToWrite = millInput.size();
        short[] madInput = new short[samplesToWrite];
        for(int index = 0; index<millInput.size(); index++)
        {
            madInput[index] = millInput.get(index);
        }
        return (madInput);
    }

    /* Public functions */

    public static void updateOutputSR(int sampleRate)
    {
        // Recomputes each rate-derived field with the initializers' formulas; at 48000 Hz a sample
        // is about 20833.3 ns, so bits get more samples.
        FS_S = sampleRate;
        SAMPLE_DURATION_S = 1000000000.0f/FS_S;
        IDLE_CHECK_PERIOD_S = FS_S*10/1000;
        HALF_PERIOD_SPACE_S = (int) Math.ceil(FS_S/9800);
        HALF_PERIOD_MARK_S  = (int) Math.ceil(FS_S/15000);
        BIT_PERIOD_S = (int) Math.ceil(FS_S/2000);
        TABLE_JUMP_HIGH_S = 3600000/FS_S;
        TABLE_JUMP_LOW_S = 2352000/FS_S;
        SAMPLE_DURATION_SEC_S = (double)1/FS_S;
        BIT_PERIOD_SEC_S = 0.0005;
    }


}

/*
 * Fixed FSK modem parameters: sample rate, baud rate, mark and space tones, and timings derived
 * from them, with _S variants used by the transmit side.
 */
package audiotest;

final class FSKConstants{
    static final int NUM_CHANNELS = 1;
    static final int BAUD_RATE = 2000;
    static final int BAUD_RATE_S = 2000;
    static final int FS = 44100;
    static final int SAMPLE_MAX =32767;
    /**
     * Integer division happens before widening to double, so this is 22675, not 22675.7.
     */
    static final double SAMPLE_DURATION = 1000000000/FS;
    static final int IDLE_CHECK_PERIOD = (FS*10/1000);
    static final int F_SPACE = 4800;
    static final int F_SPACE_S = 4900;
    static final int F_MARK = 7300;
    static final int F_MARK_S = 7500;
    /**
     * FS/(F_SPACE*2) is integer division, so ceil sees 44100/9600 = 4 already truncated; the mark
     * value is 44100/14600 = 3.
     */
    static final int HALF_PERIOD_SPACE = (int) Math.ceil(FS/(F_SPACE*2));
    static final int HALF_PERIOD_MARK  = (int) Math.ceil(FS/(F_MARK*2));
    static final int BIT_PERIOD_NS = (int) Math.ceil(1000000000.0/BAUD_RATE); //0.0005S=500000NS
    static final int BIT_PERIOD = (int) Math.ceil(FS/BAUD_RATE);
    static final int BIT_PERIOD_NS_S = (int) Math.ceil(1000000000.0/BAUD_RATE_S);
    static final int SINE_TABLE_LENGTH = 441;
    static final int SINE_TABLE_LENGTH_S = 480;
    static final int TABLE_JUMP_HIGH = SINE_TABLE_LENGTH*F_MARK/FS;
    static final int TABLE_JUMP_LOW = SINE_TABLE_LENGTH*F_SPACE/FS;
    static final short FSK_BITS        = 2;
    static final short FSK_START       = 1;
    static final short FSK_STOP        = 0;
    static final short FSK_FAIL        = -1;
    static final int FSK_SMOOTH = 5;
    /**
     * SMOOTHER_COUNT is named through the class because it is declared further down; as a constant
     * its value 15 applies, giving 15*(2*3 + 2*4)/4 = 52.5.
     */
    static final double DISCRIMINATOR = (FSKConstants.SMOOTHER_COUNT*(2*HALF_PERIOD_MARK + 2*HALF_PERIOD_SPACE)/4);
    /**
     * Integer nanosecond division with one bit added rounds up: (40000000 + 500000)/500000 = 81
     * bits; the post-carrier counts come out as 11 and, for _S, 41.
     */
    static final float PRE_CARRIER_BITS = (40000000 + BIT_PERIOD_NS)/BIT_PERIOD_NS;
    static final float POST_CARRIER_BITS = (5000000 + BIT_PERIOD_NS)/BIT_PERIOD_NS;
    static final float PRE_CARRIER_BITS_S = (40000000 + BIT_PERIOD_NS_S)/BIT_PERIOD_NS_S;
    static final float POST_CARRIER_BITS_S = (20000000 + BIT_PERIOD_NS_S)/BIT_PERIOD_NS_S;
    static final double SMOOTHER_COUNT = 15;

    /*Edge detector data*/
    static final int EDGE_DIFF_THRESHOLD = 16384;
    static final int EDGE_SLOPE_THRESHOLD = 256;
    static final int EDGE_MAX_WIDTH = 8;

    /* One frame is two bytes (16bit PCM audio, mono) */
    static final int BYTES_PER_FRAME = 2;

}

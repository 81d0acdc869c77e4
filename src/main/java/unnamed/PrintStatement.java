/*
 * Declares static field buffers for a print request with command byte 0x50, which ResponseRouter
 * compares against byte 10 of the pending frame. The buffer sizes
 * 8+1+1+1+1+1+15+5+1+6+14+8+3+5+5+22 add up to packetLength 97.
 */
package unnamed;

public class PrintStatement {

    public static byte[] terminalId = new byte[8];       //[0-7] TD
    public static byte typeFlag = 0x30;                  //[8] Message type
    public static byte commandCode = 0x50;               //[9] Command code (P)

    public static byte[] flagA = new byte[1];
    public static byte[] flagB = new byte[1];
    public static byte[] flagC = new byte[1];
    public static byte[] payloadA = new byte[15];
    public static byte[] payloadB = new byte[5];

    public static byte[] flagD = new byte[1];
    public static byte[] payloadC = new byte[6];

    public static byte[] payloadD = new byte[14];
    public static byte[] traceNumber = new byte[8];
    public static byte[] currency = new byte[3];
    public static byte[] payloadE = new byte[5];
    public static byte[] payloadF = new byte[5];

    public static byte[] payloadG = new byte[22];
    public static int packetLength = 97;
}

/*
 * Serialises a 26-byte cancel request from static field buffers: toBytes lays out terminalId, the
 * two constants, serialNumber, flag and reserved at the offsets noted beside each field.
 */
package unnamed;

public class CancelRequest {

    public static byte[] terminalId = new byte[8];       //[0-7] TD
    public static byte typeFlag = 0x30;                  //[8] Message type
    public static byte commandCode = 0x43;               //[9] Command code (C)

    public static byte[] serialNumber = new byte[8];     //[10-17] Transaction serial number

    public static byte[] flag = new byte[1];             //[18]
    public static byte[] reserved = new byte[7];         //[19-25]

    public static int packetLength = 26;

    public byte[] toBytes() {
        // Every call overwrites flag and reserved with ASCII '0', so values set on them beforehand
        // never reach the packet; terminalId and serialNumber go in as they stand.
        for (int i = 0; i < flag.length; i++) { flag[i] = 0x30; }
        for (int i = 0; i < reserved.length; i++) { reserved[i] = 0x30; }

        byte[] packet = new byte[packetLength];
        System.arraycopy(terminalId, 0, packet, 0, 8);
        packet[8] = typeFlag;
        packet[9] = commandCode;
        System.arraycopy(serialNumber, 0, packet, 10, 8);
        System.arraycopy(flag, 0, packet, 18, 1);
        System.arraycopy(reserved, 0, packet, 19, 7);
        return packet;
    }
}

package unnamed;

/**
 * Status request (R). The reply is a ReversalResponse.
 */
public class ReversalCode {

    public static byte[] data = new byte[8];             //[0-7] TD
    public static byte typeFlag = 0x30;                  //[8] Message type
    public static byte commandCode = 0x52;               //[9] Command code (R)

    public static byte[] reserved = new byte[12];        //[10-21]

    public static int packetLength = 22;

    public byte[] toBytes() {
        for (int i = 0; i < reserved.length; i++) { reserved[i] = 0x30; }

        byte[] packet = new byte[packetLength];
        System.arraycopy(data, 0, packet, 0, 8);
        packet[8] = typeFlag;
        packet[9] = commandCode;
        System.arraycopy(reserved, 0, packet, 10, 12);
        return packet;
    }
}

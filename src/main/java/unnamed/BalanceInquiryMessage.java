package unnamed;

/**
 * Totals request (T). The reply is a PrintResponse.
 */
public class BalanceInquiryMessage {

    public static byte[] data = new byte[8];             //[0-7] TD
    public static byte typeFlag = 0x30;                  //[8] Message type
    public static byte commandCode = 0x54;               //[9] Command code (T)

    public static byte[] pin = new byte[8];              //[10-17] Transaction serial number

    public static int packetLength = 18;

    public byte[] toBytes() {
        byte[] packet = new byte[packetLength];
        System.arraycopy(data, 0, packet, 0, 8);
        packet[8] = typeFlag;
        packet[9] = commandCode;
        System.arraycopy(pin, 0, packet, 10, 8);
        return packet;
    }
}

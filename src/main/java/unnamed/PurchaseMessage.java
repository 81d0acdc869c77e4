package unnamed;

/**
 * Last ticket request (L). The terminal answers with PurchaseResult chunks until the last one.
 */
public class PurchaseMessage {

    public static byte[] data = new byte[8];             //[0-7] TD
    public static byte typeFlag = 0x30;                  //[8] Message type
    public static byte commandCode = 0x4C;               //[9] Command code (L)

    public static byte[] optionFlag = new byte[1];       //[10]
    public static byte[] modeFlag = new byte[1];         //[11]

    public static int packetLength = 12;

    public byte[] toBytes() {
        byte[] packet = new byte[packetLength];
        System.arraycopy(data, 0, packet, 0, 8);
        packet[8] = typeFlag;
        packet[9] = commandCode;
        System.arraycopy(optionFlag, 0, packet, 10, 1);
        System.arraycopy(modeFlag, 0, packet, 11, 1);
        return packet;
    }
}

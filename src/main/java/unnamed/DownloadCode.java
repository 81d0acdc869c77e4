package unnamed;

/**
 * Card payment request (V): amount in cents (8 digits), entry mode ('0' card, '4' manual) and the
 * description right-aligned in spaces. The reply is a DownloadResponseMessage when a payment was
 * made, else a DownloadSecondary.
 */
public class DownloadCode {

    public static byte[] data = new byte[8];             //[0-7] TD
    public static byte typeFlag = 0x30;                  //[8] Message type
    public static byte commandCode = 0x56;               //[9] Command code (V)

    public static byte[] pin = new byte[8];              //[10-17] Transaction serial number
    public static byte[] text = new byte[8];             //[18-25] Amount in cents
    public static byte[] modeFlag = new byte[1];         //[26] 0x30 auto / 0x34 manual
    public static byte[] paddedText = new byte[32];      //[27-58] Description

    public static int packetLength = 59;

    public byte[] toBytes() {
        byte[] packet = new byte[packetLength];
        System.arraycopy(data, 0, packet, 0, 8);
        packet[8] = typeFlag;
        packet[9] = commandCode;
        System.arraycopy(pin, 0, packet, 10, 8);
        System.arraycopy(text, 0, packet, 18, 8);
        System.arraycopy(modeFlag, 0, packet, 26, 1);
        System.arraycopy(paddedText, 0, packet, 27, 32);
        return packet;
    }
}

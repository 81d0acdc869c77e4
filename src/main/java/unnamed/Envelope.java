package unnamed;

import java.util.concurrent.Semaphore;

/**
 * Link frame: 02 SEQ DEST TYPE LENhi LENlo PAYLOAD CRChi CRClo. The CRC is CRC-16/XMODEM over
 * every byte from 02 to the end of the payload. One instance is also the receive parser: parseByte
 * returns true once a whole frame has arrived, and getFrame hands it over.
 */
public class Envelope
{
    static final byte STX = 0x02;

    public PacketType type = PacketType.APPLICATION;
    public byte sequence = 0;
    public Destination destination = Destination.ACK_NACK;
    public byte[] payload = new byte[0];
    public char checksum = 0;
    public int sendCount = 0;

    /**
     * One permit: enqueue takes it and the frame's ACK gives it back, so a second acquire waits
     * for that ACK.
     */
    public final Semaphore ackSemaphore = new Semaphore(1);
    public final Semaphore resendTimer = ackSemaphore;
    public final Semaphore semaphore = ackSemaphore;

    // receive state
    private int state = 0;
    private int length = 0;
    private int received = 0;
    private Envelope parsing = null;
    private Envelope complete = null;

    /**
     * Copies len bytes of data as the payload.
     */
    public void compose(Destination dest, PacketType packetType, byte[] data, char len)
    {
        destination = dest;
        type = packetType;
        payload = new byte[len];
        System.arraycopy(data, 0, payload, 0, len);
        checksum = computeChecksum();
    }

    public void configure(Destination dest, PacketType packetType, byte[] data, char len)
    {
        compose(dest, packetType, data, len);
    }

    public void makeAck(byte seq, Destination dest)
    {
        makeReply(PacketType.ACK, seq, dest);
    }

    public void makeNack(byte seq, Destination dest)
    {
        makeReply(PacketType.NACK, seq, dest);
    }

    private void makeReply(PacketType packetType, byte seq, Destination dest)
    {
        type = packetType;
        sequence = seq;
        destination = dest;
        payload = new byte[0];
        checksum = computeChecksum();
    }

    public char computeChecksum()
    {
        byte[] bytes = toBytes();
        return crc(bytes, bytes.length - 2);
    }

    /**
     * CRC-16/XMODEM: polynomial 0x1021, initial value 0, no reflection.
     */
    static char crc(byte[] bytes, int len)
    {
        int crc = 0;
        for(int i = 0; i < len; i++)
        {
            crc ^= (bytes[i] & 0xFF) << 8;
            for(int bit = 0; bit < 8; bit++)
            {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return (char) (crc & 0xFFFF);
    }

    public byte[] toBytes()
    {
        byte[] bytes = new byte[payload.length + 8];
        bytes[0] = STX;
        bytes[1] = sequence;
        bytes[2] = destination.getValue();
        bytes[3] = type.getValue();
        bytes[4] = (byte) (payload.length >> 8);
        bytes[5] = (byte) payload.length;
        System.arraycopy(payload, 0, bytes, 6, payload.length);
        bytes[bytes.length - 2] = (byte) (checksum >> 8);
        bytes[bytes.length - 1] = (byte) checksum;
        return bytes;
    }

    /**
     * Feeds one received byte. Bytes before an 02, and frames with an unknown destination or type,
     * are skipped. The checksum is kept as received, so the caller can compare it.
     */
    public boolean parseByte(byte b)
    {
        switch(state)
        {
            case 0:
                if(b == STX)
                {
                    parsing = new Envelope();
                    state = 1;
                }
                return false;
            case 1:
                parsing.sequence = b;
                state = 2;
                return false;
            case 2:
                parsing.destination = destinationOf(b);
                state = parsing.destination == null ? 0 : 3;
                return false;
            case 3:
                parsing.type = typeOf(b);
                state = parsing.type == null ? 0 : 4;
                return false;
            case 4:
                length = (b & 0xFF) << 8;
                state = 5;
                return false;
            case 5:
                length |= b & 0xFF;
                parsing.payload = new byte[length];
                received = 0;
                state = length == 0 ? 7 : 6;
                return false;
            case 6:
                parsing.payload[received++] = b;
                if(received == length)
                {
                    state = 7;
                }
                return false;
            case 7:
                parsing.checksum = (char) ((b & 0xFF) << 8);
                state = 8;
                return false;
            default:
                parsing.checksum |= (char) (b & 0xFF);
                state = 0;
                complete = parsing;
                parsing = null;
                return true;
        }
    }

    public Envelope getFrame()
    {
        return complete;
    }

    private static Destination destinationOf(byte b)
    {
        for(Destination d : Destination.values())
        {
            if(d.getValue() == b)
            {
                return d;
            }
        }
        return null;
    }

    private static PacketType typeOf(byte b)
    {
        for(PacketType t : PacketType.values())
        {
            if(t.getValue() == b)
            {
                return t;
            }
        }
        return null;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        for(byte b : toBytes())
        {
            sb.append(String.format("%02x ", b));
        }
        return sb.toString().trim();
    }
}

/*
 * Frame kinds with byte codes; FrameLink sends ACK and NACK without sequencing or a response
 * timeout and dispatches only APPLICATION frames.
 */
package unnamed;

public enum PacketType
{
    APPLICATION((byte) 0x00),
    ACK((byte) 0x01),
    NACK((byte) 0x02),
    ACK_APPLICATION((byte) 0x03);

    private byte value;

    PacketType(byte value)
    {
        this.value = value;
    }

    public byte getValue()
    {
        return value;
    }
}

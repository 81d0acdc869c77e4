/*
 * Frame destinations, each paired with a byte code; FrameLink picks the dispatch thread for a
 * received application frame by this value.
 */
package unnamed;

public enum Destination
{
    ACK_NACK((byte) 0x00),
    RETAILER((byte) 0x01),
    REMOTE((byte) 0x02),
    LOCAL((byte) 0x03);

    private byte value;

    Destination(byte value)
    {
        this.value = value;
    }

    public byte getValue()
    {
        return value;
    }
}

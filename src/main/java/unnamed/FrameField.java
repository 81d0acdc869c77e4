/*
 * Numbers the nine frame fields in order, from the SOH start byte at 0 to the second CRC byte at
 * 8.
 */
package unnamed;

public enum FrameField
{
    SOH(0),
    NUMBER(1),
    ADD(2),
    CMD(3),
    LEN1(4),
    LEN2(5),
    PKT(6),
    CRC1(7),
    CRC2(8);

    private int value;

    FrameField(int value)
    {
        this.value = value;
    }
}

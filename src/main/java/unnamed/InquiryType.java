/*
 * Download-request inquiry kinds, which PaymentTerminal sends as '0', '1' or '2'.
 */
package unnamed;

public enum InquiryType {
    INCREMENTAL((byte) 0),
    PRIMO((byte) 1),
    ACQUIRERDATA((byte) 2);

    private byte code;

    private InquiryType(byte code) {
        this.code = code;
    }
}

package unnamed;

/**
 * Message types of the Bluetooth terminal, first byte of a message's header. A reply carries the
 * type of the request it answers; the terminal starts only __MPOS_ACQUIRER_REQ on its own.
 */
public enum MessageType {
    __MPOS_AUTHENTICATION_REQ(0x01),
    __MPOS_STATE_REQ(0x02),
    __MPOS_FIRST_DLL_REQ(0x03),
    __MPOS_PAYMENT_REQ(0x04),
    __MPOS_PAYMENT_RESULT_REQ(0x05),
    __MPOS_REVERSAL_REQ(0x06),
    __MPOS_TOTALS_REQ(0x07),
    __MPOS_CLOSURE_REQ(0x08),
    __MPOS_MENU_REQ(0x09),
    __MPOS_UPDATE_REQ(0x0A),
    __MPOS_LOG_REQ(0x0B),
    __MPOS_AUTO_REQ(0x0C),
    __MPOS_ACQUIRER_REQ(0x0D);

    final int code;

    MessageType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The type with the given code, or null for a code no type has. */
    public static MessageType fromCode(int code) {
        for (MessageType t : values()) {
            if (t.code == code) {
                return t;
            }
        }
        return null;
    }
}

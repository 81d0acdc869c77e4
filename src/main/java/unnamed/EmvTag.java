package unnamed;

/**
 * Tags of the fields in the Bluetooth terminal's messages. A tag goes on the wire as its code in
 * two bytes, high byte first; codes follow EMV where EMV has the field, the terminal's own fields
 * are in 0xDF00-0xDFFF. The stand-in terminal (stubs/bluetooth) reads and writes the same tags.
 */
public enum EmvTag {
    __TAG_62(0x0062),
    __TAG_ACQUIRER_ID(0x9F01),
    __TAG_ACQUIRER_NAME(0xDF01),
    __TAG_ADDITIONAL(0xDF02),
    __TAG_AMOUNT(0x9F02),
    __TAG_APPLICATION_ID(0x004F),
    __TAG_AUTHORIZATION_CODE(0x0089),
    __TAG_BIN_CARD(0xDF03),
    __TAG_BITMAP_GT1(0xDF04),
    __TAG_BITMAP_GT2(0xDF05),
    __TAG_CLOSING_RESULT(0xDF06),
    __TAG_CONNECTION(0xDF07),
    __TAG_CURRENCY(0x5F2A),
    __TAG_DATA(0x009A),
    __TAG_DLL_TYPE(0xDF08),
    __TAG_EXPIRATION_DATE(0x5F24),
    __TAG_FILESIZE(0xDF09),
    __TAG_FINANCE_RESULT(0xDF0A),
    __TAG_GTCODE(0xDF0B),
    __TAG_IPPORT(0xDF0C),
    __TAG_MERCHANT_ID(0x9F16),
    __TAG_NETWORKPAR(0xDF0D),
    __TAG_NETWORKTYPE(0xDF0E),
    __TAG_NONLINE(0xDF0F),
    __TAG_OPERATION_RESULT(0xDF10),
    __TAG_PAN(0x005A),
    __TAG_PAN_SEQ(0x5F34),
    __TAG_PAYMENT_TYPE(0xDF11),
    __TAG_PRINT_MESSAGE(0xDF12),
    __TAG_SPECIALTID(0xDF13),
    __TAG_STAN(0x9F41),
    __TAG_STATE_BITMAP(0xDF14),
    __TAG_TERMINALID(0x9F1C),
    __TAG_TICKET(0xDF15),
    __TAG_TIME(0x9F21),
    __TAG_TOKEN_REQUEST(0xDF16),
    __TAG_TOKEN_RESULT(0xDF17),
    __TAG_TOTAL_FLAG(0xDF18),
    __TAG_TOTAL_HOST(0xDF19),
    __TAG_TRANSACTION_ID(0xDF1A),
    __TAG_USER_ID_MOBILE_PAYMENT_SYSTEM(0xDF1B);

    private final int code;

    EmvTag(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public int getValue() {
        return code;
    }

    public int getTag() {
        return code;
    }
}

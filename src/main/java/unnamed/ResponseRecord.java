/*
 * Holds fields sliced from a received payload at fixed offsets. Each field is a preallocated array
 * whose length sets how many bytes it takes. parseFields fills them back to back from offset 1 to
 * offset 177, so byte 0 is never copied. Bytes the payload does not reach stay zero.
 */
package unnamed;

public class ResponseRecord {
    public byte[] messageType = new byte[1];
    public byte[] subType = new byte[1];
    public byte[] version = new byte[1];
    public byte[] merchantName = new byte[26];
    public byte[] terminalNumber = new byte[12];
    public byte[] transactionDate = new byte[14];
    public byte[] responseFlag = new byte[1];
    public byte[] reserved1 = new byte[1];
    public byte[] reserved2 = new byte[1];
    public byte[] reserved3 = new byte[1];
    public byte[] cardholderName = new byte[15];
    public byte[] stan = new byte[8];
    public byte[] detailData = new byte[64];
    public byte[] authCode = new byte[15];
    public byte[] checksumBlock = new byte[5];
    public byte[] extraData = new byte[10];

    /**
     * 按固定偏移和长度从字节数据中提取各个字段
     */
    public void parseFields(byte[] data) {
        // Null input leaves every field as it was, which is all zeros on a new record.
        if (data == null) {
            return;
        }
        copyField(data, 1, messageType);
        copyField(data, 1, messageType);
        copyField(data, 2, subType);
        copyField(data, 3, this.version);
        copyField(data, 4, merchantName);
        copyField(data, 30, terminalNumber);
        copyField(data, 42, transactionDate);
        copyField(data, 56, responseFlag);
        copyField(data, 57, reserved1);
        copyField(data, 58, reserved2);
        copyField(data, 59, reserved3);
        copyField(data, 60, cardholderName);
        copyField(data, 75, stan);
        copyField(data, 83, detailData);
        copyField(data, 147, authCode);
        copyField(data, 162, checksumBlock);
        copyField(data, 167, extraData);
    }

    private static void copyField(byte[] data, int offset, byte[] field) {
        // Copies only what the data holds past offset. With 40 bytes of data, terminalNumber at
        // offset 30 gets min(12, 10) = 10 bytes and its last two stay zero. An offset beyond the
        // end gives a count of 0 and copies nothing.
        int count = Math.min(field.length, Math.max(0, data.length - offset));
        if (count > 0) {
            System.arraycopy(data, offset, field, 0, count);
        }
    }
}

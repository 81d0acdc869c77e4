/*
 * Two-byte query reply: 0x36 ('6') followed by the caller-set commandCode, e.g. 0x36 0x30.
 */
package unnamed;

/**
 * 查询命令数据类
 */
public class QueryCommand {
    public byte commandCode;

    /**
     * 转换为字节数组
     * @return 字节数组
     */
    public byte[] toBytes() {
        byte[] payload = new byte[2];
        payload[0] = 0x36;
        payload[1] = commandCode;
        return payload;
    }
}

/*
 * Two-byte status reply: 0x34 ('4') followed by commandCode, e.g. 0x34 0x39 after a failed
 * connect.
 */
package unnamed;

/**
 * 状态命令数据类
 */
public class StatusCommand {
    public byte commandCode;

    /**
     * 转换为字节数组
     * @return 字节数组
     */
    public byte[] toBytes() {
        byte[] payload = new byte[2];
        payload[0] = 0x34;
        payload[1] = commandCode;
        return payload;
    }
}

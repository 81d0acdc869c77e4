/*
 * Answers incoming payloads by their first byte. 0x33 ('3') parses a ResponseRecord and tries
 * RemoteSocket.connect, 0x35 ('5') reports whether RemoteSocket is active, and 0x37 ('7') releases
 * the connection. Every reply is a two-byte command, wrapped in a local, application-type Envelope
 * and queued on FrameLink. A reply carries 0x30 ('0') when the connect succeeded or the socket is
 * active, and 0x39 ('9') otherwise. Status replies clear FrameLink.keepAliveEnabled, session
 * replies set it, and query replies leave it unchanged.
 */
package unnamed;

// 命令分发器，处理不同类型的POS命令
public class CommandDispatcher {
    private static final String TAG = CommandDispatcher.class.getSimpleName();

    /**
     * 发送状态命令 (命令前缀 '4')
     */
    public static void sendStatusCommand(StatusCommand command) {
        // A new Envelope is built on each call, so nothing carries over between replies. After a
        // successful connect the payload is 0x34 0x30.
        Envelope packet = new Envelope();

        // 设置数据包参数
        packet.configure(
                Destination.LOCAL,                           // 目标: 本地
                PacketType.APPLICATION,                      // 类型: 应用
                command.toBytes(),
                (char) 2
        );

        // 入队并发送数据包
        FrameLink.enqueue(packet);

        // Cleared only after the packet is queued; a later session reply sets it back to true.
        FrameLink.keepAliveEnabled = false;
    }

    /**
     * 发送查询命令 (命令前缀 '6')
     */
    public static void sendQueryCommand(QueryCommand command) {
        // The payload is 0x36 followed by the code, e.g. 0x36 0x39 when RemoteSocket is inactive.
        Envelope packet = new Envelope();

        // 设置数据包参数
        packet.configure(
                Destination.LOCAL,                           // 目标: 本地
                PacketType.APPLICATION,                      // 类型: 应用
                command.toBytes(),
                (char) 2
        );

        // 入队并发送数据包
        FrameLink.enqueue(packet);

        // 查询命令不修改 keepalive
    }

    /**
     * 发送会话命令 (命令前缀 '8')
     */
    public static void sendSessionCommand(SessionCommand command) {
        Envelope packet = new Envelope();

        // 设置数据包参数
        packet.configure(
                Destination.LOCAL,                           // 目标: 本地
                PacketType.APPLICATION,                      // 类型: 应用
                command.toBytes(),
                (char) 2
        );

        // 入队并发送数据包
        FrameLink.enqueue(packet);

        // Set after queueing, which undoes the clear done by a status reply.
        FrameLink.keepAliveEnabled = true;
    }

    public static void noop() {

    }

    /**
     * 主要的命令分发方法
     * 有效载荷的首字节是命令字节
     */
    public static void dispatch(byte[] payload) {
        // There is no command byte to read, so null or empty input returns without any reply.
        if (payload == null || payload.length == 0) {
            return;
        }
        byte commandByte = payload[0];

        // Command bytes other than the three cases leave the switch with no reply.
        switch (commandByte) {
            // 连接请求 (命令前缀 '3' = 0x33)
            case 0x33:
            {
                ResponseRecord response = new ResponseRecord();
                // parseFields starts copying at index 1, so the command byte itself is not stored
                // in the record.
                response.parseFields(payload);

                if (RemoteSocket.connect()) {   // 尝试连接
                    StatusCommand statusCommand = new StatusCommand();
                    statusCommand.commandCode = 0x30;
                    sendStatusCommand(statusCommand);
                } else {
                    StatusCommand statusCommand = new StatusCommand();
                    statusCommand.commandCode = 0x39;
                    sendStatusCommand(statusCommand);
                }
            }
            break;

            // 状态查询 (命令前缀 '5' = 0x35)
            case 0x35:
            {
                QueryCommand queryCommand = new QueryCommand();
                if (RemoteSocket.active) {
                    queryCommand.commandCode = 0x30;
                } else {
                    queryCommand.commandCode = 0x39;
                }
                sendQueryCommand(queryCommand);
            }
            break;

            // 释放连接 (命令前缀 '7' = 0x37)
            case 0x37:
            {
                SessionCommand sessionCommand = new SessionCommand();
                // The connection is released before active is read, so the reply reports the state
                // after release: 0x39 when inactive, 0x30 if it is still active.
                RemoteSocket.releaseConnection();

                if (!RemoteSocket.active) {
                    sessionCommand.commandCode = 0x39;
                } else {
                    sessionCommand.commandCode = 0x30;
                }
                sendSessionCommand(sessionCommand);
            }
            break;
        }
    }
}

/*
 * Static front end for the terminal. initialize stores the host, port and audio settings, and
 * openSocket and closeSocket start and stop the FrameLink session. The request methods other than
 * sendAmount check the link and their arguments, then store the caller's callbacks in
 * ResponseRouter and FrameLink and fill a message class's static fields. They wrap that message's
 * bytes in a checksummed Frame and hand it to ResponseRouter.startSession. A successful initialize
 * must come first, and openSocket must precede the requests, which require FrameLink.isConnected.
 * Because request data and listeners are static, each request replaces the previous one's, and
 * every failure leaves through sneakyThrow as the original exception.
 */
package unnamed;

import audiotest.AudioSession;

import java.util.ArrayList;
import java.util.List;

// POS 终端控制类
public class PaymentTerminal {
    /**
     * Eight-character default used in place of a null pin or options string. It still has to match
     * the target field's length, or the request throws.
     */
    private static String defaultPin8 = "00000000";
    /**
     * Six-character default for a null pin in sendPurchaseRequest.
     */
    private static String defaultPin6 = "000000";
    private static String primaryValue = null;
    private static String secondaryValue = null;
    private static String tertiaryValue = null;
    private static String pendingPrefix = "";
    private static String pendingSuffix = "";
    private static String defaultMode = "001";
    private static String defaultDeviceId = "54321";
    private static String defaultOperatorId = "54321";
    /**
     * Holds the host bytes followed by the port bytes. It is rebuilt by each initialize call that
     * gets past the null checks and stays empty until then.
     */
    public static byte[] buffer = {};
    /**
     * Set to true only at the end of a successful initialize. openSocket, closeSocket and every
     * request method except sendAmount refuse to run while it is false.
     */
    public static boolean initialized = false;

    /**
     * 检查连接状态
     */
    public static boolean isConnectionOpen() {
        // Reports FrameLink.isConnected; openSocket uses it to refuse a second open.
        return FrameLink.isConnected();
    }

    /**
     * 初始化方法
     */
    public static void initialize(
            String primary,
            String secondary,
            String tertiary,
            Boolean boolParam,
            double volumeIn,
            double volumeOut,
            int intParam,
            int intParam2,
            boolean boolParam2
    ) {
        try {
            // The three strings are stored before they are null-checked. A call that throws still
            // replaces the earlier values, while initialized and the RemoteSocket settings keep
            // whatever a previous successful call set.
            PaymentTerminal.primaryValue = primary;
            PaymentTerminal.secondaryValue = secondary;
            PaymentTerminal.tertiaryValue = tertiary;

            if (primary == null) {
                throw new Exception("Parameter cannot be null");
            } else if (secondary == null) {
                throw new Exception("Parameter cannot be null");
            } else if (tertiary == null) {
                throw new Exception("Parameter cannot be null");
            } else {
                // The audio levels, and the output sample rate taken from intParam, are applied
                // only when boolParam2 is false.
                if (!boolParam2) {
                    AudioSession.setVolumeInput(volumeIn);
                    AudioSession.setVolumeOutput(volumeOut);
                    AudioSession.updateOutputSampleRate(intParam);
                }
                // 初始化缓冲区
                buffer = new byte[PaymentTerminal.primaryValue.length() + PaymentTerminal.secondaryValue.length()];
                System.arraycopy(PaymentTerminal.primaryValue.getBytes(), 0, buffer, 0, PaymentTerminal.primaryValue.length());
                System.arraycopy(PaymentTerminal.secondaryValue.getBytes(), 0, buffer, buffer.length - PaymentTerminal.secondaryValue.length(), PaymentTerminal.secondaryValue.length());

                RemoteSocket.host = PaymentTerminal.primaryValue;
                // A port that is not a decimal int, such as "90a0", throws NumberFormatException
                // here. By then buffer and host have already been replaced, but initialized has
                // not yet been set.
                RemoteSocket.port = Integer.parseInt(PaymentTerminal.secondaryValue);
                RemoteSocket.keepAliveMode = boolParam;
                PaymentTerminal.initialized = true;

            }
        } catch (Throwable throwable) {
            // Rethrows the caught throwable itself, checked or not, instead of wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 打开连接
     */
    public static void openSocket(
            ResultCallback connectCallback,
            ResultCallback disconnectCallback,
            boolean sslFlag
    ) {
        try {
            // The checks run in a fixed order and the first failure wins: already connected, then
            // missing callbacks, then initialization.
            if (isConnectionOpen()) {
                throw new Exception("Socket already open");
            } else if (connectCallback == null) {
                throw new Exception("Parameter cannot be null");
            } else if (disconnectCallback == null) {
                throw new Exception("Parameter cannot be null");
            } else if (!initialized) {
                throw new Exception("No initialize");
            } else {
                // The callbacks and the transport flag are stored on FrameLink before
                // startSession, so the session begins with them in place.
                FrameLink.onConnected = connectCallback;
                FrameLink.onDisconnect = disconnectCallback;
                FrameLink.useSocketTransport = sslFlag;
                FrameLink.startSession();

            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 取消操作
     */
    public static void Cancel() {
        // No state checks are made; FrameLink's failure handling is triggered whether or not a
        // session is open.
        FrameLink.handleFailure();
    }

    /**
     * 发送金额
     */
    public static void sendAmount(
            float amount,
            ResultCallback messageCallback,
            ResultCallback statusCallback
    ) {
        try {
            // Only the two callbacks are checked, not the connection or the initialized flag.
            // amount goes to CalibrationController.start unchanged.
            if (messageCallback == null) {
                throw new Exception("Parameter cannot be null");
            } else if (statusCallback == null) {
                throw new Exception("Parameter cannot be null");
            } else {
                CalibrationController.start(amount, messageCallback, statusCallback);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 关闭连接
     */
    public static void closeSocket(
            ResultCallback closeCallback,
            ResultCallback errorCallback
    ) {
        try {
            // Closing needs an open link, a close callback and a prior initialize, checked in that
            // order.
            if (!FrameLink.isConnected()) {
                throw new Exception("Already close");
            } else if (closeCallback == null) {
                throw new Exception("Parameter cannot be null");
            } else if (!initialized) {
                throw new Exception("No initialize");
            } else {
                // The close callback is stored before stopSession, so it is in place when the
                // session stops.
                FrameLink.onStop = closeCallback;
                FrameLink.stopSession();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 发送冲正码请求
     */
    public static void sendSimpleRequest(
            ResultCallback messageCallback,
            ResultCallback errorCallback,
            String data
    ) {
        try {
            if (!FrameLink.isConnected()) {
                throw new Exception("Close connection");
            } else if (messageCallback == null) {
                throw new Exception("Parameter cannot be null");
            } else if (errorCallback == null) {
                throw new Exception("Parameter cannot be null");
            } else if (data == null) {
                throw new Exception("Parameter cannot be null");
            } else if (data.length() != ReversalCode.data.length) {
                throw new Exception("Invalid parameter");
            } else if (!initialized) {
                throw new Exception("No initialize");
            } else {
                // Each request overwrites the shared listener and FrameLink.onDisconnect, so only
                // the latest caller's callbacks stay registered.
                ResponseRouter.reversalResponseListener = messageCallback;
                FrameLink.onDisconnect = errorCallback;
                ReversalCode request = new ReversalCode();
                ReversalCode.data = data.getBytes();
                Frame packet = new Frame();
                // The request's bytes go into a Frame with a checksum, and that frame starts the
                // ResponseRouter session.
                packet.setPayloadWithChecksum(request.toBytes());
                ResponseRouter.startSession(packet);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 发送购买请求（两个结果回调）
     */
    public static void sendDualRequest(
            ResultCallback primaryCallback,
            ResultCallback secondaryCallback,
            ResultCallback errorCallback,
            String data
    ) {
        try {
            if (!FrameLink.isConnected()) {
                throw new Exception("Close connection");
            } else if (primaryCallback == null) {
                throw new Exception("Parameter cannot be null");
            } else if (primaryCallback == null) {
                throw new Exception("Parameter cannot be null");
            } else if (errorCallback == null) {
                throw new Exception("Parameter cannot be null");
            } else if (data == null) {
                throw new Exception("Parameter cannot be null");
            } else if (data.length() != PurchaseMessage.data.length) {
                throw new Exception("Invalid parameter");
            } else if (!PaymentTerminal.initialized) {
                throw new Exception("No initialize");
            } else {
                // primaryCallback becomes the purchase result listener, secondaryCallback the
                // error listener, and errorCallback the disconnect handler.
                ResponseRouter.purchaseResultListener = primaryCallback;
                ResponseRouter.errorListener = secondaryCallback;
                FrameLink.onDisconnect = errorCallback;
                PurchaseMessage request = new PurchaseMessage();
                // ByteCodec is reset before the purchase fields are filled and serialized.
                ByteCodec.reset();
                PurchaseMessage.data = data.getBytes();
                // Both flags are forced to 48 (ASCII '0') on every purchase request.
                PurchaseMessage.optionFlag[0] = 48;
                PurchaseMessage.modeFlag[0] = 48;
                Frame packet = new Frame();
                packet.setPayloadWithChecksum(request.toBytes());
                ResponseRouter.startSession(packet);

            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 发送下载请求
     */
    public static void sendPurchaseRequest(
            ResultCallback messageCallback,
            ResultCallback errorCallback,
            ResultCallback errorCallback2,
            String data,
            String pin,
            InquiryType pinString
    ) {
        try {
            if (!FrameLink.isConnected()) {
                throw new Exception("Close connection");
            } else if (messageCallback == null) {
                throw new Exception("Parameter cannot be null");
            } else if (errorCallback == null) {
                throw new Exception("Parameter cannot be null");
            } else if (errorCallback2 == null) {
                throw new Exception("Parameter cannot be null");
            } else if (data == null) {
                throw new Exception("Parameter cannot be null");
            } else {
                // A null pin becomes the six-character default and a null type becomes PRIMO. The
                // length checks that follow apply to these defaults too.
                if (pin == null) {
                    pin = defaultPin6;
                }

                if (pinString == null) {
                    pinString = InquiryType.PRIMO;
                }

                // data and pin must exactly match the lengths of the current
                // DownloadRequest.terminalId and serial arrays, which are then replaced with their
                // bytes.
                if (data.length() != DownloadRequest.terminalId.length) {
                    throw new Exception("Invalid parameter");
                } else if (pin.length() != DownloadRequest.serial.length) {
                    throw new Exception("Invalid parameter");
                } else if (!initialized) {
                    throw new Exception("No initialize");
                } else {
                    ResponseRouter.downloadDataListener = messageCallback;
                    ResponseRouter.downloadResponseListener = errorCallback;
                    FrameLink.onDisconnect = errorCallback2;
                    DownloadRequest request = new DownloadRequest();
                    DownloadRequest.terminalId = data.getBytes();
                    DownloadRequest.serial = pin.getBytes();
                    // 查询类型编码为 '0' / '1' / '2'
                    if (pinString == InquiryType.INCREMENTAL) {
                        DownloadRequest.flagA[0] = 48;
                    } else if (pinString == InquiryType.PRIMO) {
                        DownloadRequest.flagA[0] = 49;
                    } else if (pinString == InquiryType.ACQUIRERDATA) {
                        DownloadRequest.flagA[0] = 50;
                    } else {
                        throw new Exception("Invalid parameter");
                    }
                    Frame packet = new Frame();
                    packet.setPayloadWithChecksum(request.toBytes());
                    ResponseRouter.startSession(packet);

                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 发送取消请求
     */
    public static void sendRefundRequest(
            ResultCallback messageCallback,
            ResultCallback errorCallback,
            ResultCallback errorCallback2,
            String data,
            String pin
    ) {
        try {
            if (!FrameLink.isConnected()) {
                throw new Exception("Close connection");
            } else if (messageCallback == null) {
                throw new Exception("Parameter cannot be null");
            } else if (errorCallback == null) {
                throw new Exception("Parameter cannot be null");
            } else if (errorCallback2 == null) {
                throw new Exception("Parameter cannot be null");
            } else if (data == null) {
                throw new Exception("Parameter cannot be null");
            } else {
                // A null pin becomes the eight-character default before its length is compared
                // with CancelRequest.serialNumber.
                if (pin == null) {
                    pin = defaultPin8;
                }
                if (data.length() != CancelRequest.terminalId.length) {
                    throw new Exception("Parameter cannot be null");
                } else if (pin.length() != CancelRequest.serialNumber.length) {
                    throw new Exception("Parameter cannot be null");
                } else if (!initialized) {
                    throw new Exception("No initialize");
                } else {
                    ResponseRouter.cancelAckListener = messageCallback;
                    ResponseRouter.cancelResponseListener = errorCallback;
                    FrameLink.onDisconnect = errorCallback2;
                    CancelRequest request = new CancelRequest();
                    CancelRequest.terminalId = data.getBytes();
                    CancelRequest.serialNumber = pin.getBytes();
                    Frame packet = new Frame();
                    packet.setPayloadWithChecksum(request.toBytes());
                    ResponseRouter.startSession(packet);

                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 发送余额查询请求
     */
    public static void sendBalanceRequest(
            ResultCallback messageCallback,
            ResultCallback statusCallback,
            String data,
            String pin
    ) {
        try {
            if (!FrameLink.isConnected()) {
                throw new Exception("Close connection");
            } else if (messageCallback == null) {
                throw new Exception("Parameter cannot be null");
            } else if (statusCallback == null) {
                throw new Exception("Parameter cannot be null");
            } else if (data == null) {
                throw new Exception("Parameter cannot be null");
            } else {
                // A null pin defaults to eight '0' characters. data and pin must then match the
                // lengths of BalanceInquiryMessage's current fields.
                if (pin == null) {
                    pin = defaultPin8;
                }

                if (data.length() != BalanceInquiryMessage.data.length) {
                    throw new Exception("Parameter cannot be null");
                } else if (pin.length() != BalanceInquiryMessage.pin.length) {
                    throw new Exception("Parameter cannot be null");
                } else if (!initialized) {
                    throw new Exception("No initialize");
                } else {
                    // Only one response listener is registered here; statusCallback becomes the
                    // disconnect handler.
                    ResponseRouter.printResponseListener = messageCallback;
                    FrameLink.onDisconnect = statusCallback;
                    BalanceInquiryMessage request = new BalanceInquiryMessage();
                    BalanceInquiryMessage.data = data.getBytes();
                    BalanceInquiryMessage.pin = pin.getBytes();
                    Frame packet = new Frame();
                    packet.setPayloadWithChecksum(request.toBytes());
                    ResponseRouter.startSession(packet);
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 发送报表请求
     */
    public static void sendReportRequest(
            ResultCallback messageCallback,
            ResultCallback statusCallback,
            ResultCallback errorCallback,
            String content,
            ProcessingMode mode,
            String text,
            String text2,
            String pin
    ) {
        try {
            if (!FrameLink.isConnected()) {
                throw new Exception("Close connection");
            } else if (messageCallback == null) {
                throw new Exception("Parameter cannot be null");
            } else if (statusCallback == null) {
                throw new Exception("Parameter cannot be null");
            } else if (errorCallback == null) {
                throw new Exception("Parameter cannot be null");
            } else if (content == null) {
                throw new Exception("Parameter cannot be null");
            } else if (text == null) {
                throw new Exception("Parameter cannot be null");
            } else {
                // text2 is optional and defaults to empty, which leaves paddedText all spaces.
                if (text2 == null) {
                    text2 = "";
                }
                if (pin == null) {
                    pin = defaultPin8;
                }
                if (content.length() != DownloadCode.data.length) {
                    throw new Exception("Invalid parameter");
                } else if (pin.length() != DownloadCode.pin.length) {
                    throw new Exception("Invalid parameter");
                } else if (text.length() != DownloadCode.text.length) {
                    throw new Exception("Invalid parameter");
                } else if (text2.length() >= DownloadCode.paddedText.length) {
                    throw new Exception("Invalid parameter");
                } else if (!initialized) {
                    throw new Exception("No initialize");
                } else {
                    ResponseRouter.downloadMessageListener = messageCallback;
                    ResponseRouter.downloadSecondaryListener = statusCallback;
                    FrameLink.onDisconnect = errorCallback;
                    DownloadCode request = new DownloadCode();
                    DownloadCode.data = content.getBytes();
                    DownloadCode.pin = pin.getBytes();
                    DownloadCode.text = text.getBytes();
                    // 以空格填充，再将 text2 右对齐写入
                    for (int i = 0; i < DownloadCode.paddedText.length; i++) {
                        DownloadCode.paddedText[i] = 32;
                    }
                    for (int j = 0; j < text2.length(); j++) {
                        // Right-aligns text2. With a 10-byte field and "AB", j=0 writes index 8
                        // and j=1 writes index 9, leaving indices 0 to 7 as spaces.
                        DownloadCode.paddedText[DownloadCode.paddedText.length - text2.length() + j] = text2.getBytes()[j];
                    }
                    // A null or unknown mode is rejected only here, after the listeners and the
                    // other DownloadCode fields have already been replaced.
                    if (mode == ProcessingMode.AUTO) {
                        DownloadCode.modeFlag[0] = 48;
                    } else if (mode == ProcessingMode.MANUAL) {
                        DownloadCode.modeFlag[0] = 52;
                    } else {
                        throw new Exception("Invalid parameter");
                    }
                    Frame packet = new Frame();
                    packet.setPayloadWithChecksum(request.toBytes());
                    ResponseRouter.startSession(packet);
                    // Keepalive is turned off after the session starts, as in sendCancelRequest.
                    FrameLink.keepAliveEnabled = false;
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 发送结算请求
     */
    public static void sendCancelRequest(
            ResultCallback messageCallback,
            ResultCallback errorCallback,
            ResultCallback dataCallback,
            String prefix,
            String suffix,
            String options
    ) {
        try {
            if (!FrameLink.isConnected()) {
                throw new Exception("Close connection");
            } else if (messageCallback == null) {
                throw new Exception("Parameter cannot be null");
            } else if (errorCallback == null) {
                throw new Exception("Parameter cannot be null");
            } else if (dataCallback == null) {
                throw new Exception("Parameter cannot be null");
            } else if (prefix == null) {
                throw new Exception("Parameter cannot be null");
            } else {
                // A null suffix defaults to six '0' characters and null options to eight. All
                // three strings must then match the SettlementRequest field lengths, checked in
                // the order prefix, options, suffix.
                if (suffix == null) {
                    suffix = "000000";
                }
                if (options == null) {
                    options = defaultPin8;
                }
                if (prefix.length() != SettlementRequest.terminalId.length) {
                    throw new Exception("Invalid parameter");
                } else if (options.length() != SettlementRequest.serialNumber.length) {
                    throw new Exception("Invalid parameter");
                } else if (suffix.length() != SettlementRequest.reference.length) {
                    throw new Exception("Invalid parameter");
                } else if (!initialized) {
                    throw new Exception("No initialize");
                } else {
                    ResponseRouter.saleResponseListener = messageCallback;
                    ResponseRouter.purchaseResponseListener = errorCallback;
                    FrameLink.onDisconnect = dataCallback;
                    SettlementRequest request = new SettlementRequest();
                    SettlementRequest.terminalId = prefix.getBytes();
                    SettlementRequest.serialNumber = options.getBytes();
                    SettlementRequest.reference = suffix.getBytes();
                    Frame packet = new Frame();
                    packet.setPayloadWithChecksum(request.toBytes());
                    ResponseRouter.startSession(packet);
                    // Keepalive is switched off once the settlement session has started.
                    FrameLink.keepAliveEnabled = false;
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 将字节解析为字符串
     */
    public static String parseToString(byte[] bytes) {
        // Bytes of the four-character sequence "{SIG", searched for before decoding.
        byte[] marker = {'{', 'S', 'I', 'G'};
        boolean Stop_Now = false;
        int i = 0;

        // Scans forward and stops at the first match. Arrays shorter than five bytes are not
        // scanned, so nothing in them is blanked.
        while (i < bytes.length - 4 && !Stop_Now) {
            if (bytes[i] == marker[0] && bytes[i + 1] == marker[1] && bytes[i + 2] == marker[2] && bytes[i + 3] == marker[3]) {
                Stop_Now = true;
            }
            i++;
        }

        if (Stop_Now) {
            // 找到标记后，将其后直到 '}' 的字节替换为空格
            i--;
            // Without a closing '}' the blanking runs to the end of the array. The caller's array
            // is changed in place.
            while (i < bytes.length && bytes[i] != 125) {
                bytes[i] = 32;
                i++;
            }
        }
        // ByteCodec.bytes is replaced with a fresh list of every byte, blanked ones included,
        // before decodeString runs.
        ByteCodec.bytes = new ArrayList<>();
        for (byte aByte : bytes) {
            ByteCodec.bytes.add(aByte);
        }
        return ByteCodec.decodeString();
    }

    /**
     * 将字节解析为列表
     */
    public static List parseToList(byte[] bytes) {
        // Same marker search and in-place blanking as parseToString; only the final ByteCodec call
        // differs.
        byte[] marker = {'{', 'S', 'I', 'G'};
        boolean Stop_Now = false;
        int i = 0;
        while (i < bytes.length - 4 && !Stop_Now) {
            if (bytes[i] == marker[0] && bytes[i + 1] == marker[1] && bytes[i + 2] == marker[2] && bytes[i + 3] == marker[3]) {
                Stop_Now = true;
            }
            i++;
        }

        if (Stop_Now) {
            // 找到标记后，将其后直到 '}' 的字节替换为空格
            i--;
            while (i < bytes.length && bytes[i] != 125) {
                bytes[i] = 32;
                i++;
            }
        }
        ByteCodec.bytes = new ArrayList<>();
        for (byte aByte : bytes) {
            ByteCodec.bytes.add(aByte);
        }
        return ByteCodec.decodeList();
    }

    /**
     * 发送提款请求
     */
    public static void sendLogonRequest(
            ResultCallback messageCallback,
            ResultCallback errorCallback,
            ResultCallback dataCallback,
            String data,
            String pin
    ) {
        try {
            if (!FrameLink.isConnected()) {
                throw new Exception("Close connection");
            } else if (messageCallback == null) {
                throw new Exception("Parameter cannot be null");
            } else if (errorCallback == null) {
                throw new Exception("Parameter cannot be null");
            } else if (dataCallback == null) {
                throw new Exception("Parameter cannot be null");
            } else if (data == null) {
                throw new Exception("Parameter cannot be null");
            }
            // 处理pin参数
            else {
                // A null pin becomes eight '0' characters before its length is compared with
                // SettlementRequest.serialNumber.
                if (pin == null) {
                    pin = defaultPin8;
                } // 默认PIN值
                // 验证PIN长度
                if (pin.length() != SettlementRequest.serialNumber.length) {
                    throw new Exception("Invalid parameter");
                } else if (!initialized) {
                    throw new Exception("No initialize");
                } else {
                    ResponseRouter.withdrawResponseListener = messageCallback;
                    ResponseRouter.withdrawRetryListener = errorCallback;
                    FrameLink.onDisconnect = dataCallback;
                    WithdrawRequest request = new WithdrawRequest();
                    // The serial number and terminal id are replaced with the new bytes, and flag
                    // is set to 48 (ASCII '0') before serialization.
                    WithdrawRequest.serialNumber = pin.getBytes();
                    WithdrawRequest.terminalId = data.getBytes();
                    WithdrawRequest.flag[0] = 48;
                    Frame packet = new Frame();
                    packet.setPayloadWithChecksum(request.toBytes());
                    ResponseRouter.startSession(packet);
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 发送冲正请求
     */
    public static void sendVoidRequest(
            ResultCallback messageCallback,
            ResultCallback errorCallback,
            ResultCallback dataCallback,
            String data,
            String pin
    ) {
        try {
            if (!FrameLink.isConnected()) {
                throw new Exception("Close connection");
            } else if (messageCallback == null) {
                throw new Exception("Parameter cannot be null");
            } else if (errorCallback == null) {
                throw new Exception("Parameter cannot be null");
            } else if (dataCallback == null) {
                throw new Exception("Parameter cannot be null");
            } else if (data == null) {
                throw new Exception("Parameter cannot be null");
            } else {
                // 处理pin参数
                if (pin == null) {
                    // A null pin becomes eight '0' characters, then its length is checked the same
                    // way as in sendLogonRequest.
                    pin = defaultPin8;
                } // 默认PIN值
                // 验证PIN长度
                if (pin.length() != SettlementRequest.serialNumber.length) {
                    throw new Exception("Invalid parameter");
                } else if (!initialized) {
                    throw new Exception("No initialize");
                } else {
                    ResponseRouter.reversalAckListener = messageCallback;
                    ResponseRouter.reversalRetryListener = errorCallback;
                    FrameLink.onDisconnect = dataCallback;
                    ReversalRequest request = new ReversalRequest();
                    ReversalRequest.serialNumber = pin.getBytes();
                    ReversalRequest.terminalId = data.getBytes();
                    // flags[0] is forced to 48 (ASCII '0') each time, as in the withdraw request.
                    ReversalRequest.flags[0] = 48;
                    Frame packet = new Frame();
                    packet.setPayloadWithChecksum(request.toBytes());
                    ResponseRouter.startSession(packet);

                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to a type parameter is erased, so the original throwable leaves as
        // itself and callers need no throws clause. The RuntimeException return type only lets
        // callers write throw sneakyThrow(t); no value is ever returned.
        throw (T) thrown;
    }
}

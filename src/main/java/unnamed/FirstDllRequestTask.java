/*
 * Builds and sends the first DLL request. It adds the user id, DLL type, terminal id and GT code
 * from BluetoothTicketFormatter's static settings. It then adds a CONNECTION field that nests the
 * encoded IPPORT, NETWORKTYPE and NETWORKPAR fields, followed by the special terminal id and two
 * empty bitmap fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class FirstDllRequestTask implements Runnable {

    final String terminalId;
    final PosChannel client;

    FirstDllRequestTask(String terminalId, PosChannel client) {
        this.terminalId = terminalId;
        this.client = client;
    }

    @Override
    public void run() {

        byte[] terminalIdBytes = BluetoothTicketFormatter.terminalIdToBytes(terminalId);

        PosMessage msg = new PosMessage(MessageType.__MPOS_FIRST_DLL_REQ);

        msg.fields.add(new TlvField(EmvTag.__TAG_USER_ID_MOBILE_PAYMENT_SYSTEM.getCode(), BluetoothTicketFormatter.userId));
        msg.fields.add(new TlvField(EmvTag.__TAG_DLL_TYPE.getCode(), BluetoothTicketFormatter.dllType));
        msg.fields.add(new TlvField(EmvTag.__TAG_TERMINALID.getCode(), terminalIdBytes));
        msg.fields.add(new TlvField(EmvTag.__TAG_GTCODE.getCode(), BluetoothTicketFormatter.gtCode));

        List<TlvField> connectionInfo = new ArrayList<>();
        connectionInfo.add(new TlvField(EmvTag.__TAG_IPPORT.getCode(), BluetoothTicketFormatter.ipPort));
        connectionInfo.add(new TlvField(EmvTag.__TAG_NETWORKTYPE.getCode(), BluetoothTicketFormatter.networkType));

        // The flag only chooses which of two stored values fills NETWORKPAR; the tag is the same
        // either way.
        if (!BluetoothTicketFormatter.useNetworkParamAlt) {
            connectionInfo.add(new TlvField(EmvTag.__TAG_NETWORKPAR.getCode(), BluetoothTicketFormatter.networkParam));
        } else {
            connectionInfo.add(new TlvField(EmvTag.__TAG_NETWORKPAR.getCode(), BluetoothTicketFormatter.networkParamAlt));
        }

        // the encoded connection fields are concatenated into one connection field
        int connectionInfoLength = 0;
        for (TlvField f : connectionInfo) {
            connectionInfoLength += f.getLength();
        }

        byte[] connectionInfoBytes = new byte[connectionInfoLength];
        int connectionInfoOffset = 0;

        for (TlvField f : connectionInfo) {
            byte[] b = f.getEncoded();
            System.arraycopy(b, 0, connectionInfoBytes, connectionInfoOffset, b.length);
            connectionInfoOffset += b.length;
        }

        msg.fields.add(new TlvField(EmvTag.__TAG_CONNECTION.getCode(), connectionInfoBytes));
        msg.fields.add(new TlvField(EmvTag.__TAG_SPECIALTID.getCode(), BluetoothTicketFormatter.specialTid));
        // Both bitmap fields are sent with zero-length values.
        msg.fields.add(new TlvField(EmvTag.__TAG_BITMAP_GT1.getCode(), new byte[]{}));
        msg.fields.add(new TlvField(EmvTag.__TAG_BITMAP_GT2.getCode(), new byte[]{}));
        client.send(msg);

    }
}

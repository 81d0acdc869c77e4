/*
 * Starts a file transfer by sending an update request with the shared user id, an empty
 * PRINT_MESSAGE field and the file size. The file bytes are not put in the message: they are left
 * in the channel's shared static pendingPayload.
 */
package unnamed;

final class FileUploadTask implements Runnable {

    final String terminalId;
    final byte[] data;
    final PosChannel client;

    FileUploadTask(String terminalId, byte[] data, PosChannel client) {
        this.terminalId = terminalId;
        this.data = data;
        this.client = client;
    }

    @Override
    public void run() {

        byte[] dllTypeBytes = {0x03};

        byte[] terminalIdBytes = BluetoothTicketFormatter.terminalIdToBytes(terminalId);

        PosMessage msg = new PosMessage(MessageType.__MPOS_UPDATE_REQ);

        TlvField f = new TlvField(EmvTag.__TAG_USER_ID_MOBILE_PAYMENT_SYSTEM.getCode(), BluetoothTicketFormatter.userId);
        msg.fields.add(f);

        // file size as a hex string left-padded to 8 digits
        String dataLenStr = Integer.toHexString(data.length);
        String dataLenStrPad = "";
        for (int i = 0; i < 8 - dataLenStr.length(); i++) {
            dataLenStrPad += "0";
        }

        byte[] transferSizeBytes = BluetoothTicketFormatter.hexToBytes(dataLenStrPad + dataLenStr);

        msg.fields.add(new TlvField(EmvTag.__TAG_PRINT_MESSAGE.getCode(), new byte[]{}));
        msg.fields.add(new TlvField(EmvTag.__TAG_FILESIZE.getCode(), transferSizeBytes));

        // This is set before send, so the payload is already in place if sending or reply handling
        // reads it.
        PosChannel.pendingPayload = data;
        client.send(msg);

    }
}

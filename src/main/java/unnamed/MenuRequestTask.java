/*
 * Builds a menu request with two fields and sends it on the channel. The first field is the shared
 * user id; the second is the given terminal id, converted with terminalIdToBytes.
 */
package unnamed;

final class MenuRequestTask implements Runnable {

    final String terminalId;
    final PosChannel client;

    MenuRequestTask(String terminalId, PosChannel client) {
        this.terminalId = terminalId;
        this.client = client;
    }

    @Override
    public void run() {

        byte[] terminalIdBytes = BluetoothTicketFormatter.terminalIdToBytes(terminalId);

        PosMessage msg = new PosMessage(MessageType.__MPOS_MENU_REQ);
        msg.fields.add(new TlvField(EmvTag.__TAG_USER_ID_MOBILE_PAYMENT_SYSTEM.getCode(), BluetoothTicketFormatter.userId));
        msg.fields.add(new TlvField(EmvTag.__TAG_TERMINALID.getCode(), terminalIdBytes));

        client.send(msg);

    }
}

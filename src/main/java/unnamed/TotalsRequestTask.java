/*
 * Sends a totals request with three fields in this order: the shared user id, the given terminal
 * id converted with terminalIdToBytes, and a TOTAL_FLAG field holding the fixed byte 0x03. No
 * reply is read here.
 */
package unnamed;

final class TotalsRequestTask implements Runnable {

    final String terminalId;
    final PosChannel client;

    TotalsRequestTask(String terminalId, PosChannel client) {
        this.terminalId = terminalId;
        this.client = client;
    }

    @Override
    public void run() {

        byte[] totalFlag = {0x03};

        byte[] terminalIdBytes = BluetoothTicketFormatter.terminalIdToBytes(terminalId);

        PosMessage msg = new PosMessage(MessageType.__MPOS_TOTALS_REQ);
        msg.fields.add(new TlvField(EmvTag.__TAG_USER_ID_MOBILE_PAYMENT_SYSTEM.getCode(), BluetoothTicketFormatter.userId));
        msg.fields.add(new TlvField(EmvTag.__TAG_TERMINALID.getCode(), terminalIdBytes));
        msg.fields.add(new TlvField(EmvTag.__TAG_TOTAL_FLAG.getCode(), totalFlag));

        client.send(msg);

    }
}

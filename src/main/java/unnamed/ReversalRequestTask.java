/*
 * Builds a reversal request and sends it on the channel. It carries the shared user id, the given
 * terminal id, a fixed one-byte transaction id of 1, and the amount converted with width 6. This
 * is PaymentRequestTask's field set without the payment-type and token fields.
 */
package unnamed;

final class ReversalRequestTask implements Runnable {

    final String terminalId;
    final String amount;
    final PosChannel client;

    ReversalRequestTask(String terminalId, String amount, PosChannel client) {
        this.terminalId = terminalId;
        this.amount = amount;
        this.client = client;
    }

    @Override
    public void run() {

        byte[] transactionId = {1};
        PosMessage msg = new PosMessage(MessageType.__MPOS_REVERSAL_REQ);
        msg.fields.add(new TlvField(EmvTag.__TAG_USER_ID_MOBILE_PAYMENT_SYSTEM.getCode(), BluetoothTicketFormatter.userId));
        msg.fields.add(new TlvField(EmvTag.__TAG_TERMINALID.getCode(), BluetoothTicketFormatter.terminalIdToBytes(terminalId)));
        msg.fields.add(new TlvField(EmvTag.__TAG_TRANSACTION_ID.getCode(), transactionId));
        msg.fields.add(new TlvField(EmvTag.__TAG_AMOUNT.getCode(), BluetoothTicketFormatter.amountToBytes(amount, 6)));
        client.send(msg);

    }
}

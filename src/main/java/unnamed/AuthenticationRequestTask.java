/*
 * Sends an authentication request on the channel. The channel's key data is first set from the
 * bytes of a fixed ASCII string, and the request carries the shared user id.
 */
package unnamed;

final class AuthenticationRequestTask implements Runnable {

    final PosChannel client;

    AuthenticationRequestTask(PosChannel client) {
        this.client = client;
    }

    @Override
    public void run() {
        
        byte[] data = "00000000".getBytes();
        client.setKeyData(data);
        PosMessage msg = new PosMessage(MessageType.__MPOS_AUTHENTICATION_REQ);
        msg.fields.add(new TlvField(EmvTag.__TAG_USER_ID_MOBILE_PAYMENT_SYSTEM.getCode(), BluetoothTicketFormatter.userId));

        client.send(msg);

    }

}

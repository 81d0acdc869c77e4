/*
 * Callback that, when a terminal message holds terminal id, transaction id, application id, expiry
 * date and card BIN fields, sends a routing request and passes the decoded routing data to
 * BluetoothTicketFormatter. CardPaymentWorker creates it for its Bluetooth payment and hands it to
 * FullPaymentThread, and the callback reads and writes that worker's custom fields. A message that
 * lacks any of these fields is ignored, and errors are printed and swallowed.
 */
package unnamed;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

class TagDataTask extends PosMessageCallback
{
    TagDataTask(CardPaymentWorker owner)
    {
        super();
        this.owner = owner;
    }

    /**
     * The worker whose customField1 is read and whose customField2 is replaced on success.
     */
    final CardPaymentWorker owner;
    @Override
    public void run()
    {
        PosMessage msg = getMessage();

        //check that we have all necessary fields
        if(msg.getField(EmvTag.__TAG_TERMINALID.getValue())!=null &&
           msg.getField(EmvTag.__TAG_TRANSACTION_ID.getValue())!=null &&
           msg.getField(EmvTag.__TAG_APPLICATION_ID.getValue())!=null &&
           msg.getField(EmvTag.__TAG_EXPIRATION_DATE.getValue())!=null &&
           msg.getField(EmvTag.__TAG_BIN_CARD.getValue())!=null)
        {
            try
            {
                new String(msg.getField(EmvTag.__TAG_TRANSACTION_ID.getValue()).getValue(), "UTF-8");
                // Expiry date and BIN are read as UTF-8 text; the application id is hex-encoded
                // below instead.
                String expDate = new String(msg.getField(EmvTag.__TAG_EXPIRATION_DATE.getValue()).getValue(), "UTF-8");
                String bin = new String(msg.getField(EmvTag.__TAG_BIN_CARD.getValue()).getValue(), "UTF-8");

                // The owner's customField1 is sent as the batch argument of the routing request.
                String batchNo = owner.customField1;

                byte[] appIdBytes = msg.getField(EmvTag.__TAG_APPLICATION_ID.getValue()).getValue();

                //convert bytes to hex string
                String appId = "";
                // Each byte becomes two lowercase hex digits, so the bytes 0xA0 0x01 give "a001".
                for(byte b : appIdBytes)
                {
                    appId+=String.format("%02x", b);
                }

                byte[] terminalIdBytes = msg.getField(EmvTag.__TAG_TERMINALID.getValue()).getValue();

                //convert each nibble to a character
                String atex = "";
                for(byte b : terminalIdBytes)
                {
                    // The high nibble is masked before dividing, so a negative byte still gives 0
                    // to 15.
                    byte left = (byte)((b & 0b11110000)/0b00010000);
                    atex+=String.format("%c", 48+(left & 0b00001111));

                    // For a negative byte, % yields a negative remainder; the & 0x0F on the next
                    // line restores the nibble. For example 0x9A gives -6, and -6 & 0x0F = 10, so
                    // the character is ':' (48+10); nibbles 0 to 9 give '0' to '9'.
                    byte right = (byte)(b % 0b00010000);
                    atex+=String.format("%c", 48+(right & 0b00001111));
                }

                //send routing request to token authority
                RoutingRequest routingRequest = new RoutingRequest(SessionManager.getInstance().getToken(), atex, bin, appId, batchNo, expDate);
                routingRequest.start();
                routingRequest.join();

                //evaluate result
                if(routingRequest.failed==false && routingRequest.succeeded==true)
                {
                    //pass down ticket to internal processing
                    BluetoothTicketFormatter.format(Base64.decode(routingRequest.routing, Base64.DEFAULT));

                    owner.customField1 = owner.customField1;

                    //refresh contract
                    owner.customField2 = routingRequest.contractTid;
                }
            }
            catch (UnsupportedEncodingException | InterruptedException e)
            {
                // On an encoding error or an interrupt, the owner's fields are left unchanged.
                e.printStackTrace();
            }
        }
    }
}

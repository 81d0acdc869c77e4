package unnamed;

/**
 * One receipt to send for a payment: a row of the "receipts" table (ReceiptDao). The texts are the
 * e-mail address, the phone number and the signature flag that /sendticket receives; the remote
 * payment id stays "0" until the payment itself has been sent.
 */
public class Receipt {
    public long id;
    public String paymentIdRemote = "0";
    public String paymentIdLocal;
    public String email;
    public String phoneNumber;
    public String signature;
    public String timestamp;
}

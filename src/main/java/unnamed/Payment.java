/*
 * Carries one payment record as public fields. It converts between the PaymentType enum and the
 * numeric string kept in paymentType, and between the ticket bytes and their Base64 text.
 * PaymentDao writes and reads these fields column by column, so paymentType and ticket reach the
 * database in their string forms. The code table appears twice, in setPaymentType and
 * toPaymentTypeCode, and getPaymentType reverses it, so all three must stay in step.
 */
package unnamed;

import android.util.Base64;

import java.io.Serializable;

public class Payment implements Serializable {

    public long paymentId;
    public String terminalId = null;
    public String serialNumber = null;
    public String timestamp = null;
    public int batchNumber;
    public String description = null;
    public String authorizationCode = null;
    public String onlineFlag = null;
    public String geolocation = null;
    public String pan = null;
    public String stan = null;
    public String actionCode = null;
    public Double amount;
    public String paymentType = null;
    public String ticket = null;
    public String result = null;
    /**
     * Starts as "0" rather than null, so a payment inserted without setting it stores "0" in the
     * idpayment column.
     */
    public String paymentIdRemote = "0";
    public String device = null;
    public String acquirer = null;
    public String reserved1 = null;
    public String reserved2 = null;
    public String products = null;
    public String reserved3 = null;
    public String application = null;
    public String paymentUser = null;
    public String reserved4 = null;
    public String reserved5 = null;

    /**
     * Stores the enum as its code in decimal text; for example, CONTACTLESS gives "10". All twelve
     * constants have a case, so the starting 0 is never stored for a non-null type. A null type
     * throws NullPointerException at the switch.
     */
    public void setPaymentType(PaymentType type) {
        int codePayment = 0;
        switch (type) {
            case MANUAL:
                codePayment = 1;
                break;

            case CHIP_PIN:
                codePayment = 2;
                break;

            case CHIP_SIGN:
                codePayment = 3;
                break;

            case CASH:
                codePayment = 4;
                break;

            case CHEQUE:
                codePayment = 5;
                break;

            case VOUCHER:
                codePayment = 6;
                break;

            case OTHER:
                codePayment = 7;
                break;

            case MAGNETIC_PIN:
                codePayment = 8;
                break;

            case MAGNETIC_SIGN:
                codePayment = 9;
                break;

            case CONTACTLESS:
                codePayment = 10;
                break;

            case CONTACTLESS_SIGN:
                codePayment = 11;
                break;

            case CONTACTLESS_PIN:
                codePayment = 12;
                break;
        }

        paymentType = String.valueOf(codePayment);
    }

    /**
     * Parses paymentType back to the enum; for example, "3" gives CHIP_SIGN. A code outside 1 to
     * 12 returns null. A null or non-numeric paymentType makes parseInt throw
     * NumberFormatException.
     */
    public PaymentType getPaymentType(){

        PaymentType type = null;

        switch (Integer.parseInt(paymentType)){
            case 1: type = PaymentType.MANUAL; break;
            case 2: type = PaymentType.CHIP_PIN; break;
            case 3: type = PaymentType.CHIP_SIGN; break;
            case 4: type = PaymentType.CASH; break;
            case 5: type = PaymentType.CHEQUE; break;
            case 6: type = PaymentType.VOUCHER; break;
            case 7: type = PaymentType.OTHER; break;
            case 8: type = PaymentType.MAGNETIC_PIN; break;
            case 9: type = PaymentType.MAGNETIC_SIGN; break;
            case 10: type = PaymentType.CONTACTLESS; break;
            case 11: type = PaymentType.CONTACTLESS_SIGN; break;
            case 12: type = PaymentType.CONTACTLESS_PIN; break;
        }

        return type;
    }

    /**
     * Computes the same code as setPaymentType but leaves paymentType untouched.
     */
    public String toPaymentTypeCode(PaymentType type){

        int codePayment = 0;
        switch (type) {
            case MANUAL:
                codePayment = 1;
                break;

            case CHIP_PIN:
                codePayment = 2;
                break;

            case CHIP_SIGN:
                codePayment = 3;
                break;

            case CASH:
                codePayment = 4;
                break;

            case CHEQUE:
                codePayment = 5;
                break;

            case VOUCHER:
                codePayment = 6;
                break;

            case OTHER:
                codePayment = 7;
                break;

            case MAGNETIC_PIN:
                codePayment = 8;
                break;

            case MAGNETIC_SIGN:
                codePayment = 9;
                break;

            case CONTACTLESS:
                codePayment = 10;
                break;

            case CONTACTLESS_SIGN:
                codePayment = 11;
                break;

            case CONTACTLESS_PIN:
                codePayment = 12;
                break;
        }

        return String.valueOf(codePayment);
    }

    /**
     * Encodes the bytes as one-line Base64 text in ticket; a null buffer leaves the current ticket
     * as it was.
     */
    public void setTicket(byte[] buffer) {

        if (buffer != null) {
            try {
                this.ticket = Base64.encodeToString(buffer, Base64.NO_WRAP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reverses setTicket(byte[]). Text stored through setTicket(String) is decoded the same way,
     * so it must be Base64 for bytes to come back.
     */
    public byte[] getTicketBytes() {

        byte[] buffer = null;

        if (ticket != null) {
            try {
                buffer = Base64.decode(ticket, Base64.NO_CLOSE);
            } catch (Exception e) {
                // invalid Base64 yields null
            }
        }

        return buffer;
    }

    /**
     * Stores the text as given, with no encoding step.
     */
    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getTicket() {
        return ticket == null ? null : ticket;
    }

    /**
     * Uses two decimals in the default locale; for example, 12.5 gives "12.50", or "12,50" where a
     * comma is the decimal mark. A null amount prints "null".
     */
    public String getAmountFormatted() {
        return String.format("%.02f", amount);
    }
}

/*
 * Runs one full payment on its own thread and turns the terminal's reply into public fields for
 * the caller to read after join. run checks the amount and the connection, then takes the
 * semaphore's only permit. It starts the payment with three callbacks built around this thread
 * plus the caller's callback, and blocks on a second acquire until the permit is released. If
 * failed is still clear, it decodes the optional TLV fields from response only when a result field
 * is present and not equal to 0,0,0,2. From them it derives the card entry mode, the signature
 * flag and a UTC epoch timestamp.
 */
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Semaphore;

public class FullPaymentThread extends Thread {

	/**
	 * One permit. run takes it before starting the payment, so the second acquire waits for a
	 * release, including one that arrives before run gets there.
	 */
	Semaphore lock = new Semaphore(1);

	/**
	 * Filled in from outside run; run reads it only after the second acquire returns.
	 */
	PosMessage response = null;

	public Boolean success = false;
	/**
	 * run sets this for a null amount, no connection, result bytes 0,0,0,2 or any exception during
	 * parsing.
	 */
	public Boolean failed = false;
    /**
     * run only ever sets this, to 2, in the 0,0,0,2 branch; otherwise it stays 0.
     */
    public int resultCode = 0;

    /**
     * Starts as the requested amount and is replaced by the decoded amount field when the reply
     * carries one.
     */
    public String amount = null;

    public String terminalId = null;
    public boolean online = true;

	public String pan = null, panSeq = null;
	public String stan = null;
	public String acquirerId = null, acquirerName = null;
	public String merchantId = null;
	public String date = null, time = null;
	public String currency = null;
	public String tokenResult = null;
	public String applicationId = null;
	public String authorizationCode = null;
	public String field62 = null;
	public String nonlineData = null;

	/**
	 * Seconds since the epoch. Stays 0 unless the ticket, date and time fields are all present and
	 * parse.
	 */
	public long timestamp;
	public byte[] ticket = null;
	public CardEntryMode paymentType = null;
    public boolean signatureRequired = false;

    /**
     * Passed to startFullPayment next to the three callbacks built around this thread; run itself
     * never invokes it.
     */
    public PosMessageCallback callback = null;
	/**
	 * preAuth, online and cancelable are forwarded unchanged to startFullPayment.
	 */
	public boolean preAuth;
	public boolean cancelable = true;

	public FullPaymentThread(String terminalId, String amount ,boolean online, PosMessageCallback callback, boolean preAuth, boolean cancelable) {
	    this.terminalId = terminalId;
        this.amount = amount;
        this.online = online;
        this.callback = callback;
		this.preAuth = preAuth;
		this.cancelable = cancelable;
	}

	public void run() {

        // A null amount fails before any terminal traffic.
        if(amount == null) {
	        failed = true;
	        return;
        }

		if (!BluetoothTicketFormatter.isConnected()) {
			failed = true;
			return;
		}

		try {
			lock.acquire();
			BluetoothTicketFormatter.startFullPayment(new FullPaymentApproveCallback(this), new FullPaymentDeclineCallback(this), new FullPaymentErrorCallback(this), callback, terminalId, amount, online, preAuth, cancelable);
			// No timeout: run stays here until the permit is released.
			lock.acquire();
			// A failure recorded while waiting ends run with no fields decoded.
			if(failed) return;

			TlvField tlvTemp = response.getField(EmvTag.__TAG_FINANCE_RESULT.getTag());
			// Without a non-empty result field, none of the fields below are decoded and only
			// failed and resultCode keep their meaning.
			if (tlvTemp != null && tlvTemp.getLength() > 0) {
				byte[] resultCode = tlvTemp.getValue();

				// Only the exact bytes 0,0,0,2 count as failure. Fewer than four bytes makes the
				// indexing throw, and the catch sets failed.
				if (resultCode[0] == 0 && resultCode[1] == 0 && resultCode[2] == 0 && resultCode[3] == 2) {
					failed = true;
					this.resultCode = 2;
				} else {

					tlvTemp = response.getField(EmvTag.__TAG_PAN.getTag());
					if (tlvTemp != null && tlvTemp.getLength() > 0)	{

						// Text fields are read as UTF-8; the others go through ByteDecoder.
						pan = new String(tlvTemp.getValue(), "UTF-8");
					}

					tlvTemp = response.getField(EmvTag.__TAG_STAN.getTag());
					if (tlvTemp != null && tlvTemp.getLength() > 0)	{

						stan = ByteDecoder.decode(tlvTemp.getValue());
					}

					tlvTemp = response.getField(EmvTag.__TAG_ACQUIRER_ID.getTag());
					if (tlvTemp != null && tlvTemp.getLength() > 0)	{

						acquirerId = ByteDecoder.decode(tlvTemp.getValue());
					}

					tlvTemp = response.getField(EmvTag.__TAG_ACQUIRER_NAME.getTag());
					if (tlvTemp != null && tlvTemp.getLength() > 0)	{

						acquirerName = new String(tlvTemp.getValue(), "UTF-8");
					}

					tlvTemp = response.getField(EmvTag.__TAG_AMOUNT.getTag());
					if (tlvTemp != null && tlvTemp.getLength() > 0)	{

						amount = ByteDecoder.decode(tlvTemp.getValue());
					}

					tlvTemp = response.getField(EmvTag.__TAG_PAN_SEQ.getTag());
					if (tlvTemp != null && tlvTemp.getLength() > 0)	{

						panSeq = ByteDecoder.decode(tlvTemp.getValue());
					}

					tlvTemp = response.getField(EmvTag.__TAG_MERCHANT_ID.getTag());
					if (tlvTemp != null && tlvTemp.getLength() > 0)	{

						merchantId = new String(tlvTemp.getValue(), "UTF-8");
					}

					tlvTemp = response.getField(EmvTag.__TAG_DATA.getTag());
					if (tlvTemp != null && tlvTemp.getLength() > 0)	{

						date = ByteDecoder.decode(tlvTemp.getValue());
					}

					tlvTemp = response.getField(EmvTag.__TAG_TIME.getTag());
					if (tlvTemp != null && tlvTemp.getLength() > 0)	{

						time = ByteDecoder.decode(tlvTemp.getValue());
					}

					tlvTemp = response.getField(EmvTag.__TAG_CURRENCY.getTag());
					if (tlvTemp != null && tlvTemp.getLength() > 0)	{

						currency = ByteDecoder.decode(tlvTemp.getValue());
					}

					tlvTemp = response.getField(EmvTag.__TAG_APPLICATION_ID.getTag());
					if (tlvTemp != null && tlvTemp.getLength() > 0)	{

						applicationId = ByteDecoder.decode(tlvTemp.getValue());
					}

					tlvTemp = response.getField(EmvTag.__TAG_AUTHORIZATION_CODE.getTag());
					if (tlvTemp != null && tlvTemp.getLength() > 0)	{

						authorizationCode = ByteDecoder.decode(tlvTemp.getValue());
					}

					tlvTemp = response.getField(EmvTag.__TAG_62.getTag());
					if (tlvTemp != null && tlvTemp.getLength() > 0)	{

						field62 = ByteDecoder.decode(tlvTemp.getValue());
					}

					tlvTemp = response.getField(EmvTag.__TAG_NONLINE.getTag());
					if (tlvTemp != null && tlvTemp.getLength() > 0)	{

						nonlineData = new String(tlvTemp.getValue(), "UTF-8");
					}

					tlvTemp = response.getField(EmvTag.__TAG_TOKEN_RESULT.getTag());
					if (tlvTemp != null && tlvTemp.getLength() > 0)	{

						tokenResult = new String(tlvTemp.getValue(), "UTF-8");
					}

					tlvTemp = response.getField(EmvTag.__TAG_PAYMENT_TYPE.getTag());
					if (tlvTemp != null && tlvTemp.getLength() > 0)	{

						// Only the first byte is examined. Bits are tested from 0x80 down, so the
						// highest set bit wins: 0xC0 gives MAGNETIC, and a byte with none of the
						// four bits leaves paymentType null.
						byte tType = tlvTemp.getValue()[0];

						if((tType & 0x80) != 0) {
							paymentType = CardEntryMode.MAGNETIC;
						} else if((tType & 0x40) != 0) {
							paymentType = CardEntryMode.CHIP;
						} else if((tType & 0x20) != 0) {
							paymentType = CardEntryMode.CONTACTLESS;
						} else if((tType & 0x10) != 0) {
							paymentType = CardEntryMode.MANUAL;
						}
					}

					tlvTemp = response.getField(EmvTag.__TAG_TICKET.getTag());
					if (tlvTemp != null && tlvTemp.getLength() > 0)	{

						byte[] ticketString = tlvTemp.getValue();
						// Kept as a copy so ticket does not share the TLV's array.
						ticket = ticketString.clone();

					    String s = "";

					    if (null != tlvTemp) {
                            byte[] bytes = tlvTemp.getValue();
                            for (int j = 0; j < bytes.length; j++) {
                                // Each byte becomes the char of its unsigned value, so 0xFF maps
                                // to char 255 rather than a negative code; the SIGNATURE search
                                // works on this text.
                                s += String.format("%c", bytes[j] & 0xFF);
                            }
					    }

						// Any of the four entry modes qualifies; a null paymentType never sets the
						// flag, even if the text contains SIGNATURE.
						if((paymentType == CardEntryMode.MAGNETIC || paymentType == CardEntryMode.CHIP || paymentType == CardEntryMode.CONTACTLESS || paymentType == CardEntryMode.MANUAL)&&s.contains("SIGNATURE")){
							signatureRequired = true;
						}

						// This check sits inside the ticket block, so a reply without a ticket
						// leaves timestamp at 0 even with date and time present.
						if(date != null && time != null){

							String tmpDate = date + time;
							// date and time together form yyMMddHHmmss in UTC
							DateFormat f = new SimpleDateFormat("yyMMddHHmmss", Locale.US);
							f.setTimeZone(TimeZone.getTimeZone("UTC"));
							// Twelve digits, six from date and six from time. A malformed value
							// throws ParseException, and the catch sets failed after the earlier
							// fields were already assigned.
							Date paymentTime=f.parse(tmpDate);
							Calendar tmpCal = Calendar.getInstance();
							tmpCal.setTime(paymentTime);
							timestamp = toEpochSeconds(tmpCal);

						}

					}

				}

			}

		} catch (Exception ex) {

			// Decoding, indexing and parse errors all end here. Fields assigned before the error
			// keep their values.
			failed = true;

		}

	}

	/**
	 * Subtracts a UTC calendar set to the epoch's first millisecond and divides by 1000,
	 * truncating: a time 90,500 ms later gives 90. Both sides are absolute milliseconds, so
	 * calendarDate's own time zone does not change the result.
	 */
	public long toEpochSeconds(Calendar calendarDate){
		Calendar epochStart = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		epochStart.set(1970, 0, 1, 0, 0, 0);
		epochStart.set(Calendar.MILLISECOND, 0);
		return (calendarDate.getTimeInMillis() - epochStart.getTimeInMillis()) / 1000;
	}

}

/*
 * Runs a payment by reference and amount on its own thread, then parses the terminal's reply into
 * fields the caller reads after join. The permit is taken before startPayment so the second
 * acquire blocks until ApproveCallback, DeclineCallback or PaymentErrorCallback releases it.
 * Approve and decline set success and store the reply; error sets failed, and run returns without
 * parsing. Otherwise each present TLV field is decoded, and the entry mode, signature flag and UTC
 * timestamp are derived.
 */
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Semaphore;

public class PaymentThread extends Thread {

	/**
	 * One permit; see run for the acquire, call, acquire order that turns the callback into a
	 * blocking wait.
	 */
	Semaphore lock = new Semaphore(1);
	/**
	 * Set by ApproveCallback or DeclineCallback, and cleared again by run when the result bytes
	 * are not 0,0,0,1.
	 */
	public Boolean success = false;
	/**
	 * Set by PaymentErrorCallback, no connection, or any exception while parsing.
	 */
	public Boolean failed = false;
	PosMessage response = null;

	public String authorizationCode = null;

	public String reference;
	/**
	 * Replaced by the reply's amount field when present.
	 */
	public String amount;

	public String stan;
	public String pan;
	String panSeq;
	public String acquirerId;
	String acquirerName;
	String merchantId;
	String date, time;
	String currency;
	public String applicationId;
	public String nonlineData = null;

	/**
	 * Seconds since the epoch. Stays 0 unless the ticket, date and time fields are all present and
	 * parse.
	 */
	public long timestamp;
	public byte[] ticket;
	public CardEntryMode paymentType;
	public boolean signatureRequired;

	public PaymentThread(String reference, String amount) {
		this.reference = reference;
		this.amount = amount;
	}

	public void run() {

		if (!BluetoothTicketFormatter.isConnected()) {
			failed = true;
			return;
		}

		try {
			lock.acquire();
			BluetoothTicketFormatter.startPayment(new ApproveCallback(this), new DeclineCallback(this), new PaymentErrorCallback(this), reference, amount);
			// No timeout: run waits until one of the three callbacks releases the permit.
			lock.acquire();
			if(failed) return;

			TlvField tlvTemp = response.getField(EmvTag.__TAG_FINANCE_RESULT.getTag());
			if (tlvTemp != null && tlvTemp.getLength() > 0) {

				byte[] resultCode = tlvTemp.getValue();
				// Anything other than exactly 0,0,0,1 overrides an approval to unsuccessful
				// without setting failed. A shorter array throws, and the catch sets failed.
				if (!(resultCode[0] == 0 && resultCode[1] == 0 && resultCode[2] == 0 && resultCode[3] == 1)) {
					success = false;
				}
			}

			// Unlike FullPaymentThread, the fields below are decoded whether or not a result field
			// was present.
			tlvTemp = response.getField(EmvTag.__TAG_PAN.getTag());
			if (tlvTemp != null && tlvTemp.getLength() > 0) {

				pan = new String(tlvTemp.getValue(), "UTF-8");
			}

			tlvTemp = response.getField(EmvTag.__TAG_STAN.getTag());
			if (tlvTemp != null && tlvTemp.getLength() > 0) {

				stan = ByteDecoder.decode(tlvTemp.getValue());
			}

			tlvTemp = response.getField(EmvTag.__TAG_ACQUIRER_ID.getTag());
			if (tlvTemp != null && tlvTemp.getLength() > 0) {

				acquirerId = ByteDecoder.decode(tlvTemp.getValue());
			}

			tlvTemp = response.getField(EmvTag.__TAG_ACQUIRER_NAME.getTag());
			if (tlvTemp != null && tlvTemp.getLength() > 0) {

				acquirerName = new String(tlvTemp.getValue(), "UTF-8");
			}

			tlvTemp = response.getField(EmvTag.__TAG_AMOUNT.getTag());
			if (tlvTemp != null && tlvTemp.getLength() > 0) {

				amount = ByteDecoder.decode(tlvTemp.getValue());
			}

			tlvTemp = response.getField(EmvTag.__TAG_PAN_SEQ.getTag());
			if (tlvTemp != null && tlvTemp.getLength() > 0) {

				panSeq = ByteDecoder.decode(tlvTemp.getValue());
			}

			tlvTemp = response.getField(EmvTag.__TAG_MERCHANT_ID.getTag());
			if (tlvTemp != null && tlvTemp.getLength() > 0) {

				merchantId = new String(tlvTemp.getValue(), "UTF-8");
			}

			tlvTemp = response.getField(EmvTag.__TAG_DATA.getTag());
			if (tlvTemp != null && tlvTemp.getLength() > 0) {

				date = ByteDecoder.decode(tlvTemp.getValue());
			}

			tlvTemp = response.getField(EmvTag.__TAG_TIME.getTag());
			if (tlvTemp != null && tlvTemp.getLength() > 0) {

				time = ByteDecoder.decode(tlvTemp.getValue());
			}

			tlvTemp = response.getField(EmvTag.__TAG_CURRENCY.getTag());
			if (tlvTemp != null && tlvTemp.getLength() > 0) {

				currency = ByteDecoder.decode(tlvTemp.getValue());
			}

			tlvTemp = response.getField(EmvTag.__TAG_APPLICATION_ID.getTag());
			if (tlvTemp != null && tlvTemp.getLength() > 0) {

				applicationId = ByteDecoder.decode(tlvTemp.getValue());
			}

			tlvTemp = response.getField(EmvTag.__TAG_AUTHORIZATION_CODE.getTag());
			if (tlvTemp != null && tlvTemp.getLength() > 0) {

				authorizationCode = ByteDecoder.decode(tlvTemp.getValue());
			}

			tlvTemp = response.getField(EmvTag.__TAG_NONLINE.getTag());
			if (tlvTemp != null && tlvTemp.getLength() > 0) {

				nonlineData = new String(tlvTemp.getValue(), "UTF-8");
			}

			tlvTemp = response.getField(EmvTag.__TAG_PAYMENT_TYPE.getTag());
			if (tlvTemp != null && tlvTemp.getLength() > 0) {

				// Only the first byte is examined. The highest of bits 0x80, 0x40, 0x20, 0x10
				// wins: 0x60 gives CHIP, and none of them leaves paymentType null.
				byte tType = tlvTemp.getValue()[0];

				if ((tType & 0x80) != 0) {
					paymentType = CardEntryMode.MAGNETIC;
				} else if ((tType & 0x40) != 0) {
					paymentType = CardEntryMode.CHIP;
				} else if ((tType & 0x20) != 0) {
					paymentType = CardEntryMode.CONTACTLESS;
				} else if ((tType & 0x10) != 0) {
					paymentType = CardEntryMode.MANUAL;
				}
			}

			tlvTemp = response.getField(EmvTag.__TAG_TICKET.getTag());
			if (tlvTemp != null && tlvTemp.getLength() > 0) {

				byte[] ticketString = tlvTemp.getValue();
				ticket = ticketString.clone();
			}

			// Reads the ticket field again to derive the signature flag and timestamp from its
			// text.
			tlvTemp = response.getField(EmvTag.__TAG_TICKET.getTag());
			if (tlvTemp != null && tlvTemp.getLength() > 0) {

				byte[] ticketString = tlvTemp.getValue();
				ticket = ticketString.clone();

				String s = "";

				if (null != tlvTemp) {
					byte[] bytes = tlvTemp.getValue();
					for (int j = 0; j < bytes.length; j++) {
						// Each byte becomes the char of its unsigned value, so 0xFF maps to char
						// 255 before the SIGNATURE search.
						s += String.format("%c", bytes[j] & 0xFF);
					}
				}

				// Only MAGNETIC and CHIP can set the flag here; CONTACTLESS and MANUAL never do,
				// even if the text contains SIGNATURE.
				if ((paymentType == CardEntryMode.MAGNETIC || paymentType == CardEntryMode.CHIP) && s.contains("SIGNATURE")) {
					signatureRequired = true;
				}

				if(date != null && time != null){

					String tmpDate = date + time;
					// date and time together form yyMMddHHmmss in UTC
					DateFormat f = new SimpleDateFormat("yyMMddHHmmss", Locale.US);
					f.setTimeZone(TimeZone.getTimeZone("UTC"));
					// The twelve digits of date plus time are parsed as UTC. A malformed value
					// throws, and the catch sets failed with earlier fields already filled.
					Date paymentTime=f.parse(tmpDate);
					Calendar tmpCal = Calendar.getInstance();
					tmpCal.setTime(paymentTime);
					timestamp = toEpochSeconds(tmpCal);

				}



			}

		} catch (Exception ex) {
			// Parse, decode and indexing errors all end here as failed. Fields assigned before the
			// error keep their values.
			failed = true;
		}

	}

	/**
	 * Subtracts a UTC calendar set to the epoch's first millisecond and divides by 1000,
	 * truncating: 1,999 ms later gives 1.
	 */
	public long toEpochSeconds(Calendar calendarDate){
		Calendar epochStart = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		epochStart.set(1970, 0, 1, 0, 0, 0);
		epochStart.set(Calendar.MILLISECOND, 0);
		return (calendarDate.getTimeInMillis() - epochStart.getTimeInMillis()) / 1000;
	}
}

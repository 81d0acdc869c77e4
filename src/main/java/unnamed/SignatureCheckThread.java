/*
 * Asks the terminal for its ticket on its own thread and reports whether the ticket text contains
 * SIGNATURE. The second acquire blocks until SignatureResponseCallback stores a reply or
 * SignatureErrorCallback sets failed. Either callback releases the permit. A missing reply or
 * ticket leaves signatureRequired false.
 */
package unnamed;

import java.util.concurrent.Semaphore;

public class SignatureCheckThread extends Thread {

	Semaphore lock = new Semaphore(1);
	
	public Boolean failed = false;
	public byte[] ticket = null;
	PosMessage response = null;
	public boolean signatureRequired = false;

	public void run() {

		if(!BluetoothTicketFormatter.isConnected()) {
			failed = true;
			return;
		}

		try {

			lock.acquire();
			BluetoothTicketFormatter.requestTicket(new SignatureResponseCallback(this), new SignatureErrorCallback(this));
			lock.acquire();
			// SignatureErrorCallback stores no reply, so an error arrives here as a null response
			// and sets failed.
			if(response == null) {
				failed = true;
				return;
			}
			if(failed) return;

			TlvField tlvTemp = response.getField(EmvTag.__TAG_TICKET.getTag());
			if (tlvTemp != null && tlvTemp.getLength() > 0) {

				byte[] ticketString = tlvTemp.getValue();
				ticket = ticketString.clone();

				String s = "";

				if (null != tlvTemp) {
					byte[] bytes = tlvTemp.getValue();
					for (int j = 0; j < bytes.length; j++) {
						// Each byte becomes the char of its unsigned value, so 0xFF maps to char
						// 255.
						s += String.format("%c", bytes[j] & 0xFF);
					}
				}

				// The entry mode plays no part here: any ticket text containing SIGNATURE sets the
				// flag.
				if(s.contains("SIGNATURE")){
					signatureRequired = true;
				}

			}
		
		} catch (InterruptedException e) {
			e.printStackTrace();
			failed = true;
		} catch (Exception e) {
			e.printStackTrace();
			failed = true;
		}
	}

}

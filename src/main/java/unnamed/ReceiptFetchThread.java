/*
 * Fetches the receipt for a session id on its own thread and extracts the ticket bytes, STAN and
 * application id from the reply. The permit is taken before fetchReceipt so the second acquire
 * blocks until FetchOkCallback, FetchFailCallback or FetchErrorCallback releases it. The ok and
 * fail callbacks set success and store the reply; the error callback only sets failed.
 */
package unnamed;

import java.util.concurrent.Semaphore;

public class ReceiptFetchThread extends Thread {
	
	Semaphore lock = new Semaphore(1);
	public String sessionId;
	PosMessage response = null;
	
	public Boolean success = false;
	public Boolean failed = false;

	public byte[] ticket = null;
	public String stan = null;
	public String applicationId = null;
	
	public ReceiptFetchThread(String sid) {
		
		sessionId = sid;
		
	}
	
	public void run() {

		if(!BluetoothTicketFormatter.isConnected()) {
			failed = true;
			return;
		}

		try {
			
			lock.acquire();
			BluetoothTicketFormatter.fetchReceipt(new FetchOkCallback(this), new FetchFailCallback(this), new FetchErrorCallback(this), sessionId);
			// Parsing continues without checking failed or success, so the reply stored by
			// FetchFailCallback is parsed as well.
			lock.acquire();

			TlvField tlvTemp = response.getField(EmvTag.__TAG_TICKET.getTag());
			if (tlvTemp != null && tlvTemp.getLength() > 0)	{

				byte[] ticketString = tlvTemp.getValue();
				// Copy of the TLV value, so ticket does not share its array.
				ticket = ticketString.clone();
			}

			tlvTemp = response.getField(EmvTag.__TAG_STAN.getTag());
			if (tlvTemp != null && tlvTemp.getLength() > 0)	{

				stan = ByteDecoder.decode(tlvTemp.getValue());
			}

			tlvTemp = response.getField(EmvTag.__TAG_APPLICATION_ID.getTag());
			if (tlvTemp != null && tlvTemp.getLength() > 0)	{

				applicationId = ByteDecoder.decode(tlvTemp.getValue());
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

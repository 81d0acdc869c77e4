/*
 * Runs a closing for a terminal id on its own thread and reads the terminal id, closing result,
 * host total and ticket from the reply. The semaphore's only permit is taken before startClosing
 * so the second acquire waits for one of three callbacks. SyncOkCallback and SyncFailCallback both
 * clear failed and store the reply, so it is parsed either way, with success telling them apart.
 * SyncErrorCallback sets failed, and run returns before parsing.
 */
package unnamed;

import java.util.concurrent.Semaphore;

public class TerminalSyncThread extends Thread {

	Semaphore lock = new Semaphore(1);
	
	public Boolean success = false;
	public Boolean failed = false;
	
	PosMessage response = null;
	
	/**
	 * Starts as the requested id and is replaced by the reply's terminal id field when present.
	 */
	public String terminalId = null;
	public String closingResult = null;
	public String totalHost = null;
	public byte[] ticket = null;
	
	public TerminalSyncThread(String tid) {
		
		terminalId = tid;
		
		
	}
	
	public void run() {

		if(!BluetoothTicketFormatter.isConnected()) {
			failed = true;
			return;
		}
		
		try {
			lock.acquire();
			BluetoothTicketFormatter.startClosing(new SyncOkCallback(this), new SyncFailCallback(this), new SyncErrorCallback(this), terminalId);
			// No timeout: run waits until SyncOkCallback, SyncFailCallback or SyncErrorCallback
			// releases the permit.
			lock.acquire();
			if(failed) return;

			TlvField tlvTemp = response.getField(EmvTag.__TAG_TERMINALID.getTag());
			if (tlvTemp != null && tlvTemp.getLength() > 0)	{

				terminalId = ByteDecoder.decode(tlvTemp.getValue());
			}

			tlvTemp = response.getField(EmvTag.__TAG_CLOSING_RESULT.getTag());
			if (tlvTemp != null && tlvTemp.getLength() > 0)	{

				// The closing result and host total are kept as UTF-8 text; the terminal id goes
				// through ByteDecoder.
				closingResult = new String(tlvTemp.getValue(), "UTF-8");
			}

			tlvTemp = response.getField(EmvTag.__TAG_TOTAL_HOST.getTag());
			if (tlvTemp != null && tlvTemp.getLength() > 0)	{

				totalHost = new String(tlvTemp.getValue(), "UTF-8");
			}

			tlvTemp = response.getField(EmvTag.__TAG_TICKET.getTag());
			if (tlvTemp != null && tlvTemp.getLength() > 0)	{

				byte[] ticketString = tlvTemp.getValue();
				ticket = ticketString.clone();
			}
			
		} catch (Exception ex) {
			
			// Any decoding error marks failure. Fields assigned before it keep their values.
			failed = true;

		}


	}
	
}

/*
 * Fetches terminal status on its own thread and decodes the reply into typed fields. run holds the
 * single semaphore permit, sends the request with two callbacks and waits until
 * StatusSuccessCallback stores a result or StatusErrorCallback sets failed. On success it decodes
 * the byte fields, pulls rate, level, channel and mode out of the colon-separated raw reply, and
 * records a timestamp. hasFlag later reads bits from statusHex.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class StatusFetcher extends Thread {

    public boolean isEnabled, isLocked;
    public int code;
    public long timestamp;

    Semaphore lock = new Semaphore(1);
    ReversalResponse result = null;

    public String url = null;
    public String rawReply = null;
    public String statusHex = null;
    public String serial = null;
    public String model = null;
    public String rate = null;
    public String level = null;
    public String channel = null;
    public String mode = null;
    public Boolean isFlagged  = false;
    public Boolean failed = false;

    public StatusFetcher(String url) { this.url = url;}

    public void run(){
        if (!PaymentTerminal.isConnectionOpen()) failed = true;
        else{
            try{
                lock.acquire();
                PaymentTerminal.sendSimpleRequest(
                        new StatusSuccessCallback(this),
                        new StatusErrorCallback(this),
                        this.url);
                // blocks until one of the callbacks releases the lock
                lock.acquire();
                if(!failed){
                    this.rawReply = new String(result.rawReply,"UTF-8");
                    serial = new String(result.serial,"UTF-8");
                    model = new String(result.model,"UTF-8");
                    url = new String(result.url,"UTF-8");
                    statusHex = new String(result.statusHex,"UTF-8");
                    // single ASCII digits
                    code = result.code[0]-0x30;
                    // Example: a '0' byte makes isEnabled false and isLocked true; any other byte
                    // flips both.
                    isEnabled = result.isEnabled[0] != 0x30;
                    isLocked = result.isLocked[0] == 0x30;

                    try{
                        // Example: in "a:5 x:..." elements[1] is "5 x", and its first
                        // space-separated word "5" becomes rate; mode takes the text before the
                        // first 't'.
                        String[] elements = rawReply.split(":");
                        rate = elements[1].split(" ")[0];
                        level = elements[3].split(" ")[0];
                        channel =  elements[9].split(" ")[0];
                        mode =  elements[10].split("t")[0];
                    }
                    catch(Exception e){
                        // A short reply throws an index exception; fields set before it keep their
                        // values and the rest become a single space.
                        if (rate == null) rate = " ";
                        if (level == null) level = " ";
                        if (channel == null) channel = " ";
                        if (mode == null) mode = " ";
                    }

                    // Flagged when the model's first byte is ASCII '2'.
                    if ((int)result.model[0] == 0x32) isFlagged = true;
                    else isFlagged = false;

                    Calendar calendar = Calendar.getInstance();
                    calendar.set(1970,0,1,0,0,0);
                    Date now = new Date();
                    long milliseconds = now.getTime() - calendar.getTime().getTime();
                    this.timestamp = TimeUnit.MILLISECONDS.toSeconds(milliseconds);
                }
            }
            catch(Exception e){
                failed = true;
            }
        }
    }

    /**
     * Parses characters 4 to 7 of statusHex as a hex mask and tests the bit assigned to f.
     * Example: mask "0011" gives 0x11, so TICKET and CLOSURE are true and LOG is false. A
     * statusHex shorter than 8 characters throws.
     */
    public boolean hasFlag(Flag f){
        Integer mask = Integer.parseInt(statusHex.substring(4,8),16);
        return   f.equals(Flag.TICKET) && ((mask & 0x0001) == 1) ||
                f.equals(Flag.ALIGNKEY) && ((mask & 0x0008) == 8) ||
                f.equals(Flag.CLOSURE) && ((mask & 0x0010) == 16) ||
                f.equals(Flag.LOG) && ((mask & 0x0020) == 32) ||
                f.equals(Flag.MANUAL_DDL) && ((mask & 0x0040) == 64) ||
                f.equals(Flag.DLL) && ((mask & 0x0080) == 128);
    }
}

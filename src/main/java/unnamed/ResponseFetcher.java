/*
 * Performs one report request on its own thread and unpacks the reply into string fields. run
 * holds the single semaphore permit, sends the request with three callbacks and waits until one of
 * them releases it. PrimaryCallback or SecondaryCallback store a typed reply and set isPrimary;
 * ErrorCallback sets failed. A primary reply fills partA to partI, token and timestamp, while a
 * secondary one replaces endpoint, partE to partI and token. A missing token or request, a closed
 * connection, or any exception during the exchange leaves failed true.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class ResponseFetcher extends Thread {

    /**
     * Whole seconds since the epoch, set only when a primary reply is decoded.
     */
    public long timestamp;

    Semaphore lock = new Semaphore(1);

    public String token = null;
    public String name = null;
    public ProcessingMode request = null;
    public String endpoint = null;
    public Boolean isPrimary = false;
    /**
     * Set by each early exit, by ErrorCallback and by any exception in run; callers read it after
     * run ends.
     */
    public Boolean failed = false;
    public String partA = null;
    public String partB = null;
    public String partC = null;
    public String partD = null;
    public String partE = null;
    public String partF = null;
    public String partG = null;
    public String partH = null;
    public String partI = null;
    DownloadResponseMessage primaryResult = null;
    DownloadSecondary secondaryResult  = null;

    public ResponseFetcher(String wrapperClientName, String token, ProcessingMode request, String endpoint) {
        this.name = wrapperClientName; this.token = token; this.request = request; this.endpoint = endpoint;
    }

    public void run(){
        if ((this.token != null) && this.request != null){
            if (!PaymentTerminal.isConnectionOpen()){
                failed = true;
            }
            else{
                try{
                    lock.acquire();
                    PaymentTerminal.sendReportRequest(new PrimaryCallback(this),
                                                      new SecondaryCallback(this),
                                                      new ErrorCallback(this),
                                                      this.name,
                                                      this.request,
                                                      this.token,
                                                      this.endpoint,
                                                      null);
                    // blocks until one of the callbacks releases the lock
                    lock.acquire();

                    if (!failed){
                        if (isPrimary){
                            // Reply fields are UTF-8 byte arrays; a null field makes new String
                            // throw, and the outer catch turns that into failed.
                            this.partA = new String(this.primaryResult.partA,"UTF-8");
                            partB = new String(this.primaryResult.partB,"UTF-8");
                            this.partC = new String(this.primaryResult.partC,"UTF-8");
                            this.partD = new String(this.primaryResult.partD,"UTF-8");
                            this.partE = new String(this.primaryResult.partE,"UTF-8");
                            this.partF = new String(this.primaryResult.partF,"UTF-8");
                            this.partG = new String(this.primaryResult.partG,"UTF-8");
                            this.partH = new String(this.primaryResult.partH,"UTF-8");
                            this.partI = new String(this.primaryResult.partI,"UTF-8");
                            this.token = new String(this.primaryResult.token,"UTF-8");

                            // Example: partG, partH and partI of "0", "0", "0" clear isPrimary,
                            // while "0", "1", "0" keeps it. A non-numeric value throws
                            // NumberFormatException and marks the fetch failed.
                            if (Integer.parseInt(this.partG) == 0 && Integer.parseInt(this.partH) == 0 && Integer.parseInt(this.partI) == 0)
                                this.isPrimary = false;

                            // getInstance uses the default time zone, so this counts local
                            // wall-clock seconds, as TimeUtil.nowInSeconds does. Milliseconds are
                            // cleared, so the result is whole seconds.
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(1970,0,1,0,0,0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            Date now = new Date();
                            long milliseconds = now.getTime() - calendar.getTime().getTime();
                            // toSeconds truncates, so 61999 ms becomes 61.
                            this.timestamp = TimeUnit.MILLISECONDS.toSeconds(milliseconds);
                        }
                        else{
                            // The secondary path leaves partA to partD and timestamp untouched, so
                            // they keep their previous values.
                            this.endpoint = new String(this.secondaryResult.endpoint,"UTF-8");
                            this.partE = new String(this.secondaryResult.partE,"UTF-8");
                            this.partF = new String(this.secondaryResult.partF,"UTF-8");
                            this.partG = new String(this.secondaryResult.partG,"UTF-8");
                            this.partH = new String(this.secondaryResult.partH,"UTF-8");
                            this.partI = new String(this.secondaryResult.partI,"UTF-8");
                            this.token = new String(this.secondaryResult.token,"UTF-8");
                        }
                    }
                }
                catch(Exception e){
                    failed = true;
                }
            }
        }
        else{
            failed = true;
        }
    }
}

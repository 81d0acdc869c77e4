/*
 * Fires when a sent data frame got no ACK before its deadline, and does nothing once disconnected.
 * The first two timeouts each clear lastSent and schedule a resend in 300 ms; on the third, with
 * retryCount at 2, it resets txSeq to 0, drops the queue head and calls handleFailure.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

class ResponseTimeoutTask extends TimerTask
{
    @Override
    public void run()
    {
        if(FrameLink.isConnected())
        {
            if(FrameLink.retryCount >= 2)
            {
                FrameLink.txSeq = 0;
                FrameLink.retryCount = 0;
                FrameLink.pendingQueue.poll();

                try
                {
                    FrameLink.resendTimer.cancel();
                    FrameLink.resendTimer.purge();
                    FrameLink.resendTimer = null;
                }
                catch(Exception e)
                {
                    FrameLink.resendTimer = null;
                }

                FrameLink.resendTimer = new Timer();
                FrameLink.resendTimer.schedule(new ResendTask(), 300);

                // When handleFailure takes its ResponseRouter branch, state is not reset, so the
                // zeroed txSeq, the dropped frame and the resend scheduled above all remain in
                // effect.
                FrameLink.handleFailure();
            }
            else
            {
                FrameLink.retryCount++;

                // Clearing lastSent makes sendNextFrame send the head again instead of only
                // polling, with a higher sendCount.
                FrameLink.lastSent = null;

                try
                {
                    FrameLink.resendTimer.cancel();
                    FrameLink.resendTimer.purge();
                    FrameLink.resendTimer = null;
                }
                catch(Exception e)
                {
                    FrameLink.resendTimer = null;
                }

                FrameLink.resendTimer = new Timer();
                FrameLink.resendTimer.schedule(new ResendTask(), 300);
            }
        }
    }
}

/*
 * Timer task that calls FrameLink.retryConnect, which resends CIAO! and schedules the next task
 * until pairing or the attempt limit.
 */
package unnamed;

import java.util.TimerTask;

class ReconnectTask extends TimerTask
{
    @Override
    public void run()
    {
        FrameLink.retryConnect();
    }
}

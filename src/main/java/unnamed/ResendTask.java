/*
 * Timer task that calls FrameLink.sendNextFrame, which normally schedules the next ResendTask 300
 * ms later.
 */
package unnamed;

import java.util.TimerTask;

class ResendTask extends TimerTask
{
    @Override
    public void run()
    {
        FrameLink.sendNextFrame();
    }
}

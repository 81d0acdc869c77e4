/*
 * Timer task armed by startIdleTimer; if keep-alive is still on when it fires, it ends the link
 * through handleFailure.
 */
package unnamed;

import java.util.TimerTask;

class IdleTimeoutTask extends TimerTask
{
    @Override
    public void run()
    {
        if(FrameLink.keepAliveEnabled) FrameLink.handleFailure();
    }
}

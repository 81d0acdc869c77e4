/*
 * Maps Handler messages to calls on the wrapped activity: code 1 calls a(false) only while the
 * activity's e flag is true, code 2 calls b() and then o() on its b field, and any other code goes
 * to the base Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

public class ActivityHandler extends Handler
{
    final FragmentActivity activity;

    public ActivityHandler(FragmentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message m)
    {
        switch(m.what)
        {
            case 1:
                if(activity.e)
                {
                    activity.a(false);
                }
                break;
            case 2:
                activity.b();
                activity.b.o();
                break;
            default:
                super.handleMessage(m);
                break;
        }
    }
}

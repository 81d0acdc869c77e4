/*
 * Dialog button handler that starts a new TicketLoadTask for the detail activity on each press,
 * whichever button was pressed. Each press creates its own task instance.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.smartphone.gui.AdvanceddetailActivity;

public class DetailReloadClickListener implements DialogInterface.OnClickListener {
    
    final AdvanceddetailActivity activity;

    public DetailReloadClickListener(AdvanceddetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new TicketLoadTask(this.activity).execute(new Void[0]);
    }
}

/*
 * Dialog button handler that finishes the detail activity whichever button was pressed. It ignores
 * both the dialog and the which argument, so the screen behind the dialog closes too.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.smartphone.gui.AdvanceddetailActivity;

public class DetailCloseClickListener implements DialogInterface.OnClickListener {
    
    final AdvanceddetailActivity activity;

    public DetailCloseClickListener(AdvanceddetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}

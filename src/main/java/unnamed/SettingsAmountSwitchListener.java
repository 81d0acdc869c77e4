package unnamed;

import android.widget.CompoundButton;

import com.dravitro.smartphone.gui.KeyActivity;
import com.dravitro.smartphone.gui.SettingsviewActivity;

import java.util.ArrayList;
import java.util.List;

public class SettingsAmountSwitchListener implements CompoundButton.OnCheckedChangeListener
{
    final SettingsviewActivity activity;

    public SettingsAmountSwitchListener(final SettingsviewActivity activity)
    {
        this.activity = activity;
    }
    
    /**
     * Copies the current pager list and appends the book pager when checked. Unchecking stores the
     * copy without the book pager.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked)
    {
        activity.prefsEditor = activity.prefs.edit();
        // Resets the stored "amount" to 0.0 and flags KeyActivity to refresh.
        activity.putDouble(activity.prefsEditor, "amount", 0.0);
        activity.prefsEditor.apply();
        KeyActivity.needsRefresh = true;

        List pagers = new ArrayList();
        pagers.addAll(CartManager.getInstance().loadMainViews(activity));

        if (checked)
        {
            pagers.add(PagerType.PAGER_BOOK);
        }
        else
        {
            pagers.remove(PagerType.PAGER_BOOK);
        }
        CartManager.getInstance().saveMainViews(pagers);
        SettingsviewActivity.rebuildListView(activity);
    }
}

/*
 * Switches the app between advanced and basic mode when the mode switch changes. On each change it
 * resets the stored amount to 0.0 and marks KeyActivity for refresh. It rebuilds the pager list
 * from scratch and sets all four payment flags to the new state. It then shows or hides the
 * advanced details, saves the pagers and rebuilds the settings list.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.dravitro.smartphone.gui.KeyActivity;
import com.dravitro.smartphone.gui.SettingsviewActivity;

import java.util.ArrayList;
import java.util.List;

public class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener
{
    final SettingsviewActivity activity;
    /**
     * The book-pager switch. Its state decides whether PAGER_BOOK is added.
     */
    final Switch switchView;

    public SettingsSwitchListener(final SettingsviewActivity activity, final Switch switchView)
    {
        this.activity = activity;
        this.switchView = switchView;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked)
    {
        activity.prefsEditor = activity.prefs.edit();
        // The amount reset and the needsRefresh flag apply on both paths.
        activity.putDouble(activity.prefsEditor, "amount", 0.0);
        activity.prefsEditor.apply();
        KeyActivity.needsRefresh = true;

        List pagers = new ArrayList();

        if (checked)
        {
            CartManager.getInstance().setAdvancedMode(true);
            // Advanced mode uses the pagers in the order grid, key, list, with book optionally
            // added last.
            pagers.add(PagerType.PAGER_GRID);
            pagers.add(PagerType.PAGER_KEY);
            pagers.add(PagerType.PAGER_LIST);
            CartManager.getInstance().setPaymentCash(true);
            CartManager.getInstance().setPaymentVoucher(true);
            CartManager.getInstance().setPaymentCheque(true);
            CartManager.getInstance().setPaymentOther(true);
            activity.advancedDetailsLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            CartManager.getInstance().setAdvancedMode(false);
            pagers.add(PagerType.PAGER_BASIC);
            CartManager.getInstance().setPaymentCash(false);
            CartManager.getInstance().setPaymentVoucher(false);
            CartManager.getInstance().setPaymentCheque(false);
            CartManager.getInstance().setPaymentOther(false);
            // INVISIBLE keeps the layout's space, unlike GONE.
            activity.advancedDetailsLayout.setVisibility(View.INVISIBLE);
        }

        // The list starts empty each time, so book is re-added here when its switch is on. For
        // example, basic mode with book on gives basic, then book.
        if (switchView.isChecked())
        {
            pagers.add(PagerType.PAGER_BOOK);
        }

        CartManager.getInstance().saveMainViews(pagers);
        SettingsviewActivity.rebuildListView(activity);

        // Only switching to basic restarts KeyActivity.
        if (!checked)
        {
            SettingsviewActivity.restartKeyActivity(activity);
        }
    }
}

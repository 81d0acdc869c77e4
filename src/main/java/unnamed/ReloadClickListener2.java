package unnamed;

import android.view.View;

import com.dravitro.tablet.gui.TabActivity3;

/**
 * Reloads the activity's category list when the bound view is clicked.
 */
public class ReloadClickListener2 implements View.OnClickListener
{
    final TabActivity3 activity;

    public ReloadClickListener2(TabActivity3 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        TabActivity3.reloadCategories(this.activity);
    }
}

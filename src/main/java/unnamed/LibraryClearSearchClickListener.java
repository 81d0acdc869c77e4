package unnamed;

import android.view.View;

import com.dravitro.tablet.gui.TabActivity3;

/**
 * Reloads the activity's category list when the bound view is clicked.
 */
public class LibraryClearSearchClickListener implements View.OnClickListener
{
    final TabActivity3 activity;

    public LibraryClearSearchClickListener(TabActivity3 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        TabActivity3.reloadCategories(this.activity);
    }
}

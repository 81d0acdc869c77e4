package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dravitro.tablet.gui.TabActivity3;

public class LibrarySearchActionListener implements TextView.OnEditorActionListener
{
    final TabActivity3 activity;
    public LibrarySearchActionListener(TabActivity3 activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent)
    {
        // 3 is the "search" IME action
        if (i == 3) {
            // Blank input keeps the current query and results, but the focus is still cleared and
            // the keyboard hidden.
            if (!TabActivity3.isBlank(this.activity, this.activity.searchValue.getText().toString())) {
                this.activity.searchQuery = this.activity.searchValue.getText().toString();
                TabActivity3.applySearch(this.activity);
                TabActivity3.refreshSearchView(this.activity);
                // The title shows the results label in light grey, followed by the searched text
                // in dark grey.
                this.activity.mainTitle.setText(Html.fromHtml(new StringBuilder("<font color=#D1D1D1>").append(this.activity.getString(ResourceIds.search_results_title)).append("</font> <font color=#565654>").append(this.activity.searchValue.getText().toString()).append("</font>").toString()));
            }
            this.activity.searchValue.clearFocus();
            ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.searchValue.getWindowToken(), 0);
            // True marks the search action as handled. Other actions return false and get default
            // handling.
            return true;
        }
        return false;
    }
}

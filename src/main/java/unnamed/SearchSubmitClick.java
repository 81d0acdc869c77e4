/*
 * Submit handler for TabActivity3's search box. Text that is not missing becomes
 * activity.searchQuery, the results are shown and refreshed, and the main title shows the search
 * label followed by the query. Missing text only shows a warning toast. In both cases the field
 * then loses focus and the keyboard is hidden.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dravitro.tablet.gui.TabActivity3;

public class SearchSubmitClick implements View.OnClickListener {
	
	final TabActivity3 activity;
	
	public SearchSubmitClick (TabActivity3 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		if (!TabActivity3.isSearchValueMissing(activity, activity.searchValue.getText().toString())) {
			activity.searchQuery = activity.searchValue.getText().toString();
			
			TabActivity3.showSearchResults(activity);
			
			TabActivity3.refreshSearchResults(activity);
			
			// The label is wrapped in a light grey and the query in a darker grey; the query text
			// goes into the HTML exactly as typed.
			final String titleHtml = "<font color=#D1D1D1>"+activity.getString(ResourceIds.search_results_title)+"</font>"+" <font color=#565654>"+activity.searchValue.getText().toString()+"</font>";
			activity.mainTitle.setText(Html.fromHtml(titleHtml));	
		} else {
			Toast.makeText(activity.getApplicationContext(), activity. getString(ResourceIds.warning_search_value_missing), Toast.LENGTH_SHORT).show();	
		}
		
		// These steps run after both branches, so the keyboard also closes when the warning is
		// shown.
		activity.searchValue.clearFocus();	
		final InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.searchValue.getWindowToken(), 0);
	}
}

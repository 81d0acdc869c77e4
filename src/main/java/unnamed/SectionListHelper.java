package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * The sectioned payment list of a screen: a ListView made here and placed into the screen's
 * operationsList container, fed by a SectionListAdapter that also takes the row taps.
 */
public class SectionListHelper {
	final ListView listView;

	public SectionListHelper(Context context, View view) {
		listView = new ListView(context);
		((ViewGroup) view.findViewById(ViewIds.operationsList)).addView(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public void setVisibility(int visibility) {
		listView.setVisibility(visibility);
	}

	public void setAdapter(SectionListAdapter adapter) {
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
	}
}

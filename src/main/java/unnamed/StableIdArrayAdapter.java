/*
 * ArrayAdapter whose item ids are the items' original list indices, looked up by item in a map, so
 * an item keeps its id after the list is reordered.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.ArrayAdapter;

import java.util.HashMap;
import java.util.List;

public class StableIdArrayAdapter extends ArrayAdapter {

	final int invalidId;
	HashMap positionMap;
	
	
	public StableIdArrayAdapter(Context context, int resource, List objects) {
		
		super(context, resource, objects);
		
		invalidId = -1;
		positionMap = new HashMap();
		// A duplicate item keeps only its last index, which leaves the map smaller than the list.
		for (int i = 0; i < objects.size(); i++) positionMap.put(objects.get(i), i);
		
	}


	@Override
	public long getItemId(int position) {

		if (position < 0 || position >= positionMap.size()) return invalidId;
		String item = (String)getItem(position);
		return (Integer)positionMap.get(item);
		
	}

	
	@Override
	public boolean hasStableIds() {
		
		// Si presume che i getItemId() tornino sempre dei valori unici
		if(android.os.Build.VERSION.SDK_INT < 20) return true;
		else return false;

	}
	
	
}

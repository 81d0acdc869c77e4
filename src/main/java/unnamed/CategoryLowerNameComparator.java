/*
 * Orders Category objects by name ignoring case: both names are lower-cased and compared with
 * String.compareTo, so "apple" sorts before "Banana" because "apple" < "banana".
 */
package unnamed;

import com.dravitro.tablet.gui.TabActivity3;

import java.util.Comparator;

public class CategoryLowerNameComparator implements Comparator {

	final TabActivity3 activity;
	
	public CategoryLowerNameComparator(TabActivity3 activity) {
		
		this.activity = activity;
	}
	
	@Override
	public int compare(Object firstObject, Object secondObject) {
		
		return compareNames((Category)firstObject, (Category)secondObject);
	}
	
	public int compareNames(Category first, Category second) {
		
		return (first.getName().toLowerCase()).compareTo((second.getName().toLowerCase()));
	}
}

/*
 * Compares two Category objects by lower-cased name with String.compareTo; names that differ only
 * in case, such as "Tea" and "tea", compare as 0.
 */
package unnamed;

import com.dravitro.tablet.gui.TabActivity3;

import java.util.Comparator;

public class CategoryNameComparator implements Comparator {

	final TabActivity3 activity;
	
	public CategoryNameComparator(TabActivity3 activity) {
		
		this.activity = activity;
	}
	
	@Override
	public int compare(Object firstObject, Object secondObject) {
		
		return compareNames((Category)firstObject, (Category)secondObject);
	}
	
	/**
	 * A null name would throw NullPointerException at toLowerCase.
	 */
	public int compareNames(Category category1, Category category2) {
		
		return (category1.getName().toLowerCase()).compareTo((category2.getName().toLowerCase()));
	}
}

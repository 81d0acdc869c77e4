/*
 * Orders Product objects by product name ignoring case, lower-casing both names before
 * String.compareTo; "Milk" and "milk" compare as 0, and "bread" sorts before "Milk".
 */
package unnamed;

import com.dravitro.tablet.gui.TabActivity3;

import java.util.Comparator;

public class ProductNameComparator2 implements Comparator {

	final TabActivity3 activity;
	
	public ProductNameComparator2(TabActivity3 activity) {
		
		this.activity = activity;
	}
	
	@Override
	public int compare(Object firstObject, Object secondObject) {
		
		// The casts throw ClassCastException for arguments that are not Product.
		return compareTitles((Product)firstObject, (Product)secondObject);
	}
	
	public int compareTitles(Product first, Product second) {
		
		return (first.getProductName().toLowerCase()).compareTo(second.getProductName().toLowerCase());
	}
}

package unnamed;

import com.dravitro.tablet.gui.TabActivity3;

import java.util.Comparator;

/**
 * Orders products by name, ignoring case.
 *
 */
public class ProductNameComparator implements Comparator {

	final TabActivity3 activity;
	
	public ProductNameComparator(TabActivity3 activity) {
		this.activity = activity;
	}
	
	@Override
	public int compare(Object arg0, Object arg1) {
		return compareNames((Product) arg0, (Product) arg1);
	}
	
    /**
     * Compares the lower-cased product names.
     *
     * @param product1 : first instance
     * @param product2 : second instance
     * @return the comparison level.
     */
    public int compareNames (Product product1, Product product2) {
	    // toLowerCase uses the default locale, so the order can differ between device locales; a
	    // null name throws NullPointerException.
	    return product1.getProductName().toLowerCase().compareTo(product2.getProductName().toLowerCase());
	}
}

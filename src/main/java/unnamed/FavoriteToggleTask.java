/*
 * Background task that adds or removes a favorite through SaveProductTask while a progress overlay
 * covers TabActivity2. The constructor passes all product data and the mode on, and keeps only the
 * two message patterns. onPreExecute shows the overlay, and onPostExecute hands the result to
 * onResult. onResult refreshes the favorites grid on success, shows a toast and clears
 * TabActivity2's shared selection.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.dravitro.tablet.gui.TabActivity2;

public class FavoriteToggleTask extends SaveProductTask {

	String successMessage = "";
	private String errorMessage = "";
	final TabActivity2 activity;
	
	@Override 
    protected void onPostExecute(TaskResult result) {
        onResult(result);
    }
	
	public FavoriteToggleTask (TabActivity2 activity, Context context, String token, String productName,
            int productClass, int productCode, int categoryCode, String categoryName,
            double price, String base64Image, int itemIndex, int itemCount, int mode,
            String successMessage, String errorMessage) {
		super(context, token, productName, productClass, productCode, categoryCode, categoryName, 
              price, base64Image, itemIndex, itemCount, mode
			 );
		this.activity = activity;
		this.successMessage = successMessage;
		this.errorMessage = errorMessage;
	}
	
	@Override
	protected void onPreExecute() {
		ProgressDialogs.show(activity, activity.getString(ResourceIds.overlay_add_product));
	}
	
	@Override
    protected void onResult(TaskResult result) {
		
		// If the activity is finishing, nothing runs, not even the overlay dismissal or the
		// selection reset.
		if (!activity.isFinishing()) {
			ProgressDialogs.dismiss();
			
			if (result.isSuccess()) {
				
				// On success the favorites list is rebuilt in place from CartManager's grid items
				// before gridAdapter is notified and the favorites are counted again.
				TabActivity2.favorites.clear();
				TabActivity2.favorites.addAll(CartManager.getInstance().getGridItems());
				TabActivity2.gridAdapter.notifyDataSetChanged();
				TabActivity2.callCountFavorites(activity);

				// The selected product must still be set here because its name fills the message
				// pattern; it is cleared only after the toast.
				Toast.makeText(activity, String.format(successMessage, TabActivity2.getSelectedProduct(activity).getProductName()),Toast.LENGTH_LONG).show();
				TabActivity2.setSelectedPosition(activity, -1);
				TabActivity2.setSelectedProduct(activity, null);
			} else {
				
	            // Only these four flags produce an error toast, all with the same pattern; any
	            // other failure ends with just the selection reset.
	            if (result.hasFlag(1024)) {
					Toast.makeText(activity, String.format(errorMessage, TabActivity2.getSelectedProduct(activity).getProductName()),Toast.LENGTH_LONG).show();
	            } else if (result.hasFlag(1)) {
	                Toast.makeText(activity, String.format(errorMessage, TabActivity2.getSelectedProduct(activity).getProductName()),Toast.LENGTH_LONG).show();
	            } else if (result.hasFlag(8)) {
		            Toast.makeText(activity, String.format(errorMessage, TabActivity2.getSelectedProduct(activity).getProductName()),Toast.LENGTH_LONG).show();
	            } else if (result.hasFlag(524288)) {
	                Toast.makeText(activity, String.format(errorMessage, TabActivity2.getSelectedProduct(activity).getProductName()),Toast.LENGTH_LONG).show();
	            }

				TabActivity2.setSelectedPosition(activity, -1);
				TabActivity2.setSelectedProduct(activity, null);
			}
		}
	}
}

/*
 * Long-press listener for the favorites grid that opens a non-cancelable options dialog for a
 * non-null favorite. The dialog's edit label is reused as the delete option, and the separate
 * delete label is hidden. Tapping that label runs FavoriteDeleteClick with the dialog and the
 * pressed position.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dravitro.tablet.gui.TabActivity2;

public class FavoriteLongClick implements AdapterView.OnItemLongClickListener {
	
	final TabActivity2 activity;
	
	public FavoriteLongClick (TabActivity2 activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		
		if ( TabActivity2.favorites.get(position) != null) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			View innerView = View.inflate(activity.getApplicationContext(), Layout.edit_product_dialog, null);
			
			builder.setView(innerView);
			builder.setTitle(activity.getResources().getString(ResourceIds.dialog_options_title));
			builder.setCancelable(false);

			/** NEGATIVE Button. */
			builder.setNegativeButton(activity.getResources().getString(ResourceIds.cancel), new FavoriteOptionsCancelListener(this));
					
			TextView editQuantity = (TextView)innerView.findViewById(ViewIds.tvEdit);
			editQuantity.setText(activity.getResources().getString(ResourceIds.dialog_header_favorites_delete));
			
			TextView deleteProduct = (TextView)innerView.findViewById(ViewIds.tvDelete);
			deleteProduct.setVisibility(View.GONE);	
			
			final AlertDialog dialog = builder.create();			
			dialog.show();	
			// The listener is attached after create() because FavoriteDeleteClick needs this
			// dialog instance to dismiss it.
			editQuantity.setOnClickListener(new FavoriteDeleteClick(this, dialog, position));
		}
		// Returning true consumes the long press, even for a null entry, so the grid does not also
		// fire an item click.
		return true;
	}
}

package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches a grid cell's child views in the cell's tag so they are looked up only once.
 */
public class FavoritesGridViewHolder {
	public ImageView favIcon;
	public ImageView addIcon;
	public TextView titleText;
	public RelativeLayout disabledOverlay;	
}

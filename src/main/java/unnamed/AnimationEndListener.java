package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.dravitro.tablet.gui.HomeActivity;

/**
 * Listener for animation end on cart item. Marks the row as removed, removes the item from the cart list and updates the total label.
 */
public class AnimationEndListener implements Animation.AnimationListener
{
	final HomeActivity activity;
	final View view;
	final Product item;

	public AnimationEndListener(HomeActivity activity, View view, Product item)
	{
		this.activity = activity;
		this.view = view;
		this.item = item;
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	
	}
		
	@Override
	public void onAnimationStart(Animation animation)
	{
	
	}
		
	/**
	 * The row holder is flagged as removed and the item leaves cartItems before the adapter
	 * refresh.
	 */
	@Override
	public void onAnimationEnd(Animation animation)
	{
		((CartRowHolder) view.getTag()).removed = true;
		HomeActivity.cartItems.remove(item);
		HomeActivity.cartAdapter.notifyDataSetChanged();
		
		// The label is the euro string, a space, then the label of CartManager's total, not a sum
		// over cartItems.
		String label = activity.getResources().getString(ResourceIds.currency_euros) + " " + CartManager.getInstance().getLayout().formatTotal();
		HomeActivity.payAmount.setText(label);
	}
}

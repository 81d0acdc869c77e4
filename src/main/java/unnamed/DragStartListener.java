/*
 * Starts a drag on a long press: it finds the item under the recorded touch-down point, stores its
 * adapter id, replaces its cell with a floating bitmap, hides the cell and marks the list as
 * dragging.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;

import com.dravitro.smartphone.DragNDrop.DynamicListView;

public class DragStartListener implements AdapterView.OnItemLongClickListener {
	 
	final DynamicListView listView;

	
	public DragStartListener(DynamicListView ls) {
	
		this.listView = ls;
		
	}

	
	// Quando viene cliccato a lungo
	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View view, int arg2, long arg3) {

		// The drag offset restarts at zero for each drag, and SwapPreDrawListener adds to it as
		// cells swap.
		DynamicListView.setDragOffset(listView, 0);
		
		/*
		 * Setto l'id dell'elemento
		 */
		int mDownPosition = listView.pointToPosition(DynamicListView.getDownX(listView), DynamicListView.getDownY(listView));
		// pointToPosition gives an adapter position, and subtracting the first visible position
		// turns it into a child index; position 12 with first visible 10 is child 2.
		int count = mDownPosition - listView.getFirstVisiblePosition();
		View selectedView = listView.getChildAt(count);
		
		// Selezionato da pointToPosition()
		long mDraggedId = listView.getAdapter().getItemId(mDownPosition);
		DynamicListView.setDraggedId(listView, mDraggedId);
		
		/*
		 * Creo l'immagine dell'elemento per poterlo spostare
		 */
		BitmapDrawable mHoverCell = DynamicListView.createHoverDrawable(listView, selectedView);
		DynamicListView.setHoverDrawable(listView, mHoverCell);
		
		// Nascondo il vecchio elemento
		selectedView.setVisibility(View.INVISIBLE);
		DynamicListView.setDragging(listView, true);
		
		/*
		 * Tengo traccia dei vicini
		 */
		DynamicListView.refreshNeighborIds(listView, DynamicListView.getDraggedId(listView));
		
		// Returning true tells the list the long press was consumed.
		return true;
	
	}

}

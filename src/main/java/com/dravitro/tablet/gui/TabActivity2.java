/*
 * Favorites grid tab. The static favorites list starts as CartManager's grid items or as 25 null
 * slots, is drawn by gridAdapter and is counted into favoriteCount. onResume reloads it when
 * TabActivity3.dataChanged is set. showFavoritesDialog lists all CartManager items in a
 * single-choice list, and the static accessors let listeners record the pick in selectedPosition
 * and selectedProduct.
 */
package com.dravitro.tablet.gui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.CartManager;
import unnamed.CategoryDao;
import unnamed.Product;
import unnamed.ViewIds;
import unnamed.Layout;
import unnamed.ResourceIds;
import unnamed.FavoriteAddDialogClick;
import unnamed.FavoriteLongClick;
import unnamed.FavoriteToggleTask;
import unnamed.FavoritesItemClick;
import unnamed.FavoritesListAdapter;
import unnamed.ImageLoader;
import unnamed.FavoritesGridAdapter;
import unnamed.SelectionClearDialogClick;
import unnamed.SelectionItemClick;

public class TabActivity2 extends Activity {

	static GridView gridView;
	public FavoriteToggleTask productCell;

	public ImageLoader imageLoader;
	ListView favoritesList;
	public FavoritesListAdapter favoritesAdapter;

	public static FavoritesGridAdapter gridAdapter;

	/**
	 * May hold null entries as empty slots. Because it is static, it outlives the activity and
	 * loadFavorites reuses it while it is non-empty.
	 */
	public static List favorites = null;
	public static List availableProducts = null;
	/**
	 * Number of entries before the first null slot.
	 */
	public static int favoriteCount = 0;
	/**
	 * -1 means nothing is selected.
	 */
	private int selectedPosition = -1;
	private Product selectedProduct = null;
	public int itemIndex = 0;
	public int itemCount = 0;
	/**
	 * Height of the default display in pixels, read once in onCreate.
	 */
	public int screenHeight;

	/**
	 * These static accessors let listener classes read and set the private selection state of the
	 * given instance.
	 */
	public static Product setSelectedProduct(TabActivity2 tabActivity2, Product selectedProduct){

		return tabActivity2.selectedProduct = selectedProduct;
	}
	public static String getProductNameAt(TabActivity2 tabActivity2, int pos){

		return tabActivity2.fetchProductName(pos);
	}
	public static void callShowFavoritesDialog(TabActivity2 tabActivity2){

		tabActivity2.showFavoritesDialog();
	}
	public static int setSelectedPosition(TabActivity2 tabActivity2, int i){

		return tabActivity2.selectedPosition = i;
	}
	public static Product getSelectedProduct(TabActivity2 tabActivity2){

		return tabActivity2.selectedProduct;
	}
	public static int getSelectedPosition(TabActivity2 tabActivity2){

		return tabActivity2.selectedPosition;
	}
	public static void callCountFavorites(TabActivity2 tabActivity2){

		tabActivity2.countFavorites();
	}

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(Layout.fragment_home_2);

		Display display = getWindowManager().getDefaultDisplay();

		screenHeight = display.getHeight();


		gridView = (GridView) findViewById(ViewIds.gridView1);
		imageLoader = new ImageLoader(getApplicationContext());

		// Order matters: the list is loaded before it is counted and before the adapter receives
		// it. The adapter gets this same instance, which onResume later refills in place.
		loadFavorites();
		countFavorites();
		gridAdapter = new FavoritesGridAdapter(this, favorites);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new FavoritesItemClick(this));
		gridView.setOnItemLongClickListener(new FavoriteLongClick(this));

	}

	@SuppressWarnings("unchecked")
	public void onResume() {

		super.onResume();
		// When TabActivity3.dataChanged is true, favourites are reloaded from CartManager and it is
		// reset to false, so the reload happens once.
		if (TabActivity3.dataChanged) {
			favorites.clear();
			favorites.addAll(CartManager.getInstance().getGridItems());
			countFavorites();
			gridAdapter.notifyDataSetChanged();
			TabActivity3.dataChanged = false;
		}
	}

	private void showFavoritesDialog() {

		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setTitle(getResources().getString(ResourceIds.dialog_header_favorites));
		View view = View.inflate(getApplicationContext(),
				Layout.dialog_add_product_to_favorites, null);
		dialog.setView(view);
		dialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources()
				.getString(ResourceIds.menu_add), new FavoriteAddDialogClick(this));
		dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getResources()
				.getString(ResourceIds.login_cancel), new SelectionClearDialogClick(this,dialog));
		dialog.setCancelable(false);
		dialog.show();
		// The button exists only after show(), so Add is disabled from here on; it also stays
		// disabled when there is nothing to pick.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
		availableProducts = CartManager.getInstance().getItems();
		favoritesAdapter = new FavoritesListAdapter(this,
				this, Layout.list_item_single_choice,
				availableProducts);
		favoritesList = (ListView) view.findViewById(ViewIds.listview);
		favoritesList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		favoritesList.setAdapter(favoritesAdapter);
		favoritesList.setOnItemClickListener(new SelectionItemClick(this,dialog));

		// Both tests are the same check; an empty product list shows tvEmpty instead of the list.
		if (availableProducts.isEmpty() || availableProducts.size() == 0) {
			view.findViewById(ViewIds.tvEmpty).setVisibility(View.VISIBLE);
			favoritesList.setVisibility(View.GONE);
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
		}
	}

	/**
	 * Looks up the category with the given id through a new CategoryDao and returns its name. Any
	 * exception, for example a missing category, yields "".
	 */
	private String fetchProductName(int id) {

		String name = "";
		try {
			CategoryDao dao = new CategoryDao(getApplicationContext());
			name = dao.findCategory(id).getName();
		} catch (Exception e) {
			name = "";
		}
		return name;
	}

	private void countFavorites() {

		favoriteCount = 0;
		// Stops at the first null. Example: [A, B, null, C] gives 2, and 25 empty slots give 0.
		if (favorites != null && favorites.size() > 0) {
			for (Iterator j = favorites.iterator(); j.hasNext();) {
				if ((Product) j.next() == null) {
					break;
				}
				favoriteCount++;
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void loadFavorites() {

		// Fills the list only when it is null or empty, so a static list that already holds items
		// is kept as it is.
		if (favorites == null || favorites.isEmpty()) {
			// stored favorites, otherwise 25 empty slots
			if (CartManager.getInstance().getGridItems() != null
					&& CartManager.getInstance().getGridItems().size() > 0) {
				favorites = new ArrayList();
				favorites.addAll(CartManager.getInstance().getGridItems());
			} else {
				favorites = new ArrayList(Collections.nCopies(25,
						(Product) null));
			}
		}
	}	public void onBackPressed(){

		// Delegates to the parent activity, which must exist, or getParent() returns null.
		getParent().onBackPressed();
	}

}

/*
 * Runs the tablet library screen: a sliding list of categories, the products of one category, a
 * name search with autocomplete, and dialogs that add, edit and delete products and categories.
 * onCreate copies the items and categories from CartManager into local sorted lists, and the
 * adapters are built on those lists; refreshLists refills the same list objects after a change and
 * notifies the adapters. The static accessors hand private state and methods to separate listener
 * and task classes. The product form keeps its typed values in static fields, so it can be closed
 * for the camera, gallery and crop activities and rebuilt in onActivityResult. The static
 * instance, set in onCreate, serves the static panel helpers.
 */
package com.dravitro.tablet.gui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.dravitro.tablet.gui.camera.utils.CropImage;
import com.dravitro.smartphone.tools.InternalStorageContentProvider;
import com.dravitro.tablet.gui.tools.SideSelector;
import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.CartManager;
import unnamed.CredentialStore;
import unnamed.Category;
import unnamed.Product;
import unnamed.AnimIds;
import unnamed.ViewIds;
import unnamed.Layout;
import unnamed.ResourceIds;
import unnamed.ProductNameComparator;
import unnamed.SearchSubmitClick;
import unnamed.HomeResetClick;
import unnamed.HomeClickListener;
import unnamed.LibrarySearchResultClickListener;
import unnamed.ProductLongClickListener;
import unnamed.CategoryProductClickListener;
import unnamed.CategoryLongClickListener;
import unnamed.ProductDeleteConfirmListener;
import unnamed.DialogDismissListener;
import unnamed.SelectionConfirmListener;
import unnamed.CategoryLowerNameComparator;
import unnamed.PopupAddClickListener;
import unnamed.PopupMenuClickListener;
import unnamed.HideOnAnimationEndListener;
import unnamed.ShowListAnimationListener;
import unnamed.DialogCancelListener;
import unnamed.CategoryAddConfirmListener;
import unnamed.CategoryNameEditorActionListener;
import unnamed.ShowOnAnimationEndListener;
import unnamed.SlideOutFrameListener;
import unnamed.CategoryOptionsCancelListener;
import unnamed.ReloadClickListener;
import unnamed.CategoryRemoveConfirmListener;
import unnamed.CategoryRenameOptionListener;
import unnamed.CategoryRenameConfirmListener;
import unnamed.CategoryDeletePromptListener;
import unnamed.CategoryDeleteConfirmListener;
import unnamed.CategoryDeleteDismissListener;
import unnamed.CategoryNameComparator;
import unnamed.ProductNameComparator2;
import unnamed.ProductFormCancelListener;
import unnamed.ProductFormSaveListener;
import unnamed.CategoryDescriptionClickListener;
import unnamed.ToggleCheckedListener;
import unnamed.PopupHideClickListener;
import unnamed.EditDialogButtonListener;
import unnamed.AddProductClickListener;
import unnamed.EditModeClickListener;
import unnamed.ItemLongClickListener;
import unnamed.ItemClickListener;
import unnamed.LibraryClearSearchClickListener;
import unnamed.LibrarySearchActionListener;
import unnamed.LibrarySearchTextWatcher;
import unnamed.ProductNameWatcher;
import unnamed.ProductPriceWatcher;
import unnamed.AddCategoryTask;
import unnamed.LibraryAddProductTask;
import unnamed.LibraryDeleteCategoryTask;
import unnamed.LibraryDeleteProductTask;
import unnamed.UpdateCategoryTask;
import unnamed.ProductUpdateTask;
import unnamed.CategoryAdapter;
import unnamed.ProductIndexedAdapter;
import unnamed.LibrarySearchAdapter;
import unnamed.AbsListScrollHelper;
import unnamed.CategoryListAdapter;
import unnamed.ImageLoader;

public class TabActivity3 extends Activity implements View.OnClickListener,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, OnShowcaseEventListener {

	ListView categoryList;
	public ViewGroup contentView;
	ProductIndexedAdapter categoryProductsAdapter;
	RelativeLayout rlLists, rlCategories;
	public RelativeLayout rlProducts;
	LinearLayout rlEdit;
	public LinearLayout rlBack;
	public Animation slideIn;
	Animation slideOut;
	public TextView mainTitle;
	TextView backLabel, addLabel, searchLabel, emptyLabel,
			editLabel, emptyCategoryLabel;
	public TextView clearLabel;
	CategoryListAdapter categoryAdapter;
	ArrayAdapter nameAdapter;
	LibrarySearchAdapter searchResultsAdapter;
	/**
	 * Static, like selectedCategoryList and categoryTitleView, so each holds the view of the most
	 * recently created instance until it is assigned again.
	 */
	static ListView searchResultsList;
	public AutoCompleteTextView searchValue;
	/**
	 * products is the whole library sorted by name; searchResults, categoryProducts and
	 * productNames are derived from it and given to adapters, so they are refilled in place rather
	 * than replaced; filteredProducts is scratch space reused by both category filters.
	 */
	private List products, searchResults, categoryProducts, filteredProducts, productNames;
	private List categories;

	SideSelector sideSelector;

	/**
	 * True while the search results replace the lists; hideSearchResults uses it to tell a back
	 * press out of a search from one out of a category.
	 */
	private boolean searchActive = false;
	public String searchQuery = null;

	private static TextView categoryTitleView;

	/**
	 * Static; null means the category list, not a category's products, is showing. refreshLists
	 * rebuilds categoryProducts only when this category's id matches the changed id.
	 */
	private static Category selectedCategory = null;
	public Product selectedProduct = null;

	public boolean dialogOpen = false;

	/**
	 * Form state of the product dialog, kept static so it outlives the dialog: showProductDialog
	 * reads it back when rebuilding the form after an image pick, and resetEditState clears it. An
	 * editPrice of 0.0 means no price is held yet.
	 */
	private static int editNameFlag = 0;
	private static int editFlag = 0;
	private static int favouriteFlag = 0;
	/**
	 * Stays -1 until showProductDialog opens a product whose category is found.
	 */
	public static int selectedCategoryId = -1;
	public static boolean dataChanged= false;
	private static String editName = null;
	private static String editImage = null;
	private static Double editPrice = 0.0;
	public boolean categoriesShown = false;
	/**
	 * The open product form; it is rebuilt on each showProductDialog call, and its views are
	 * looked up through it.
	 */
	public AlertDialog productDialog = null;
	public LibraryAddProductTask addProductTask;
	public ProductUpdateTask editProductTask;
	public AddCategoryTask addCategoryTask;
	public UpdateCategoryTask updateCategoryTask;
	private static Category editCategory = null;
	public CategoryAdapter categoryPickerAdapter;
	public LinearLayout formLayout;

	public FrameLayout categoriesFrame;

	private RelativeLayout quickReturnTarget;
	public TextView quickReturnBottomTarget;

	static ListView selectedCategoryList;
	public AlertDialog imageDialog = null;
	/**
	 * Cropped picture decoded in onActivityResult; showProductDialog displays and Base64-encodes
	 * it, and resetEditState drops it.
	 */
	Bitmap selectedBitmap = null;
	/**
	 * Temp file chosen by pickImage and shared by the camera output, the gallery copy and the crop
	 * step, so pickImage must run before any of them.
	 */
	private File imageFile;
	public ImageLoader imageLoader;

	public AbsListScrollHelper scrollHelper;
	TextView ioniconView;

	public LibraryDeleteCategoryTask deleteCategoryTask;

	public LibraryDeleteProductTask deleteProductTask;
	
	/**
	 * Loaded from assets in each onCreate and used for the icon labels here and in the dialogs.
	 */
	public static Typeface fontAwesome, ionicons;

	RelativeLayout.LayoutParams tourButtonParams;
	ShowcaseView tour;

	/**
	 * Set in onCreate; the static showNewPanel and showEditPanel look their views up through it.
	 */
	public static Activity instance;

	private View productView = null;

	/*
	 * Static accessors for the listeners and tasks outside this file; each hands on to the private
	 * member of the same role.
	 */
	public static List<Category> getCategoryList(TabActivity3 tabActivity3) {
		return tabActivity3.categories;
	}

	/** The products of the search results list, which its click listeners index. */
	public static List<Product> getProductList(TabActivity3 tabActivity3) {
		return tabActivity3.searchResults;
	}

	public static boolean isBlank(TabActivity3 tabActivity3, String text) {
		return tabActivity3.isBlank(text);
	}

	public static boolean isSearchValueMissing(TabActivity3 tabActivity3, String text) {
		// Runs the same blank test as isBlank, so a missing query and a whitespace-only one are
		// treated alike.
		return tabActivity3.isBlank(text);
	}

	public static void showSearchResults(TabActivity3 tabActivity3) {
		tabActivity3.showSearchResults();
	}

	public static void applySearch(TabActivity3 tabActivity3) {
		// Does the same as showSearchResults: it rebuilds the matches from searchQuery but does
		// not hide the lists; refreshSearchResults or refreshSearchView does that.
		tabActivity3.showSearchResults();
	}

	public static void refreshSearchResults(TabActivity3 tabActivity3) {
		// Both this and refreshSearchView call showSearchActive, which only swaps visibility and
		// does not recompute the matches.
		tabActivity3.showSearchActive();
	}

	public static void refreshSearchView(TabActivity3 tabActivity3) {
		tabActivity3.showSearchActive();
	}

	/** The back row: leaves the search results or the open category. */
	public static void reload(TabActivity3 tabActivity3) {
		// Out of a search it returns to the panel that was open before the search; otherwise it
		// closes the open category.
		tabActivity3.hideSearchResults();
	}

	/** The clear button of the search box. */
	public static void reloadCategories(TabActivity3 tabActivity3) {
		// Unlike the back row, this always ends on the category list and forgets the open
		// category.
		tabActivity3.clearSearch();
	}

	public static void selectCategoryIndex(TabActivity3 tabActivity3, int position) {
		// position indexes the sorted categories list; it is not a category id.
		tabActivity3.loadCategoryProducts(position);
	}

	/** The category whose products are on show. */
	public static void openCategory(Category category) {
		// Set to null by the back row and by clearSearch; refreshLists compares its id with the
		// changed category.
		selectedCategory = category;
	}

	public static Product getCategoryProduct(TabActivity3 tabActivity3, Category category, int index) {
		// index counts only the products of category, in name order; an index past that count
		// makes ArrayList.get throw IndexOutOfBoundsException.
		return tabActivity3.getCategoryProduct(category, index);
	}

	public static void showProductDialog(TabActivity3 tabActivity3, Product product) {
		tabActivity3.showProductDialog(product);
	}

	public static void showDeleteProductDialog(TabActivity3 tabActivity3, Product product) {
		tabActivity3.showDeleteProductDialog(product);
	}

	/*
	 * Category options: a long press opens the options, whose rows open the rename or the delete
	 * dialog; cancelling either returns to the options.
	 */
	public static void selectItem(TabActivity3 tabActivity3, int position) {
		// Opens the options dialog for the category at position in the sorted list.
		tabActivity3.showCategoryOptions(position);
	}

	public static void showCategoryOptions(TabActivity3 tabActivity3, int position) {
		// Opens the rename dialog for position.
		tabActivity3.showRenameCategoryDialog(position);
	}

	public static void showRenameCategoryDialog(TabActivity3 tabActivity3, int position) {
		// Opens the delete confirmation for position.
		tabActivity3.showDeleteCategoryDialog(position);
	}

	public static void showDeleteCategoryDialog(TabActivity3 tabActivity3, int position) {
		// Reopens the options dialog for position.
		tabActivity3.showCategoryOptions(position);
	}

	public static void reloadProducts(TabActivity3 tabActivity3, int categoryId) {
		// Takes a category id, not a list position; all lists are refilled from CartManager.
		tabActivity3.refreshLists(categoryId);
	}

	public static void resetForm(TabActivity3 tabActivity3) {
		// Clears the static form values and the chosen bitmap before a new form is shown.
		tabActivity3.resetEditState();
	}

	public static void resetInput(TabActivity3 tabActivity3, EditText input) {
		// Only hides the soft keyboard for input; its text stays.
		tabActivity3.hideKeyboard(input);
	}

	/** The image row of the product dialog: the camera or gallery popup. */
	public static void hidePopup(TabActivity3 tabActivity3) {
		// Also chooses imageFile, which the camera, gallery and crop results depend on.
		tabActivity3.pickImage();
	}

	/** The overlay over the category picker: a new category. */
	public static void hideOverlay(TabActivity3 tabActivity3) {
		tabActivity3.showAddCategoryDialog();
	}

	public static View getOverlayView(TabActivity3 tabActivity3) {
		// Null until showProductDialog has looked this view up in its form.
		return tabActivity3.quickReturnTarget;
	}

	public static View getSelectedView(TabActivity3 tabActivity3) {
		return tabActivity3.productView;
	}

	public static void setSelectedView(TabActivity3 tabActivity3, View view) {
		tabActivity3.productView = view;
	}

	/** The category picked in the product dialog. */
	public static void setSelectedCategory(Category category) {
		// Writes the same static field as setEditCategory; showProductDialog shows its name as the
		// category title.
		editCategory = category;
	}

	public static Category getEditCategory() {
		return editCategory;
	}

	public static void setEditCategory(Category category) {
		editCategory = category;
	}

	public static TextView getCategoryTitleView() {
		// Null before the first showProductDialog call; afterwards it is the title view of the
		// latest form.
		return categoryTitleView;
	}

	/** The product name typed in the dialog. */
	public static String getNote() {
		return editName;
	}

	public static void setNote(String name) {
		editName = name;
	}

	public static Double getPrice() {
		// 0.0 stands for no price yet, and showProductDialog then takes the edited product's own
		// price.
		return editPrice;
	}

	public static void setPrice(Double price) {
		editPrice = price;
	}

	public static String getEditImage() {
		// Base64 JPEG of the chosen picture, or null when no picture was picked for this form.
		return editImage;
	}

	public static int getStock() {
		return editNameFlag;
	}

	public static int getStatus() {
		return editFlag;
	}

	public static int getActive() {
		// Returns the favourite flag, which showProductDialog sets to 1 for on and 0 for off.
		return favouriteFlag;
	}

	public static void setFavouriteFlag(int flag) {
		favouriteFlag = flag;
	}

	/** The form comes back from the left. */
	public static Animation slideInFrame(TabActivity3 tabActivity3, LinearLayout form) {
		return tabActivity3.slideInLayout(form);
	}

	/** The category picker comes in from the right. */
	public static Animation slideInFrame(TabActivity3 tabActivity3, FrameLayout categories) {
		return tabActivity3.slideInFrame(categories);
	}

	/** The form leaves to the left. */
	public static Animation slideOutFrame(TabActivity3 tabActivity3, LinearLayout form) {
		return tabActivity3.slideOutLayout(form);
	}

	/** The category picker leaves to the right. */
	public static Animation slideOutCategories(TabActivity3 tabActivity3) {
		return tabActivity3.slideOutFrame();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.fragment_home_3);
		// Must be set before the static panel helpers run, as they reach views through instance.
		TabActivity3.instance = this;

		// Both icon fonts are static fields and are reloaded on each creation.
		fontAwesome = Typeface.createFromAsset(getAssets(),
				"fonts/fontawesome-webfont.ttf");

		ionicons = Typeface.createFromAsset(getAssets(),
				"fonts/ionicons.ttf");
		
		imageLoader = new ImageLoader(getApplicationContext());

		mainTitle = (TextView) findViewById(ViewIds.mainTitle);
		rlLists = (RelativeLayout) findViewById(ViewIds.rlLists);
		rlEdit = (LinearLayout) findViewById(ViewIds.rlEdit);
		rlProducts = (RelativeLayout) findViewById(ViewIds.rlProducts);
		rlCategories = (RelativeLayout) findViewById(ViewIds.rlCategories);
		backLabel = (TextView) findViewById(ViewIds.tvBack);
		addLabel = (TextView) findViewById(ViewIds.tvAdd);
		searchLabel = (TextView) findViewById(ViewIds.tvSearch);
		clearLabel = (TextView) findViewById(ViewIds.tvClear);
		emptyLabel = (TextView) findViewById(ViewIds.tvEmpty);
		editLabel = (TextView) findViewById(ViewIds.tvEdit);
		emptyCategoryLabel = (TextView) findViewById(ViewIds.tvEmptyCategory);

		searchResultsList = (ListView) findViewById(ViewIds.searchResults);
		categoryList = (ListView) findViewById(ViewIds.category_list);

		// Shared slide animations: slideOut is replayed on whichever panel the back row or
		// clearSearch brings to the front.
		slideIn = AnimationUtils.loadAnimation(TabActivity3.this,
				AnimIds.slide_list_in);
		slideOut = AnimationUtils.loadAnimation(TabActivity3.this,
				AnimIds.slide_list_out);
		searchValue = (AutoCompleteTextView) findViewById(ViewIds.searchValue);
		addLabel.setTypeface(fontAwesome);

		editLabel.setTypeface(ionicons);
		backLabel.setTypeface(ionicons);
		searchLabel.setTypeface(ionicons);
		clearLabel.setTypeface(ionicons);
		
		// Order matters: rlCategories is raised last, so the category list starts on top.
		rlLists.bringToFront();
		rlCategories.bringToFront();

		products = new ArrayList();
		categories = new ArrayList();
		categoryProducts = new ArrayList();
		productNames = new ArrayList();

		// Local copies sorted for display; refreshLists refills these same list objects, so the
		// adapters keep working on them.
		products.addAll(CartManager.getInstance().getItems());
		Collections.sort(products, new ProductNameComparator(this));

		categories.addAll(CartManager.getInstance().getCategories());

		Collections.sort(categories, new CategoryLowerNameComparator(this));

		rlBack = (LinearLayout) findViewById(ViewIds.rlBack);
		rlBack.setOnClickListener(new ReloadClickListener(this));

		categoryAdapter = new CategoryListAdapter(this,
				Layout.custom_category_list_item, categories, products);
		categoryList.setAdapter(categoryAdapter);
		categoryList.setOnItemClickListener(new CategoryDescriptionClickListener(this));

		// With no categories the empty label replaces the list; the same label later carries the
		// not-found text of a search.
		if (categories == null || categories.size() == 0) {
			emptyLabel.setVisibility(View.VISIBLE);
			categoryList.setVisibility(View.GONE);
		} else {
			emptyLabel.setVisibility(View.GONE);
			categoryList.setVisibility(View.VISIBLE);
		}

		categoryList.setOnItemLongClickListener(new ItemLongClickListener(this));

		// Fills the product panel with the first category in sorted order ahead of time; with no
		// categories it does nothing.
		loadCategoryProducts(0);

		// Resolves HTML in each name and writes it back, e.g. "Fish &amp; Chips" becomes "Fish &
		// Chips", so autocomplete and search compare plain text; sorting happened before this
		// step.
		for (Product product : (List<Product>) products) {
			product.setProductName(Html.fromHtml(product.getProductName()).toString()); 
			productNames.add(product.getProductName());
		}

		// The autocomplete adapter shares productNames, which refreshLists refills in place.
		nameAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, productNames);
		searchValue.setAdapter(nameAdapter);
		searchValue.setOnItemClickListener(new ItemClickListener(this));

		clearLabel.setOnClickListener(new LibraryClearSearchClickListener(this));

		searchValue.setOnEditorActionListener(new LibrarySearchActionListener(this));

		// Nothing has been typed yet, so the clear button starts hidden.
		if (isBlank(searchValue.getText().toString()))
			clearLabel.setVisibility(View.INVISIBLE);

		searchValue.addTextChangedListener(new LibrarySearchTextWatcher(this));
		// Looks the same search icon up again before attaching the submit click.
		searchLabel = (TextView) findViewById(ViewIds.tvSearch);
		searchLabel.setOnClickListener(new SearchSubmitClick(this));
		// Replaced by HomeClickListener once the tour closes; see onShowcaseViewDidHide.
		rlEdit.setOnClickListener(new HomeResetClick(this));
	}

	private boolean isBlank(String text) {
		// Trims before measuring, so null, "" and "   " all count as blank while " a" does not.
		return text == null || text.trim().length() == 0;
	}

	/**
	 * The click, scroll and item callbacks of the implemented interfaces do nothing; onCreate and
	 * the dialogs attach separate listener objects instead.
	 */
	@Override
	public void onClick(View view) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}



	@Override
	public void onShowcaseViewHide(ShowcaseView showcase) {
	}

	@Override
	public void onShowcaseViewDidHide(ShowcaseView showcase) {
		// After the tour the edit row gets HomeClickListener rather than the HomeResetClick set in
		// onCreate, and the search box is usable again.
		rlEdit.setOnClickListener(new HomeClickListener(this));
		searchValue.setEnabled(true);
	}

	@Override
	public void onShowcaseViewShow(ShowcaseView showcase) {
		// While the tour is visible, the edit row and the search box cannot be used. onShowcaseViewDidHide
		// re-enables both.
		rlEdit.setOnClickListener(null);
		searchValue.setEnabled(false);
	}

	@Override
	public void onShowcaseViewTouchBlocked(MotionEvent event) {
	}

	/**
	 * Expects searchQuery to be set. It rebuilds searchResults with every product whose name
	 * contains the query, case-sensitively, so "tea" matches "Green tea" but not "Tea". It
	 * attaches a new adapter and listeners but leaves list visibility to showSearchActive.
	 */
	private void showSearchResults() {
		rlBack.setVisibility(View.VISIBLE);

		// Clearing in place keeps the list object that refreshLists later refills.
		if (searchResults == null) {
			searchResults = new ArrayList();
		} else {
			searchResults.clear();
		}

		for (Product product : (List<Product>) products) {
			if (product.getProductName().contains(searchQuery))
				searchResults.add(product);
		}

		// A new adapter is made on each search; refreshLists reuses the latest one through
		// notifyDataSetChanged.
		searchResultsAdapter = new LibrarySearchAdapter(this, this,
				Layout.listview_booked_payment, searchResults);
		searchResultsList.setAdapter(searchResultsAdapter);
		searchResultsList.setOnItemClickListener(new LibrarySearchResultClickListener(this));

		searchResultsList.setOnItemLongClickListener(new ProductLongClickListener(this));
	}

	/**
	 * Shows the outcome of showSearchResults: the category and product lists are hidden, then
	 * either the result list or the empty label with the not-found text is shown.
	 */
	private void showSearchActive() {
		rlLists.setVisibility(View.GONE);
		searchActive = true;

		if (searchResults == null || searchResults.size() == 0) {
			emptyLabel.setVisibility(View.VISIBLE);
			emptyLabel.bringToFront();
			emptyLabel
					.setText(getResources().getString(ResourceIds.search_results_not_found));
			searchResultsList.setVisibility(View.GONE);
		} else {
			searchResultsList.setVisibility(View.VISIBLE);
			emptyLabel.setVisibility(View.GONE);
		}
	}

	/**
	 * Back row handler. In a search it restores the lists and slides back to the panel that was
	 * open, products when selectedCategory is set and categories otherwise, then clears the
	 * search. Outside a search it closes the open category. The title returns to the library title
	 * either way.
	 */
	private void hideSearchResults() {
		if (searchActive) {
			rlLists.setVisibility(View.VISIBLE);
			emptyLabel.setVisibility(View.GONE);

			if (selectedCategory == null) {
				rlBack.setVisibility(View.INVISIBLE);
				rlCategories.bringToFront();
				rlCategories.startAnimation(slideOut);
			} else {
				rlProducts.bringToFront();
				rlProducts.startAnimation(slideOut);
			}

			resetSearchState();
		} else {
			rlBack.setVisibility(View.INVISIBLE);
			rlCategories.bringToFront();
			rlCategories.startAnimation(slideOut);
			selectedCategory = null;
		}

		mainTitle.setText(getResources().getString(ResourceIds.customactionbar_library));
	}

	private void clearSearch() {
		searchValue.clearFocus();
		// Emptying the text also fires the search box's text watcher.
		searchValue.getText().clear();
		clearLabel.setVisibility(View.GONE);
		// Set to null here and again in resetSearchState; once it is null, refreshLists skips
		// rebuilding the results.
		searchQuery = null;
		resetSearchState();
		// As the back row does: no "not found" left over the categories.
		emptyLabel.setVisibility(View.GONE);
		rlBack.setVisibility(View.INVISIBLE);
		rlCategories.bringToFront();
		rlCategories.startAnimation(slideOut);
		selectedCategory = null;
		mainTitle.setText(getResources().getString(ResourceIds.customactionbar_library));
	}

	/**
	 * Fills categoryProducts with the products of the category at position and gives the product
	 * panel a new adapter. An empty category shows its name formatted into the empty_category text
	 * and hides the list and side selector; otherwise the item listeners are bound to position.
	 * Does nothing when there are no categories.
	 */
	private void loadCategoryProducts(int position) {

		selectedCategoryList = (ListView) findViewById(ViewIds.selected_category_list);
		sideSelector = (SideSelector) findViewById(ViewIds.side_selector);

		if (categories != null && !categories.isEmpty()) {
			if (categoryProducts == null)
				categoryProducts = new ArrayList();
			else
				categoryProducts.clear();

			// Copies out of filteredProducts, which the next filter call clears, so
			// categoryProducts keeps its own entries.
			categoryProducts.addAll(getProductsInCategory(((Category) categories
					.get(position)).getIdCategory()));
			categoryProductsAdapter = new ProductIndexedAdapter(this, this,
					Layout.listview_booked_payment, categoryProducts);
			selectedCategoryList.setAdapter(categoryProductsAdapter);

			if (categoryProducts.isEmpty()) {
				String text = String.format(getString(ResourceIds.empty_category),
						((Category) categories.get(position)).getName());
				emptyCategoryLabel.setText(text);
				emptyCategoryLabel.setVisibility(View.VISIBLE);
				selectedCategoryList.setVisibility(View.GONE);
				sideSelector.setVisibility(View.GONE);
			} else {
				emptyCategoryLabel.setVisibility(View.GONE);
				selectedCategoryList.setVisibility(View.VISIBLE);
				sideSelector.setVisibility(View.VISIBLE);
				selectedCategoryList.setOnItemClickListener(new CategoryProductClickListener(this, position));
				selectedCategoryList.setOnItemLongClickListener(new CategoryLongClickListener(
						this, position));
				// The side selector is bound to the list view together with the full products
				// list.
				sideSelector.bind(selectedCategoryList, products);
			}
		}
	}

	/**
	 * Same filter as getProductsInCategory, then picks the index-th match in name order: with
	 * products A (category 2), B (category 5) and C (category 2), index 1 of category 2 gives C.
	 * It reuses filteredProducts, so a list obtained earlier from getProductsInCategory changes
	 * too.
	 */
	private Product getCategoryProduct(Category category, int index) {

		if (filteredProducts == null)
			filteredProducts = new ArrayList();
		else
			filteredProducts.clear();

		for (Product product : (List<Product>) products)
			if (category.getIdCategory() == product.getCategoryId())
				filteredProducts.add(product);

		return (Product) filteredProducts.get(index);
	}

	/**
	 * Yes hands the product to ProductDeleteConfirmListener; the dialog cannot be cancelled by
	 * back or outside taps, so one of the two buttons must close it.
	 */
	private void showDeleteProductDialog(Product selectedProduct) {
		AlertDialog confirmationDialog = new AlertDialog.Builder(this).create();
		confirmationDialog.setCancelable(false);
		confirmationDialog.setTitle(String.format(
				getResources().getString(ResourceIds.warning_delete_category),
				selectedProduct.getProductName()));

		confirmationDialog.setButton(DialogInterface.BUTTON_POSITIVE,
				getResources().getString(ResourceIds.simple_text_yes),
				new ProductDeleteConfirmListener(this,
						selectedProduct));
		confirmationDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
				getResources().getString(ResourceIds.simple_text_no),
				new DialogDismissListener(this));

		confirmationDialog.show();
	}

	/**
	 * Returns filteredProducts itself, not a copy, so a caller must copy the entries before this
	 * method or getCategoryProduct is called again and clears them.
	 */
	private List getProductsInCategory(int categoryId) {

		if (filteredProducts == null)
			filteredProducts = new ArrayList();
		else
			filteredProducts.clear();

		for (Product product : (List<Product>) products)
			if (categoryId == product.getCategoryId())
				filteredProducts.add(product);

		return filteredProducts;
	}

	/**
	 * Returns the screen to the lists: it clears the query and the box, hides the keyboard and the
	 * result list, and clears searchActive. The empty label and rlBack are left as they are;
	 * callers set those.
	 */
	private void resetSearchState() {
		searchQuery = null;
		searchValue.clearFocus();
		searchValue.setText("");
		InputMethodManager inputManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(
				searchValue.getWindowToken(), 0);
		rlLists.setVisibility(View.VISIBLE);
		searchResultsList.setVisibility(View.GONE);
		searchActive = false;
	}

	/**
	 * Static and relies on instance from onCreate; it fades rlNew in and hides rlEdit, and
	 * showEditPanel swaps them back without an animation.
	 */
	public static void showNewPanel() {
		Animation fadeAnimation = AnimationUtils.loadAnimation(instance, android.R.anim.fade_in);
		instance.findViewById(ViewIds.rlNew).setAnimation(fadeAnimation);
		instance.findViewById(ViewIds.rlNew).setVisibility(View.VISIBLE);
		instance.findViewById(ViewIds.rlEdit).setVisibility(View.GONE);
	}
	
	public static void showEditPanel() {
		instance.findViewById(ViewIds.rlNew).setVisibility(View.GONE);
		instance.findViewById(ViewIds.rlEdit).setVisibility(View.VISIBLE);
	}

	/**
	 * null marks a new product, so the form gets the add title and whatever static form values are
	 * held; a blank form needs resetEditState to have run first.
	 */
	public void openAddProductDialog(View view) {
		showProductDialog(null);
	}

	// Album Image
	private void pickImage() {
		// A fixed file name, so each pick overwrites the previous temp image.
		String imageTempName = "__jusp__p.jpg";

		// External storage when mounted, otherwise the app's private files directory; takePicture
		// makes the same check when choosing the camera output.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			imageFile = new File(Environment.getExternalStorageDirectory(), imageTempName);
		else
			imageFile = new File(getFilesDir(), imageTempName);

		AlertDialog.Builder imageDialogBuilder = new AlertDialog.Builder(this);

		View view = View.inflate(getApplicationContext(), Layout.custom_select_image_popup, null);

		imageDialogBuilder.setView(view);
		imageDialogBuilder.setCancelable(false);

		TextView cameraIconView = (TextView) view.findViewById(ViewIds.tvCamera);
		cameraIconView.setTypeface(fontAwesome);

		TextView galleryIconView = (TextView) view.findViewById(ViewIds.tvGallery);
		galleryIconView.setTypeface(fontAwesome);

		imageDialogBuilder.setTitle(ResourceIds.upload_image_title);
		// The only button is labelled cancel; the camera and gallery rows act as the two choices.
		imageDialogBuilder.setPositiveButton(getResources().getString(ResourceIds.cancel),
				new SelectionConfirmListener(this));

		imageDialog = imageDialogBuilder.create();
		imageDialog.show();

		view.findViewById(ViewIds.llCamera).setOnClickListener(new PopupAddClickListener(this));
		view.findViewById(ViewIds.llGallery).setOnClickListener(new PopupMenuClickListener(this));
	}

	/**
	 * Starts the camera with request code 2, asking it to write to imageFile when external storage
	 * is mounted and to the internal content provider's URI otherwise; onActivityResult then crops
	 * imageFile. Without a camera app the exception is only logged.
	 */
	public void takePicture() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			Uri mImageCaptureUri = null;
			String state = android.os.Environment.getExternalStorageState();
			if (android.os.Environment.MEDIA_MOUNTED.equals(state))
				mImageCaptureUri = Uri.fromFile(imageFile);
			else
				mImageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
			intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
			intent.putExtra("return-data", true);

			startActivityForResult(intent, 2);
		} catch (ActivityNotFoundException e) {
			Log.d("select image dialog", "cannot take picture", e);
		}
	}

	/**
	 * Request code 1; onActivityResult copies the chosen content into imageFile before cropping.
	 */
	public void pickFromGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, 1);
	}

	/**
	 * Moves the form from its place to one parent width to the left (0.0 to -1.0), e.g. 800 px on
	 * an 800 px parent, over 400 ms while accelerating; fillAfter keeps it off screen at the end,
	 * and HideOnAnimationEndListener receives the form.
	 */
	private Animation slideOutLayout(LinearLayout list) {

		Animation slideOutAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				-1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		slideOutAnimation.setDuration(400);
		slideOutAnimation.setFillAfter(true);
		slideOutAnimation.setInterpolator(new AccelerateInterpolator());
		slideOutAnimation.setAnimationListener(new HideOnAnimationEndListener(this,
				list));
		return slideOutAnimation;
	}

	/**
	 * Mirror of slideOutLayout for the category picker: it starts one parent width to the right
	 * (1.0) and ends in place.
	 */
	private Animation slideInFrame(FrameLayout list) {
		Animation slideInAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		slideInAnimation.setDuration(400);
		slideInAnimation.setFillAfter(true);
		slideInAnimation.setInterpolator(new AccelerateInterpolator());
		slideInAnimation
				.setAnimationListener(new ShowListAnimationListener(this, list));
		return slideInAnimation;
	}

	/**
	 * Brings the form back from one parent width to the left (-1.0) to its place, handing it to
	 * ShowOnAnimationEndListener.
	 */
	private Animation slideInLayout(LinearLayout list) {
		Animation slideInAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		slideInAnimation.setDuration(400);
		slideInAnimation.setFillAfter(true);
		slideInAnimation.setInterpolator(new AccelerateInterpolator());
		slideInAnimation
				.setAnimationListener(new ShowOnAnimationEndListener(this, list));
		return slideInAnimation;
	}

	/**
	 * Sends the picker from its place to one parent width to the right; its end listener receives
	 * only the activity, not the frame.
	 */
	private Animation slideOutFrame() {
		Animation slideOutAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		slideOutAnimation.setDuration(400);
		slideOutAnimation.setFillAfter(true);
		slideOutAnimation.setInterpolator(new AccelerateInterpolator());
		slideOutAnimation.setAnimationListener(new SlideOutFrameListener(this));
		return slideOutAnimation;
	}

	// Dialog Stuff
	private void showAddCategoryDialog() {
		View layout = View.inflate(getApplicationContext(),
				Layout.dialog_prompt_edittext, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(ResourceIds.dialog_category_title));
		builder.setView(layout);
		final EditText etCategory = (EditText) layout
				.findViewById(ViewIds.etCategory);
		builder.setCancelable(false)
				.setPositiveButton(
						getString(ResourceIds.ok),
						new CategoryAddConfirmListener(this,
								etCategory))
				.setNegativeButton(getString(ResourceIds.login_cancel),
						new DialogCancelListener(this));

		final AlertDialog dialog = builder.create();
		etCategory.setOnEditorActionListener(new CategoryNameEditorActionListener(this,etCategory,dialog));
		dialog.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,
			long id) {
	}

	/**
	 * Adds 0.5 before the int cast to round positive values to the nearest pixel: 10 dp at density
	 * 1.5 gives 15.5, cast to 15, while at density 1.36 it gives 14.1, cast to 14.
	 */
	public static int dpToPx(Context context, float dips) {
		return (int) (dips * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Copies until read returns -1, in chunks of at most 1024 bytes: a 2500-byte stream gives
	 * writes of 1024, 1024 and 452 bytes, though read may return fewer. Neither stream is closed
	 * here, so the caller closes both.
	 */
	public static void copyStream(InputStream in, OutputStream out)
			throws IOException {
		final int BUFFER_SIZE = 1024;
		byte[] buffer = new byte[BUFFER_SIZE];
		for (;;) {
			int count = in.read(buffer);
			if (count == -1)
				break;
			out.write(buffer, 0, count);
		}
	}

	/**
	 * Sends the temp file's path to CropImage with request code 3 and a 2 by 2 aspect, that is a
	 * square; onActivityResult then decodes the cropped picture from the same path.
	 */
	private void cropImage() {
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", imageFile.getPath());
		intent.putExtra("scale", true);
		intent.putExtra("aspectX", 2);
		intent.putExtra("aspectY", 2);
		startActivityForResult(intent, 3);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		return false;
	}

	/**
	 * Does nothing when the entry at position is null, and a position outside the list makes get
	 * throw. The rows are wired after show with the dialog and position, so their listeners can
	 * close it and act on the same category.
	 */
	private void showCategoryOptions(int position) {
		final int categoryPosition = position;

		if (categories.get(categoryPosition) != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View view = View.inflate(getApplicationContext(),
					Layout.dialog_edit_categories, null);
			builder.setView(view);
			builder.setCancelable(false);
			builder.setTitle(getResources().getString(ResourceIds.dialog_options_title));
			builder.setNegativeButton(getResources().getString(ResourceIds.cancel),
					new CategoryOptionsCancelListener(this));

			RelativeLayout rlName = (RelativeLayout) view.findViewById(ViewIds.rlEdit);
			RelativeLayout rlDelete = (RelativeLayout) view.findViewById(ViewIds.rlDelete);
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
			rlName.setOnClickListener(new CategoryRemoveConfirmListener(this,
					alertDialog, categoryPosition));
			rlDelete.setOnClickListener(new CategoryRenameOptionListener(
					this, alertDialog, categoryPosition));
		}
	}

	/**
	 * The current name is shown only as a hint, so the field starts empty.
	 */
	private void showRenameCategoryDialog(final int position) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		View view = View.inflate(getApplicationContext(),Layout.dialog_edit_category, null);
		dialogBuilder.setView(view);
		dialogBuilder.setTitle(getResources().getString(ResourceIds.edit_name_title));
		dialogBuilder.setCancelable(false);

		final EditText categoryName = (EditText) view.findViewById(ViewIds.tvNewName);

		categoryName.setHint(((Category) categories.get(position)).getName());

		dialogBuilder.setPositiveButton(getResources().getString(ResourceIds.save),null);
		dialogBuilder.setNegativeButton(getResources().getString(ResourceIds.cancel),null);

		final AlertDialog dialog = dialogBuilder.create();
		dialog.show();

		// getButton returns null before show, so the handlers are replaced here; a replaced
		// handler stops the dialog from closing by itself, and the listeners decide when it
		// closes.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new CategoryRenameConfirmListener(this,categoryName,position,dialog));
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new CategoryDeletePromptListener(this,dialog,position));
	}

	/**
	 * The title formats the category name into the warning text; the yes and no listeners both get
	 * position, which must still index the same category when they run.
	 */
	private void showDeleteCategoryDialog(int position) {
		AlertDialog confirmationDialog = new AlertDialog.Builder(this).create();
		confirmationDialog.setCancelable(false);
		confirmationDialog.setTitle(String.format(
				getResources().getString(ResourceIds.warning_delete_category),
				((Category) categories.get(position)).getName()));

		confirmationDialog.setButton(DialogInterface.BUTTON_POSITIVE,getResources().getString(ResourceIds.simple_text_yes),new CategoryDeleteConfirmListener(this,position));
		confirmationDialog.setButton(DialogInterface.BUTTON_NEGATIVE,getResources().getString(ResourceIds.simple_text_no),new CategoryDeleteDismissListener(this,position));

		confirmationDialog.show();
	}

	/**
	 * JPEG at quality 100, then Base64 with DEFAULT flags, which wraps the output into lines; null
	 * when no bitmap has been chosen.
	 */
	public String encodeImage() {
		String encodedImage = null;

		if (selectedBitmap != null) {
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
			byte[] bytes = output.toByteArray();
			encodedImage = Base64.encodeToString(bytes, Base64.DEFAULT);
		}

		return encodedImage;
	}

	/**
	 * Uses the field's own window token, so it works for a field inside a dialog window too.
	 */
	private void hideKeyboard(EditText edit_name) {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edit_name.getWindowToken(), 0);
	}

	/**
	 * Handles the three image requests: gallery (1) or camera (2), then crop (3), then the form
	 * again with the cropped bitmap. A cancelled result from any of them reopens the form with the
	 * held values.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {

		if (resultCode == RESULT_CANCELED) {
			showProductDialog(selectedProduct);
		} else {
			switch (requestCode) {
			// Crop
			case 3: {
				// Success is judged by an image-path extra; without it the method returns early,
				// before the form is reopened and before super is called.
				if (imageReturnedIntent.getStringExtra("image-path") != null) {
					// Decodes imageFile, the same path that was handed to CropImage.
					selectedBitmap = BitmapFactory.decodeFile(imageFile.getPath());
					showProductDialog(selectedProduct);
				} else {
					return;
				}
				break;
			}

			// Camera
			case 2: {
				cropImage();
				break;
			}

			// Gallery
			case 1:
				final InputStream imageStream;
				try {
					// The picked content is copied into imageFile so the crop step always reads a
					// file path; on any failure the error is logged, no crop starts and the form
					// is not reopened.
					imageStream = getContentResolver().openInputStream(imageReturnedIntent.getData());
					final FileOutputStream selectedImage = new FileOutputStream(imageFile);
					copyStream(imageStream, selectedImage);
					selectedImage.close();
					assert imageStream != null;
					imageStream.close();
					cropImage();
				} catch (Exception e) {
					Log.e("select image dialog","Error while creating temp file",e);
				}
				break;

			}
		}

		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
	}

	/**
	 * Reloads everything from CartManager after a change, refilling the same list objects so the
	 * adapters only need notifying. categoryId names the changed category; the open product panel
	 * is refilled only when it shows that category.
	 */
	private void refreshLists(int categoryId) {
		products.clear();
		categories.clear();
		if (filteredProducts != null)
			filteredProducts.clear();
		productNames.clear();

		categories.addAll(CartManager.getInstance().getCategories());
		Collections.sort(categories, new CategoryNameComparator(this));

		products.addAll(CartManager.getInstance().getItems());
		Collections.sort(products, new ProductNameComparator2(this));

		for (Product product : (List<Product>) products)
			productNames.add(product.getProductName());

		if (selectedCategory != null) {
			if (selectedCategory.getIdCategory() == categoryId) {
				categoryProducts.clear();
				categoryProducts.addAll(getProductsInCategory(categoryId));
			}
		}

		categoryAdapter.notifyDataSetChanged();
		nameAdapter.notifyDataSetChanged();

		// No category has been opened yet on a library that started empty.
		if (categoryProductsAdapter != null)
			categoryProductsAdapter.notifyDataSetChanged();

		// Search results are rebuilt only while a search is open (a cleared search leaves
		// searchResults but no query).
		if (searchResults != null && searchQuery != null) {
			searchResults.clear();

			for (Product product : (List<Product>) products) {
				if (product.getProductName().contains(searchQuery))
					searchResults.add(product);
			}

			searchResultsAdapter.notifyDataSetChanged();
		}

		HomeActivity.refreshCart();
	}

	/**
	 * Shows the edit tour once: a missing or empty edit marker in CredentialStore triggers it, and
	 * the marker is set to "toured" at once, so later resumes skip it even if the tour is
	 * dismissed early.
	 */
	@Override
	public void onResume() {
		super.onResume();

		if (CredentialStore.getInstance().getEdit() == null
				|| CredentialStore.getInstance().getEdit().equals("")) {
			this.tourButtonParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			this.tourButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
			this.tourButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			// 12 dp converted by truncation: density 2.0 gives 24 px, while 1.33 gives 15.96, kept
			// as 15.
			int margin = Float.valueOf(12 * this.getResources().getDisplayMetrics().density).intValue();
			this.tourButtonParams.setMargins(margin, margin, margin, margin);

			final ViewTarget rlMyCartTarget = new ViewTarget(ViewIds.tvEdit, this);

			// Built on HomeActivity.currentActivity rather than this activity, with this activity
			// receiving the tour's show and hide events.
			this.tour = new ShowcaseView.Builder(HomeActivity.currentActivity, true).setTarget(rlMyCartTarget)
					.setContentTitle(Html.fromHtml(getString(ResourceIds.tour_edit_title)))
					.setContentText(Html.fromHtml(getString(ResourceIds.tour_edit_description)))
					.setShowcaseEventListener(this).build();
			this.tour.setButtonText(getString(ResourceIds.tour_button_continue));
			this.tour.setButtonPosition(tourButtonParams);

			CredentialStore.getInstance().setEdit("toured");
		}
	}

	/**
	 * Searches CartManager's own category list rather than the local sorted copy; the first match
	 * by id wins, and null comes back when none matches.
	 */
	private Category findCategoryById(
			long categoryId) {
		List categories = CartManager.getInstance().getCategories();

		for (Iterator iterator = categories.iterator(); iterator.hasNext();) {
			Category category = (Category) iterator.next();

			if (category.getIdCategory() == categoryId) {
				return category;
			}
		}

		return null;
	}

	/**
	 * Builds the add form (p null) or the edit form from the static form state, so the form can be
	 * closed and rebuilt around the image activities without losing input. Held values take
	 * priority over p's name and price, but when p is given the favourite flag and the category
	 * are taken from p.
	 */
	private void showProductDialog(final Product p) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(View.inflate(getApplicationContext(),Layout.dialog_create_product, null));
		productDialog = builder.create();
		productDialog.setCancelable(false);

		if (p != null)
			productDialog.setTitle(getResources().getString(ResourceIds.library_dialog_title_edit));
		else
			productDialog.setTitle(getResources().getString(ResourceIds.library_dialog_title));

		productDialog.setButton(DialogInterface.BUTTON_NEGATIVE,getResources().getString(ResourceIds.cancel),new ProductFormCancelListener(this));
		productDialog.setButton(DialogInterface.BUTTON_POSITIVE,getResources().getString(ResourceIds.save),new ProductFormSaveListener(this));

		// Views are looked up only after show, as the AlertDialog installs its content view when
		// first shown.
		productDialog.show();
		productDialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		dialogOpen = true;

		final EditText edit_name = (EditText) productDialog.findViewById(ViewIds.etName);
		RelativeLayout rl_category = (RelativeLayout) productDialog.findViewById(ViewIds.rlCategory);
		final EditText edit_price = (EditText) productDialog.findViewById(ViewIds.etPrice);
		Switch selected_favourite = (Switch) productDialog.findViewById(ViewIds.swFav);
		ImageView selected_image = (ImageView) productDialog.findViewById(ViewIds.ivImage);

		categoryTitleView = (TextView) productDialog.findViewById(ViewIds.tvCategoryTitle);
		formLayout = (LinearLayout) productDialog.findViewById(ViewIds.llForm);
		categoriesFrame = (FrameLayout) productDialog.findViewById(ViewIds.llCategories);
		// Cleared each time, then set only when a new bitmap is held; an edited product's stored
		// picture is displayed but not re-encoded.
		editImage = null;

		if (selectedBitmap != null) {
			selected_image.setImageBitmap(selectedBitmap);
			editImage = encodeImage();
		} else if (p != null) {
			imageLoader.displayImage(p.getPictureUrl(), selected_image);
		}

		if (p != null) {
			if (editName == null) editName = p.getProductName();
			// 0 counts as no price held yet; if 7.5 is held from before an image pick, p's price
			// is not used.
			if (editPrice == 0) editPrice = p.getPrice();
			if (p.isFavorite()) {
				favouriteFlag = 1;
			} else {
				favouriteFlag = 0;
			}

			// If the product's category is not found, editCategory becomes null and the title
			// falls back to the generic category text, while selectedCategoryId keeps its old
			// value.
			editCategory = findCategoryById(p.getCategoryId());
			if (editCategory != null) {
				selectedCategoryId = editCategory.getIdCategory();
			}
		} 

		selected_favourite.setOnCheckedChangeListener(new ToggleCheckedListener(this));

		edit_name.setText(editName);
		if (editName != null) {
			edit_name.setSelection(editName.length());
		}
		// Double.toString shows a price of 3 as "3.0" and an unset price as "0.0".
		edit_price.setText(Double.toString(editPrice));

		if (editCategory == null) {
			categoryTitleView.setText(getResources().getString(ResourceIds.simple_text_category));
		} else {
			categoryTitleView.setText(editCategory.getName());
		}

		if (favouriteFlag == 0) {
			selected_favourite.setChecked(false);
		} else {
			selected_favourite.setChecked(true);
		}

		edit_name.addTextChangedListener(new ProductNameWatcher(this));
		edit_price.addTextChangedListener(new ProductPriceWatcher(this));

		((RelativeLayout) productDialog.findViewById(ViewIds.rlChangeImage))
				.setOnClickListener(new PopupHideClickListener(this));

		// Replacing the button handlers after show means the listeners given to setButton are not
		// called and the dialog no longer closes by itself; the new listeners get p and the
		// fields.
		productDialog
				.getButton(DialogInterface.BUTTON_NEGATIVE)
				.setOnClickListener(new EditDialogButtonListener(this, p));

		productDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new AddProductClickListener(this,edit_name,edit_price,p));

		rl_category.setOnClickListener(new EditModeClickListener(this,edit_name,edit_price));
		// The picker adapter shares the sorted categories list that refreshLists refills.
		categoryPickerAdapter = new CategoryAdapter(this, categories);
		contentView = (ViewGroup) productDialog.findViewById(ViewIds.lvCategory);
		// Kept in fields for getOverlayView and the public accessors of the form.
		quickReturnTarget = (RelativeLayout) productDialog.findViewById(ViewIds.rlQuickReturnTopTarget);
		quickReturnBottomTarget = (TextView) productDialog.findViewById(ViewIds.quickReturnBottomTarget);
		ioniconView = (TextView) productDialog.findViewById(ViewIds.tvIonicon);
		ioniconView.setTypeface(ionicons);
		// A local Typeface with the same name as the static field, loaded again from assets for
		// the two arrow icons.
		Typeface fontAwesome = Typeface.createFromAsset(getAssets(), "fonts/fontawesome-webfont.ttf");
		TextView angleRight = (TextView)productDialog.findViewById(ViewIds.tvAngleRight);
		TextView angleInvisibleRight = (TextView)productDialog.findViewById(ViewIds.tvAngleRightInvisible);
		angleRight.setTypeface(fontAwesome);
		angleInvisibleRight.setTypeface(fontAwesome);
	}


	/**
	 * Clears the form state for a fresh form; editImage and selectedCategoryId are left as they
	 * are, and showProductDialog resets editImage itself.
	 */
	private void resetEditState() {
		editCategory = null;
		selectedProduct = null;
		selectedBitmap = null;
		editName = null;
		editPrice = 0.0;
		favouriteFlag = 0;
	}
	
	/**
	 * Forwards back presses to the parent activity that hosts this one; getParent returns null
	 * when the activity is not embedded, so this screen must run inside such a host.
	 */
	@Override
	public void onBackPressed() {
		getParent().onBackPressed();
	}
}

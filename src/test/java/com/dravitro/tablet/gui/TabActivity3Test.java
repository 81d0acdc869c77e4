package com.dravitro.tablet.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravitro.tablet.gui.camera.utils.CropImage;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.CartManager;
import unnamed.Category;
import unnamed.CredentialStore;
import unnamed.Product;
import unnamed.ViewIds;

/** The library tab: categories, their products, search, and the edit mode's product and category dialogs. */
public class TabActivity3Test extends TabTest {

    TabActivity3 library;

    ListView list(int id) {
        return (ListView) library.findViewById(id);
    }

    static void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        idle();
    }

    static void longPress(ListView list, int position) {
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(position, null, list), position, 0);
        idle();
    }

    static int find(ListView list, String name) {
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item == null) continue;
            String text = item instanceof Category ? ((Category) item).getName() : ((Product) item).getProductName();
            if (name.equals(text)) return i;
        }
        throw new AssertionError(name + " not listed");
    }

    String title() {
        return library.mainTitle.getText().toString();
    }

    /** Waits out the dialog's slide animations. */
    static void slide() {
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    AlertDialog newProductDialog() {
        library.findViewById(ViewIds.rlEdit).performClick();
        assertTrue(HomeActivity.editMode);
        assertEquals(View.VISIBLE, library.findViewById(ViewIds.rlNew).getVisibility());
        library.findViewById(ViewIds.rlNew).performClick();
        return library.productDialog;
    }

    /** Picks the category in the product dialog's list, as a tap on its row and on Select do. */
    void pickCategory(AlertDialog dialog, String name) {
        dialog.findViewById(ViewIds.rlCategory).performClick();
        slide();
        ListView picker = (ListView) library.contentView;
        int row = find(picker, name);
        picker.performItemClick(picker.getAdapter().getView(row, null, picker), row, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        slide();
    }

    @Test
    public void newProductIsCheckedThenSavedIntoTheLibraryAndFavourites() throws Exception {
        library = tab(2);
        AlertDialog dialog = newProductDialog();
        TextView name = (TextView) dialog.findViewById(ViewIds.etName);
        TextView price = (TextView) dialog.findViewById(ViewIds.etPrice);
        price.setText("");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotNull(TabActivity3.getCategoryTitleView().getError());
        assertNotNull(name.getError());
        assertNotNull(price.getError());

        pickCategory(dialog, "Food");
        assertEquals("Food", TabActivity3.getCategoryTitleView().getText().toString());
        name.setText("Muffin");
        price.setText("2.5");
        ((android.widget.Switch) dialog.findViewById(ViewIds.swFav)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !dialog.isShowing());

        ListView categories = list(ViewIds.category_list);
        tap(categories, find(categories, "Food"));
        ListView products = list(ViewIds.selected_category_list);
        Product muffin = (Product) products.getItemAtPosition(find(products, "Muffin"));
        assertEquals(2.5, muffin.getPrice(), 0);
        assertTrue(muffin.isFavorite());
        TabActivity2 favourites = tab(1);
        assertEquals(3, TabActivity2.favoriteCount);
    }

    @Test
    public void productSavedAfterAClearedSearchShowsInItsCategory() throws Exception {
        library = tab(2);
        library.searchValue.setText("ssant");
        library.searchValue.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        library.clearLabel.performClick();
        AlertDialog dialog = newProductDialog();
        pickCategory(dialog, "Food");
        ((TextView) dialog.findViewById(ViewIds.etName)).setText("Panna cotta");
        ((TextView) dialog.findViewById(ViewIds.etPrice)).setText("3.90");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !dialog.isShowing());
        ListView categories = list(ViewIds.category_list);
        tap(categories, find(categories, "Food"));
        find(list(ViewIds.selected_category_list), "Panna cotta");
    }

    @Test
    public void productPhotoComesFromTheGalleryThroughTheSquareCrop() throws Exception {
        library = tab(2);
        AlertDialog dialog = newProductDialog();
        ((TextView) dialog.findViewById(ViewIds.etName)).setText("Muffin");
        dialog.findViewById(ViewIds.rlChangeImage).performClick();
        assertTrue(!dialog.isShowing());
        library.imageDialog.findViewById(ViewIds.llGallery).performClick();
        Intent gallery = shadowOf(library).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File picked = new File(library.getCacheDir(), "picked.jpg");
        Bitmap photo = Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(library).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent crop = shadowOf(library).getNextStartedActivity();
        CropImage cropImage = Robolectric.buildActivity(CropImage.class, crop).setup().get();
        await(() -> !CropImage.getImageView(cropImage).highlights.isEmpty());
        cropImage.findViewById(ViewIds.save).performClick();
        shadowOf(library).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropImage).getResultIntent());

        AlertDialog back = library.productDialog;
        assertTrue(back.isShowing());
        assertEquals("Muffin", ((TextView) back.findViewById(ViewIds.etName)).getText().toString());
        assertNotNull(TabActivity3.getEditImage());
        Bitmap shown = ((BitmapDrawable) ((ImageView) back.findViewById(ViewIds.ivImage)).getDrawable()).getBitmap();
        assertEquals(240, shown.getWidth());
        assertEquals(240, shown.getHeight());
    }

    @Test
    public void productPhotoFromTheCameraReachesTheCrop() throws Exception {
        library = tab(2);
        newProductDialog().findViewById(ViewIds.rlChangeImage).performClick();
        library.imageDialog.findViewById(ViewIds.llCamera).performClick();
        Intent camera = shadowOf(library).getNextStartedActivity();
        try (java.io.OutputStream out = library.getContentResolver().openOutputStream(
                (Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(library).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(library).getNextStartedActivity();
        assertTrue(new File(crop.getStringExtra("image-path")).length() > 0);
    }

    @Test
    public void editModeLongPressEditsOrDeletesAProduct() throws Exception {
        library = tab(2);
        library.findViewById(ViewIds.rlEdit).performClick();
        ListView categories = list(ViewIds.category_list);
        tap(categories, find(categories, "Food"));
        ListView products = list(ViewIds.selected_category_list);
        tap(products, find(products, "Croissant"));
        assertTrue(HomeActivity.cartItems.isEmpty());

        longPress(products, find(products, "Croissant"));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(ViewIds.rlEdit).performClick();
        AlertDialog dialog = library.productDialog;
        assertEquals("Food", TabActivity3.getCategoryTitleView().getText().toString());
        ((TextView) dialog.findViewById(ViewIds.etPrice)).setText("1.6");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !dialog.isShowing());
        assertEquals(1.6, ((Product) products.getItemAtPosition(find(products, "Croissant"))).getPrice(), 0);

        longPress(products, find(products, "Sandwich"));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(ViewIds.rlDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> products.getCount() == 1);
        assertTrue(CartManager.getInstance().getItems().stream().noneMatch(p -> p.getProductName().equals("Sandwich")));
    }

    @Test
    public void categoriesAreAddedFromThePickerRenamedAndDeletedWithTheirProducts() throws Exception {
        library = tab(2);
        AlertDialog dialog = newProductDialog();
        dialog.findViewById(ViewIds.rlCategory).performClick();
        slide();
        TabActivity3.getOverlayView(library).performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) prompt.findViewById(ViewIds.etCategory)).setText("Desserts");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !library.categoriesShown);
        slide();
        assertEquals("Desserts", TabActivity3.getCategoryTitleView().getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        ListView categories = list(ViewIds.category_list);
        longPress(categories, find(categories, "Drinks"));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(ViewIds.rlEdit).performClick();
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        rename.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(options != rename && options.findViewById(ViewIds.rlDelete) != null);
        options.findViewById(ViewIds.rlEdit).performClick();
        rename = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) rename.findViewById(ViewIds.tvNewName)).setText("Beverages");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> ((Category) categories.getItemAtPosition(0)).getName().equals("Beverages"));

        longPress(categories, find(categories, "Food"));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(ViewIds.rlDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(ViewIds.rlDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> categories.getCount() == 2);
        assertTrue(CartManager.getInstance().getItems().stream().noneMatch(p -> p.getCategoryId() == 2));
    }

    @Test
    public void firstVisitToursTheEditButtonOnce() {
        CredentialStore.getInstance().setEdit("");
        library = tab(2);
        assertTrue(library.tour.isShowing());
        assertEquals("toured", CredentialStore.getInstance().getEdit());
        assertTrue(!library.searchValue.isEnabled());
        library.tour.hide();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(library.searchValue.isEnabled());
        library.findViewById(ViewIds.rlEdit).performClick();
        assertTrue(HomeActivity.editMode);
    }

    @Test
    public void categoryOpensItsProductsAndATapSellsOne() {
        library = tab(2);
        ListView categories = list(ViewIds.category_list);
        assertEquals("Drinks", ((Category) categories.getItemAtPosition(0)).getName());
        tap(categories, find(categories, "Food"));
        assertEquals("Food", title());
        ListView products = list(ViewIds.selected_category_list);
        assertEquals(2, products.getCount());
        assertEquals(View.VISIBLE, library.findViewById(ViewIds.side_selector).getVisibility());
        tap(products, find(products, "Sandwich"));
        assertEquals("Sandwich", ((Product) HomeActivity.cartItems.get(0)).getProductName());

        library.rlBack.performClick();
        assertEquals("Library", title());
        assertEquals(View.INVISIBLE, library.rlBack.getVisibility());
    }

    @Test
    public void searchFindsBySubstringAndClearGoesBack() {
        library = tab(2);
        library.searchValue.setText("ssant");
        assertEquals(View.VISIBLE, library.clearLabel.getVisibility());
        library.searchValue.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView results = list(ViewIds.searchResults);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(1, results.getCount());
        assertTrue(title().contains("ssant"));
        tap(results, 0);
        assertEquals("Croissant", ((Product) HomeActivity.cartItems.get(0)).getProductName());

        library.searchValue.setText("Tea");
        library.findViewById(ViewIds.tvSearch).performClick();
        assertEquals(View.VISIBLE, library.findViewById(ViewIds.tvEmpty).getVisibility());

        library.clearLabel.performClick();
        assertEquals("", library.searchValue.getText().toString());
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.GONE, library.findViewById(ViewIds.tvEmpty).getVisibility());
        assertEquals("Library", title());
    }
}
